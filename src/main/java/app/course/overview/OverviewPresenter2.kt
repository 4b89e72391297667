package app.course.overview

import android.os.Build
import android.os.Bundle

import app.MainApplication
import app.data.model.base.BaseResponseModel
import app.data.model.liveClasses.CreateLiveSessionResponseModel
import app.data.model.videostore.content.ContentBaseModel
import app.data.model.videostore.course.CourseListModel
import app.data.model.videostore.overview.CourseCouponApplyModel
import app.data.model.videostore.overview.CourseCouponsModel
import app.data.model.videostore.overview.CourseMaxDiscountCouponModel
import app.data.model.videostore.overview.GetOverviewModel
import app.data.model.videostore.overview.LikeResponseModel
import app.data.model.videostore.overview.live.UpcomingListResponseModel
import app.data.network.retrofit.RetrofitException
import app.core.shared.ui.base.BasePresenter2
import co.kevin.hmnzh.R

import app.data.DataManager
import app.data.local.download.DownloadModel
import app.core.ViewUtils
import app.core.AppConstants
import app.core.Logger2
import app.core.rx.SchedulerProvider

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

/**
 * Presenter generic over the OverviewView type; dataManager, schedulerProvider and
 * compositeDisposable are handed to BasePresenter2, and the methods here use them as inherited
 * members.
 */
class OverviewPresenter2<V : OverviewView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter2<V>(dataManager, schedulerProvider, compositeDisposable), OverviewPresenter {

    /**
     * Next page start for paged coupon requests. The upcoming live class list keeps its own
     * position in upcomingOffset.
     */
    private var offset = 0
    /**
     * Start index for the next upcoming live class page; it is reset to 0 when
     * fetchUpcomingLiveClasses is called with isPaging true, and it moves forward by pageSize only
     * after a full page.
     */
    private var upcomingOffset = 0
    /**
     * Set to true when a coupon or upcoming list fetch starts; this class never sets it back to
     * false, so clearing it is left to callers of setLoading.
     */
    private var isLoading = false
    /**
     * Tutor coupon request with the variables token, limit, offset, courseId and ocvmId. It
     * fetches the user's region and language, the price of this one course with an empty
     * primaryCourseId and no bundling, a one-item hashCoupons alias used only to tell whether the
     * tutor has any coupon, and one page of coupons for the course with total and per-user redeem
     * counts that leave out REVERSED redeems. The mapper reads the total from a key built as
     * tutor_ plus the tutor id plus _coupons_total, passes everything to courseOverview, then
     * attaches totalCount.
     */
    var overviewQuery = "query (\$token: String!, \$limit: Int, \$offset: Int ,\$courseId:String!, \$ocvmId: Int) {\n" +
            " withAuth(token:\$token) {\n" +
            "user {\n" +
            "   region\n" +
            "   language\n" +
            "  coursePrice(courseIds : [\$courseId], primaryCourseId:\"\", isBundlingCourse: false, ocvmId: \$ocvmId){\n" +
            "   name\n" +
            "   id\n" +
            "   ifFeeHandledByTutor\n" +
            "   handlingFactor\n" +
            "   redeemableAmount\n" +
            "   discount\n" +
            "   price\n" +
            "   taxGSTValue\n" +
            "   igst\n" +
            "   isTaxEnabled\n" +
            "  }\n" +
            "  tutor {\n" +
            "   id\n" +
            "   hashCoupons : coupons(limit:1, offset:0){\n" +
            "    id \n" +
            "   }\n" +
            "   coupons(limit:\$limit, offset:\$offset, courseIds:[\$courseId]) {\n" +
            "     id\n" +
            "     code\n" +
            "     name\n" +
            "     amount\n" +
            "     discountType\n" +
            "     couponType\n" +
            "     maxAmount\n" +
            "     totalLimit\n" +
            "     userLimit\n" +
            "     startDateTime\n" +
            "     endDateTime\n" +
            "     courseIds\n" +
            "     isApplicableToAllCourses\n" +
            "      totalRedeem: redeemCount(notInState: REVERSED,isTotalCount: true)\n" +
            "      redeemCount(notInState: REVERSED,isTotalCount: false)\n" +
            "}}}}}\n" +
            "mapper<safejs-  \n" +
            "if (data) {\n" +
            "const hashCoupon = data.withAuth.user.tutor.hashCoupons.length > 0;\n" +
            "const totalCount = data[\"tutor_\"+data.withAuth.user.tutor.id+\"_coupons_total\"]\n" +
            "data = courseOverview(data.withAuth.user.tutor.coupons, data.withAuth.user.coursePrice, totalCount, false, hashCoupon,\"primaryCourseId\", 0, data.withAuth.user.region, data.withAuth.user.language);\n" +
            "if (data) {\n" +
            "data.totalCount = totalCount; }}\n" +
            "-js>\n"

