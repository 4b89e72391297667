package app.ui.common.liveClasses

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.briterex.BriteRexStructureFragment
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
class BriteRexTest : BackendTest() {

    /** Opens the picker for the seeded maths course as the tutor, the way a caller starts it. */
    private fun openPicker(): BriteRexActivity {
        SignInStandIn.signIn(backend, "tutor")
        val intent = Intent(ApplicationProvider.getApplicationContext(), BriteRexActivity::class.java)
            .putIntegerArrayListExtra(BriteRexStructureFragment.PARAM_COURSE_IDS, arrayListOf(301))
        val picker = Robolectric.buildActivity(BriteRexActivity::class.java, intent).setup().get()
        AppLauncher.settle()
        return picker
    }

    private fun rows(picker: Activity): List<TextView> {
        val list = picker.findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById(R.id.title) }
    }

    @Test
    fun tutorOpensAFolderAndConfirmsASubFolder() {
        val picker = openPicker()

        assertEquals(listOf("Algebra", "Geometry", "Trigonometry"), rows(picker).map { it.text.toString() })
        assertEquals("Select folder (3)", picker.findViewById<TextView>(R.id.folderCount).text.toString())

        val list = picker.findViewById<RecyclerView>(R.id.recyclerView)
        list.getChildAt(0).findViewById<android.view.View>(R.id.arrow).performClick()
        AppLauncher.settle()
        assertEquals(listOf("Linear equations", "Quadratic equations"), rows(picker).map { it.text.toString() })
        assertEquals("Algebra (2)", picker.findViewById<TextView>(R.id.folderCount).text.toString())

        rows(picker)[1].performClick()
        picker.findViewById<android.view.View>(R.id.confirmButton).performClick()

        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(9105, shadowOf(picker).resultIntent.getIntExtra(BriteRexActivity.PARAM_FOLDER_ID, 0))
        assertEquals("Quadratic equations", shadowOf(picker).resultIntent.getStringExtra(BriteRexActivity.PARAM_FOLDER_NAME))
    }

    @Test
    fun searchFiltersTheFoldersAndNoMatchShowsTheEmptyState() {
        val picker = openPicker()
        val input = picker.findViewById<EditText>(R.id.input)

        input.setText("  geo ")
        Thread.sleep(1000)
        AppLauncher.settle()
        assertEquals(listOf("Geometry"), rows(picker).map { it.text.toString() })

        input.setText("biology")
        Thread.sleep(1000)
        AppLauncher.settle()
        assertEquals("No folder found", picker.findViewById<TextView>(R.id.message).text.toString())
        assertTrue(picker.findViewById<android.view.View>(R.id.emptyStateLayout).isShown)
    }
}
