/*
 * Drives a course overview and purchase screen: it loads the overview, claimed coupons and payment
 * gateways, then runs the buy flow from cart or signed payload through checkout to the final
 * subscribe call. Each public fetch builds a Gson JSON body with one of the build helpers, sends
 * it through the data manager on the io scheduler, and hands the result to a private success or
 * error handler on the ui scheduler. Every request is added to the shared composite disposable,
 * and the handlers return early when the view is detached. Overview and purchase failures go to
 * handleApiError with a tagged bundle, which onRetryRequest later reads to send the request again.
 */
package online.valrelin.presenter

import android.os.Bundle
import app.data.DataManager
import app.core.ViewUtils
import app.core.rx.SchedulerProvider
import app.MainApplication
import app.data.model.bundlerecommendation.CartResponseModel
import app.data.model.bundlerecommendation.GatewaysPayloadResponse
import app.data.model.bundlerecommendation.SignedPayloadResponse
import app.data.model.videostore.overview.CourseCouponsModel
import app.data.model.videostore.overview.GetOverviewModel
import app.data.model.videostore.overview.SubscribeCartResponseModel
import app.data.network.retrofit.RetrofitException
import app.ui.base.BasePresenter
import co.kevin.hmnzh.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Generic over the view type so the base presenter can hand back mvpView typed as V; the injected
 * data manager, schedulers and disposable pass straight to BasePresenter.
 */
