package app.course.overview

import app.data.model.videostore.overview.GetOverviewModel

/** What CourseOverviewFragment asks of its host activity. */
interface OnlineOverviewFragmentListener {
    fun onLoaded(isLoaded: Boolean)
    fun onAddToCourse()
    fun getAmount(): Long?
    fun shareSocialLinks(socialLinks: Any)
    fun openCourseContent()
    fun onRetry()
    fun onPublishCourse()
    fun onShareCourse(socialLinks: Any)
    fun onBuyCourse()
    fun onCourseLikeChanged(event: String, liked: Boolean)
    fun loadData()
    fun setPurchaseAmount(amount: Long)
    fun setCouponCode(code: String?)
    fun setCouponState(state: Int, code: String?)
    fun trackEvent(event: String, liked: Boolean)
    fun refreshContentWith(metadata: GetOverviewModel.MetaData, model: GetOverviewModel.OverViewModel?)
    fun setCourseTitle(title: String?)
    fun setPayableAmount(amount: Long)
    fun setRecommendedCourseAvailable(available: Boolean)
    fun setStateOfPurchase(state: String)
    fun selectAddress(addressMode: Int?)
    fun logCheckout(event: String, liked: Boolean)
    fun applyCoupon(state: Int, code: String?)
    fun openCheckout(source: String, isBuy: Boolean)
}
