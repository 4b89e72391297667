package app.ui.common.videostore.batchdetail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.common.pdfview.PdfViewerActivity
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
class ContentTest : BackendTest() {

    /** Starts the content screen the course screen opened; returns it with the rows it shows. */
    private fun contentOpenedFrom(course: OnlineBatchDetailActivity): Pair<ContentActivity, List<TextView>> {
        val content = Robolectric.buildActivity(ContentActivity::class.java, shadowOf(course).nextStartedActivity).setup().get()
        AppLauncher.settle()
        val rows = (content.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        return content to (0 until rows.childCount).map { rows.getChildAt(it) as TextView }
    }

    @Test
    fun studentSeesTheFreeContentOfTheCourseAtTheTop() {
        val course = CourseScreen.open()
        course.findViewById<View>(R.id.llFreeContentContainer).performClick()
        course.findViewById<View>(R.id.tvViewAllFreeContent).performClick()

        // the overview lists three; 903 is paid and 904 sits in a folder, so the free top items of course 301 show
        assertEquals(listOf("Buy the course for ₹ 1,999.00", "Solving linear equations", "Equations worksheet", "Chapter 1 quiz", "Practice set 1"),
            contentOpenedFrom(course).second.map { it.text.toString() })
        assertTrue(backend.requests().contains("GET /v2/course/content/get"))
    }

    @Test
    fun studentOpensADocumentOfTheCourseContent() {
        val course = CourseScreen.open()
        course.findViewById<View>(R.id.btn_view_content).performClick()

        val (content, rows) = contentOpenedFrom(course)
        assertEquals(listOf("Buy the course for ₹ 1,999.00", "Solving linear equations", "Equations worksheet", "Functions and their graphs",
            "Chapter 1 quiz", "Practice set 1"), rows.map { it.text.toString() })
        rows[2].performClick()

        val viewer = shadowOf(content).nextStartedActivity
        assertEquals(PdfViewerActivity::class.java.name, viewer.component?.className)
        assertTrue(viewer.getStringExtra("PARAM_DOC_URL")!!.endsWith("/files/content/902.pdf"))
    }
}
