package app.ui.common.videostore.batchdetail

import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.core.DeeplinkRouter
import app.course.overview.CourseOverviewFragment
import app.data.model.common.deeplink.DeeplinkModel
import co.kevin.hmnzh.dev.AppLauncher
import co.kevin.hmnzh.dev.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signin.SignInStandIn

@RunWith(RobolectricTestRunner::class)
class ContentTest : BackendTest() {

    /** Opens the course from its deeplink and taps "view all" of its free content; returns the rows shown. */
    private fun openFreeContent(courseId: Int): List<String> {
        val deeplink = DeeplinkModel()
        deeplink.screen = DeeplinkRouter.SCREEN_COURSE
        deeplink.paramOne = courseId.toString()
        val intent = DeeplinkRouter.getDeeplinkIntent(ApplicationProvider.getApplicationContext(), deeplink)
        val course = Robolectric.buildActivity(OnlineBatchDetailActivity::class.java, intent).setup().get()
        AppLauncher.settle()
        val overview = course.supportFragmentManager.findFragmentById(android.R.id.content) as CourseOverviewFragment
        overview.onFreeContentViewAllClick(HashMap(), null)

        val content = Robolectric.buildActivity(ContentActivity::class.java, shadowOf(course).nextStartedActivity).setup().get()
        AppLauncher.settle()
        val rows = (content.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        return (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun studentSeesTheFreeContentOfTheCourseAtTheTop() {
        SignInStandIn.signIn(backend, "student")

        // 903 is paid and 904 sits in a folder, so only the two free top items of course 301 show
        assertEquals(listOf("Solving linear equations", "Equations worksheet"), openFreeContent(301))
        assertEquals(true, backend.requests().contains("GET /v2/course/content/get"))
        assertEquals(listOf("Angles in a triangle"), openFreeContent(302))
    }
}
