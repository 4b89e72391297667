package app.ui.common.videostore.batchdetail

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.common.pdfview.PdfViewerActivity
import app.ui.student.cms.web.CMSWebviewActivity
import co.kevin.hmnzh.R
import co.kevin.hmnzh.dev.AppLauncher
import co.kevin.hmnzh.dev.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signin.SignInStandIn

@RunWith(RobolectricTestRunner::class)
class ContentTest : BackendTest() {

    @Before
    fun freshBackend() = backend.reset()

    /** The student's course screen, with the storage permission its downloads ask for, showing its free content. */
    private fun freeContent(): Pair<OnlineBatchDetailActivity, List<View>> {
        val course = CourseScreen.open()
        shadowOf(course.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        course.findViewById<View>(R.id.llFreeContentContainer).performClick()
        return course to CourseScreen.rows(course.findViewById(R.id.rvFreeContent))
    }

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

    @Test
    fun studentOpensATestbookTestOnceItsEligibilityIsChecked() {
        backend.store().content(907).addProperty("typeOfTest", 3)
        val (course, rows) = freeContent()
        rows.first { CourseScreen.text(it, R.id.tv_content_name) == "Chapter 1 quiz" }.findViewById<View>(R.id.tv_content_name).performClick()

        val test = shadowOf(course).nextStartedActivity
        assertEquals(CMSWebviewActivity::class.java.name, test.component?.className)
        assertEquals("https://learnwell.test/tests/5101", test.getStringExtra("PARAM_CMS_URL"))
    }

    @Test
    fun studentDownloadsADocumentThatAnotherAppOpensThroughTheAppsFileProvider() {
        backend.store().content(902).addProperty("isAllowOutSideAppPdfDownload", 1)
        val (course, rows) = freeContent()
        rows.first { CourseScreen.text(it, R.id.tv_content_name) == "Equations worksheet" }.findViewById<View>(R.id.iv_content_download).performClick()
        AppLauncher.settle()

        val chooser = shadowOf(course).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("content://co.kevin.hmnzh.attachments/downloads/902.pdf", view.dataString)
    }
}
