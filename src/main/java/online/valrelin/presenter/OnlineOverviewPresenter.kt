/*
 * Drives a course overview screen's network work: loading batch tab settings and order, the
 * payment chain (order creation, signed payload, gateway list, checkout payload, purchase), and
 * admin actions (publish status, delete, featured flag, resell permissions, active installment).
 * Each public action checks or uses the attached view, builds a Gson JsonObject body, runs the
 * DataManager call on the io scheduler, delivers results on the ui scheduler, and registers the
 * subscription in the shared CompositeDisposable. Results go to private callbacks that bail out
 * when the view has detached and then hide the indicator. Retryable failures pack their arguments
 * into a Bundle under an "API_..." tag, and onRetry reads those same keys back to repeat the call.
 */
package online.valrelin.presenter

import android.os.Bundle

import app.data.model.base.BaseResponseModel
import app.data.model.batch.settings.BatchTabsOrderSettings
import app.data.model.bundlerecommendation.CartResponseModel
import app.data.model.bundlerecommendation.GatewaysPayloadResponse
import app.data.model.bundlerecommendation.SignedPayloadResponse
import app.data.model.videostore.overview.PublishUnpublishResponseModel
import app.data.model.videostore.overview.ResellPermissionModel
import app.data.model.videostore.overview.SubscribeCartResponseModel
import app.data.network.retrofit.RetrofitException
import app.ui.base.BasePresenter
import co.kevin.hmnzh.R

import app.core.rx.SchedulerProvider
import app.data.DataManager
import app.ui.utils.CommonUtils

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.ArrayList

import javax.inject.Inject
import javax.net.ssl.HttpsURLConnection

/**
 * V is the concrete screen contract; every getView() call below returns it. DataManager, the
 * schedulers and the CompositeDisposable are all inherited from BasePresenter.
 */
