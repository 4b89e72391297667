package app.course.overview

import app.data.model.liveClasses.LiveSession
import app.data.model.videostore.course.CourseListModel
import app.data.model.videostore.overview.CouponsModel
import app.data.model.videostore.overview.CourseCouponsModel
import app.data.model.videostore.overview.CourseMaxDiscountCouponModel
import app.data.model.videostore.overview.GetOverviewModel
import app.data.model.videostore.overview.live.UpcomingLiveModel
import app.ui.base.BaseView

/** What OverviewPresenter2 shows on the course overview screen (CourseOverviewFragment). */
interface OverviewView : BaseView {
    fun showError(message: String?)
    fun showCourseOverview(model: GetOverviewModel.OverViewModel?, savedSelectedState: GetOverviewModel.States)
    fun onCouponsLoaded(couponsData: CourseCouponsModel?)
    fun onCouponsLoaded(isFirstCall: Boolean, couponModel: CourseCouponsModel?, index: Int)
    fun showCoupons(isOwner: Boolean, couponsModel: CourseCouponsModel?, isActivated: Boolean)
    fun showCoupons(couponsModel: CouponsModel)
    fun onMaxDiscountCouponLoaded(couponModel: CourseMaxDiscountCouponModel?)
    fun updateCourse(courseId: Int, course: CourseListModel.CourseList)
    fun onCouponApplied(code: String, couponTitle: String?)
    fun onCouponResult(couponCode: String, errorMsg: String?)
    fun onAddToCourse()
    fun onPopupDismissed()
    fun setLiked(isLiked: Int)
    fun showUpcomingLives(firstPage: Boolean, upcomingLiveModelList: ArrayList<UpcomingLiveModel>)
    fun startGoLive(liveSession: LiveSession, validateLiveClassToUseVideoSdk: Boolean)
    fun showNoConnection(message: String?)
}
