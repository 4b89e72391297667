package app.ui.common.videostore.batchdetail

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.data.model.videostore.content.ContentBaseModel
import app.ui.common.offline.player.OnlineExoPlayerActivity
import app.ui.common.videostore.batchdetail.CourseScreen.rows
import app.ui.common.videostore.batchdetail.CourseScreen.text
import co.kevin.hmnzh.R
import co.kevin.hmnzh.dev.AppLauncher
import co.kevin.hmnzh.dev.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CourseOverviewTest : BackendTest() {

    private fun finalPrice(course: OnlineBatchDetailActivity) = text(course.window.decorView, R.id.tv_final_price)

    @Test
    fun studentOpensCourseAndSeesItsNameAndPrice() {
        val course = CourseScreen.open()

        assertTrue(backend.requests().contains("GET /v2/course/301"))
        assertEquals("Algebra Foundations", text(course.window.decorView, R.id.tv_course_name))
        assertEquals("₹ 2,499", text(course.window.decorView, R.id.tv_price))
        assertEquals("₹ 1,999.00", finalPrice(course))
    }

    @Test
    fun studentSeesFreeContentAndUpcomingLivesAndPlaysAFreeVideo() {
        val course = CourseScreen.open()

        val pager = course.findViewById<ViewPager>(R.id.upcoming_view_pager)
        assertEquals(2, pager.adapter!!.count)
        assertEquals("Doubt class: linear equations", text(pager.getChildAt(0), R.id.tv_upcoming_live_title))
        // "view all" lists the course's upcoming classes page by page in a sheet
        course.findViewById<View>(R.id.tv_view_more_upcoming).performClick()
        AppLauncher.settle()
        assertTrue(backend.requests().contains("GET /v2/course/live/upcoming"))
        val sheet = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_upcoming_live)
        assertEquals(listOf("Doubt class: linear equations", "Graphs of functions"),
            rows(sheet).map { text(it, R.id.tv_upcoming_live_title) })
        ShadowDialog.getLatestDialog().dismiss()

        course.findViewById<View>(R.id.llFreeContentContainer).performClick()
        val free = rows(course.findViewById(R.id.rvFreeContent))
        assertEquals(listOf("Solving linear equations", "Equations worksheet", "Chapter 1 quiz"), free.map { text(it, R.id.tv_content_name) })
        free[0].findViewById<View>(R.id.tv_content_name).performClick()

        val player = shadowOf(course).nextStartedActivity
        assertEquals(OnlineExoPlayerActivity::class.java.name, player.component?.className)
        assertEquals(901, player.getParcelableExtra<ContentBaseModel>("PARAM_CONTENT")!!.id)
    }

    @Test
    fun studentLikesTheCourse() {
        val course = CourseScreen.open()
        assertEquals("Like course", text(course.window.decorView, R.id.tvLikeCourse))

        course.findViewById<View>(R.id.llLikeCourse).performClick()
        AppLauncher.settle()

        assertTrue(backend.requests().contains("POST /v2/course/like/update"))
        // the reloaded overview counts the stored like
        assertEquals("Unlike course", text(course.window.decorView, R.id.tvLikeCourse))
        assertEquals("1", text(course.window.decorView, R.id.tv_likes_value))
    }

    @Test
    fun studentAppliesACouponPickedFromTheSheetAndRemovesIt() {
        val course = CourseScreen.open()

        course.findViewById<View>(R.id.tv_emblem_viewAllCoupons).performClick()
        val coupons = rows(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerStudentBottomSheet))
        assertEquals(listOf("MATHS10 10% off, up to 150"), coupons.map { (it as TextView).text.toString() })
        coupons[0].performClick()
        AppLauncher.settle()

        // 10% of 1,999, capped at 150
        assertEquals("₹ 1,849.00", finalPrice(course))
        assertEquals(1, backend.store().redeems(6001, 301).size())

        // the sheet now holds the applied code, and its action removes it
        course.findViewById<View>(R.id.tv_emblem_viewAllCoupons).performClick()
        val action = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.couponActionStudent)
        assertEquals("REMOVE", action.text.toString())
        action.performClick()
        AppLauncher.settle()
        assertEquals("₹ 1,999.00", finalPrice(course))
        assertEquals(0, backend.store().redeems(6001, 301).size())
    }

    @Test
    fun aWrongCouponCodeIsRefused() {
        val course = CourseScreen.open()
        course.findViewById<View>(R.id.tv_emblem_viewAllCoupons).performClick()
        val sheet = ShadowDialog.getLatestDialog()

        sheet.findViewById<EditText>(R.id.couponCodeStudent).setText("WRONG1")
        sheet.findViewById<View>(R.id.couponActionStudent).performClick()
        AppLauncher.settle()

        assertEquals("Coupon code WRONG1 is not valid for this course", ShadowToast.getTextOfLatestToast())
        assertEquals("₹ 1,999.00", finalPrice(course))
        assertEquals(0, backend.store().redeems(6001, 301).size())
    }

    @Test
    fun anUnpaidCheckoutLeavesTheCourseUnbought() {
        val course = CourseScreen.open()

        course.findViewById<View>(R.id.btn_bottom).performClick()
        CourseScreen.addAddress(course, "Delhi")

        // the order reached the gateway, which answered unpaid
        assertTrue(backend.requests().contains("POST /v2/course/cart/signedPayload"))
        assertEquals("The payment was not completed", ShadowToast.getTextOfLatestToast())
        assertNull(backend.store().purchase(6001, 301))
        assertEquals(View.VISIBLE, course.findViewById<View>(R.id.ll_bottom_btn).visibility)
    }
}
