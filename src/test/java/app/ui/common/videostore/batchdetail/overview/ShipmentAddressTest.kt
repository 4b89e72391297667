package app.ui.common.videostore.batchdetail.overview

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.videostore.batchdetail.CourseScreen
import co.kevin.hmnzh.R
import co.kevin.hmnzh.dev.AppLauncher
import co.kevin.hmnzh.dev.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShipmentAddressTest : BackendTest() {

    private fun rows(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    @Test
    fun studentPicksADeliveryAddressFromTheCourseOverview() {
        val course = CourseScreen.open()

        // "change" on the delivery address row
        course.findViewById<View>(R.id.tv_change_delivery).performClick()
        val started = shadowOf(course).nextStartedActivity
        assertEquals(EditDeleteAddressActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(EditDeleteAddressActivity::class.java, started).setup().get()
        AppLauncher.settle()

        val list = rows(screen.findViewById(R.id.rv_addresses))
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("12B, Lake View Apartments, Near City Park, Pune, Maharashtra, 411001",
            list.getChildAt(0).findViewById<TextView>(R.id.tvAddress).text.toString())
        assertEquals("4th floor, Tech Park Tower 2, Hinjewadi, Pune, Maharashtra, 411057",
            list.getChildAt(1).findViewById<TextView>(R.id.tvAddress).text.toString())

        // delete the office address: the list is reloaded from the backend without it
        list.getChildAt(1).findViewById<View>(R.id.btnDelete).performClick()
        AppLauncher.settle()
        assertTrue(backend.requests().contains("DELETE /v2/course/student/address/902"))
        assertEquals(1, rows(list).adapter!!.itemCount)

        // picking the remaining one returns its id to the overview
        list.getChildAt(0).findViewById<View>(R.id.rbAddress).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(901, shadowOf(screen).resultIntent.getIntExtra("ADDRESS_ID", -1))
    }
}
