package app.ui.common.liveClasses

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import co.kevin.hmnzh.R
import app.ui.tutor.home.cardRow
import co.kevin.hmnzh.dev.AppLauncher
import co.kevin.hmnzh.dev.AppLauncher.startNext
import co.kevin.hmnzh.dev.AppLauncher.tap
import co.kevin.hmnzh.dev.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import signin.SignInStandIn

@RunWith(RobolectricTestRunner::class)
class BriteRexTest : BackendTest() {

    /** The tutor's batch card -> its live card's options -> "Start new live class": the live-class form. */
    private fun openForm(): Activity {
        SignInStandIn.signIn(backend, "tutor")
        cardRow(AppLauncher.start(), "Class 9 Maths").performClick()
        startNext().findViewById<View>(R.id.llLiveStream).findViewById<View>(R.id.ivLiveOptions).performClick()
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "Start new live class")
        return startNext()
    }

    /** Picks the item of the open list dialog, then its OK where it has one. */
    private fun pickInDialog(item: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, item, 0)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        AppLauncher.settle()
    }

    /** From the form, with the course ticked, the folder picker of its folders. */
    private fun openPicker(form: Activity): Activity {
        form.findViewById<View>(R.id.radio_btn_global_folder).performClick()
        tap(form, "Courses")
        pickInDialog(0)
        assertEquals("Algebra Foundations", form.findViewById<TextView>(R.id.tv_selected_course).text.toString())
        tap(form, "Select folder")
        return startNext()
    }

    private fun rows(picker: Activity): List<TextView> {
        val list = picker.findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById(R.id.title) }
    }

    @Test
    fun theFormSchedulesASessionWithAFolderPickedInThePicker() {
        val form = openForm()
        form.findViewById<EditText>(R.id.et_title).setText("Polynomials revision")
        tap(form, "Schedule for later")
        tap(form, "60 minutes")
        pickInDialog(3)
        val picker = openPicker(form)

        assertEquals(listOf("Algebra", "Geometry", "Trigonometry"), rows(picker).map { it.text.toString() })
        picker.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).findViewById<View>(R.id.arrow).performClick()
        AppLauncher.settle()
        assertEquals("Algebra (2)", picker.findViewById<TextView>(R.id.folderCount).text.toString())
        rows(picker)[1].performClick()
        picker.findViewById<View>(R.id.confirmButton).performClick()
        assertTrue(picker.isFinishing)
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("Quadratic equations", form.findViewById<TextView>(R.id.tv_select_folder).text.toString())
        val schedule = form.findViewById<TextView>(R.id.goLive)
        assertEquals("SCHEDULE", schedule.text.toString())
        schedule.performClick()
        AppLauncher.settle()

        assertTrue(form.isFinishing)
        val session = backend.store().liveSession("9107")
        assertEquals(listOf("Polynomials revision", "901", "90", "9105"),
            listOf("title", "entityId", "duration", "folderId").map { session[it].asString })
    }

    @Test
    fun thePickersSearchShowsOnATapAndFiltersTheFolders() {
        val picker = openPicker(openForm())
        val search = picker.findViewById<View>(R.id.searchContainer)
        assertEquals(View.GONE, search.visibility)
        picker.findViewById<View>(R.id.searchHint).performClick()
        assertEquals(View.VISIBLE, search.visibility)

        val input = picker.findViewById<EditText>(R.id.input)
        input.setText("  geo ")
        Thread.sleep(1000)
        AppLauncher.settle()
        assertEquals(listOf("Geometry"), rows(picker).map { it.text.toString() })

        input.setText("biology")
        Thread.sleep(1000)
        AppLauncher.settle()
        assertEquals("No folder found", picker.findViewById<TextView>(R.id.message).text.toString())
        assertTrue(picker.findViewById<View>(R.id.emptyStateLayout).isShown)
    }
}