    /**
     * Student coupon request with the same paging variables but no ocvmId. It fetches one page of
     * the student's coupons for the course, the count of coupons hidden for that course, and the
     * user's CLAIMED redeems. The mapper keeps only the first redeem, or an object with a null
     * coupon and id when there is none. It reads the total from the student_ plus id plus
     * _coupons_total key, passes these to couponApplyAndRemove, then copies totalCount and
     * inVisibleCouponCount onto the result.
     */
    var studentCouponsQuery = "query (\$token: String!, \$limit: Int, \$offset: Int ,\$courseId:String) {\n" +
            " withAuth(token:\$token) {\n" +
            "user {\n" +
            "   region\n" +
            "   language\n" +
            "  id\n" +
            "  student {\n" +
            "   id\n" +
            "   inVisibleCouponCount(courseId: \$courseId)\n" +
            "   coupons(limit:\$limit, offset:\$offset, courseIds:[\$courseId]) {\n" +
            "     id\n" +
            "     code\n" +
            "     name\n" +
            "     amount\n" +
            "     discountType\n" +
            "     couponType\n" +
            "     maxAmount\n" +
            "     totalLimit\n" +
            "     startDateTime\n" +
            "     endDateTime\n" +
            "     courseIds\n" +
            "     isApplicableToAllCourses\n" +
            "}}\n" +
            "  redeems(courseIds:[\$courseId], state: CLAIMED){ \n" +
            "   id\n" +
            "   coupon{\n" +
            "     id\n" +
            "     code\n" +
            "     name\n" +
            "     amount\n" +
            "     discountType\n" +
            "     couponType\n" +
            "     maxAmount\n" +
            "     totalLimit\n" +
            "     startDateTime\n" +
            "     endDateTime\n" +
            "     courseIds\n" +
            "     isApplicableToAllCourses\n" +
            "    }\n" +
            "}}}}\n" +
            "mapper<safejs-  \n" +
            "const inVisibleCouponCount = data.withAuth.user.student.inVisibleCouponCount;\n" +
            "const redeems = data.withAuth.user.redeems &&  data.withAuth.user.redeems.length ? data.withAuth.user.redeems[0] : {coupon: null, id: null};\n" +
            "const totalCount = data[\"student_\"+data.withAuth.user.student.id+\"_coupons_total\"];\n" +
            "data = couponApplyAndRemove(data.withAuth.user.student.coupons, redeems.coupon, redeems.id, totalCount, data.withAuth.user.region, 0, data.withAuth.user.language);\n" +
            "if (data) {\n" +
            "data.totalCount = totalCount;data.inVisibleCouponCount = inVisibleCouponCount; }\n" +
            "-js>\n"

    /**
     * Price request used by fetchCoursePrice, taking courseId, primaryCourseId and
     * isBundlingCourse. It asks for the course price, whether the student has any coupon, the
     * hidden coupon count and the CLAIMED redeems with full coupon details. The mapper wraps the
     * first redeemed coupon in a one-element array, or passes null when there are no redeems, and
     * calls courseOverview with a total of 0. When a redeem exists, it copies that redeem's id
     * onto data.label and onto the first coupon.
     */
    var bundleQuery = "query (\$token: String!, \$courseId:String!, \$primaryCourseId: String, \$isBundlingCourse: Boolean) {\n" +
            " withAuth(token:\$token) {\n" +
            "user {\n" +
            "   region\n" +
            "   language\n" +
            "  coursePrice(courseIds: [\$courseId], primaryCourseId: \$primaryCourseId, isBundlingCourse: \$isBundlingCourse){\n" +
            "   id\n" +
            "   handlingFactor\n" +
            "   ifFeeHandledByTutor\n" +
            "   redeemableAmount\n" +
            "   discount\n" +
            "   price\n" +
            "   name\n" +
            "   taxGSTValue\n" +
            "   igst\n" +
            "   isTaxEnabled\n" +
            "  }\n" +
            "  student{\n" +
            "     hashCoupons : coupons(limit:1,offset: 0){\n" +
            "       id\n" +
            "      }\n" +
            "      inVisibleCouponCount(courseId: \$courseId)\n " +
            "  }\n" +
            "  redeems(courseIds: [\$courseId], state: CLAIMED){ \n" +
            "    id\n" +
            "   coupon{\n" +
            "     id\n" +
            "     code\n" +
            "     name\n" +
            "     amount\n" +
            "     discountType\n" +
            "     couponType\n" +
            "     maxAmount\n" +
            "     totalLimit\n" +
            "     userLimit\n" +
            "     startDateTime\n" +
            "     endDateTime\n" +
            "     courseIds\n" +
            "      totalRedeem: redeemCount(notInState: REVERSED,isTotalCount: true)\n" +
            "      redeemCount(notInState: REVERSED,isTotalCount: false)\n" +
            "     isApplicableToAllCourses\n" +
            "    }\n" +
            "   }\n" +
            " }}}\n" +
            "mapper<safejs-  \n" +
            "const hashCoupon = data.withAuth.user.student.hashCoupons.length > 0;\n" +
            "const inVisibleCouponCount = data.withAuth.user.student.inVisibleCouponCount;\n" +
            "const coupon = data.withAuth.user.redeems && data.withAuth.user.redeems.length ? [data.withAuth.user.redeems[0].coupon] : null;\n" +
            "const redeemId = data.withAuth.user.redeems && data.withAuth.user.redeems.length ? data.withAuth.user.redeems[0].id : null;\n" +
            "data = courseOverview(coupon, data.withAuth.user.coursePrice, 0, true, hashCoupon, null, inVisibleCouponCount, data.withAuth.user.region, data.withAuth.user.language);\n" +
            "if (redeemId) {\n" +
            "data.label.redeemId = redeemId ;\n" +
            "data.coupons[0].coupon.redeemId = redeemId }\n" +
            "-js>\n"

