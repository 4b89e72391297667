package app.course.overview

import app.data.model.videostore.content.ContentBaseModel

/** The course overview's presenter contract, implemented by OverviewPresenter2. */
interface OverviewPresenter {
    fun isLoading(): Boolean
    fun setLoading(isLoading: Boolean)
    fun hasMore(): Boolean
    fun setHasMore(hasMore: Boolean)
    fun deleteDownload(id: String)
    fun getDownloadStatus(id: String): Int
    fun fetchCourseOverview(courseId: Int, albumAdded: Boolean, learnManagerId: Int? = null)
    fun fetchCoursePrice(courseId: Int)
    fun saveDownload(fileModel: ContentBaseModel, courseId: Int, videoUrl: String?)
    fun fetchCourseList(courseId: Int, url: String)
    fun applyCoupon(code: String, courseId: Int, redeemId: String?)
    fun removeCoupon(code: String, redeemId: String)
    fun fetchCoupons(isPaging: Boolean, courseId: Int, isShowLoader: Boolean, ocvmId: Int)
    fun fetchMaxDiscountCoupon(courseId: Int)
    fun addCourseToLibrary(courseId: Int)
    fun cancelLiveClass(courseId: Int)
    fun likeCourse(courseId: Int, status: Int)
    fun setLiveClassType(downLoadStatus: Int)
    fun fetchUpcomingLiveClasses(isPaging: Boolean, courseId: Int, isShowLoader: Boolean?)
    fun trackContent(courseId: Int, contentId: Int, contentType: Int)
    fun fetchLiveSession(liveSessionId: Int, share: Boolean)
}
