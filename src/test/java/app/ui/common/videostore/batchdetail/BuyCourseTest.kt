package app.ui.common.videostore.batchdetail

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.videostore.batchdetail.CourseScreen.rows
import app.ui.common.videostore.batchdetail.CourseScreen.text
import app.ui.tutor.home.cardRow
import billing.PaymentCheckout
import co.kevin.hmnzh.R
import co.kevin.hmnzh.dev.AppLauncher
import co.kevin.hmnzh.dev.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BuyCourseTest : BackendTest() {

    @Test
    fun studentBuysTheCourseWithACouponAndAPickedAddress() {
        val course = CourseScreen.open()
        course.findViewById<View>(R.id.tv_emblem_viewAllCoupons).performClick()
        rows(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerStudentBottomSheet))[0].performClick()
        AppLauncher.settle()
        PaymentCheckout.payNext("pay_7001")

        course.findViewById<View>(R.id.btn_bottom).performClick()
        val address = CourseScreen.addAddress(course, "Karnataka")

        val purchase = backend.store().purchase(6001, 301)!!
        assertEquals("MATHS10", purchase["couponCode"].asString)
        assertEquals(address, purchase["deliveryAddressId"].asInt)
        assertEquals("pay_7001", purchase["paymentTransactionId"].asString)
        // the reloaded overview shows the course bought and what was paid
        assertEquals(View.VISIBLE, course.findViewById<View>(R.id.ll_payment_summary).visibility)
        assertEquals("₹ 1,849", text(course.window.decorView, R.id.tv_amount_paid))
    }

    @Test
    fun studentBuysACourseInThePickedState() {
        // the course of a free lesson on the student's courses tab
        val home = CourseScreen.home("student", 1)
        rows(cardRow(home, "Free lessons").findViewById(R.id.rv_card_items)).first { text(it, R.id.tv_item_title) == "Angles in a triangle" }
            .performClick()
        val course = CourseScreen.course(shadowOf(home.application).nextStartedActivity)
        PaymentCheckout.payNext("pay_7002")

        // the course asks for the state of purchase, which a tap picks before the checkout
        course.findViewById<View>(R.id.ll_state_selection).performClick()
        val sheet = ShadowDialog.getLatestDialog().findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        rows(sheet.getChildAt(0) as RecyclerView).first { text(it, R.id.tv_option_select) == "Karnataka" }
            .findViewById<View>(R.id.ll_option_select).performClick()
        AppLauncher.settle()

        assertEquals("Purchasing in Karnataka", text(course.window.decorView, R.id.tv_state_selected))
        // the order, and the purchase made of it, carry the state the checkout payload named
        assertEquals("Karnataka", backend.store().purchase(6001, 302)!!["stateOfPurchase"].asString)
    }
}
