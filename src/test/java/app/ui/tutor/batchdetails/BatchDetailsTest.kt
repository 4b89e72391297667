package app.ui.tutor.batchdetails

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.batch.details.BatchDetailsFragment
import app.core.DeeplinkRouter
import app.data.model.common.deeplink.DeeplinkModel
import app.ui.student.batchdetails.StudentBatchDetailsActivity
import co.kevin.hmnzh.R
import co.kevin.hmnzh.dev.AppLauncher
import co.kevin.hmnzh.dev.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signin.SignInStandIn

@RunWith(RobolectricTestRunner::class)
class BatchDetailsTest : BackendTest() {

    /** From the home screen, routes the batch-details deeplink of the code and starts the screen it opens. */
    private fun openBatch(role: String, batchCode: String): Activity {
        SignInStandIn.signIn(backend, role)
        val home = AppLauncher.start()
        val deeplink = DeeplinkModel()
        deeplink.screen = DeeplinkRouter.SCREEN_BATCH_DETAILS
        deeplink.paramOne = batchCode
        DeeplinkRouter.openDeeplink(home, deeplink)
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        AppLauncher.settle()
        return activity
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun tutorSeesTheBatchOverviewFromTheBackend() {
        val screen = openBatch("tutor", "MATH9A")

        assertTrue(screen is BatchDetailsActivity)
        assertEquals("Class 9 Maths", screen.text(R.id.tvBatchName))
        assertEquals("MATH9A", screen.text(R.id.tvBatchCode))
        assertEquals("Foundation Maths", screen.text(R.id.tvCourse))
        assertEquals("Algebra, Geometry", screen.text(R.id.tvSubjects))
        assertEquals("Students (1)", screen.text(R.id.tvStudentsCount))
        assertEquals("Ravi Kumar", screen.text(R.id.tvStudentNames))
        assertEquals("1 join requests", screen.text(R.id.tvJoinRequests))
        assertEquals("1 present, 0 absent", screen.text(R.id.tvAttendanceSummary))
        assertTrue(backend.requests().contains("GET /v2/batches/MATH9A/overview"))
    }

    @Test
    fun studentSeesTheStudentViewWithTheNewestAnnouncement() {
        val screen = openBatch("student", "MATH9A")

        assertTrue(screen is StudentBatchDetailsActivity)
        assertEquals("Class 9 Maths", screen.text(R.id.tvBatchName))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ivEditBatch).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.llAttendance).visibility)
        assertEquals("Test on chapter 3 this Friday", screen.text(R.id.tvNoticeDescription))
        assertEquals(2, screen.findViewById<RecyclerView>(R.id.rvTimings).adapter!!.itemCount)
    }

    @Test
    fun unknownBatchCodeShowsTheBackendsRefusalAndNoDetails() {
        val screen = openBatch("tutor", "NOPE42")

        assertNull((screen as AppCompatActivity).supportFragmentManager.findFragmentByTag(BatchDetailsFragment.tagName))
        // the backend's refusal, shown with a Retry action
        assertTrue(texts(screen.window.decorView).contains("No batch with code NOPE42"))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
