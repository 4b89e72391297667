/*
 * Loads a course's details and records a course purchase for the attached view. Each request runs
 * on the io scheduler and delivers its result on the ui scheduler. Each request shows loading
 * first, and its success and failure handlers return early when no view is attached; otherwise
 * they hide loading and report to the view. Subscriptions go into the shared CompositeDisposable.
 * On failure the request's arguments are packed into a Bundle tagged with an API name and passed
 * to handleError, and onRetry reads that tag and Bundle to repeat the same call.
 */
package app.courseoverview

import android.os.Bundle

import app.core.rx.SchedulerProvider

import app.data.model.videostore.course.GetCourseDetailModel
import app.data.model.videostore.overview.SubscribeCartResponseModel
import app.data.network.retrofit.RetrofitException
import app.ui.base.BasePresenter

import app.data.DataManager

import com.google.gson.JsonObject

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class CourseOverviewPresenter<V : CourseOverviewMvpView> @Inject constructor(
        dataManager: DataManager,
        schedulerProvider: SchedulerProvider,
        compositeDisposable: CompositeDisposable
) : BasePresenter<V>(
        dataManager,
        schedulerProvider,
        compositeDisposable), CourseOverviewMvpPresenter<V> {

    companion object {

        /**
         * These tags are passed to handleError and matched again in onRetry, so both places must
         * use the same constant.
         */
        const val API_GET_COURSE_DETAIL = "API_GET_COURSE_DETAIL"
        const val API_PURCHASE_COURSE = "API_PURCHASE_COURSE"

        /**
         * Bundle keys for retry arguments. onRetry must read each one with the same key and type
         * it was written with.
         */
        const val PARAM_COURSE_ID = "PARAM_COURSE_ID"
        const val PARAM_TRANSACTION_ID = "PARAM_TRANSACTION_ID"
        const val PARAM_AMOUNT = "PARAM_AMOUNT"

    }

    private fun onCourseDetailLoaded(getCourseDetailModel: GetCourseDetailModel) {
        if (!isViewAttached)
            return

        getMvpView().hideLoading()

        getMvpView().showCourseDetail(getCourseDetailModel.courseData!!.courseDetailModel)
    }

    private fun onCourseDetailFailed(courseId: Int, throwable: Throwable) {
        if (!isViewAttached)
            return

        getMvpView().hideLoading()

        // Code 406 shows the server's message directly with no retry. Any other failure goes to
        // handleError with the course id saved for a retry, and this includes a throwable that is
        // not a RetrofitException, which is passed as null.
        val e = throwable as? RetrofitException
        if (e != null && e.getCode() == 406) {
            getMvpView().showError(e.getErrorMessage())
        } else {
            val bundle = Bundle()
            bundle.putInt(PARAM_COURSE_ID, courseId)
            handleError(e, bundle, API_GET_COURSE_DETAIL)
        }
    }

    private fun onPurchaseLoaded(model: SubscribeCartResponseModel) {
        if (!isViewAttached)
            return

        getMvpView().hideLoading()
        getMvpView().showPurchaseSuccess()
    }

    private fun onPurchaseFailed(courseId: Int, razorpayTransactionId: String, amount: Long, throwable: Throwable) {
        if (!isViewAttached)
            return

        getMvpView().hideLoading()

        // Unlike the detail request, this handler has no 406 branch, so every failure is handed to
        // handleError with all three purchase arguments.
        val bundle = Bundle()
        bundle.putInt(PARAM_COURSE_ID, courseId)
        bundle.putString(PARAM_TRANSACTION_ID, razorpayTransactionId)
        bundle.putLong(PARAM_AMOUNT, amount)
        handleError(throwable as? RetrofitException, bundle, API_PURCHASE_COURSE)
    }

    override fun fetchCourseDetail(courseId: Int) {
        getMvpView().showLoading()
        getCompositeDisposable().add(getDataManager().getCourseDetail(getDataManager().getAccessToken(), courseId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe({ this.onCourseDetailLoaded(it) }) {
                    this.onCourseDetailFailed(courseId, it)
                }
        )
    }

    /**
     * Read straight from the DataManager on the calling thread, not through the schedulers.
     */
    override fun getCartCount(): Int = getDataManager().getCartCount()

    /**
     * REST API
     */

    fun buildPurchaseBody(courseId: Int, paymentTransactionId: String, amount: Long) = JsonObject().apply {
        // Builds the request body, for example (5, "tx", 49900) gives
        // {"courseId":5,"paymentTransactionId":"tx","totalAmount":49900}, and the amount is sent
        // exactly as given.
        addProperty("courseId", courseId)
        addProperty("paymentTransactionId", paymentTransactionId)
        addProperty("totalAmount", amount)
    }

    override fun purchaseCourse(courseId: Int, razorpayTransactionId: String, amount: Long) {
        getMvpView().showLoading()
        getCompositeDisposable().add(getDataManager().purchaseCourse(getDataManager().getAccessToken(), buildPurchaseBody(courseId, razorpayTransactionId, amount))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe({ this.onPurchaseLoaded(it) }) {
                    this.onPurchaseFailed(courseId, razorpayTransactionId, amount, it)
                }
        )
    }

    /**
     * Retry API
     */

    override fun onRetry(bundle: Bundle?, tag: String?) {
        // A null or unknown tag matches no branch and does nothing.
        when (tag) {
            API_GET_COURSE_DETAIL -> this.fetchCourseDetail(bundle!!.getInt(PARAM_COURSE_ID))
            API_PURCHASE_COURSE -> {
                val courseId = bundle!!.getInt(PARAM_COURSE_ID)
                // The three values written by onPurchaseFailed are read back with the same keys
                // and types, so the retried purchase sends the same body.
                val razorpayTransactionId = bundle.getString(PARAM_TRANSACTION_ID)!!
                val amount = bundle.getLong(PARAM_AMOUNT)

                this.purchaseCourse(courseId, razorpayTransactionId, amount)
            }
        }
    }

}