class OnlineOverviewPresenter2<V : OnlineOverviewView2> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager,schedulerProvider,compositeDisposable),
    OnlineOverviewContract<V> {

    /**
     * buildOverviewQueryPayload sends this as the "query" string without changing it, and the
     * variables it declares (token, courseId, primaryCourseId, isBundlingCourse) must match the
     * names buildOverviewVariables writes. The script block after the query takes the first
     * claimed redeem, if there is one, and copies its id into the label and the first coupon of
     * the mapped result.
     */
    companion object

    // GraphQL query for course price and claimed coupons, followed by a mapper script block
    @JvmField
    var overviewQuery = "query (\$token: String!, \$courseId:String!, \$primaryCourseId: String, \$isBundlingCourse: Boolean) {\n withAuth(token:\$token) {\nuser {\n  region\n  language\n  coursePrice(courseIds: [\$courseId], primaryCourseId: \$primaryCourseId, isBundlingCourse: \$isBundlingCourse){\n   id\n   handlingFactor\n   ifFeeHandledByTutor\n   redeemableAmount\n   discount\n   price\n   name\n  }\n  student{\n     hashCoupons : coupons(limit:1,offset: 0){\n       id\n      }\n   }\n  redeems(courseIds: [\$courseId], state: CLAIMED){ \n    id\n   coupon{\n     id\n     code\n     name\n     amount\n     discountType\n     couponType\n     maxAmount\n     totalLimit\n     userLimit\n     startDateTime\n     endDateTime\n     courseIds\n      totalRedeem: redeemCount(notInState: REVERSED,isTotalCount: true)\n      redeemCount(notInState: REVERSED,isTotalCount: false)\n     isApplicableToAllCourses\n    }\n   }\n }}}\nmapper<safejs-  \nconst hashCoupon = data.withAuth.user.student.hashCoupons.length > 0;\nconst coupon = data.withAuth.user.redeems && data.withAuth.user.redeems.length ? [data.withAuth.user.redeems[0].coupon] : null;\nconst redeemId = data.withAuth.user.redeems && data.withAuth.user.redeems.length ? data.withAuth.user.redeems[0].id : null;\ndata = courseOverview(coupon, data.withAuth.user.coursePrice, 0, true, hashCoupon, null, 0, data.withAuth.user.region, data.withAuth.user.language);\nif (redeemId) {\ndata.label.redeemId = redeemId ;\ndata.coupons[0].coupon.redeemId = redeemId }\n-js>\n"

    /**
     * forceRefresh goes unchanged to the data manager, and onRetryRequest calls this again with
     * false.
     */
    override fun fetchCourseOverview(courseId: Int, forceRefresh: Boolean) {
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.getCourseOverview(dataManager.getToken(), courseId, forceRefresh)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ model -> onOverviewLoaded(model) }, { throwable ->
                    onOverviewError(courseId, throwable)
                })
        )
    }

    private fun onOverviewLoaded(getOverviewModel: GetOverviewModel) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        // The overview states are read from the data manager when the response arrives, not from
        // the response, and are shown together with the unwrapped overview model.
        val states = dataManager.getOverviewStates()
        mvpView.showOverview(getOverviewModel.getOverviewModel(), states)
    }

    private fun onOverviewError(courseId: Int, throwable: Throwable) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        // A throwable that is not a RetrofitException casts to null, so the status check below
        // cannot match and handleApiError receives null.
        val retrofitException = throwable as? RetrofitException
        val statusCode = retrofitException?.statusCode
        // 406 responses are not reported
        if (statusCode == 406) {
            return
        }
        // The course id is stored so onRetryRequest can call fetchCourseOverview again under the
        // API_GET_OVERVIEW tag.
        val bundle = Bundle()
        bundle.putInt("PARAM_COURSE_ID", courseId)
        handleApiError(retrofitException, bundle, "API_GET_OVERVIEW")
    }

    /**
     * Asks for a signed payment payload for one course; the body is the cart payload with
     * includeOrder true, so orderId and paymentType are added.
     */
    override fun fetchSignedPayload(
        courseId: Int,
        referralCode: String?,
        currentAmount: Long?,
        couponCode: String?,
        isCouponApplied: Int,
        orderId: String?,
        deliveryAddressId: Int?,
        installmentId: Int?,
        installmentNumbers: ArrayList<Int>?
    ) {
        if (!isViewAttached) {
            return
        }
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.createSignedPayload(dataManager.getToken(), buildCartPayload(true, courseId, referralCode, currentAmount, couponCode, isCouponApplied, orderId, deliveryAddressId, installmentId, installmentNumbers))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response -> onSignedPayloadLoaded(response) }, { throwable ->
                    onSignedPayloadError(throwable)
                })
        )
    }

    private fun onSignedPayloadLoaded(response: SignedPayloadResponse) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        val signedPayloadData = response.data
        // A response without data counts as a failure and is shown with the generic some_error
        // string.
        if (signedPayloadData != null) {
            mvpView.showSignedPayload(signedPayloadData)
            return
        }
        mvpView.showPayloadError(mvpView.getContext().getString(R.string.some_error))
    }

    private fun onSignedPayloadError(throwable: Throwable) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        val retrofitException = throwable as? RetrofitException
        // A throwable that is not a RetrofitException gives showPayloadError a null message.
        mvpView.showPayloadError(retrofitException?.errorMessage)
    }

    override fun fetchGateways(type: Int?, state: String?) {
        if (!isViewAttached) {
            return
        }
        mvpView.showLoading()
        // type and state are passed to the data manager unchanged.
        compositeDisposable.add(
            dataManager.getPaymentGateways(dataManager.getToken(), type, state)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response -> onGatewaysLoaded(response) }, { throwable ->
                    onGatewaysError(throwable)
                })
        )
    }

    private fun onGatewaysLoaded(response: GatewaysPayloadResponse) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        mvpView.showGateways(response)
    }

    private fun onGatewaysError(throwable: Throwable) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        val retrofitException = throwable as? RetrofitException
        mvpView.showError(retrofitException?.errorMessage)
    }

    /**
     * Creates the order through createCourseOrder with the checkout payload; success goes to
     * showCartData, and failure uses the same onCartOrderError handler as createCartOrder.
     */
    override fun checkoutCourse(
        gatewayCode: String?,
        courseId: Int,
        referralCode: String?,
        currentAmount: Long?,
        couponCode: String?,
        isCouponApplied: Int,
        deliveryAddressId: Int?,
        state: String?,
        installmentId: Int?,
        installmentNumbers: ArrayList<Int>?
    ) {
        if (!isViewAttached) {
            return
        }
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.createCourseOrder(dataManager.getToken(), buildCheckoutPayload(courseId, referralCode, currentAmount, couponCode, isCouponApplied, deliveryAddressId, installmentId, installmentNumbers, gatewayCode, state))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ model -> onCartDataLoaded(model) }, { throwable ->
                    onCartOrderError(throwable)
                })
        )
    }

    private fun onCartDataLoaded(model: CartResponseModel) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        mvpView.showCartData(model.getData())
    }

    private fun onCartOrderError(throwable: Throwable) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        val retrofitException = throwable as? RetrofitException
        mvpView.showError(retrofitException?.errorMessage)
    }

    override fun fetchCourseCoupons(courseId: Int) {
        if (!isViewAttached) {
            return
        }
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.queryCourseCoupons(buildOverviewQueryPayload(courseId))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ model -> onCouponsLoaded(model) }, { throwable -> onCouponsError(throwable) })
        )
    }

    private fun onCouponsLoaded(courseCouponsModel: CourseCouponsModel?) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        val errors = courseCouponsModel?.getErrors()
        // When an errors list is present, only its first entry is read, and a message that turns
        // into the text "null" ends the call with no error and no coupons shown. Coupons are shown
        // only when the errors list is null, and a null model is passed on as it is.
        if (errors != null) {
            val errorMessage = errors[0].getMessage().toString()
            if (!errorMessage.equals("null", ignoreCase = true)) {
                mvpView.showError(errorMessage)
                return
            }
            return
        }
        mvpView.showCoupons(courseCouponsModel)
    }

    private fun onCouponsError(throwable: Throwable) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        // Uses the application-wide string instead of the view context, and shows it through
        // showMessage instead of showError.
        mvpView.showMessage(
            MainApplication.instance.getString(R.string.something_went_wrong)
        )
    }

    /**
     * Adds the course to the cart with includeOrder false, no order id and no installment numbers;
     * success opens the payment gateway with the returned order ids and timeout.
     */
    override fun createCartOrder(
        courseId: Int,
        referralCode: String?,
        currentAmount: Long?,
        couponCode: String?,
        isCouponApplied: Int,
        deliveryAddressId: Int?,
        installmentId: Int?
    ) {
        if (!isViewAttached) {
            return
        }
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.addCartItem(dataManager.getToken(), buildCartPayload(false, courseId, referralCode, currentAmount, couponCode, isCouponApplied, null, deliveryAddressId, installmentId, null))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ model -> onCartOrderSuccess(model) }, { throwable ->
                    onCartOrderError(throwable)
                })
        )
    }

    private fun onCartOrderSuccess(model: CartResponseModel) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        mvpView.openPaymentGateway(model.getData().getOrderId(), model.getData().getGatewayOrderId(), model.getData().getGatewayTimeout())
    }

    /**
     * Last step after payment: sends the purchase payload and, on failure, puts the arguments
     * needed to retry into a bundle tagged API_PURCHASE_COURSE. setDefault and selectedStateKey
     * are not sent; they only decide whether the state is saved after success.
     */
    override fun subscribeCourse(orderId: String, razorpayTransactionId: String, amount: Long, setDefault: Boolean, selectedState: String, selectedStateKey: String?, isCouponApplied: Int, redemptionId: String?, couponCode: String?, installmentNumbers: ArrayList<Int>?, installmentId: Int?) {
        mvpView.showLoading()
        compositeDisposable.add(
            dataManager.subscribeCart(dataManager.getToken(), buildPurchasePayload(orderId, razorpayTransactionId, amount, selectedState, isCouponApplied, redemptionId, couponCode, installmentNumbers, installmentId))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ model -> onSubscribeCartSuccess(setDefault, selectedStateKey, selectedState, model) }, { throwable ->
                    onPurchaseError(orderId, razorpayTransactionId, amount, setDefault, selectedState, selectedStateKey, isCouponApplied, redemptionId, couponCode, throwable)
                })
        )
    }

    private fun onSubscribeCartSuccess(setDefault: Boolean, selectedStateKey: String?, selectedState: String, subscribeCartResponseModel: SubscribeCartResponseModel) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        // The chosen state is saved as the default only after the server accepts the purchase.
        if (setDefault) {
            dataManager.saveSelectedState(selectedStateKey, selectedState)
        }

        // When the response asks for a message, its text goes to showError instead of the success
        // screen, even though the call itself succeeded.
        if (ViewUtils.isFlagSet(subscribeCartResponseModel.getSubscribeCartDataModel()?.getShowMessage())) {
            mvpView.showError(subscribeCartResponseModel.getSubscribeCartDataModel()?.getMessageText())
        }
        else {
            mvpView.showSubscribeSuccess()
        }
    }

    /**
     * Gson writes any null string here as JSON null instead of dropping the key. The installment
     * fields are added only when installmentId and installmentNumbers are both non-null, so an id
     * without a list sends neither; for example, id 7 with [1, 2] gives installmentId 7 and
     * installmentNumbers [1,2].
     */
    fun buildPurchasePayload(orderId: String?, paymentTransactionId: String?, totalAmount: Long, state: String?, isCouponApplied: Int, redemptionId: String?, couponCode: String?, installmentNumbers: ArrayList<Int>?, installmentId: Int?): JsonObject {
        val payload = JsonObject()
        payload.addProperty("orderId", orderId)
        payload.addProperty("paymentTransactionId", paymentTransactionId)
        payload.addProperty("totalAmount", totalAmount)
        payload.addProperty("state", state)
        payload.addProperty("isCouponApplied", isCouponApplied)
        payload.addProperty("redemptionId", redemptionId)
        payload.addProperty("couponCode", couponCode)
        if (installmentId != null && installmentNumbers != null) {
            payload.addProperty("installmentId", installmentId)
            val installmentNumbersArray = JsonArray()
            for (installmentNumber in installmentNumbers) {
                installmentNumbersArray.add(installmentNumber)
            }
            payload.add("installmentNumbers", installmentNumbersArray)
        }
        return payload
    }

    /**
     * Wraps the query text and its variables in the usual GraphQL request shape with "query" and
     * "variables".
     */
    fun buildOverviewQueryPayload(courseId: Int): JsonObject {
        val payload = JsonObject()
        payload.addProperty("query", overviewQuery)
        payload.add("variables", buildOverviewVariables(courseId))
        return payload
    }

    /**
     * The course id is sent as a string under both courseId and primaryCourseId, so 42 becomes
     * "42" twice, and isBundlingCourse is false, matching the String and Boolean types the query
     * declares.
     */
    fun buildOverviewVariables(courseId: Int): JsonObject {
        val variables = JsonObject()
        variables.addProperty("token", dataManager.getToken())
        variables.addProperty("courseId", courseId.toString())
        variables.addProperty("primaryCourseId", courseId.toString())
        variables.addProperty("isBundlingCourse", false)
        return variables
    }

    /**
     * The referralCode argument is written under the redemptionId key. deliveryAddressId and
     * installmentId are added only when ViewUtils.isValidId accepts them, while installmentNumbers
     * is sent whenever the list is non-null, even if it is empty. For courseId 42 with
     * includeOrder true and orderId "A1", courseList is [42], orderId is "A1" and paymentType is
     * "orderId".
     */
    fun buildCartPayload(includeOrder: Boolean, courseId: Int, referralCode: String?, currentAmount: Long?, couponCode: String?, isCouponApplied: Int, orderId: String?, deliveryAddressId: Int?, installmentId: Int?, installmentNumbers: ArrayList<Int>?): JsonObject {
        val payload = JsonObject()
        payload.add("courseList", buildCourseList(courseId))
        payload.addProperty("redemptionId", referralCode)
        payload.addProperty("currentAmount", currentAmount)
        payload.addProperty("couponCode", couponCode)
        payload.addProperty("isCouponApplied", isCouponApplied)
        if (ViewUtils.isValidId(deliveryAddressId)) {
            payload.addProperty("deliveryAddressId", deliveryAddressId)
        }
        if (ViewUtils.isValidId(installmentId)) {
            payload.addProperty("installmentId", installmentId)
        }
        if (installmentNumbers != null) {
            val installmentNumbersArray = JsonArray()
            for (installmentNumber in installmentNumbers) {
                installmentNumbersArray.add(installmentNumber)
            }
            payload.add("installmentNumbers", installmentNumbersArray)
        }
        if (includeOrder) {
            payload.addProperty("orderId", orderId)
            payload.addProperty("paymentType", "orderId")
        }
        return payload
    }

    /**
     * Writes the same course, referral, amount and coupon fields as buildCartPayload. It adds
     * gatewayCode only when ViewUtils.hasText accepts it, then a constant checkoutPayload of 1 and
     * the state, which is always written and becomes JSON null when null.
     */
    fun buildCheckoutPayload(courseId: Int, referralCode: String?, currentAmount: Long?, couponCode: String?, isCouponApplied: Int, deliveryAddressId: Int?, installmentId: Int?, installmentNumbers: ArrayList<Int>?, gatewayCode: String?, state: String?): JsonObject {
        val payload = JsonObject()
        payload.add("courseList", buildCourseList(courseId))
        payload.addProperty("redemptionId", referralCode)
        payload.addProperty("currentAmount", currentAmount)
        payload.addProperty("couponCode", couponCode)
        payload.addProperty("isCouponApplied", isCouponApplied)
        if (ViewUtils.hasText(gatewayCode)) {
            payload.addProperty("gatewayCode", gatewayCode)
        }
        if (ViewUtils.isValidId(deliveryAddressId)) {
            payload.addProperty("deliveryAddressId", deliveryAddressId)
        }
        if (ViewUtils.isValidId(installmentId)) {
            payload.addProperty("installmentId", installmentId)
        }
        if (installmentNumbers != null) {
            val installmentNumbersArray = JsonArray()
            for (installmentNumber in installmentNumbers) {
                installmentNumbersArray.add(installmentNumber)
            }
            payload.add("installmentNumbers", installmentNumbersArray)
        }
        payload.addProperty("checkoutPayload", 1)
        payload.addProperty("state", state)
        return payload
    }

    /**
     * Wraps the one course id in an array, so every cart and checkout body names exactly one
     * course.
     */
    fun buildCourseList(courseId: Int): JsonArray {
        val courseList = JsonArray()
        courseList.add(courseId)
        return courseList
    }

    /**
     * Sends a request again based on the tag and bundle that handleApiError was given; any other
     * tag does nothing, and a null bundle skips both cases.
     */
    public override fun onRetryRequest(bundle: Bundle?, requestTag: String?) {
        // a failed overview load is loaded again
        if ("API_GET_OVERVIEW" == requestTag && bundle != null) fetchCourseOverview(bundle.getInt("PARAM_COURSE_ID"), false)
        if ("API_PURCHASE_COURSE" == requestTag && bundle != null) {
            // Missing order id, transaction id and state name fall back to empty strings; the
            // other values fall back to the Bundle defaults of 0, false or null.
            val orderId = bundle.getString("PARAM_ORDER_ID", "")
            val razorpayTransactionId = bundle.getString("PARAM_TRANSACTION_ID", "")
            val amount = bundle.getLong("PARAM_AMOUNT")
            val setDefault = bundle.getBoolean("PARAM_SET_DEF")
            val selectedState =
                bundle.getString("PARAM_SELECTED_STATE_NAME", "")
            val selectedStateKey =
                bundle.getString("PARAM_SELECTED_STATE_KEY")
            val isCouponApplied = bundle.getInt("PARAM_IS_COUPON_APPLIED")
            val redemptionId = bundle.getString("PARAM_REDEMPTION_ID")
            val couponCode = bundle.getString("PARAM_COUPON_CODE")
            subscribeCourse(orderId, razorpayTransactionId, amount, setDefault, selectedState, selectedStateKey, isCouponApplied, redemptionId, couponCode)
        }
    }

    /**
     * The keys written here must match the ones read in onRetryRequest; a throwable that is not a
     * RetrofitException reaches handleApiError as null.
     */
    private fun onPurchaseError(orderId: String?, razorpayTransactionId: String?, amount: Long, setDefault: Boolean, selectedState: String?, selectedStateKey: String?, isCouponApplied: Int, redemptionId: String?, couponCode: String?, throwable: Throwable?) {
        if (!isViewAttached) {
            return
        }
        mvpView.hideLoading()
        val bundle = Bundle()
        bundle.putString("PARAM_ORDER_ID", orderId)
        bundle.putString("PARAM_TRANSACTION_ID", razorpayTransactionId)
        bundle.putLong("PARAM_AMOUNT", amount)
        bundle.putBoolean("PARAM_SET_DEF", setDefault)
        bundle.putString("PARAM_SELECTED_STATE_NAME", selectedState)
        bundle.putString("PARAM_SELECTED_STATE_KEY", selectedStateKey)
        bundle.putInt("PARAM_IS_COUPON_APPLIED", isCouponApplied)
        bundle.putString("PARAM_REDEMPTION_ID", redemptionId)
        bundle.putString("PARAM_COUPON_CODE", couponCode)
        val retrofitException = throwable as? RetrofitException
        handleApiError(retrofitException, bundle, "API_PURCHASE_COURSE")
    }
}