    /**
     * Redeems the coupon with the given code for one course, never as a bundle; redeemId is
     * optional, and buildRedeemVariables leaves it out when blank. The mapper returns the redeem
     * result with its id, or null when update.coupon is null, and onRedeemSuccess reads that id as
     * data.id.
     */
    var redeemMutation = "mutation(\$token: String!,\$code: String!, \$courseId: String, \$redeemId: String){\n" +
            "  mutationWithAuth(token:\$token){\n" +
            "    update{\n" +
            "      coupon(code:\$code){\n" +
            "        redeem(courseIds:[\$courseId],redemptionId: \$redeemId, isBundlingCourse: false){\n" +
            "        id\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}}\n" +
            "mapper<safejs-\n" +
            "data = data.mutationWithAuth.update.coupon ? data.mutationWithAuth.update.coupon.redeem : null  ;\n" +
            "-js>"

    /**
     * Reverses one redemption of the coupon with the given code and sends a fixed reason text; the
     * mapper returns the reverse result with id and state, or null when update.coupon is null.
     */
    var reverseMutation = "mutation(\$token: String!,\$code: String!,\$redemptionId: String){\n" +
            "  mutationWithAuth(token:\$token){\n" +
            "    update {\n" +
            "      coupon(code:\$code){\n" +
            "        reverse(reason: \"Reverse by Android user\", redemptionId :\$redemptionId) {\n" +
            "        id\n" +
            "        state\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}}\n" +
            "mapper<safejs-\n" +
            "data = data.mutationWithAuth.update.coupon ? data.mutationWithAuth.update.coupon.reverse : null  ;\n" +
            "-js>"

