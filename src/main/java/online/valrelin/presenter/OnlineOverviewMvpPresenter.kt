package online.valrelin.presenter

import app.data.model.videostore.overview.ResellPermissionModel
import app.ui.base.MvpPresenter
import java.util.ArrayList

/** What OnlineOverviewPresenter offers its screen. */
interface OnlineOverviewMvpPresenter<V : OnlineOverviewView> : MvpPresenter<V> {
    fun fetchBatchTabsSettings(courseId: Int)
    fun createOrder(courseId: Int, redemptionId: String?, totalAmount: Long?, couponCode: String?, isCouponApplied: Int, deliveryAddressId: Int?, installmentId: Int?)
    fun fetchSignedPayload(courseId: Int, redemptionId: String?, totalAmount: Long?, couponCode: String?, isCouponApplied: Int, orderId: String?, deliveryAddressId: Int?, installmentId: Int?, installmentNumbers: ArrayList<Int>?)
    fun fetchPaymentGateways(vendorId: Int?, stateKey: String?)
    fun fetchCheckoutPayload(gatewayCode: String?, courseId: Int, redemptionId: String?, totalAmount: Long?, couponCode: String?, isCouponApplied: Int, deliveryAddressId: Int?, selectedState: String?, installmentId: Int?, installmentNumbers: ArrayList<Int>?)
    fun updateCourseStatus(courseId: Int, status: Int)
    fun deleteCourse(courseId: Int)
    fun purchaseCourse(orderId: String, razorpayTransactionId: String, totalAmount: Long, setDef: Boolean, selectedState: String, stateKey: String?, isCouponApplied: Int, redemptionId: String?, couponCode: String?, installmentId: Int? = null, installmentNumbers: ArrayList<Int>? = null)
    fun markCourseFeatured(courseId: Int, status: Int)
    fun updateSharedPermissions(courseId: Int, sharedPermissions: ArrayList<ResellPermissionModel>)
    fun updateActiveInstallment(courseId: Int, installmentId: Int)
}