class OnlineOverviewPresenter<V : OnlineOverviewView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) :
    BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    OnlineOverviewMvpPresenter<V> {

    /**
     * Silently does nothing when no view is attached. No indicator is shown here, though
     * onBatchTabsLoaded and onBatchTabsError both call hideLoading.
     */
    override fun fetchBatchTabsSettings(courseId: Int) {
        if (!isViewAttached()) return

        // Every request in this class follows this shape: subscribeOn(io) moves the network call
        // off the main thread, observeOn(ui) brings both callbacks back to it so they can touch
        // the view, and add() ties the subscription's lifetime to the shared CompositeDisposable.
        getCompositeDisposable().add(
            getDataManager().getBatchTabsSettings(getDataManager().getAccessToken(), courseId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                    Consumer { b ->
                        onBatchTabsLoaded(this, b)
                    },
                    Consumer { throwable ->
                        onBatchTabsError(this, courseId, throwable)
                    }
                )
        )

    }

    /**
     * First step of a payment: asks the server to create a cart order and reports its order id,
     * gateway order id and timeout through onOrderCreated. Uses showProgress/hideProgress, like
     * the other payment calls, rather than showLoading.
     */
    override fun createOrder(
        courseId: Int,
        redemptionId: String?,
        totalAmount: Long?,
        couponCode: String?,
        isCouponApplied: Int,
        deliveryAddressId: Int?,
        installmentId: Int?
    ) {

        if (!isViewAttached()) return
        getView().showProgress()
        // isRec is false, so the body gets no orderId or paymentType keys. orderId and
        // installmentNumbers are passed as null, so the installmentNumbers array is left out as
        // well.
        getCompositeDisposable().add(
            getDataManager().createCartOrder(
                getDataManager().getAccessToken(),
                buildCartBody(
                    false,
                    courseId,
                    redemptionId,
                    totalAmount,
                    couponCode,
                    isCouponApplied,
                    orderId = null,
                    deliveryAddressId,
                    installmentId,
                    installmentNumbers = null
                )
            )
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                    Consumer { cartResponseModel ->
                        onCartSuccess(this, cartResponseModel)
                    },
                    Consumer { throwable ->
                        onCartError(this, throwable)
                    }
                )
        )
    }

    /**
     * Same cart body as createOrder, but with isRec true, so it also carries the given orderId and
     * paymentType "orderId". The result is handed to onSignedPayloadLoaded.
     */
    override fun fetchSignedPayload(
        courseId: Int,
        redemptionId: String?,
        totalAmount: Long?,
        couponCode: String?,
        isCouponApplied: Int,
        orderId: String?,
        deliveryAddressId: Int?,
        installmentId: Int?,
        installmentNumbers: ArrayList<Int>?
    ) {

        if (!isViewAttached()) return
        getView().showProgress()
        getCompositeDisposable().add(
            getDataManager().getSignedPayload(
                getDataManager().getAccessToken(),
                buildCartBody(
                    true,
                    courseId,
                    redemptionId,
                    totalAmount,
                    couponCode,
                    isCouponApplied,
                    orderId,
                    deliveryAddressId,
                    installmentId,
                    installmentNumbers
                )
            )
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                    Consumer { signedPayloadResponse ->
                        onSignedPayloadLoaded(this, signedPayloadResponse)
                    },
                    Consumer { throwable ->
                        onSignedPayloadError(this, throwable)
                    }
                )
        )

    }

    /**
     * Loads the gateways available for a vendor and state key. Both arguments go to DataManager
     * unchanged, even when null.
     */
    override fun fetchPaymentGateways(vendorId: Int?, stateKey: String?) {

        if (!isViewAttached()) return
        getView().showProgress()
        getCompositeDisposable().add(
            getDataManager().getPaymentGateways(getDataManager().getAccessToken(), vendorId, stateKey)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                    Consumer { gatewaysPayloadResponse ->
                        onGatewaysLoaded(this, gatewaysPayloadResponse)
                    },
                    Consumer { throwable ->
                        onGatewaysError(this, throwable)
                    }
                )
        )
    }

    /**
     * Builds a checkout body rather than a cart body: it also carries the gateway code and state,
     * and is flagged with checkoutPayload 1. On success the view gets only r.data.
     */
    override fun fetchCheckoutPayload(
        gatewayCode: String?,
        courseId: Int,
        redemptionId: String?,
        totalAmount: Long?,
        couponCode: String?,
        isCouponApplied: Int,
        deliveryAddressId: Int?,
        selectedState: String?,
        installmentId: Int?,
        installmentNumbers: ArrayList<Int>?,
    ) {
        if (!isViewAttached()) return

        getView().showProgress()
        getCompositeDisposable().add(
            getDataManager().getCheckoutPayload(
                getDataManager().getAccessToken(),
                buildCheckoutBody(
                    courseId = courseId,
                    redemptionId = redemptionId,
                    totalAmount = totalAmount,
                    couponCode = couponCode,
                    isCouponApplied = isCouponApplied,
                    deliveryAddressId = deliveryAddressId,
                    installmentId = installmentId,
                    installmentNumbers = installmentNumbers,
                    gatewayKey = gatewayCode,
                    selectedState = selectedState
                )
            )
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                    Consumer { cartResponseModel ->
                        onCartDataLoaded(this, cartResponseModel)
                    },
                    Consumer { throwable ->
                        onCartDataError(this, throwable)
                    }
                )
        )
    }

    /**
     * Sends {courseId, status} to the publish-status endpoint. A failure other than HTTP 406 can
     * be retried through onRetry with "API_UPDATE_COURSE_STATUS".
     */
    override fun updateCourseStatus(courseId: Int, status: Int) {
        if (!isViewAttached()) return
        getView().showLoading()
        getCompositeDisposable().add(
            getDataManager().updateCoursePublishStatus(
                getDataManager().getAccessToken(),
                buildCourseStatusBody(courseId, status)
            )
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                    Consumer { publishUnpublishResponseModel ->
                        onPublishStatusLoaded(this, publishUnpublishResponseModel)
                    },
                    Consumer { throwable ->
                        onCourseStatusError(this, courseId, status, throwable)
                    }
                )
        )
    }

    /**
     * Deletes the course by id. On success onCourseDeleted toasts the server message and tells the
     * view the course is gone.
     */
    override fun deleteCourse(courseId: Int) {
        if (!isViewAttached()) return
        getView().showLoading()
        getCompositeDisposable().add(
            getDataManager().deleteOnlineCourse(
                getDataManager().getAccessToken(),
                courseId
            )
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                    Consumer { baseResponseModel ->
                        onCourseDeleted(this, baseResponseModel)
                    },
                    Consumer { throwable ->
                        onCourseDeleteError(this, courseId, throwable)
                    }
                )
        )
    }

    /**
     * Final payment step: reports the gateway transaction to the server. setDef and stateKey are
     * not sent; they are only carried through to onSubscribeCartLoaded, or into the retry bundle
     * on failure.
     */
    override fun purchaseCourse(
        orderId: String,
        razorpayTransactionId: String,
        totalAmount: Long,
        setDef: Boolean,
        selectedState: String,
        stateKey: String?,
        isCouponApplied: Int,
        redemptionId: String?,
        couponCode: String?,
        installmentId: Int?,
        installmentNumbers: java.util.ArrayList<Int>?
    ) {
        // Unlike most actions here, there is no isViewAttached() guard before this getView() call.
        getView().showLoading()

        getCompositeDisposable().add(
            getDataManager().subscribeCourseCart(
                getDataManager().getAccessToken(),
                buildPurchaseBody(
                    orderId,
                    razorpayTransactionId,
                    totalAmount,
                    selectedState,
                    isCouponApplied,
                    redemptionId,
                    couponCode,
                    installmentId,
                    installmentNumbers
                )
            )
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                    Consumer { subscribeCartResponseModel ->
                        onSubscribeCartLoaded(
                            this,
                            setDef,
                            stateKey,
                            selectedState,
                            subscribeCartResponseModel
                        )
                    },
                    Consumer { throwable ->
                        onPurchaseError(
                            this,
                            orderId,
                            razorpayTransactionId,
                            totalAmount,
                            setDef,
                            selectedState,
                            stateKey,
                            isCouponApplied,
                            redemptionId,
                            couponCode,
                            installmentId,
                            installmentNumbers,
                            throwable
                        )
                    }
                )
        )
    }

    /**
     * Reuses buildCourseStatusBody, so the featured endpoint receives the same {courseId, status}
     * shape as the publish endpoint. No indicator is shown before the request, but
     * onSuccessMessage still calls hideLoading.
     */
    override fun markCourseFeatured(courseId: Int, status: Int) {
        getCompositeDisposable().add(
            getDataManager().updateCourseFeatured(
                getDataManager().getAccessToken(),
                buildCourseStatusBody(
                    courseId = courseId,
                    status = status
                )
            )
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                    Consumer { b ->
                        onSuccessMessage(this, b)
                    },
                    Consumer { throwable ->
                        onMarkFeaturedError(
                            this,
                            courseId,
                            status,
                            throwable
                        )
                    }
                )
        )
    }

    /**
     * The permission list is flattened into one object by buildSharedPermBody. The original list
     * is kept so a failure can put it into the retry bundle as parcelables.
     */
    override fun updateSharedPermissions(courseId: Int, sharedPermissions: ArrayList<ResellPermissionModel>) {
        if (!isViewAttached()) {
            return
        }
        getView().showLoading()
        getCompositeDisposable().add(
            getDataManager().updateResellPermissions(
                getDataManager().getAccessToken(),
                courseId,
                buildSharedPermBody(sharedPermissions)
            )
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                    Consumer { response ->
                        onSharedPermissionsUpdated(this, response)
                    },
                    Consumer { throwable ->
                        onSharedPermError(
                            this, courseId, sharedPermissions, throwable
                        )
                    }
                )
        )
    }

    /**
     * Marks one installment plan as active for the course. Success is routed through
     * onFeaturedMarked, which reports onActiveInstallmentUpdated(true).
     */
    override fun updateActiveInstallment(courseId: Int, installmentId: Int) {
        if (!isViewAttached()) {
            return
        }
        getView().showLoading()

        getCompositeDisposable().add(
            getDataManager().setActiveInstallment(
                getDataManager().getAccessToken(), buildActiveInstallmentBody(courseId, installmentId)
            )
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                    Consumer { response ->
                        onFeaturedMarked(this, response)
                    },
                    Consumer { throwable ->
                        onFeaturedMarkError(this, courseId, installmentId, throwable)
                    }
                )
        )
    }

    /**
     * Re-runs a failed request from the Bundle that an error callback built. from must match one
     * of the tag strings those callbacks pass to handleError, and each branch reads the same keys
     * that callback wrote.
     */
    override fun onRetry(bundle: Bundle?, from: String?) {

        // A missing bundle or tag cannot identify a request, so nothing is retried. An unknown tag
        // also falls through the when without any action.
        if (bundle == null || from == null) {
            return
        }
        when (from) {
            "API_GET_BATCH_TAB" -> {
                val courseId = bundle.getInt("PARAM_COURSE_ID")
                fetchBatchTabsSettings(courseId)
            }
            "API_PURCHASE_COURSE" -> {
                // getString with a "" default yields a non-null String, which purchaseCourse needs
                // for orderId, transaction id and state name. stateKey, redemptionId and
                // couponCode may stay null.
                val orderId = bundle.getString("PARAM_ORDER_ID", "")
                val transactionId = bundle.getString("PARAM_TRANSACTION_ID", "")
                val totalAmount = bundle.getLong("PARAM_AMOUNT")
                val setDef = bundle.getBoolean("PARAM_SET_DEF", false)
                val selectedState = bundle.getString("PARAM_SELECTED_STATE_NAME", "")
                val stateKey = bundle.getString("PARAM_SELECTED_STATE_KEY")
                val isCouponApplied = bundle.getInt("PARAM_IS_COUPON_APPLIED")
                val redemptionId = bundle.getString("PARAM_REDEMPTION_ID")
                val couponCode = bundle.getString("PARAM_COUPON_CODE")
                // installmentId uses containsKey because getInt returns 0 for a missing key.
                // onPurchaseError only writes that key when the id was non-null, so an absent key
                // becomes null here rather than 0.
                purchaseCourse(
                    orderId = orderId,
                    razorpayTransactionId = transactionId,
                    totalAmount = totalAmount,
                    setDef = setDef,
                    selectedState = selectedState,
                    stateKey = stateKey,
                    isCouponApplied = isCouponApplied,
                    redemptionId = redemptionId,
                    couponCode = couponCode,
                    installmentId = if (bundle.containsKey("PARAM_INSTALLMENT_ID")) bundle.getInt("PARAM_INSTALLMENT_ID") else null,
                    installmentNumbers = bundle.getIntegerArrayList("PARAM_INSTALLMENT_NUMBERS")
                )
            }
            "API_UPDATE_COURSE_STATUS" -> {
                val courseId = bundle.getInt("PARAM_COURSE_ID")
                val status = bundle.getInt("PARAM_STATUS")
                updateCourseStatus(courseId, status)
            }
            "API_UPDATE_ACTIVE_INSTALLMENT" -> updateActiveInstallment(bundle.getInt("PARAM_COURSE_ID"), bundle.getInt("PARAM_INSTALLMENT_ID"))
            "API_DEL_COURSE" -> {
                val courseId = bundle.getInt("PARAM_COURSE_ID")
                deleteCourse(courseId)
            }
            "API_MARK_FEATURED" -> {
                val id = bundle.getInt("PARAM_COURSE_ID")
                val status = bundle.getInt("PARAM_STATUS")
                markCourseFeatured(id, status)
            }
            "API_UPDATE_SHARED_PERM" -> {
                val id = bundle.getInt("PARAM_COURSE_ID")
                val list =
                    bundle.getParcelableArrayList<ResellPermissionModel>("PARAM_SHARED_PERM") as ArrayList<ResellPermissionModel>
                updateSharedPermissions(id, list)
            }
            "API_GET_BATCH_TAB_ORDER" -> {
                // The "" default gives fetchBatchTabOrder a non-null code. An empty code is sent
                // as is.
                val batchCode = bundle.getString("PARAM_BATCH_CODE", "")
                fetchBatchTabOrder(batchCode)
            }

        }
    }

    /**
     * Loads the batch tab order for a batch code. It is public but not an override, and it calls
     * getView() without first checking isViewAttached().
     */
    fun fetchBatchTabOrder(batchCode: String) {
        getView().showLoading()
        getCompositeDisposable().add(
            getDataManager().getBatchTabsOrder(getDataManager().getAccessToken(), batchCode)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                    Consumer { b ->
                        onBatchTabsOrderLoaded(this, b)
                    },
                    Consumer { throwable ->
                        onBatchTabsOrderError(this, batchCode, throwable)
                    }
                )
        )
    }

    /**
     * The presenter parameter is always the calling instance (this). The attached-view check
     * matters because the response can arrive after the screen has gone.
     */
    private fun onBatchTabsLoaded(
        presenter: OnlineOverviewPresenter<V>,
        b: BatchTabsOrderSettings
    ) {
        if (!presenter.isViewAttached()) {
            return
        }
        presenter.getView().hideLoading()
        presenter.getView().onBatchTabsSettingsFetched(b)
    }

    private fun onBatchTabsOrderLoaded(
        presenter: OnlineOverviewPresenter<V>,
        b: BatchTabsOrderSettings
    ) {
        if (!presenter.isViewAttached()) {
            return
        }
        presenter.getView().hideLoading()
        presenter.getView().onBatchTabsOrderFetched(b)
    }

    /**
     * For example, a RetrofitException with status 406 ends here with only the indicator hidden.
     * Any other status, or any non-Retrofit throwable (which casts to null), is passed to
     * handleError along with the course id for a retry.
     */
    private fun onBatchTabsError(
        presenter: OnlineOverviewPresenter<V>,
        courseId: Int,
        throwable: Throwable
    ) {
        if (!presenter.isViewAttached()) {
            return
        }

        presenter.getView().hideLoading()
        // as? gives null instead of throwing for other exception types. error?.getStatusCode() is
        // then null, which never equals 406, so such errors still reach handleError.
        val error = throwable as? RetrofitException
        if (error?.getStatusCode() != HttpsURLConnection.HTTP_NOT_ACCEPTABLE) {
            val bundle = Bundle()
            bundle.putInt("PARAM_COURSE_ID", courseId)
            presenter.handleError(error, bundle, "API_GET_BATCH_TAB")
        }
    }

    /**
     * Same 406 filter as onBatchTabsError; the retry bundle carries the batch code under the tag
     * that onRetry maps back to fetchBatchTabOrder.
     */
    private fun onBatchTabsOrderError(
        presenter: OnlineOverviewPresenter<V>,
        batchCode: String,
        throwable: Throwable
    ) {
        if (!presenter.isViewAttached()) {
            return
        }

        presenter.getView().hideLoading()
        val error = throwable as? RetrofitException
        if (error?.getStatusCode() != HttpsURLConnection.HTTP_NOT_ACCEPTABLE) {
            val bundle = Bundle()
            bundle.putString("PARAM_BATCH_CODE", batchCode)
            presenter.handleError(error, bundle, "API_GET_BATCH_TAB_ORDER")
        }
    }

    /**
     * Reads all three values from r.data, so they must be present in the order-creation response.
     */
    private fun onCartSuccess(
        presenter: OnlineOverviewPresenter<V>,
        r: CartResponseModel
    ) {
        if (!presenter.isViewAttached()) {
            return
        }

        presenter.getView().hideProgress()

        presenter.getView().onOrderCreated(
            r.data.orderId,
            r.data.gatewayOrderId,
            r.data.gatewayTimeout
        )
    }

    /**
     * Payment errors are not retried: they only show a toast. For a non-Retrofit throwable the
     * toast receives null.
     */
    private fun onCartError(
        presenter: OnlineOverviewPresenter<V>,
        throwable: Throwable
    ) {
        if (!presenter.isViewAttached()) {
            return
        }

        presenter.getView().hideProgress()

        val error = throwable as? RetrofitException
        presenter.getView().showToast(error?.getErrorMessage())
    }

    /**
     * Only the data part of the checkout response is passed on; the rest of the CartResponseModel
     * is dropped.
     */
    private fun onCartDataLoaded(
        presenter: OnlineOverviewPresenter<V>,
        r: CartResponseModel
    ) {
        if (!presenter.isViewAttached()) {
            return
        }

        presenter.getView().hideProgress()
        presenter.getView().onCheckoutPayloadFetched(r.data)
    }

    private fun onCartDataError(
        presenter: OnlineOverviewPresenter<V>,
        throwable: Throwable
    ) {
        if (!presenter.isViewAttached()) {
            return
        }

        presenter.getView().hideProgress()

        val error = throwable as? RetrofitException
        presenter.getView().showToast(error?.getErrorMessage())
    }

    /**
     * Passes the whole gateways response to the view without filtering it.
     */
    private fun onGatewaysLoaded(
        presenter: OnlineOverviewPresenter<V>,
        r: GatewaysPayloadResponse
    ) {
        if (!presenter.isViewAttached()) {
            return
        }

        presenter.getView().hideProgress()

        presenter.getView().onPaymentGatewaysFetched(r)
    }

    private fun onGatewaysError(
        presenter: OnlineOverviewPresenter<V>,
        throwable: Throwable
    ) {
        if (!presenter.isViewAttached()) {
            return
        }

        presenter.getView().hideProgress()

        val error = throwable as? RetrofitException
        presenter.getView().showToast(error?.getErrorMessage())
    }

    /**
     * A response without data is treated as a failure: the view gets the R.string.some_error text
     * instead of onSignedPayloadFetched.
     */
    private fun onSignedPayloadLoaded(
        presenter: OnlineOverviewPresenter<V>,
        r: SignedPayloadResponse
    ) {
        if (!presenter.isViewAttached()) {
            return
        }
        presenter.getView().hideProgress()

        r.getData()?.let {
            presenter.getView().onSignedPayloadFetched(it)
        } ?: presenter.getView()
            .showErrorMessage(presenter.getView().getViewContext().getString(R.string.some_error))
    }

    /**
     * Uses showErrorMessage rather than a toast. The message is null when the throwable is not a
     * RetrofitException.
     */
    private fun onSignedPayloadError(
        presenter: OnlineOverviewPresenter<V>,
        throwable: Throwable
    ) {
        if (!presenter.isViewAttached()) {
            return
        }
        presenter.getView().hideProgress()
        val error = throwable as? RetrofitException
        presenter.getView().showErrorMessage(error?.getErrorMessage())
    }

    /**
     * Despite its name, this is the success path of updateActiveInstallment. The response body is
     * not inspected, and the view always receives true.
     */
    private fun onFeaturedMarked(
        presenter: OnlineOverviewPresenter<V>,
        r: BaseResponseModel
    ) {
        if (!presenter.isViewAttached()) {
            return
        }
        presenter.getView().hideLoading()
        presenter.getView().onActiveInstallmentUpdated(true)

    }

    /**
     * Error path of updateActiveInstallment. Outside 406, it stores both ids so onRetry can call
     * updateActiveInstallment with the same pair.
     */
    private fun onFeaturedMarkError(
        presenter: OnlineOverviewPresenter<V>,
        courseId: Int,
        installmentId: Int,
        throwable: Throwable
    ) {
        if (!presenter.isViewAttached()) {
            return
        }
        presenter.getView().hideLoading()

        val error = throwable as? RetrofitException
        if (error?.getStatusCode() != HttpsURLConnection.HTTP_NOT_ACCEPTABLE) {
            val bundle = Bundle()
            bundle.putInt("PARAM_COURSE_ID", courseId)
            bundle.putInt("PARAM_INSTALLMENT_ID", installmentId)
            presenter.handleError(error, bundle, "API_UPDATE_ACTIVE_INSTALLMENT")
        }
    }

    /**
     * Error path of markCourseFeatured; the bundle keys match the "API_MARK_FEATURED" branch of
     * onRetry.
     */
    private fun onMarkFeaturedError(
        presenter: OnlineOverviewPresenter<V>,
        courseId: Int,
        status: Int,
        throwable: Throwable
    ) {
        if (!presenter.isViewAttached()) {
            return
        }

        presenter.getView().hideLoading()

        val error = throwable as? RetrofitException
        if (error?.getStatusCode() != HttpsURLConnection.HTTP_NOT_ACCEPTABLE) {
            val bundle = Bundle()
            bundle.putInt("PARAM_COURSE_ID", courseId)
            bundle.putInt("PARAM_STATUS", status)
            presenter.handleError(error, bundle, "API_MARK_FEATURED")
        }

    }

    /**
     * Success path of markCourseFeatured; the server's message text is forwarded to the view as
     * is.
     */
    private fun onSuccessMessage(
        presenter: OnlineOverviewPresenter<V>,
        r: BaseResponseModel
    ) {
        if (!presenter.isViewAttached()) {
            return
        }

        presenter.getView().hideLoading()
        presenter.getView().onCourseFeaturedUpdated(r.message)
    }

    /**
     * setDef, stateKey and selectedState come from the purchaseCourse call rather than from the
     * response.
     */
    private fun onSubscribeCartLoaded(
        presenter: OnlineOverviewPresenter<V>,
        setDef: Boolean,
        stateKey: String?,
        selectedState: String,
        subscribeCartResponseModel: SubscribeCartResponseModel
    ) {
        if (!presenter.isViewAttached()) {
            return
        }

        presenter.getView().hideLoading()

        // The default state is saved as soon as the purchase call succeeds, before the response's
        // message flag is checked, so it is stored in both branches below.
        if (setDef) {
            presenter.getDataManager().saveDefaultState(stateKey, selectedState)
        }

        val model = subscribeCartResponseModel.subscribeCartDataModel

        // When the response asks for a message, the user sees only that toast and
        // onCoursePurchased is not called. A null model reaches CommonUtils.isEnabled as null.
        if (CommonUtils.isEnabled(model?.showMessage)) {
            presenter.getView().showToast(model?.messageText)
        } else {
            presenter.getView().onCoursePurchased()
        }

    }

    /**
     * Every purchase failure goes to handleError. Unlike the other error callbacks, it applies no
     * 406 filter.
     */
    private fun onPurchaseError(
        presenter: OnlineOverviewPresenter<V>,
        orderId: String,
        razorpayTransactionId: String,
        totalAmount: Long,
        setDef: Boolean,
        selectedState: String,
        stateKey: String?,
        isCouponApplied: Int,
        redemptionId: String?,
        couponCode: String?,
        installmentId: Int?,
        installmentNumbers: java.util.ArrayList<Int>?,
        throwable: Throwable
    ) {
        if (!presenter.isViewAttached()) {
            return
        }

        presenter.getView().hideLoading()

        val bundle = Bundle()
        bundle.putString("PARAM_ORDER_ID", orderId)
        bundle.putString("PARAM_TRANSACTION_ID", razorpayTransactionId)
        bundle.putLong("PARAM_AMOUNT", totalAmount)
        bundle.putBoolean("PARAM_SET_DEF", setDef)
        bundle.putString("PARAM_SELECTED_STATE_NAME", selectedState)
        bundle.putString("PARAM_SELECTED_STATE_KEY", stateKey)
        bundle.putInt("PARAM_IS_COUPON_APPLIED", isCouponApplied)
        bundle.putString("PARAM_REDEMPTION_ID", redemptionId)
        bundle.putString("PARAM_COUPON_CODE", couponCode)
        // The key is left out when the id is null; onRetry relies on that via containsKey so it
        // can restore null instead of 0.
        installmentId?.let { bundle.putInt("PARAM_INSTALLMENT_ID", it) }
        // A null list is stored as null, and getIntegerArrayList in onRetry then returns null
        // again.
        bundle.putIntegerArrayList("PARAM_INSTALLMENT_NUMBERS", installmentNumbers)


        // The tag "API_PURCHASE_COURSE" selects the onRetry branch that reads back each of the
        // keys above.
        presenter.handleError(
            throwable as? RetrofitException,
            bundle,
            "API_PURCHASE_COURSE"
        )
    }

    /**
     * The server message is always toasted first. What happens next depends on whether the
     * response carries a publishUnpublishModel.
     */
    private fun onPublishStatusLoaded(
        presenter: OnlineOverviewPresenter<V>,
        r: PublishUnpublishResponseModel
    ) {
        if (!presenter.isViewAttached()) {
            return
        }

        presenter.getView().hideLoading()

        presenter.getView().showToast(r.message)
        // With a model, the view decides using isOpenModal. When publishUnpublishModel is null,
        // the view reloads the course through refreshCourseDetails.
        r.publishUnpublishModel?.let { presenter.getView().onCourseStatusUpdated(it.isOpenModal) }
            ?: presenter.getView().refreshCourseDetails()
    }

    private fun onCourseStatusError(
        presenter: OnlineOverviewPresenter<V>,
        courseId: Int,
        status: Int,
        throwable: Throwable
    ) {
        if (!presenter.isViewAttached()) {
            return
        }

        presenter.getView().hideLoading()
        val error = throwable as? RetrofitException
        if (error?.getStatusCode() != HttpsURLConnection.HTTP_NOT_ACCEPTABLE) {
            val bundle = Bundle()
            bundle.putInt("PARAM_COURSE_ID", courseId)
            bundle.putInt("PARAM_STATUS", status)
            presenter.handleError(error, bundle, "API_UPDATE_COURSE_STATUS")
        }

    }

    /**
     * After a successful delete the view is told the course is removed rather than refreshed.
     */
    private fun onCourseDeleted(
        presenter: OnlineOverviewPresenter<V>,
        r: BaseResponseModel
    ) {
        if (!presenter.isViewAttached()) {
            return
        }

        presenter.getView().hideLoading()
        presenter.getView().showToast(r.message)
        presenter.getView().onCourseRemoved()
    }

    /**
     * After the resell permissions are saved, the course details are reloaded so the screen shows
     * the server's state.
     */
    private fun onSharedPermissionsUpdated(
        presenter: OnlineOverviewPresenter<V>,
        r: BaseResponseModel
    ) {
        if (!presenter.isViewAttached()) {
            return
        }

        presenter.getView().hideLoading()
        presenter.getView().showToast(r.message)
        presenter.getView().refreshCourseDetails()
    }

    /**
     * Outside 406, stores only the course id, which is all deleteCourse needs for a retry.
     */
    private fun onCourseDeleteError(
        presenter: OnlineOverviewPresenter<V>,
        courseId: Int,
        throwable: Throwable
    ) {
        if (!presenter.isViewAttached()) {
            return
        }

        presenter.getView().hideLoading()
        val error = throwable as? RetrofitException
        if (error?.getStatusCode() != HttpsURLConnection.HTTP_NOT_ACCEPTABLE) {
            val bundle = Bundle()
            bundle.putInt("PARAM_COURSE_ID", courseId)
            presenter.handleError(error, bundle, "API_DEL_COURSE")
        }
    }

    /**
     * Keeps the original ResellPermissionModel list so a retry can rebuild the same body.
     */
    private fun onSharedPermError(
        presenter: OnlineOverviewPresenter<V>,
        courseId: Int,
        sharedPerm: ArrayList<ResellPermissionModel>,
        throwable: Throwable
    ) {
        if (!presenter.isViewAttached()) {
            return
        }

        presenter.getView().hideLoading()
        val error = throwable as? RetrofitException
        if (error?.getStatusCode() != HttpsURLConnection.HTTP_NOT_ACCEPTABLE) {
            val bundle = Bundle()
            bundle.putInt("PARAM_COURSE_ID", courseId)
            // The list goes into the bundle as parcelables; the "API_UPDATE_SHARED_PERM" branch of
            // onRetry reads it back with getParcelableArrayList.
            bundle.putParcelableArrayList("PARAM_SHARED_PERM", sharedPerm)
            presenter.handleError(error, bundle, "API_UPDATE_SHARED_PERM")
        }
    }

    /**
     * Request body for createOrder (isRec false) and fetchSignedPayload (isRec true). For example,
     * course 12, amount 500, no coupon and isCouponApplied 0 gives courseList [12], currentAmount
     * 500, isCouponApplied 0, and redemptionId and couponCode added with null values.
     */
    fun buildCartBody(
        isRec: Boolean,
        courseId: Int,
        redemptionId: String?,
        totalAmount: Long?,
        couponCode: String?,
        isCouponApplied: Int,
        orderId: String?,
        deliveryAddressId: Int?,
        installmentId: Int?,
        installmentNumbers: ArrayList<Int>?
    ): JsonObject = JsonObject().apply {
        val courseIds = buildCourseList(courseId)
        add("courseList", courseIds)
        addProperty("redemptionId", redemptionId)
        addProperty("currentAmount", totalAmount)
        addProperty("couponCode", couponCode)
        addProperty("isCouponApplied", isCouponApplied)
        // The delivery address and installment id are added only when CommonUtils.isValidId
        // accepts them; otherwise the keys are absent from the body.
        if (CommonUtils.isValidId(deliveryAddressId)) {
            addProperty("deliveryAddressId", deliveryAddressId)
        }
        if (CommonUtils.isValidId(installmentId)) {
            addProperty("installmentId", installmentId)
        }
        // A null list leaves out the key, while an empty list sends an empty array. Numbers keep
        // their list order, so [1, 2] is sent as [1, 2].
        installmentNumbers?.let { installments ->
            val installmentList = JsonArray()
            installments.forEach { installmentList.add(it) }
            add("installmentNumbers", installmentList)
        }
        // Only the signed-payload request sends the order id. It is tagged with paymentType
        // "orderId", and orderId may still be null.
        if (isRec) {
            addProperty("orderId", orderId)
            addProperty("paymentType", "orderId")
        }
    }

    /**
     * Checkout request body. It has the same course, amount and coupon fields as buildCartBody,
     * but never sends orderId or paymentType.
     */
    fun buildCheckoutBody(
        courseId: Int,
        redemptionId: String?,
        totalAmount: Long?,
        couponCode: String?,
        isCouponApplied: Int,
        deliveryAddressId: Int?,
        installmentId: Int?,
        installmentNumbers: ArrayList<Int>?,
        gatewayKey: String?,
        selectedState: String?
    ): JsonObject = JsonObject().apply {
        val courseIds = buildCourseList(courseId)
        add("courseList", courseIds)
        addProperty("redemptionId", redemptionId)
        addProperty("currentAmount", totalAmount)
        addProperty("couponCode", couponCode)
        addProperty("isCouponApplied", isCouponApplied)
        // The gateway code is added only when CommonUtils.isValidString accepts it, so a rejected
        // code is left out rather than sent.
        if (CommonUtils.isValidString(gatewayKey)) {
            addProperty("gatewayCode", gatewayKey)
        }
        if (CommonUtils.isValidId(deliveryAddressId)) {
            addProperty("deliveryAddressId", deliveryAddressId)
        }
        if (CommonUtils.isValidId(installmentId)) {
            addProperty("installmentId", installmentId)
        }
        installmentNumbers?.let { installments ->
            val installmentList = JsonArray()
            installments.forEach { installmentList.add(it) }
            add("installmentNumbers", installmentList)
        }
        // checkoutPayload is always 1 in this body, and state is always present, as JSON null when
        // selectedState is null.
        addProperty("checkoutPayload", 1)
        addProperty("state", selectedState)
    }

    /**
     * Wraps a single course id in a JSON array, so courseList always holds exactly one element,
     * for example [12].
     */
    fun buildCourseList(courseId: Int): JsonArray {
        val courseIds = JsonArray()
        courseIds.add(courseId)
        return courseIds
    }

    /**
     * Purchase confirmation body. Order id, transaction id, amount, state, coupon flag, redemption
     * id and coupon code are always present, even when null.
     */
    fun buildPurchaseBody(
        orderId: String?,
        paymentTransactionId: String?,
        totalAmount: Long,
        selectedStateName: String?,
        isCouponApplied: Int,
        redemptionId: String?,
        couponCode: String?,
        installmentId: Int?,
        installmentNumbers: java.util.ArrayList<Int>?
    ): JsonObject = JsonObject().apply {
        addProperty("orderId", orderId)
        addProperty("paymentTransactionId", paymentTransactionId)
        addProperty("totalAmount", totalAmount)
        addProperty("state", selectedStateName)
        addProperty("isCouponApplied", isCouponApplied)
        addProperty("redemptionId", redemptionId)
        addProperty("couponCode", couponCode)
        // The installment fields are sent only as a pair: if either the id or the list is null,
        // both are left out. buildCartBody, by contrast, checks them separately.
        if (installmentId != null && installmentNumbers != null) {
            addProperty("installmentId", installmentId)
            val installmentList = JsonArray()
            installmentNumbers.forEach { installmentList.add(it) }
            add("installmentNumbers", installmentList)
        }
    }

    /**
     * Flattens the permissions into one object keyed by each model's key with its status as the
     * value. An empty list gives {}, and for duplicate keys the later entry replaces the earlier
     * one.
     */
    fun buildSharedPermBody(sharedPerm: ArrayList<ResellPermissionModel>): JsonObject =
        JsonObject().apply {
            sharedPerm.forEach {
                addProperty(it.key, it.status)
            }
        }

    /**
     * Named companion holding body builders that need no presenter state. Instance methods call
     * them without qualification.
     */
    companion object OnlinePayloadFactory {
        /**
         * Body for updateActiveInstallment: exactly two numeric fields, courseId and
         * activeInstallmentId.
         */
        fun buildActiveInstallmentBody(
            courseId: Int,
            activeInstallmentId: Int
        ): JsonObject = JsonObject().apply {
            addProperty("courseId", courseId)
            addProperty("activeInstallmentId", activeInstallmentId)
        }

        /**
         * Shared by updateCourseStatus and markCourseFeatured, so both endpoints receive the same
         * {courseId, status} shape; only the meaning of status differs per endpoint.
         */
        fun buildCourseStatusBody(
            courseId: Int,
            status: Int
        ): JsonObject = JsonObject().apply {
            addProperty("courseId", courseId)
            addProperty("status", status)
        }
    }

}
