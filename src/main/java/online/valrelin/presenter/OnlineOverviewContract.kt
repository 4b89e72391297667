package online.valrelin.presenter

import app.ui.base.MvpPresenter
import java.util.ArrayList

/** What OnlineOverviewPresenter2 offers its screen. */
interface OnlineOverviewContract<V : OnlineOverviewView2> : MvpPresenter<V> {
    fun fetchCourseOverview(courseId: Int, forceRefresh: Boolean)
    fun fetchSignedPayload(courseId: Int, referralCode: String?, currentAmount: Long?, couponCode: String?, isCouponApplied: Int, orderId: String?, deliveryAddressId: Int?, installmentId: Int?, installmentNumbers: ArrayList<Int>?)
    fun fetchGateways(type: Int?, state: String?)
    fun checkoutCourse(gatewayCode: String?, courseId: Int, referralCode: String?, currentAmount: Long?, couponCode: String?, isCouponApplied: Int, deliveryAddressId: Int?, state: String?, installmentId: Int?, installmentNumbers: ArrayList<Int>?)
    fun fetchCourseCoupons(courseId: Int)
    fun createCartOrder(courseId: Int, referralCode: String?, currentAmount: Long?, couponCode: String?, isCouponApplied: Int, deliveryAddressId: Int?, installmentId: Int?)
    fun subscribeCourse(orderId: String, razorpayTransactionId: String, amount: Long, setDefault: Boolean, selectedState: String, selectedStateKey: String?, isCouponApplied: Int, redemptionId: String?, couponCode: String?, installmentNumbers: ArrayList<Int>? = null, installmentId: Int? = null)
}
