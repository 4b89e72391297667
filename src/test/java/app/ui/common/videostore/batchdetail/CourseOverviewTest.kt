package app.ui.common.videostore.batchdetail

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.core.DeeplinkRouter
import app.course.overview.CourseOverviewFragment
import app.data.model.videostore.overview.CouponsModel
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
        assertEquals("₹ 2,499", course.findViewById<TextView>(R.id.tv_price).text.toString())
        assertEquals("₹ 1,999.00", course.findViewById<TextView>(R.id.tv_final_price).text.toString())
    }

    @Test
    fun applyingACouponTakesItsDiscountOffThePayableAmount() {
        SignInStandIn.signIn(backend, "student")
        val course = openCourse(302)
        assertEquals("₹ 3,000.00", course.findViewById<TextView>(R.id.tv_final_price).text.toString())
        val overview = course.supportFragmentManager.findFragmentById(android.R.id.content) as CourseOverviewFragment

        // a tap on a coupon of the sheet's list: 10% of 3,000, capped at 150
        overview.applyCoupon(CouponsModel().apply { coupon = CouponsModel.Coupon().apply { code = "MATHS10" } })
        AppLauncher.settle()

        assertEquals("₹ 2,850.00", course.findViewById<TextView>(R.id.tv_final_price).text.toString())
        assertEquals(1, backend.store().redeems(6001, 302).size())
    }
}
