package app.ui.tutor.batchTimings

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.core.DeeplinkRouter
import app.data.model.common.deeplink.DeeplinkModel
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
import signin.SignInStandIn

@RunWith(RobolectricTestRunner::class)
class BatchTimingTest : BackendTest() {

    private fun startNext(): Activity {
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        AppLauncher.settle()
        return activity
    }

    /** The rows the timings list shows, laid out as the screen draws them. */
    private fun Activity.rows(): List<String> {
        val list = findViewById<RecyclerView>(R.id.rvTimings)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun tutorOpensTheBatchTimingsDayByDayFromTheBackend() {
        SignInStandIn.signIn(backend, "tutor")
        val home = AppLauncher.start()
        DeeplinkRouter.openDeeplink(home, DeeplinkModel().apply {
            screen = DeeplinkRouter.SCREEN_BATCH_DETAILS
            paramOne = "MATH9A"
        })
        val details = startNext()
        details.findViewById<TextView>(R.id.tvEditTimings).performClick()
        val timings = startNext()

        assertTrue(timings is BatchTimingActivity)
        val days = timings.findViewById<LinearLayout>(R.id.llDays)
        assertEquals(listOf("Monday", "Thursday"), (0 until days.childCount).map { (days.getChildAt(it) as TextView).text.toString() })
        assertEquals(listOf("Mon 17:00 - 18:00"), timings.rows())

        days.getChildAt(1).performClick()
        AppLauncher.settle()
        assertEquals(listOf("Thu 17:00 - 18:30"), timings.rows())
        assertTrue(backend.requests().count { it == "GET /v2/batch/class/" } == 2)
    }
}
