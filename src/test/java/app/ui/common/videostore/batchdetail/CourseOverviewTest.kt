package app.ui.common.videostore.batchdetail

import android.widget.TextView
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
import signin.SignInStandIn

@RunWith(RobolectricTestRunner::class)
class CourseOverviewTest : BackendTest() {

    private fun openCourse(id: Int): OnlineBatchDetailActivity {
        val deeplink = DeeplinkModel()
        deeplink.screen = DeeplinkRouter.SCREEN_COURSE
        deeplink.paramOne = id.toString()
        val intent = DeeplinkRouter.getDeeplinkIntent(ApplicationProvider.getApplicationContext(), deeplink)
        val activity = Robolectric.buildActivity(OnlineBatchDetailActivity::class.java, intent).setup().get()
        AppLauncher.settle()
        return activity
    }

    @Test
    fun studentOpensCourseAndSeesItsNameAndPrice() {
        SignInStandIn.signIn(backend, "student")

        val course = openCourse(301)

        assertTrue(backend.requests().contains("GET /v2/course/301"))
        assertEquals("Algebra Foundations", course.findViewById<TextView>(R.id.tv_course_name).text.toString())
        assertEquals("x", course.findViewById<TextView>(R.id.tv_price).text.toString())
        assertEquals("x", course.findViewById<TextView>(R.id.tv_final_price).text.toString())
    }
}