    /**
     * Student-only request for the best coupon across the listed course ids, with maxDiscount,
     * hasCoupon and the coupon's code and name. The mapper returns an object with null data when
     * any step from withAuth down to optimumCoupon is missing. Otherwise it lifts optimumCoupon to
     * the top of data and deletes withAuth, so only optimumCoupon remains of the query tree.
     */
    var optimumCouponQuery = "query (\$token: String!, \$courseIds: [String]!) {\n" +
            "  withAuth(token: \$token) {\n" +
            "    user {\n" +
            "      id\n" +
            "      student {\n" +
            "        id\n" +
            "        coupons(courseIds: \$courseIds) {\n" +
            "          name\n" +
            "          code\n" +
            "        }\n" +
            "        optimumCoupon(courseIds: \$courseIds) {\n" +
            "          coupon {\n" +
            "            code\n" +
            "            name\n" +
            "          }\n" +
            "          maxDiscount\n" +
            "          hasCoupon\n" +
            "        }\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "}\n" +
            "mapper<safejs-\n" +
            "if(!(data && data.withAuth && data.withAuth.user && data.withAuth.user.student\n" +
            "&& data.withAuth.user.student.optimumCoupon)){\n" +
            "  return {data:null};\n" +
            "}\n" +
            "data.optimumCoupon = data.withAuth.user.student.optimumCoupon;\n" +
            "delete data.withAuth\n" +
            "-js>"

    /**
     * Page length for both coupon and upcoming live class requests; it is sent as the limit, and
     * after every full page it is added to the matching offset.
     */
    private var pageSize = 20
    /**
     * Shared by the coupon and upcoming lists, so a fetch of either overwrites what the other last
     * reported.
     */
    private var hasMore = true
    /**
     * Live class type set through setLiveClassType and -1 until then; cancelLiveClass compares it
     * with the AGORA type to pick the cancel endpoint.
     */
    private var liveType = -1

    override fun isLoading(): Boolean {
        return isLoading
    }

    override fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    override fun hasMore(): Boolean {
        return hasMore
    }

    override fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    override fun deleteDownload(id: String) {
        dataManager.deleteDownload(id)
    }

    override fun getDownloadStatus(id: String): Int {
        return dataManager.getDownloadStatus(id)
    }

    /**
     * Shows the loader, then requests the overview with the stored access token. Success goes to
     * onOverviewLoaded, and failure goes to onOverviewError, which keeps courseId so the request
     * can be retried. With no view attached, nothing is sent.
     */
    override fun fetchCourseOverview(courseId: Int, albumAdded: Boolean, learnManagerId: Int?) {
        if (!isViewAttached()) {
            return
        }
        view.showLoading()
        compositeDisposable.add(dataManager.getCourseOverview(dataManager.getAccessToken(), courseId, albumAdded, learnManagerId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ this.onOverviewLoaded(it) },
                { this.onOverviewError(courseId, it) }))
    }

    private fun onOverviewLoaded(model: GetOverviewModel) {
        if (!isViewAttached()) {
            return
        }
        view.hideLoading()

        // The stored overview states are read when the reply arrives, not when the request was
        // sent.
        val s = dataManager.getOverviewStates()
        view.showCourseOverview(model.getOverviewModel(), s)
    }

    private fun onOverviewError(courseId: Int, throwable: Throwable) {
        if (!isViewAttached()) {
            return
        }
        view.hideLoading()
        // Only a RetrofitException carries a status code and message; any other error gives null
        // here.
        val error = throwable as? RetrofitException
        if (error != null) {
            // Status 406 gets an error dialog and stops here, with nothing handed to handleError;
            // any other status, and any non-Retrofit error, falls through.
            when (error.getStatusCode()) {
                406 -> {
                    view.showErrorDialog(error.getErrorMessage())
                    return
                }
            }
        }
        // The screen shows it has no overview, and handleError offers the Retry that reloads it.
        view.showNoConnection(error?.getErrorMessage())
        // The bundle key and the API_GET_OVERVIEW tag match the branch in retryApi that calls
        // fetchCourseOverview again with this course id.
        val bundle = Bundle()
        bundle.putInt(PARAM_COURSE_ID, courseId)
        handleError(error, bundle, API_GET_OVERVIEW)
    }

    /**
     * Sends bundleQuery for this course through getCourseCoupons, the same call fetchCoupons uses,
     * but with no paging variables, so offset and hasMore are neither read nor changed. No loader
     * is shown.
     */
    override fun fetchCoursePrice(courseId: Int) {
        if (!isViewAttached()) {
            return
        }
        compositeDisposable.add(dataManager.getCourseCoupons(buildCourseOverviewRequest(courseId))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ this.onCouponsRefreshed(it) },
                { this.onCouponsRefreshError(it) }))
    }

    private fun onCouponsRefreshed(model: CourseCouponsModel?) {
        if (!isViewAttached()) {
            return
        }
        // A non-null errors list ends the callback without updating the view. Only the first error
        // is used, and its message is shown unless it is null or equals null ignoring case: a null
        // message becomes the text null and is suppressed, while a message such as Coupon expired
        // is shown.
        model?.errors?.let {
            if (!(it[0].getMessage() ?: "null").equals("null", true))
                view.showToast(it[0].getMessage())
            return
        }
        view.onCouponsLoaded(model)
    }

    /**
     * A non-Retrofit error passes a null message to showToast.
     */
    private fun onCouponsRefreshError(throwable: Throwable) {
        if (!isViewAttached()) {
            return
        }
        val error = throwable as? RetrofitException
        view.showToast(error?.getErrorMessage())
    }

    override fun saveDownload(fileModel: ContentBaseModel, courseId: Int, videoUrl: String?) {
        val downloadModel = toDownloadModel(fileModel, courseId, videoUrl)
        dataManager.insertDownload(downloadModel)
    }

    /**
     * Loads a course list from the given url. The course id is carried only so that
     * view.updateCourse receives it with the result. Failures reach onCourseListError, which
     * updates nothing.
     */
    override fun fetchCourseList(courseId: Int, url: String) {
        compositeDisposable.add(dataManager.getCourseList(dataManager.getAccessToken(), url)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ response -> onCourseListLoaded(courseId, response) },
                { throwable -> onCourseListError(throwable) }))
    }

    private fun onCourseListLoaded(courseId: Int, response: CourseListModel) {
        if (!isViewAttached()) {
            return
        }
        view.updateCourse(courseId, response.courseList)
    }

    private fun onCourseListError(throwable: Throwable) {
        if (!isViewAttached()) {
            return
        }
    }

    /**
     * Shows the loader and sends redeemMutation. onRedeemSuccess and onRedeemError both hide the
     * loader again, and a successful reply passes the new redemption id to view.onCouponApplied.
     */
    override fun applyCoupon(code: String, courseId: Int, redeemId: String?) {
        if (!isViewAttached()) {
            return
        }
        view.showLoading()
        compositeDisposable.add(dataManager.updateCoupon(buildRedeemRequest(courseId, code, redeemId))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ response -> onRedeemSuccess(code, response) },
                { this.onRedeemError(it) }))
    }

    /**
     * Sends reverseMutation for this redemption and code. The reply goes to onApplyCouponSuccess,
     * which reports through view.onCouponResult, while a redeem reports through onCouponApplied.
     */
    override fun removeCoupon(code: String, redeemId: String) {
        if (!isViewAttached()) {
            return
        }
        view.showLoading()
        compositeDisposable.add(dataManager.updateCoupon(buildReverseRequest(redeemId, code))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ response -> onApplyCouponSuccess(code, response) },
                { this.onApplyCouponError(it) }))
    }

    private fun onRedeemSuccess(code: String, model: CourseCouponApplyModel?) {
        if (!isViewAttached()) {
            return
        }
        view.hideLoading()
        // Any errors list counts as failure: the first message is toasted without the null filter
        // used for coupon loads, and the view is not told of a redeem.
        model?.errors?.let {
            view.showToast(it[0].getMessage())
            return
        }
        // model or its data may be null here, and then the view gets a null redemption id.
        view.onCouponApplied(code, model?.data?.id)
    }

    private fun onRedeemError(throwable: Throwable) {
        if (!isViewAttached()) {
            return
        }
        view.hideLoading()
        val error = throwable as? RetrofitException
        view.showToast(error?.getErrorMessage())
    }

    private fun onApplyCouponSuccess(code: String, model: CourseCouponApplyModel?) {
        if (!isViewAttached()) {
            return
        }
        view.hideLoading()
        // Same error rule as onRedeemSuccess; otherwise the id of the reverse result is passed on,
        // or null when the mapper returned null.
        model?.errors?.let {
            view.showToast(it[0].getMessage())
            return
        }
        view.onCouponResult(code, model?.data?.id)
    }

    private fun onApplyCouponError(throwable: Throwable) {
        if (!isViewAttached()) {
            return
        }
        view.hideLoading()
        val error = throwable as? RetrofitException
        view.showToast(error?.getErrorMessage())
    }

    /**
     * isPaging true means start over: resetPaging sets offset to 0 and hasMore to true before the
     * request, so the first page is fetched, while false uses the current offset to ask for the
     * next page. The query depends on whether the user is a tutor or a student, and ocvmId is sent
     * only when it is not -1.
     */
    override fun fetchCoupons(isPaging: Boolean, courseId: Int, isShowLoader: Boolean, ocvmId: Int) {
        if (!isViewAttached()) {
            return
        }
        setLoading(true)
        if (isPaging) {
            resetPaging()
        }

        compositeDisposable.add(dataManager.getCourseCoupons(buildOverviewRequest(courseId, ocvmId))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { response -> onCouponsLoaded(ocvmId, isPaging, isShowLoader, response) },
                { error -> onCouponsError(error) }))
    }

    /**
     * Requests the best coupon for this single course; for a non-student the request holds
     * variables but no query. Failures go to onMaxDiscountError, which does nothing.
     */
    override fun fetchMaxDiscountCoupon(courseId: Int) {
        if (!isViewAttached()) {
            return
        }
        compositeDisposable.add(dataManager.getMaxDiscountCoupon(buildOptimumCouponRequest(courseId))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                onMaxDiscountLoaded(it)
            },
                { onMaxDiscountError(it) }))
    }

    private fun onMaxDiscountError(it: Throwable) {

    }

    /**
     * Forwards the model unchanged to the view.
     */
    private fun onMaxDiscountLoaded(model: CourseMaxDiscountCouponModel) {
        view.onMaxDiscountCouponLoaded(model)
    }

    private fun onCouponsLoaded(
        ocvmId: Int,
        isPaging: Boolean,
        isShowLoader: Boolean,
        model: CourseCouponsModel?
    ) {

        if (!isViewAttached()) {
            return
        }

        model?.errors?.let {
            val message = it[0].getMessage() ?: "null"
            if (!message.equals("null", true))
                view.showToast(message)
            return
        }

        // Paging moves only when the reply has a coupon list: fewer than pageSize items ends
        // paging, and a full page advances offset by pageSize. With 20, offset 0 and 20 items
        // gives offset 20 and hasMore true, and a following page of 0 items sets hasMore false. A
        // null list leaves offset and hasMore as they were.
        if (model != null && model.data != null && model.data.couponsList != null) {
            if (model.data.couponsList.size < pageSize) {
                setHasMore(false)
            } else {
                setHasMore(true)
                offset += pageSize
            }
        }

        // Any ocvmId other than -1 is routed to the variant coupon view.
        if (ocvmId != -1) {
            view.onCouponsLoaded(isPaging, model, ocvmId)
        } else {
            view.showCoupons(isPaging, model, isShowLoader)
        }
    }

    /**
     * Shows a fixed localized message instead of the error's own text.
     */
    private fun onCouponsError(throwable: Throwable) {
        if (!isViewAttached()) {
            return
        }
        view.showError(MainApplication.context.getString(R.string.something_went_wrong))
    }

    /**
     * Resets only the coupon offset and hasMore; upcomingOffset is reset separately in
     * fetchUpcomingLiveClasses.
     */
    fun resetPaging() {
        offset = 0
        hasMore = true
    }

    private fun onTrackingSuccess(model: BaseResponseModel) {

    }

    private fun onTrackingError(e: Throwable) {

    }

    /**
     * Sends the course id and the archive YES status value, with the access token as a separate
     * argument. Success calls view.onAddToCourse, and failure hands a retryable bundle to
     * handleError.
     */
    override fun addCourseToLibrary(courseId: Int) {
        compositeDisposable.add(dataManager.addCourseToLibrary(dataManager.getAccessToken(), buildCourseStatusVariables(courseId))
            .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
            .subscribe({ this.onBaseSuccess(it) },
                { this.onAddToLibraryError(courseId, it) }))
    }

    /**
     * The cancel endpoint is chosen from liveType. The AGORA type goes to cancelAgoraLiveClass
     * with only the course id, and any other value goes to cancelLiveClass with liveType sent as
     * isAgora.
     */
    override fun cancelLiveClass(courseId: Int) {
        view.showLoading()
        val ob = if (liveType == AppConstants.LiveClassType.AGORA.liveClassType) {
            dataManager.cancelAgoraLiveClass(dataManager.getAccessToken(), courseId)
        } else {
            dataManager.cancelLiveClass(dataManager.getAccessToken(), courseId, buildIsAgoraVariables(liveType))
        }

        compositeDisposable.add(ob
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                if (!isViewAttached()) {
                    return@subscribe
                }
                view.hideLoading()
                view.onPopupDismissed()
                // The reply message is toasted only when it is not empty; the popup is dismissed
                // either way.
                if (ViewUtils.isNotEmpty(it.getMessage())) {
                    view.showToast(it.getMessage())
                }
            }, {
                if (!isViewAttached()) {
                    return@subscribe
                }
                view.hideLoading()
                val error = it as? RetrofitException
                view.showToast(error?.getErrorMessage())
            }))
    }

    private fun onBaseSuccess(baseResponseModel: BaseResponseModel) {
        if (!isViewAttached()) {
            return
        }
        view.onAddToCourse()
    }

    /**
     * There is no 406 branch here, unlike the overview error path; every failure goes to
     * handleError with the course id that retryApi reads back.
     */
    private fun onAddToLibraryError(courseId: Int, throwable: Throwable) {
        if (!isViewAttached()) {
            return
        }
        view.hideLoading()
        val error = throwable as? RetrofitException
        val bundle = Bundle()
        bundle.putInt(PARAM_COURSE_ID, courseId)
        handleError(error, bundle, API_ADD_COURSE_TO_LIBRARY)
    }

    /**
     * Sends the course id and the requested status. onLikeResponse applies the status that comes
     * back in the reply, so the view shows that value rather than the one sent.
     */
    override fun likeCourse(courseId: Int, status: Int) {
        if (!isViewAttached()) {
            return
        }
        compositeDisposable.add(dataManager.likeCourse(dataManager.getAccessToken(), buildStatusVariables(courseId, status))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ response -> onLikeResponse(response) },
                { error -> onLikeError(error) }))
    }

    /**
     * The value is stored as liveType and is read only by cancelLiveClass.
     */
    override fun setLiveClassType(downLoadStatus: Int) {
        liveType = downLoadStatus
    }

    /**
     * Pages upcoming live classes using pageSize and upcomingOffset. isPaging true restarts from
     * offset 0 and resets hasMore but leaves the coupon offset untouched. isShowLoader is passed
     * to dataManager through ViewUtils.orFalse and does not show a loader here.
     */
    override fun fetchUpcomingLiveClasses(
        isPaging: Boolean,
        courseId: Int,
        isShowLoader: Boolean?
    ) {
        if (!isViewAttached()) {
            return
        }
        setLoading(true)
        if (isPaging) {
            upcomingOffset = 0
            setHasMore(true)
        }

        compositeDisposable.add(
            dataManager.getUpcomingLiveClasses(
                dataManager.getAccessToken(),
                courseId,
                ViewUtils.orFalse(isShowLoader),
                pageSize,
                upcomingOffset
            ).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response -> onUpcomingLoaded(isPaging, response) },
                    { error -> onUpcomingError(error) })
        )
    }

    private fun onUpcomingLoaded(isPaging: Boolean, response: UpcomingListResponseModel?) {
        if (!isViewAttached()) {
            return
        }
        // A null response, data model or list leaves paging unchanged and shows nothing. Otherwise
        // a short page ends paging, and a full page advances upcomingOffset by pageSize before the
        // list is shown.
        if (response != null && response.upcomingDataModel != null && response.upcomingDataModel!!.upcomingLiveModelList != null) {
            if (response.upcomingDataModel!!.upcomingLiveModelList!!.size < pageSize) {
                setHasMore(false)
            } else {
                setHasMore(true)
                upcomingOffset += pageSize
            }
            view.showUpcomingLives(isPaging, response.upcomingDataModel!!.upcomingLiveModelList!!)
        }
    }

    private fun onUpcomingError(throwable: Throwable) {
        if (!isViewAttached()) {
            return
        }
        val error = throwable as? RetrofitException
        // Falls back to an empty message when the error is not a RetrofitException or has no
        // message.
        view.showError(error?.getErrorMessage() ?: "")
    }

    /**
     * Reports a content view together with the device model name from Build.MODEL.
     * onTrackingSuccess and onTrackingError both do nothing, so the result never reaches the view.
     */
    override fun trackContent(courseId: Int, contentId: Int, contentType: Int) {
        val request = JsonObject()
        request.addProperty("courseId", courseId)
        request.addProperty("contentId", contentId)
        request.addProperty("deviceName", Build.MODEL)
        request.addProperty("contentType", contentType)

        compositeDisposable.add(
            dataManager.trackContent(dataManager.getAccessToken(), request)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ this.onTrackingSuccess(it) },
                    { this.onTrackingError(it) })
        )
    }

    /**
     * Tutors get overviewQuery and students get studentCouponsQuery; a user who is neither gets a
     * request with variables but no query key.
     */
    fun buildOverviewRequest(courseId: Int, ocvmId: Int): JsonObject {
        val request = JsonObject()
        if (isTutor()) {
            request.addProperty("query", overviewQuery)
        } else if (isStudent()) {
            request.addProperty("query", studentCouponsQuery)
        }
        request.add("variables", buildOverviewVariables(courseId, ocvmId))
        return request
    }

    /**
     * limit is pageSize and offset is the current coupon offset, so the page fetched depends on
     * earlier onCouponsLoaded calls and on resetPaging. The course id is sent as a string. With
     * ocvmId -1 the key is left out, so (12, -1) gives only token, limit 20, offset and courseId
     * "12".
     */
    fun buildOverviewVariables(courseId: Int, ocvmId: Int): JsonObject {
        val variables = JsonObject()
        variables.addProperty("token", dataManager.getAccessToken())
        variables.addProperty("limit", pageSize)
        variables.addProperty("offset", offset)
        variables.addProperty("courseId", courseId.toString())
        if (ocvmId != -1)
            variables.addProperty("ocvmId", ocvmId)
        return variables
    }

    /**
     * primaryCourseId is the course itself and isBundlingCourse is false, filling the variables
     * that bundleQuery declares.
     */
    fun buildCoursePriceVariables(courseId: Int): JsonObject {
        val variables = JsonObject()
        variables.addProperty("token", dataManager.getAccessToken())
        variables.addProperty("courseId", courseId.toString())
        variables.addProperty("primaryCourseId", courseId.toString())
        variables.addProperty("isBundlingCourse", java.lang.Boolean.FALSE)
        return variables
    }

    fun buildRedeemRequest(courseId: Int, code: String, redeemId: String?): JsonObject {
        val request = JsonObject()
        request.addProperty("query", redeemMutation)
        request.add("variables", buildRedeemVariables(courseId, code, redeemId))
        return request
    }

    fun buildRedeemVariables(courseId: Int, code: String, redeemId: String?): JsonObject {
        val variables = JsonObject()
        variables.addProperty("token", dataManager.getAccessToken())
        variables.addProperty("courseId", courseId.toString())
        variables.addProperty("code", code)

        // Null, empty and whitespace-only ids are left out, so a fresh redeem sends no redeemId;
        // for example, " " is dropped and "abc" is sent.
        if (redeemId != null && !redeemId.trim().isBlank()) {
            variables.addProperty("redeemId", redeemId)
        }

        return variables
    }

    fun buildReverseRequest(redemptionId: String, code: String): JsonObject {
        val request = JsonObject()
        request.addProperty("query", reverseMutation)
        request.add("variables", buildReverseVariables(redemptionId, code))
        return request
    }

    fun buildReverseVariables(redemptionId: String, code: String): JsonObject {
        val variables = JsonObject()
        variables.addProperty("token", dataManager.getAccessToken())
        variables.addProperty("redemptionId", redemptionId)
        variables.addProperty("code", code)
        return variables
    }

    /**
     * No token here: addCourseToLibrary passes the access token as its own argument. The course id
     * stays a number, while the GraphQL helpers send it as a string.
     */
    fun buildCourseStatusVariables(courseId: Int): JsonObject {
        val variables = JsonObject()
        variables.addProperty("courseId", courseId)
        variables.addProperty("status", AppConstants.ArchiveFlag.YES.value)
        return variables
    }

    fun buildCourseOverviewRequest(courseId: Int): JsonObject {
        val request = JsonObject()
        request.addProperty("query", bundleQuery)
        request.add("variables", buildCoursePriceVariables(courseId))
        return request
    }

    /**
     * Used by likeCourse; the status is passed through as given, with the token sent separately.
     */
    fun buildStatusVariables(courseId: Int, status: Int): JsonObject {
        val variables = JsonObject()
        variables.addProperty("courseId", courseId)
        variables.addProperty("status", status)
        return variables
    }

    fun buildLiveSessionVariables(liveSessionId: Int): JsonObject {
        val variables = JsonObject()
        variables.addProperty("liveSessionId", liveSessionId)
        return variables
    }

    /**
     * Sent to cancelLiveClass for types other than AGORA; Gson stores a null isAgora as JSON null.
     */
    fun buildIsAgoraVariables(isAgora: Int?): JsonObject {
        val variables = JsonObject()
        variables.addProperty("isAgora", isAgora)
        return variables
    }

    /**
     * The query key is set only for students, since optimumCouponQuery reads student fields.
     */
    fun buildOptimumCouponRequest(courseId: Int): JsonObject {
        val request = JsonObject()
        if (isStudent()) {
            request.addProperty("query", optimumCouponQuery)
        }
        request.add("variables", buildOptimumCouponVariables(courseId))
        return request
    }

    /**
     * The single course id goes in as a one-element string array, because the query takes a list
     * of ids.
     */
    fun buildOptimumCouponVariables(courseId: Int): JsonObject {
        val variables = JsonObject()
        variables.addProperty("token", dataManager.getAccessToken())
        val jsonArray = JsonArray()
        jsonArray.add(courseId.toString())
        variables.add("courseIds", jsonArray)
        return variables
    }


    private fun onLikeError(throwable: Throwable) {
        if (!isViewAttached()) {
            return
        }
    }

    /**
     * The message is toasted on every reply, even when no status data came back; the like state
     * changes only when data is present.
     */
    private fun onLikeResponse(response: LikeResponseModel) {
        if (!isViewAttached()) {
            return
        }
        view.showToast(response.message)
        if (response.data != null) {
            val statusModel = response.data
            val status = statusModel!!.status
            view.setLiked(status)
        }
    }

    /**
     * Builds a video download record. When videoUrl is given, the record becomes a document whose
     * pdf url is that value, and it also copies the flag for pdf download outside the app.
     */
    fun toDownloadModel(fileModel: ContentBaseModel, courseId: Int, videoUrl: String?): DownloadModel {
        var duration: Long
        // The duration is parsed from its text form; if parsing throws, the millisecond value from
        // the model is used instead.
        try {
            duration = Logger2.parseDuration(fileModel.getDuration())
        } catch (e: Exception) {
            duration = fileModel.getDurationInMiliSecond()
        }

        // A null status becomes -1, and the last two constructor arguments start at 0.
        val downloadModel = DownloadModel(
            fileModel.getId().toString(),
            fileModel.getName(),
            fileModel.getDescription(),
            fileModel.getStatus() ?: -1,
            AppConstants.ContentType.VIDEO.value.toString(),
            fileModel.getUrl(),
            courseId,
            fileModel.getVidKey(),
            duration,
            fileModel.getCourseName(),
            fileModel.getExpiryDate(),
            0,
            0L
        )
        downloadModel.setHost(fileModel.getHost())
        downloadModel.setLastSeek(fileModel.getLastSeek())
        // A null available count is stored as -1.
        downloadModel.setVideoCountAvailable(fileModel.getVideoCountAvailable() ?: -1)
        downloadModel.setVideoDurationAvailable(fileModel.getVideoDurationAvailable())
        downloadModel.setVideoMaxDuration(fileModel.getVideoMaxDuration())
        downloadModel.setVideoMaxCount(fileModel.getVideoMaxCount())
        // -1 means no limit, so the flag is 0 only in that case
        downloadModel.setIsCountLimited(if (fileModel.getVideoMaxCount() == null || fileModel.getVideoMaxCount() != -1) 1 else 0)
        // Same rule for duration: a null max duration counts as limited and gives 1, -1 gives 0,
        // and any other value gives 1.
        downloadModel.setIsDurationLimited(if (fileModel.getVideoMaxDuration() == null || fileModel.getVideoMaxDuration() != -1L) 1 else 0)
        downloadModel.setSecuredDownloads(fileModel.getSecuredDownloads())
        // Download state, download id, folder, parent folder, batch id and batch code all start as
        // -1.
        downloadModel.setDownloadState(-1)
        downloadModel.setDownloadId((-1).toLong())
        downloadModel.setFolderId("-1")
        downloadModel.setParentFolderId("-1")
        downloadModel.setBatchId("-1")
        downloadModel.setBatchCode("-1")
        if (videoUrl != null) {
            downloadModel.setPdfUrl(videoUrl)
            downloadModel.setContentType(AppConstants.ContentType.DOCUMENT.value.toString())
            downloadModel.setAllowOutsideAppPdfDownload(fileModel.isAllowOutSideAppPdfDownload)
        }
        return downloadModel
    }

    /**
     * Students fetch through getStudentLiveSession and reply to the Agora handlers; everyone else
     * uses getTutorLiveSession and the live session handlers. share is carried through to
     * startGoLive and into the retry bundle.
     */
    override fun fetchLiveSession(liveSessionId: Int, share: Boolean) {
        if (isStudent()) {
            compositeDisposable.add(dataManager.getStudentLiveSession(dataManager.getAccessToken(), buildLiveSessionVariables(liveSessionId))
                .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
                .subscribe(
                    { onAgoraSessionLoaded(share, it) },
                    { onAgoraSessionError(liveSessionId, share, it) }
                ))
        } else {
            compositeDisposable.add(dataManager.getTutorLiveSession(dataManager.getAccessToken(), buildLiveSessionVariables(liveSessionId))
                .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
                .subscribe(
                    { onLiveSessionLoaded(share, it) },
                    { onLiveSessionError(liveSessionId, share, it) }
                ))
        }
    }

    private fun onAgoraSessionLoaded(share: Boolean, it: CreateLiveSessionResponseModel) {
        if (!isViewAttached()) {
            return
        }
        // A reply with null data is dropped without any view call.
        if (it.data != null) {
            view.startGoLive(it.data!!, share)
        }
    }

    private fun onAgoraSessionError(liveSessionId: Int, share: Boolean, throwable: Throwable) {
        if (!isViewAttached()) {
            return
        }
        // Status 406 shows an error dialog and stops; other failures go to handleError with the
        // session id and the share flag.
        val error = throwable as? RetrofitException
        if (error != null) {
            when {
                error.getStatusCode() == 406 -> {
                    view.showErrorDialog((throwable as RetrofitException).getErrorMessage())
                    return
                }
            }
        }

        val b = Bundle()
        b.putInt(PARAM_SESSION_ID, liveSessionId)
        b.putBoolean(PARAM_SESSION_SCD, share)
        handleError(error, b, GET_AGORA_SESSION)
    }

    private fun onLiveSessionLoaded(share: Boolean, it: CreateLiveSessionResponseModel) {
        if (!isViewAttached()) {
            return
        }
        if (it.data != null) {
            view.startGoLive(it.data!!, share)
        }
    }

    /**
     * Handled like onAgoraSessionError and also tagged GET_AGORA_SESSION, so a retry goes back
     * through fetchLiveSession, which picks the endpoint again from isStudent.
     */
    private fun onLiveSessionError(liveSessionId: Int, share: Boolean, throwable: Throwable) {
        if (!isViewAttached()) {
            return
        }
        val error = throwable as? RetrofitException
        if (error != null) {
            when {
                error.getStatusCode() == 406 -> {
                    view.showErrorDialog(error.getErrorMessage())
                    return
                }
            }
        }

        val b = Bundle()
        b.putInt(PARAM_SESSION_ID, liveSessionId)
        b.putBoolean(PARAM_SESSION_SCD, share)
        handleError(error, b, GET_AGORA_SESSION)
    }

    /**
     * Re-runs the call named by apiTag using values from the bundle; the three known tags need a
     * non-null bundle, and any other tag does nothing. For API_GET_OVERVIEW, albumAdded is read
     * from PARAM_TO_STORE_EVENT, which onOverviewError does not store, so it is false.
     */
    override fun retryApi(b: Bundle?, apiTag: String?) {
        when (apiTag) {
            GET_AGORA_SESSION -> fetchLiveSession(b!!.getInt(PARAM_SESSION_ID), b.getBoolean(PARAM_SESSION_SCD))
            API_GET_OVERVIEW -> fetchCourseOverview(b!!.getInt(PARAM_COURSE_ID), b.getBoolean(PARAM_TO_STORE_EVENT, false))
            API_ADD_COURSE_TO_LIBRARY -> addCourseToLibrary(b!!.getInt(PARAM_COURSE_ID))
        }
    }

    /**
     * Bundle keys and API tags shared by the error handlers and retryApi; a tag written in an
     * error handler must match a branch in retryApi for a retry to do anything.
     */
    companion object {
        private const val PARAM_COURSE_ID = "PARAM_COURSE_ID"
        private const val PARAM_SESSION_ID = "PARAM_SESSION_ID"
        private const val PARAM_SESSION_SCD = "PARAM_SESSION_SCD"
        private const val PARAM_TO_STORE_EVENT = "PARAM_TO_STORE_EVENT"
        private const val GET_AGORA_SESSION = "GET_AGORA_SESSION"
        private const val API_GET_OVERVIEW = "API_GET_OVERVIEW"
        private const val API_ADD_COURSE_TO_LIBRARY = "API_ADD_COURSE_TO_LIBRARY"
    }
}
