package app.ui.tutor.batchTimings

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.tutor.createclass.CreateClassActivity
import app.ui.tutor.createclass.UpdateClassActivity
import co.kevin.hmnzh.R
import app.ui.tutor.home.cardRow
import co.kevin.hmnzh.dev.AppLauncher
import co.kevin.hmnzh.dev.AppLauncher.find
import co.kevin.hmnzh.dev.AppLauncher.startNext
import co.kevin.hmnzh.dev.AppLauncher.tap
import co.kevin.hmnzh.dev.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import signin.SignInStandIn

@RunWith(RobolectricTestRunner::class)
class BatchTimingTest : BackendTest() {

    /** The class rows of the timings screen's day. */
    private fun Activity.rows(): List<String> {
        val list = findViewById<RecyclerView>(R.id.rvTimings)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvClassTiming).text.toString() }
    }

    /** Home card of the batch -> batch details -> "Edit timings". */
    private fun openTimings(): Activity {
        SignInStandIn.signIn(backend, "tutor")
        cardRow(AppLauncher.start(), "Class 9 Maths").performClick()
        startNext().findViewById<TextView>(R.id.tvEditTimings).performClick()
        return startNext()
    }

    /** Picks the time in the open time picker. */
    private fun pickTime(hour: Int, minute: Int) {
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(hour, minute)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Hands the finished form's result back to the timings screen. */
    private fun Activity.returnTo(timings: Activity) {
        assertTrue(isFinishing)
        shadowOf(timings).receiveResult(shadowOf(timings).nextStartedActivityForResult.intent, shadowOf(this).resultCode, shadowOf(this).resultIntent)
        AppLauncher.settle()
    }

    private fun classes() = backend.store().batchClasses(901).map { it.asJsonObject }

    @Test
    fun tutorAddsAClassOnANewDayAndSeesItInThatDaysList() {
        val timings = openTimings()
        tap(timings, "+ Add class")
        val form = startNext()
        assertTrue(form is CreateClassActivity)
        tap(form, "Geometry")
        tap(form, "Wed")
        form.findViewById<RecyclerView>(R.id.rvDays).findViewById<View>(R.id.rl_day_to).performClick()
        pickTime(12, 30)
        tap(form, "Save")
        form.returnTo(timings)

        assertEquals(listOf("10:00 AM - 12:30 PM"), timings.rows())
        val added = classes().single { it["dayNumber"].asInt == 3 }
        assertEquals(listOf(2, 5001, 5001), listOf("subjectId", "facultyId", "instituteId").map { added[it].asInt })
    }

    @Test
    fun tutorEditsAClassTime() {
        val timings = openTimings()
        tap(timings, "05:00 PM - 06:00 PM")
        val form = startNext()
        assertTrue(form is UpdateClassActivity)
        tap(form, "05:00 PM")
        pickTime(16, 0)
        tap(form, "Save")
        form.returnTo(timings)

        assertEquals(listOf("04:00 PM - 06:00 PM"), timings.rows())
    }

    @Test
    fun tutorDeletesAClass() {
        val timings = openTimings()
        tap(timings, "Thursday")
        assertEquals(listOf("05:00 PM - 06:30 PM"), timings.rows())
        timings.findViewById<RecyclerView>(R.id.rvTimings).getChildAt(0).findViewById<View>(R.id.ivDeleteClass).performClick()
        AppLauncher.settle()

        assertEquals(emptyList<String>(), timings.rows())
        assertEquals(View.VISIBLE, timings.findViewById<View>(R.id.tvNoTimings).visibility)
        assertFalse(classes().any { it["dayNumber"].asInt == 4 })
    }

    @Test
    fun aClassThatEndsBeforeItStartsIsRefused() {
        val timings = openTimings()
        tap(timings, "+ Add class")
        val form = startNext()
        tap(form, "Algebra")
        tap(form, "Fri")
        form.findViewById<RecyclerView>(R.id.rvDays).findViewById<View>(R.id.rl_day_to).performClick()
        pickTime(9, 0)
        tap(form, "Save")

        assertFalse(form.isFinishing)
        assertEquals(1, find(form.window.decorView, "A class must end after it starts").size)
        assertFalse(classes().any { it["dayNumber"].asInt == 5 })
    }
}
