package app.ui.common.videostore.batchdetail.overview

import android.app.Activity
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.videostore.batchdetail.CourseScreen
import app.ui.common.videostore.batchdetail.CourseScreen.rows
import app.ui.common.videostore.batchdetail.CourseScreen.text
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

    @Test
    fun studentAddsAnAddressWithAStateThatShowsInTheListAndPicksOne() {
        val course = CourseScreen.open()

        // no address is the student's delivery address yet: "select address" opens the editor
        course.findViewById<View>(R.id.ll_state_selection).performClick()
        val added = CourseScreen.addAddress(course, "Karnataka")
        assertTrue(backend.requests().contains("POST /v2/course/student/address"))
        assertEquals("21, MG Road, Bengaluru, Karnataka, 560001", text(course.window.decorView, R.id.tv_shipment_address))

        // "change" lists it with the student's other addresses
        course.findViewById<View>(R.id.tv_change_delivery).performClick()
        val started = shadowOf(course).nextStartedActivity
        assertEquals(EditDeleteAddressActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(EditDeleteAddressActivity::class.java, started).setup().get()
        AppLauncher.settle()
        val list = screen.findViewById<RecyclerView>(R.id.rv_addresses)
        assertEquals(listOf("12B, Lake View Apartments, Near City Park, Pune, Maharashtra, 411001",
            "4th floor, Tech Park Tower 2, Hinjewadi, Pune, Maharashtra, 411057", "21, MG Road, Bengaluru, Karnataka, 560001"),
            rows(list).map { text(it, R.id.tvAddress) })

        // editing one shows its state picked
        rows(list)[0].findViewById<View>(R.id.btnEdit).performClick()
        val editor = Robolectric.buildActivity(AddAddressActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals(listOf("Maharashtra"), rows(editor.findViewById(R.id.rv_states))
            .filter { it.findViewById<RadioButton>(R.id.rb_option_select).isChecked }.map { text(it, R.id.tv_option_select) })

        // delete the office address: the list is reloaded from the backend without it
        rows(list)[1].findViewById<View>(R.id.btnDelete).performClick()
        AppLauncher.settle()
        assertTrue(backend.requests().contains("DELETE /v2/course/student/address/902"))
        assertEquals(2, rows(list).size)

        // picking one returns its id to the overview
        rows(list)[1].findViewById<View>(R.id.rbAddress).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(added, shadowOf(screen).resultIntent.getIntExtra("ADDRESS_ID", -1))
    }
}
