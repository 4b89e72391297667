/*
 * Backs the home screens. It forwards the BaseView2 contract and the save and clear calls to the
 * injected ActivityHost, and it exposes read-only LiveData that the screens observe. Each request
 * goes through dataManager as an RxJava stream that works on schedulerProvider.io() and reports on
 * schedulerProvider.ui(); syncOfflineData stays on io, and getSessionToken uses a coroutine
 * instead. Login runs fetchUserDetails, then parseLoginResponse, then fetchOrgDetails, and ends in
 * handleLoginSuccess, which saves user, role and organization data and then posts several LiveData
 * values. A failed request hands a tag, and sometimes a Bundle, to the host, and retryApiCall and
 * onRetryClicked map that tag back to a follow-up action.
 */
package app.ui.tutor.home

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.MainApplication
import app.data.model.base.ActiveSurveyData
import app.data.model.base.BaseResponseModel
import app.data.model.base.ForceUpdateModel
import app.data.model.base.SessionResponseModel
import app.data.model.base.StudentBaseModel
import app.data.model.base.ToolbarItem
import app.data.model.base.UserBaseModel
import app.data.model.bundlerecommendation.DataCart
import app.data.model.bundlerecommendation.GatewaysPayloadData
import app.data.model.common.deeplink.DeeplinkModel
import app.data.model.wellenia.revampModels.DynamicCardCommonResponseModel
import app.data.model.feedback.CustomerFeedbackResponseModel
import app.data.model.jwplayer.SubscriberData
import app.data.model.login_signup_otp.GuestLoginDetails
import app.data.model.login_signup_otp.OrgDetailsResponse
import app.data.model.login_signup_otp.OrganizationDetails
import app.data.model.login_signup_otp.ParentLoginDetails
import app.data.model.login_signup_otp.StudentLoginDetails
import app.data.model.login_signup_otp.TutorLoginDetails
import app.data.model.login_signup_otp.UserLoginDetails
import app.data.model.tabs.BottomTabsResponse
import app.data.model.utm.UtmModel
import app.data.model.videostore.overview.CourseCouponApplyModel
import app.data.network.retrofit.RetrofitException
import app.ui.common.appSharability.data.AppSharingData
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.webengage.sdk.android.WebEngage
import app.data.DataManager
import app.network.api.ApiConfig
import app.ui.base.ActivityHost
import app.ui.base.ApiErrorResource
import app.ui.base.BaseView2
import app.ui.base.Resource
import app.ui.common.offline.sync.OfflineSyncRequest
import app.core.ViewUtils
import app.core.livedata.ViewState
import app.core.rx.SchedulerProvider
import app.core.AppConstants
import app.core.DeeplinkRouter
import app.core.Logger2
import app.core.OfflineSyncHelper
import app.core.SafetyNetVerifier
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Most BaseView2 members just forward to base. Every Rx subscription made here is added to the
 * injected compositeDisposable, and the LiveData setters all run on the ui scheduler except where
 * noted.
 */
class HomeScreensViewModel @Inject constructor(

    val dataManager: DataManager,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    val base: ActivityHost,
    private val application: Application

) : ViewModel(), BaseView2 {

    /**
     * Written only in the error branch of fetchOrgDetails and read only by retryApiCall for the
     * "API_ORG_DETAILS" tag. It keeps the details that the failed call received, so a retry can
     * reuse them. Nothing in this class sets it back to null.
     */
    private var pendingLoginDetails: UserLoginDetails? = null

    init {
        // Kotlin runs init blocks and property initializers in textual order, so this runs before
        // the LiveData fields declared below exist. Anything register calls back into during this
        // call must not touch those fields.
        base.register(this)
    }

    // region state
    private val orgDetailsLiveData = MutableLiveData<Resource<OrgDetailsResponse>>()
    /**
     * Only handleCategorySelection writes this, and only ever with true, so observers never
     * receive false from this class.
     */
    private val categorySelectionLiveData = MutableLiveData<Boolean>()
    /**
     * Filled in handleLoginSuccess with the toolbar items of the organization details just
     * fetched.
     */
    private val toolbarItemsLiveData = MutableLiveData<ViewState<ArrayList<ToolbarItem>>>()
    /**
     * Set to true in handleLoginSuccess right after the organization details are saved through
     * base.
     */
    private val organizationSetLiveData = MutableLiveData<Boolean>()
    /**
     * Posted near the end of handleLoginSuccess. At that point the login details already carry
     * their organizationDetails and have been saved through base.
     */
    private val userLoginDetailsLiveData = MutableLiveData<ViewState<UserLoginDetails>>()
    /**
     * Receives at most one entry per handleAppSharing call: the first entry whose id is not yet
     * recorded as shown.
     */
    private val appSharingLiveData = MutableLiveData<ViewState<AppSharingData>>()
    /**
     * checkForceUpdate posts ViewState(true, data) on success and ViewState(false, null) on
     * failure.
     */
    private val forceUpdateLiveData = MutableLiveData<ViewState<ForceUpdateModel.ForceUpdate>>()
    /**
     * On success it carries the response code as a String, not the batch details themselves.
     */
    private val batchCodeLiveData = MutableLiveData<Resource<String>>()
    /**
     * Errors here carry the batch code that was sent, so an observer can tell which code failed.
     */
    private val batchCodeUpdateLiveData = MutableLiveData<Resource<String>>()
    private val bottomTabsLiveData = MutableLiveData<Resource<BottomTabsResponse>>()
    /**
     * Gets an error with a null resource when the response arrives without feedback options, as
     * well as on request failure.
     */
    private val customerFeedbackLiveData = MutableLiveData<Resource<CustomerFeedbackResponseModel>>()
    private val welleNiaLiveData = MutableLiveData<Resource<DynamicCardCommonResponseModel>>()
    /**
     * Fed only by submitUserAction, which posts loading first.
     */
    private val baseResponseLiveData = MutableLiveData<Resource<BaseResponseModel>>()
    private val couponApplyLiveData = MutableLiveData<Resource<CourseCouponApplyModel>>()
    private val gatewaysLiveData = MutableLiveData<Resource<GatewaysPayloadData>>()
    /**
     * Fed only by submitOrgAction. Unlike baseResponseLiveData, it never receives a loading state.
     */
    private val orgBaseResponseLiveData = MutableLiveData<Resource<BaseResponseModel>>()
    private val cartLiveData = MutableLiveData<Resource<DataCart>>()
    private val activeSurveysLiveData = MutableLiveData<Resource<ActiveSurveyData>>()
    /**
     * fetchWebEngageUserData does not write this. parseLoginResponse posts the raw user-details
     * JSON here as a String, and fetchUserDetails posts an exception here when parsing or the
     * request fails.
     */
    private val webEngageUserDataLiveData = MutableLiveData<Resource<String>>()
    // endregion

    private var initialized = true

    // region public api
    val storedIntPreference get() = dataManager.getStoredIntPreference()
    /**
     * These properties read dataManager again on every access; nothing here is cached, so values
     * change as soon as the stored data does.
     */
    val userType get() = dataManager.userType
    val profileImageUrl get() = dataManager.profileImageUrl
    val userSessionId get() = dataManager.getSessionId()
    val savedOrgId get() = dataManager.getSavedOrgId()
    val orgCode get() = dataManager.getOrgCode()

    /**
     * This getter and the ones after it hand out the mutable fields typed as LiveData, so only
     * this class can post values.
     */
    fun getOrgDetailsResponse(): LiveData<Resource<OrgDetailsResponse>> = orgDetailsLiveData

    fun getCategorySelection(): LiveData<Boolean> = categorySelectionLiveData

    fun getToolbarItems(): LiveData<ViewState<ArrayList<ToolbarItem>>> = toolbarItemsLiveData

    fun getOrganizationSet(): LiveData<Boolean> = organizationSetLiveData

    fun getUserLoginDetails(): LiveData<ViewState<UserLoginDetails>> = userLoginDetailsLiveData

    fun getAppSharing(): LiveData<ViewState<AppSharingData>> = appSharingLiveData

    fun getForceUpdate(): LiveData<ViewState<ForceUpdateModel.ForceUpdate>> = forceUpdateLiveData

    fun getBatchCode(): LiveData<Resource<String>> = batchCodeLiveData

    fun getBatchCodeUpdate(): LiveData<Resource<String>> = batchCodeUpdateLiveData

    fun getBottomTabs(): LiveData<Resource<BottomTabsResponse>> = bottomTabsLiveData

    fun getCustomerFeedback(): LiveData<Resource<CustomerFeedbackResponseModel>> = customerFeedbackLiveData

    fun getWelleNia(): LiveData<Resource<DynamicCardCommonResponseModel>> = welleNiaLiveData

    fun getBaseResponse(): LiveData<Resource<BaseResponseModel>> = baseResponseLiveData

    fun getCouponApply(): LiveData<Resource<CourseCouponApplyModel>> = couponApplyLiveData

    fun getGateways(): LiveData<Resource<GatewaysPayloadData>> = gatewaysLiveData

    fun getOrgBaseResponse(): LiveData<Resource<BaseResponseModel>> = orgBaseResponseLiveData

    fun getCart(): LiveData<Resource<DataCart>> = cartLiveData

    fun getActiveSurveys(): LiveData<Resource<ActiveSurveyData>> = activeSurveysLiveData

    fun getWebEngageUserData(): LiveData<Resource<String>> = webEngageUserDataLiveData

    fun hasPremiumAccess(): Boolean {
        // The truth test of the stored premium flag is left to ViewUtils.isTrue.
        return ViewUtils.isTrue(dataManager.premiumAccess)
    }

    override fun isTutorMode(): Boolean {
        return base.isTutorMode()
    }

    fun isFirstTimeUser(): Boolean {
        return dataManager.isFirstTime
    }

    fun isFeatureFlagEnabled(): Boolean {
        return dataManager.isFeatureFlagEnabled()
    }

    fun saveUtmData(utmModel: UtmModel?, referrer: String?) {
        // The flag is set before the data is saved, even when utmModel or referrer is null.
        dataManager.isUtmEnabled = true
        dataManager.saveUtm(utmModel, referrer)
    }

    fun fetchBatchCode(batchCode: String?) {
        // The loading state is posted synchronously before the request starts, so an observer
        // always sees loading before success or error.
        batchCodeLiveData.value = Resource.loading()

        compositeDisposable.add(
            dataManager.getBatchDetails(dataManager.accessToken, batchCode)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { baseResponse ->
                        batchCodeLiveData.value = Resource.success(baseResponse.code.toString())
                    },
                    { throwable ->
                        val retrofitException = throwable as? RetrofitException
                        // A throwable that is not a RetrofitException becomes null through the
                        // safe cast, so ApiErrorResource then gets null.
                        batchCodeLiveData.value = Resource.error(ApiErrorResource(retrofitException))
                    }
                )
        )
    }

    // endregion

    // region base contract
    override fun isOnline(): Boolean {
        // Connectivity, mode and organization queries below are answered by base alone; this class
        // keeps no copy of them.
        return base.isOnline()
    }

    override fun isStudentMode(): Boolean {
        return base.isStudentMode()
    }

    override fun isParentMode(): Boolean {
        return base.isParentMode()
    }

    override fun isGuestMode(): Boolean {
        return base.isGuestMode()
    }

    override fun isAdminMode(): Boolean {
        return base.isAdminMode()
    }

    override fun isFirstLaunch(): Boolean = base.isFirstLaunch()

    override fun getOrganizationDetails(): OrganizationDetails? {
        return base.getOrganizationDetails()
    }

    override fun getSavedOrganizationDetails(): OrganizationDetails? {
        return base.getSavedOrganizationDetails()
    }

    override fun getCurrentUser(): UserBaseModel? {
        return base.getCurrentUser()
    }

    override fun trackEvent(id: Int?, first: String?, second: String?, third: String?, fourth: String?) {
        base.trackEvent(id, first, second, third, fourth)
    }

    override fun showOrgDetailsError() {
        base.showOrgDetailsError()
    }

    override fun checkPermissions(vararg permissions: String): Array<q.a.PermissionStatus> {
        // The spread operator passes the received vararg array on to base as varargs.
        return base.checkPermissions(*permissions)
    }

    override fun setSelectedItemId(id: Int?) {
        base.setSelectedItemId(id)
    }

    override fun showError(message: String?) {
        base.showError(message)
    }

    override fun handleApiError(exception: RetrofitException?, bundle: Bundle?, tag: String?) {
        base.handleApiError(exception, bundle, tag)
    }

    fun handleApiFailure(exception: RetrofitException?, bundle: Bundle?, tag: String?) {
        // Used by checkForceUpdate. Requests that should be retried through a tag use
        // handleApiErrorWithRetry instead.
        base.handleApiFailure(exception, bundle, tag)
    }

    fun handleApiErrorWithRetry(exception: RetrofitException?, bundle: Bundle?, tag: String?) {
        // Used by fetchOrgDetails, fetchUserDetails and fetchBottomTabs, each with the tag that
        // retryApiCall and onRetryClicked recognise.
        base.handleApiErrorWithRetry(exception, bundle, tag)
    }

    override fun retryApiCall(bundle: Bundle?, tag: String?) {
        // A null or empty tag cannot match any case below, so the method returns at once. The
        // bundle is not read by any branch.
        if (tag.isNullOrEmpty()) return

        when (tag) {
            "FETCH_BOTTOM_TABS" -> {
                fetchBottomTabs()
            }
            "API_ORG_DETAILS" -> {
                // A copy is taken into a local so the smart cast holds. If no org-details call has
                // failed yet, there is nothing to retry and the error UI is shown instead.
                val details = pendingLoginDetails
                if (details != null) {
                    fetchOrgDetails(details)
                } else {
                    showOrgDetailsError()
                }
            }
            "API_USER_DETAILS" -> {
                fetchUserDetails()
            }
        }
    }

    override fun onRetryClicked(bundle: Bundle?, tag: String?) {
        // This maps tags to actions differently from retryApiCall. "API_ORG_DETAILS" only shows
        // the error, while the web-engage and force-update tags rebuild their calls from the
        // bundle keys written at 752 and 825–826. A null tag or an unknown tag does nothing.
        when (tag) {
            "API_USER_DETAILS" -> fetchUserDetails()
            "FETCH_WEB_ENGAGE_USER_DATA" -> fetchWebEngageUserData(bundle?.getString("PARAM_EVENT"))
            "API_FORCE_UPDATE" -> if (bundle != null) {
                // With a null bundle the force-update check is not repeated. The two keys must
                // match the ones checkForceUpdate writes on failure.
                checkForceUpdate(bundle.getString("PARAM_ORG_CODE"), bundle.getString("PARAM_VERSION_NAME"))
            }
            "API_ORG_DETAILS" -> showOrgDetailsError()
            "FETCH_BOTTOM_TABS" -> fetchBottomTabs()
        }
    }

    fun saveUserDetails(userLoginDetails: UserLoginDetails?) {
        // handleLoginSuccess calls this and the following save methods in a fixed order: the
        // generic user details first, then the role-specific details, then the organization
        // details.
        base.saveUserDetails(userLoginDetails)
    }

    fun saveTutorDetails(tutorLoginDetails: TutorLoginDetails?) {
        base.saveTutorDetails(tutorLoginDetails)
    }

    fun saveStudentDetails(studentLoginDetails: StudentLoginDetails?) {
        base.saveStudentDetails(studentLoginDetails)
    }

    fun saveParentDetails(parentLoginDetails: ParentLoginDetails?) {
        base.saveParentDetails(parentLoginDetails)
    }

    fun saveGuestDetails(guestLoginDetails: GuestLoginDetails?) {
        base.saveGuestDetails(guestLoginDetails)
    }

    fun saveOrganizationDetails(organizationDetails: OrganizationDetails?) {
        base.saveOrganizationDetails(organizationDetails)
    }

    fun clearData() {
        base.clearData()
    }

    fun refreshData() {
        base.refreshData()
    }
    // endregion

    // region actions
    fun clearUserSession() {
        // Session clearing is done entirely by SafetyNetVerifier with this dataManager.
        SafetyNetVerifier.clearSession(dataManager)
    }

    fun resetCounter() {
        // handleLoginSuccess later overwrites this with the count parsed from the login details.
        dataManager.notificationCount = 0
    }

    fun setCartCount(count: Int) {
        dataManager.cartCount = count
    }

    fun setUnreadCount(unreadCount: Int) {
        // Unread counts are set only when the application is a MainApplication with an
        // offline manager; the manager is reset before the count is set.
        val classApp = application as? MainApplication
        val offlineManager = classApp?.getOfflineManager()
        if (offlineManager != null) {
            offlineManager.reset()
            // The access token is read at call time and passed with the count.
            offlineManager.setUnreadCount(dataManager.accessToken, unreadCount)
        }
    }

    fun setDownloadOnWifi(isEnabled: Boolean) {
        dataManager.isDownloadOnWifiEnabled = isEnabled
    }
    // endregion

    // region api
    fun addBatchCode(batchCode: String?) {
        // The loading indicator is turned on here and turned off in both callbacks. The error path
        // shows no message.
        base.setLoading(true)
        compositeDisposable.add(
            dataManager.addBatchByCode(
                dataManager.accessToken,
                batchCode,
                if (dataManager.getStoredIntPreference() == -1) null else dataManager.getStoredIntPreference()
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { model ->
                        base.setLoading(false)
                        base.showToast(model.message)
                    },
                    {
                        base.setLoading(false)
                    }
                )
        )
    }

    fun updateBatchCode(batchCode: String?) {
        batchCodeUpdateLiveData.value = Resource.loading()
        // Uses the same -1 to null mapping as addBatchCode before the request is built.
        val storedId = if (dataManager.getStoredIntPreference() != -1) dataManager.getStoredIntPreference() else null
        compositeDisposable.add(
            dataManager.updateBatchByCode(dataManager.accessToken, batchCode, storedId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { model ->
                        batchCodeUpdateLiveData.value = Resource.success(model.code.toString())
                    },
                    { throwable ->
                        batchCodeUpdateLiveData.value =
                            Resource.error(ApiErrorResource(throwable as? RetrofitException), batchCode)
                    }
                )
        )
    }

    fun updateSubscriber() {
        // There are three paths. When the data is already synced, or was stale (the stale flag is
        // cleared first), only saveSubscriberData runs and no request is sent. Otherwise the
        // stored JSON is parsed and uploaded, and saveSubscriberData runs only after a successful
        // upload.
        try {
            if (dataManager.isSubscriberDataSynced()) {
                dataManager.saveSubscriberData("", true)
            } else if (dataManager.isSubscriberDataStale()) {
                dataManager.setSubscriberDataStale(false)
                dataManager.saveSubscriberData("", true)
            } else {
                val subscriberData: SubscriberData =
                    Gson().fromJson(dataManager.getSubscriberDataJson(), SubscriberData::class.java)
                compositeDisposable.add(
                    dataManager.updateSubscriber(dataManager.accessToken, buildSubscriberParams(subscriberData))
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(
                            {
                                dataManager.saveSubscriberData("", true)
                            },
                            {
                            }
                        )
                )
            }
        } catch (e: Exception) {
        }
    }

    fun handleDeeplinkApi(deeplinkModel: DeeplinkModel?, context: Context) {
        // Loading is turned on before the verb is checked. Each matched branch returns early and
        // clears loading in both of its callbacks, while every unmatched path reaches the final
        // setLoading(false).
        base.setLoading(true)
        val paramOne = deeplinkModel?.paramOne
        if (deeplinkModel != null && paramOne != null) {
            // The match is exact and case-sensitive. For example, paramOne "PUT" calls
            // callDeeplinkPutApi(paramTwo), but "put" matches nothing and only clears loading.
            when (paramOne) {
                "GET" -> {
                    compositeDisposable.add(
                        dataManager.callDeeplinkGetApi(deeplinkModel.paramTwo)
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .subscribe(
                                { baseResponseModel ->
                                    base.setLoading(false)
                                    base.showToast(baseResponseModel.message)
                                },
                                {
                                    base.setLoading(false)
                                }
                            )
                    )
                    return
                }
                "PUT" -> {
                    compositeDisposable.add(
                        dataManager.callDeeplinkPutApi(deeplinkModel.paramTwo)
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .subscribe(
                                { model ->
                                    base.setLoading(false)
                                    base.showToast(model.message)
                                },
                                {
                                    base.setLoading(false)
                                }
                            )
                    )
                    return
                }
                "POST" -> {
                    compositeDisposable.add(
                        dataManager.callDeeplinkPostApi(deeplinkModel.paramTwo)
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .subscribe(
                                { model ->
                                    base.setLoading(false)
                                    base.showToast(model.message)
                                },
                                {
                                    base.setLoading(false)
                                }
                            )
                    )
                    return
                }
                "GRAPH" -> {
                    val graphParams = JsonObject()
                    // paramTwo is sent as the query text, and the variables object is nested under
                    // "variables" next to it.
                    graphParams.addProperty("query", deeplinkModel.paramTwo)
                    // When the model already has variables, the token is added to that same
                    // JsonObject held by deeplinkModel, not to a copy.
                    val variables = deeplinkModel.variables ?: JsonObject()
                    variables.addProperty("token", dataManager.accessToken)
                    graphParams.add("variables", variables)
                    // The response is only routed. A deeplink in its data is opened with the
                    // context captured by this call, and no toast is shown.
                    compositeDisposable.add(
                        dataManager.fetchStoreTabs(graphParams)
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .subscribe(
                                { model ->
                                    model.data?.deeplink?.let { deeplink ->
                                        DeeplinkRouter.openDeeplink(context, deeplink)
                                    }
                                    base.setLoading(false)
                                },
                                {
                                    base.setLoading(false)
                                }
                            )
                    )
                    return
                }
                "DELETE" -> {
                    compositeDisposable.add(
                        dataManager.callDeeplinkDeleteApi(deeplinkModel.paramTwo)
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .subscribe(
                                { model ->
                                    base.setLoading(false)
                                    base.showToast(model.message)
                                },
                                {
                                    base.setLoading(false)
                                }
                            )
                    )
                    return
                }
            }
        }
        // Reached when deeplinkModel is null, when paramOne is null, or when the verb is none of
        // the five handled ones.
        base.setLoading(false)
    }

    fun fetchCart(
        checkoutType: String?,
        gatewayCode: String?,
        courseIds: ArrayList<Int>?,
        rId: String?,
        promoPrice: Int?,
        couponCode: String?,
        isCouponApplied: Int?,
        deliveryAddressId: Int?,
        returnUrl: String?,
        installmentId: Int?,
        installmentNumbers: ArrayList<Int>?,
        paymentMethodType: String?,
        primaryColor: String?
    ) {
        // The parameters are passed to buildCheckoutParams by position and in its own order, which
        // differs from this signature (gatewayCode is second here and ninth there). Keep both in
        // step when adding or moving a parameter.
        cartLiveData.value = Resource.loading()
        compositeDisposable.add(
            dataManager.getCart(
                dataManager.accessToken,
                checkoutType,
                buildCheckoutParams(
                    courseIds,
                    rId,
                    promoPrice,
                    couponCode,
                    isCouponApplied,
                    deliveryAddressId,
                    installmentId,
                    installmentNumbers,
                    gatewayCode,
                    returnUrl,
                    paymentMethodType,
                    primaryColor
                )
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { model ->
                        cartLiveData.value = Resource.success(model.data)
                    },
                    { throwable ->
                        cartLiveData.value = Resource.error(ApiErrorResource(throwable as? RetrofitException))
                    }
                )
        )
    }

    fun fetchOrgDetails(userLoginDetails: UserLoginDetails) {
        // The details passed in are needed again after the response, so success hands them to
        // handleLoginSuccess and failure stores them for a retry.
        orgDetailsLiveData.value = Resource.loading()
        compositeDisposable.add(
            dataManager.getOrgDetails(dataManager.accessToken)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response ->
                        if (MainApplication.retryCount > 0) {
                            // MainApplication.retryCount is shared process-wide. A successful
                            // response clears it here, just as fetchBottomTabs and
                            // fetchUserDetails do.
                            MainApplication.retryCount = 0
                        }
                        // Even after a successful response, handleLoginSuccess can still post an
                        // exception when the organization details are missing.
                        handleLoginSuccess(userLoginDetails, response)
                    },
                    { throwable ->
                        pendingLoginDetails = userLoginDetails
                        orgDetailsLiveData.value = Resource.error(ApiErrorResource(throwable as? RetrofitException))
                        if (throwable is RetrofitException) {
                            // Only Retrofit failures go to the retry handler. Any other throwable
                            // leaves just the error on orgDetailsLiveData.
                            handleApiErrorWithRetry(throwable, null, "API_ORG_DETAILS")
                        }
                    }
                )
        )
    }

    fun fetchGateways(deeplinkModel: DeeplinkModel?) {
        // Only paramOne of the deeplink model is sent; a null model sends null.
        gatewaysLiveData.value = Resource.loading()
        compositeDisposable.add(
            dataManager.getPaymentGateways(dataManager.accessToken, deeplinkModel?.paramOne)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response ->
                        gatewaysLiveData.value = Resource.success(response.data)
                    },
                    { throwable ->
                        gatewaysLiveData.value = Resource.error(ApiErrorResource(throwable as? RetrofitException))
                    }
                )
        )
    }

    fun fetchBottomTabs() {
        bottomTabsLiveData.value = Resource.loading()
        compositeDisposable.add(
            dataManager.getBottomTabs(dataManager.accessToken)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response ->
                        dataManager.setIsReviewer(response.data?.isReviewer ?: -1)
                        bottomTabsLiveData.value = Resource.success(response)
                        if (MainApplication.retryCount > 0) {
                            MainApplication.retryCount = 0
                        }
                    },
                    { throwable ->
                        val retrofitException = throwable as? RetrofitException
                        bottomTabsLiveData.value = Resource.error(ApiErrorResource(retrofitException))
                        // Unlike fetchOrgDetails, this hands the failure to the retry handler even
                        // when the throwable is not a RetrofitException, in which case the
                        // exception is null. The tag is routed back here by both retry methods.
                        handleApiErrorWithRetry(retrofitException, null, "FETCH_BOTTOM_TABS")
                    }
                )
        )
    }

    fun fetchCustomerFeedback(feedbackType: String? = "") {
        // The feedback type is passed to the request unchanged.
        customerFeedbackLiveData.value = Resource.loading()
        compositeDisposable.add(
            dataManager.getCustomerFeedback(dataManager.accessToken, feedbackType)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { model ->
                        if (model.customerFeedbackModel?.options == null) {
                            // A well-formed response without options is reported as an error
                            // carrying null, so observers must handle an error with no
                            // ApiErrorResource.
                            customerFeedbackLiveData.value = Resource.error(null)
                        } else {
                            customerFeedbackLiveData.value = Resource.success(model)
                        }
                    },
                    { throwable ->
                        customerFeedbackLiveData.value =
                            Resource.error(ApiErrorResource(throwable as? RetrofitException))
                    }
                )
        )
    }

    fun getSessionToken() {
        // The payload is built on the calling thread before the coroutine starts, so its datetime
        // and stored values reflect the moment of this call.
        val sessionPayload = buildSessionPayload()
        // viewModelScope cancels this coroutine when the ViewModel is cleared. The method returns
        // nothing, so the token can only be read from dataManager afterwards.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = dataManager.createSession(dataManager.accessToken, sessionPayload)
                // An unsuccessful response or a thrown exception leaves both the session token and
                // the session-created flag as they were.
                if (response.isSuccessful) {
                    val model: SessionResponseModel? = response.body()
                    dataManager.setSessionToken(model?.data?.token)
                    dataManager.setSessionCreated(true)
                }
            } catch (e: Exception) {
            }
        }
    }

    fun fetchActiveSurveys() {
        activeSurveysLiveData.value = Resource.loading()
        // The try covers only building and subscribing to the stream. Failures of the request
        // itself arrive in the error lambda, not in this catch.
        try {
            compositeDisposable.add(
                dataManager.getActiveSurveys(dataManager.accessToken)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { model ->
                            activeSurveysLiveData.value = Resource.success(model.data)
                        },
                        { throwable ->
                            activeSurveysLiveData.value =
                                Resource.error(ApiErrorResource(throwable as? RetrofitException))
                        }
                    )
            )
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    fun fetchUserDetails() {
        // This starts the login chain. No loading state is posted, and both outcomes that fail
        // report on webEngageUserDataLiveData, not on a login-specific stream.
        compositeDisposable.add(
            dataManager.getUserDetails(dataManager.accessToken)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { response ->
                        val details = parseLoginResponse(response)
                        if (details == null) {
                            webEngageUserDataLiveData.value = Resource.exception(Exception("Error Occurred"))
                        } else {
                            // On success the chain continues to fetchOrgDetails, which ends in
                            // handleLoginSuccess.
                            fetchOrgDetails(details)
                            if (MainApplication.retryCount > 0) {
                                MainApplication.retryCount = 0
                            }
                        }
                    },
                    { throwable ->
                        if (throwable is RetrofitException) {
                            // Only Retrofit failures are retried through the "API_USER_DETAILS"
                            // tag, while the exception below is posted for any failure.
                            handleApiErrorWithRetry(throwable, null, "API_USER_DETAILS")
                        }
                        webEngageUserDataLiveData.value = Resource.exception(Exception("Error Occurred"))
                    }
                )
        )
    }

    fun fetchWebEngageUserData(event: String?) {
        compositeDisposable.add(
            dataManager.getWebEngageUserData(dataManager.accessToken, event)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { model ->
                        try {
                            // Values arrive as strings and a conversion failure aborts the loop at
                            // that item. For example, with int "5", int "x" and string "a", the
                            // first attribute is set, the second throws NumberFormatException, and
                            // the third is never set. A "bool" value is true only for "true" in
                            // any letter case, so "1" becomes false.
                            for (data in model.data) {
                                val user = WebEngage.get().user()
                                // attribute values arrive as strings and are converted by their declared type
                                when (data.datatype) {
                                    "double" -> user.setAttribute(data.key, data.value.toDouble())
                                    "string" -> user.setAttribute(data.key, data.value)
                                    "int" -> user.setAttribute(data.key, data.value.toInt())
                                    "bool" -> user.setAttribute(data.key, data.value.toBoolean())
                                    else -> user.setAttribute(data.key, data.value)
                                }
                            }
                            Log.i(
                                "HomeScreensViewModel",
                                "getWebEngageUserData: onApiSuccess: WE data attributes set successfully."
                            )
                        } catch (e: Exception) {
                            Log.e("HomeScreensViewModel", "getWebEngageUserData: " + e.message)
                        }
                    },
                    { throwable ->
                        val retrofitException = throwable as? RetrofitException
                        // The event is saved under "PARAM_EVENT" so onRetryClicked can repeat the
                        // call with the same event.
                        val bundle = Bundle().apply {
                            putString("PARAM_EVENT", event)
                        }
                        handleApiError(retrofitException, bundle, "FETCH_WEB_ENGAGE_USER_DATA")
                    }
                )
        )
    }

    fun fetchWelleNia() {
        // Follows the usual pattern of loading first, then success with the whole response model
        // or an error.
        welleNiaLiveData.value = Resource.loading()
        compositeDisposable.add(
            dataManager.getWelleNia(dataManager.accessToken)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { model ->
                        welleNiaLiveData.value = Resource.success(model)
                    },
                    { throwable ->
                        welleNiaLiveData.value = Resource.error(ApiErrorResource(throwable as? RetrofitException))
                    }
                )
        )
    }

    fun submitOrgAction(value: String?) {
        // No loading state is posted before this request.
        compositeDisposable.add(
            dataManager.submitOrgAction(dataManager.accessToken, value)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { model ->
                        orgBaseResponseLiveData.value = Resource.success(model)
                    },
                    { throwable ->
                        orgBaseResponseLiveData.value =
                            Resource.error(ApiErrorResource(throwable as? RetrofitException))
                    }
                )
        )
    }

    fun applyCoupon(couponCode: String?, courseIds: ArrayList<String>?) {
        // Course ids are strings here, whereas the cart request sends integers through toIntList.
        compositeDisposable.add(
            dataManager.applyCoupon(dataManager.accessToken, buildCouponParams(courseIds, couponCode))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { model ->
                        couponApplyLiveData.value = Resource.success(model)
                    },
                    { throwable ->
                        couponApplyLiveData.value = Resource.error(ApiErrorResource(throwable as? RetrofitException))
                    }
                )
        )
    }

    fun checkForceUpdate(organizationCode: String?, versionName: String?) {
        compositeDisposable.add(
            dataManager.getForceUpdate(organizationCode, versionName)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { model ->
                        try {
                            forceUpdateLiveData.value = ViewState(true, model.forceUpdate)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    },
                    { throwable ->
                        val bundle = Bundle()
                        bundle.putString("PARAM_ORG_CODE", organizationCode)
                        bundle.putString("PARAM_VERSION_NAME", versionName)
                        val retrofitException = throwable as? RetrofitException
                        // The failed state is posted before the host handles the failure, so
                        // observers see it first.
                        forceUpdateLiveData.value = ViewState(false, null)
                        handleApiFailure(retrofitException, bundle, "API_FORCE_UPDATE")
                    }
                )
        )
    }

    fun syncOfflineData(request: OfflineSyncRequest?) {
        compositeDisposable.add(
            dataManager.getOfflineSyncData()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .subscribe(
                    { list ->
                        if (list != null) {
                            println("Response Offline Sync")
                            // A null list skips the sync. Errors from the stream are dropped.
                            OfflineSyncHelper.syncOfflineData(dataManager, request, list, false, null)
                        }
                    },
                    {
                    }
                )
        )
    }

    fun submitUserAction() {
        // Loading is posted first, then the whole response model or an error.
        baseResponseLiveData.value = Resource.loading()
        compositeDisposable.add(
            dataManager.submitUserAction(dataManager.accessToken)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { model ->
                        baseResponseLiveData.value = Resource.success(model)
                    },
                    { throwable ->
                        baseResponseLiveData.value = Resource.error(ApiErrorResource(throwable as? RetrofitException))
                    }
                )
        )
    }
    // endregion

    // region helpers
    fun parseLoginResponse(response: JsonObject): UserLoginDetails? {
        // When parsing fails, the method returns null before any side effect, and fetchUserDetails
        // then posts an exception.
        val user = UserLoginDetails.parseUserDetails(response)
        if (user == null) return null

        // The raw JSON is posted before any stored user data can be cleared below.
        webEngageUserDataLiveData.value = Resource.success(response.toString())
        val userId = dataManager.userId
        val previousUserId = dataManager.lastUserId

        // Both ids are read from dataManager, not from the parsed response. When a last user id is
        // stored and differs from the current one, the user data is cleared, UserChanged is
        // posted, and the last id is set to -1.
        if (ViewUtils.isNotNull(previousUserId) && previousUserId != userId) {
            dataManager.clearUserData()
            base.postEvent(ActivityHost.Events.Session.UserChanged())
            dataManager.lastUserId = -1
        }

        // The deletion start time is recorded only when both conditions hold, using the wall-clock
        // time of this parse.
        if (isUserLoggedIn() && isFirstLaunch()) {
            dataManager.offlineDeletionStartTime = System.currentTimeMillis()
            println("offlineDeletionStartTime: ${dataManager.offlineDeletionStartTime}")
        }

        return user
    }

    fun handleLoginSuccess(userLoginDetails: UserLoginDetails, orgDetailsResponse: OrgDetailsResponse?) {
        // A missing response or missing organization details posts an exception and returns before
        // anything is saved.
        val organizationDetails = orgDetailsResponse?.orgDetailsData?.organizationDetails
        if (orgDetailsResponse == null || organizationDetails == null) {
            orgDetailsLiveData.value = Resource.exception(Exception("Error Occurred"))
            return
        }

        // The organization details are attached before saving, so the saved user details and the
        // posted ViewState carry them.
        userLoginDetails.organizationDetails = organizationDetails
        saveUserDetails(userLoginDetails)

        val userType = userLoginDetails.user.type
        // The cast depends on the runtime class matching user.type. A TUTOR type on an object that
        // is not TutorLoginDetails throws ClassCastException inside the Rx success callback. Any
        // other type skips the role-specific save.
        when (userType) {
            AppConstants.UserRole.TUTOR.value -> saveTutorDetails(userLoginDetails as TutorLoginDetails)
            AppConstants.UserRole.STUDENT.value -> saveStudentDetails(userLoginDetails as StudentLoginDetails)
            AppConstants.UserRole.PARENT.value -> saveParentDetails(userLoginDetails as ParentLoginDetails)
            AppConstants.UserRole.GUEST.value -> saveGuestDetails(userLoginDetails as GuestLoginDetails)
            else -> {
                // no-op
            }
        }

        handleCategorySelection(organizationDetails)
        dataManager.isVoiceNotesEnabled = UserLoginDetails.parseIsVoiceNotesEnabled(organizationDetails)
        dataManager.isNotificationsEnabled = UserLoginDetails.parseIsNotificationEnabled(organizationDetails)

        // The toolbar items are posted before the organization details are saved. The
        // organization-set flag, the login details and the org-details success come last, in that
        // order, after everything is stored.
        toolbarItemsLiveData.value = ViewState(true, organizationDetails.toolbarItems)
        dataManager.notificationCount = UserLoginDetails.parseNotificationCount(userLoginDetails)

        saveOrganizationDetails(organizationDetails)
        organizationSetLiveData.value = true
        userLoginDetailsLiveData.value = ViewState(true, userLoginDetails)
        orgDetailsLiveData.value = Resource.success(orgDetailsResponse)
    }

    fun handleCategorySelection(organizationDetails: OrganizationDetails) {
        // Any value other than ArchiveFlag.YES leaves the LiveData unchanged, so an earlier true
        // stays visible.
        if (organizationDetails.toShowCategorySelection == AppConstants.ArchiveFlag.YES.value) {
            categorySelectionLiveData.value = true
        }
    }

    // Shows the first app sharing entry not yet shown and remembers its id
    fun handleAppSharing(organizationDetails: OrganizationDetails) {
        // Null entries are stripped, and the cleaned list replaces the caller's list on
        // organizationDetails. For example, with list [A, B] and shown ids {A}, B is posted and
        // {A, B} is saved; a later call posts nothing. When no id set is stored yet, the first
        // entry is posted and a new set holding its id is saved.
        if (organizationDetails.appSharingDataList != null) {
            var appSharingData: AppSharingData? = null
            val shownIds = dataManager.shownAppSharingIds
            val nonNullList = ArrayList<AppSharingData>()
            for (item in organizationDetails.appSharingDataList) {
                if (item != null) {
                    nonNullList.add(item)
                }
            }
            organizationDetails.appSharingDataList = nonNullList
            if (shownIds != null) {
                for (item in organizationDetails.appSharingDataList) {
                    // An entry with a null id is never in the set and never gets added, so it is
                    // chosen again on every call.
                    if (item != null && !shownIds.contains(item.id)) {
                        item.id?.let { shownIds.add(it) }
                        dataManager.shownAppSharingIds = shownIds
                        appSharingData = item
                        break
                    }
                }
            } else if (organizationDetails.appSharingDataList.size > 0) {
                appSharingData = organizationDetails.appSharingDataList[0]
                if (appSharingData != null) {
                    val newIds = HashSet<String>()
                    appSharingData.id?.let { newIds.add(it) }
                    dataManager.shownAppSharingIds = newIds
                }
            }
            if (appSharingData != null) {
                appSharingLiveData.value = ViewState(true, appSharingData)
            }
        }
    }

    fun buildTutorDetails(): TutorLoginDetails {
        // This and the following builders rebuild login details from values already stored in
        // dataManager, without any request.
        val tutorDetails = TutorLoginDetails()
        tutorDetails.user = buildUserBaseModel()
        tutorDetails.tutorId = dataManager.tutorId
        tutorDetails.premiumType = dataManager.premiumType
        tutorDetails.premiumExpiry = dataManager.premiumExpiry
        tutorDetails.premiumStatus = dataManager.premiumStatus
        return tutorDetails
    }

    fun buildStudentDetails(): StudentLoginDetails {
        val studentDetails = StudentLoginDetails()
        studentDetails.user = buildUserBaseModel()
        studentDetails.studentId = dataManager.studentId
        // The TypeToken keeps the generic element type, so Gson builds UserBaseModel elements
        // rather than plain maps.
        val parentListType = object : TypeToken<ArrayList<UserBaseModel>>() {}.type
        studentDetails.parents = Gson().fromJson(dataManager.parentsJson, parentListType)
        return studentDetails
    }

    fun buildParentDetails(): ParentLoginDetails {
        val parentDetails = ParentLoginDetails()
        parentDetails.user = buildUserBaseModel()
        parentDetails.parentId = dataManager.parentId
        // Same TypeToken approach, here for StudentBaseModel children.
        val childListType = object : TypeToken<ArrayList<StudentBaseModel>>() {}.type
        parentDetails.children = Gson().fromJson(dataManager.childrenJson, childListType)
        return parentDetails
    }

    fun buildGuestDetails(): GuestLoginDetails {
        // The guest id is required by the constructor. The remaining fields come from the shared
        // user model.
        val guestDetails = GuestLoginDetails(dataManager.guestId)
        guestDetails.user = buildUserBaseModel()
        return guestDetails
    }

    fun buildUserBaseModel(): UserBaseModel {
        // This is a snapshot of the stored profile, taken when called; later changes to
        // dataManager do not reach it.
        val userBaseModel = UserBaseModel()
        userBaseModel.bio = dataManager.bio
        userBaseModel.dob = dataManager.dob
        userBaseModel.email = dataManager.email
        userBaseModel.id = dataManager.userId
        userBaseModel.imageUrl = dataManager.profileImageUrl
        userBaseModel.mobile = dataManager.phone
        userBaseModel.name = dataManager.userName
        userBaseModel.type = dataManager.userType
        return userBaseModel
    }

    fun buildCheckoutParams(
        courseIds: ArrayList<Int>?,
        rId: String?,
        promoPrice: Int?,
        couponCode: String?,
        isCouponApplied: Int?,
        deliveryAddressId: Int?,
        installmentId: Int?,
        installmentNumbers: ArrayList<Int>?,
        gatewayCode: String?,
        returnUrl: String?,
        paymentMethodType: String?,
        primaryColor: String?
    ): JsonObject {
        val jsonObject = JsonObject()
        // courseList is always present, as an empty array when courseIds is null. Gson's
        // addProperty stores a null value as JSON null, so redemptionId, currentAmount, couponCode
        // and isCouponApplied are also always present as keys.
        jsonObject.add("courseList", toIntList(courseIds))
        jsonObject.addProperty("redemptionId", rId)
        jsonObject.addProperty("currentAmount", promoPrice)
        jsonObject.addProperty("couponCode", couponCode)
        jsonObject.addProperty("isCouponApplied", isCouponApplied)
        // gatewayCode and paymentMethod are included only when ViewUtils.isNotEmpty accepts them.
        if (ViewUtils.isNotEmpty(gatewayCode)) jsonObject.addProperty("gatewayCode", gatewayCode)
        if (ViewUtils.isNotEmpty(paymentMethodType)) jsonObject.addProperty("paymentMethod", paymentMethodType)

        if (ViewUtils.isNotNull(deliveryAddressId)) jsonObject.addProperty("deliveryAddressId", deliveryAddressId)
        if (ViewUtils.isNotNull(installmentId)) jsonObject.addProperty("installmentId", installmentId)

        // A null list omits the key, while an empty list sends an empty array.
        if (installmentNumbers != null) {
            val installmentArray = JsonArray()
            for (element in installmentNumbers) installmentArray.add(element)
            jsonObject.add("installmentNumbers", installmentArray)
        }
        // checkoutPayload is always sent as 1.
        jsonObject.addProperty("checkoutPayload", 1)

        jsonObject.addProperty("returnUrl", returnUrl)
        jsonObject.addProperty("color", primaryColor)
        // Calling toString on a nullable value gives the string "null" when no organization
        // details or no flag are available, so the key is always present as a string, such as
        // "true" or "null".
        jsonObject.addProperty("isInternationalPayment", getOrganizationDetails()?.isInternational.toString())
        return jsonObject
    }

    fun buildSubscriberParams(subscriberData: SubscriberData): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("courseId", subscriberData.courseId)
        jsonObject.addProperty("contentId", subscriberData.contentId)
        jsonObject.addProperty("contentType", subscriberData.contentType)
        jsonObject.addProperty("activityType", subscriberData.activityType)
        jsonObject.addProperty("sourceType", subscriberData.sourceType)
        // The comparison is exact. With activityType "count", only the five identifying fields are
        // sent; with any other value, including null, duration and lastSeek are added.
        if (subscriberData.activityType != "count") {
            jsonObject.addProperty("duration", subscriberData.duration)
            jsonObject.addProperty("lastSeek", subscriberData.lastSeek)
        }
        return jsonObject
    }

    fun buildCouponParams(list: ArrayList<String>?, couponCode: String?): JsonObject {
        val couponParam = JsonObject()
        val array = JsonArray()
        // A null list sends an empty courseList array. The coupon code is always present, as JSON
        // null when absent.
        if (list != null) {
            for (item in list) array.add(item)
        }
        couponParam.add("courseList", array)
        couponParam.addProperty("couponCode", couponCode)
        return couponParam
    }

    fun toIntList(list: ArrayList<Int>?): JsonArray {
        // A null list gives an empty array, never null, so callers can always add it under a key.
        val array = JsonArray()
        if (list != null) {
            for (value in list) array.add(value)
        }
        return array
    }

    fun isUserLoggedIn(): Boolean {
        // This compares the stored login mode with the MODE_LOGGED_IN type. parseLoginResponse
        // uses it to decide whether to record the deletion start time.
        return dataManager.loginMode == AppConstants.UserLoggedInMode.MODE_LOGGED_IN.type
    }

    fun buildSessionPayload(): JsonObject {
        val sessionJSON = JsonObject()
        sessionJSON.addProperty("token", dataManager.authToken)
        sessionJSON.addProperty("name", dataManager.userName)
        // The org code and org id come from ApiConfig rather than dataManager, and the id is sent
        // as an Int.
        sessionJSON.addProperty("org_code", ApiConfig.getOrgCode())
        sessionJSON.addProperty("org_id", ApiConfig.getOrgId().toInt())
        sessionJSON.addProperty("phone", dataManager.phone)
        sessionJSON.addProperty("email", dataManager.email)
        sessionJSON.addProperty("org_created_date", dataManager.orgCreatedDate)
        // The time is taken when the payload is built, in milliseconds since the epoch.
        sessionJSON.addProperty("datetime", System.currentTimeMillis())
        sessionJSON.addProperty("is_renewed", ViewUtils.toBoolean(dataManager.isRenewed))
        sessionJSON.addProperty("is_store", dataManager.isStore)
        sessionJSON.addProperty("premium_expiry", dataManager.premiumExpiry)

        val userType = dataManager.userType
        // The user type, premium status and user id are added only when ViewUtils.isNotNull
        // accepts them. The user id is sent as a string.
        if (ViewUtils.isNotNull(userType)) sessionJSON.addProperty("user_type", userType)

        val premiumStatus = dataManager.premiumStatus
        if (ViewUtils.isNotNull(premiumStatus)) sessionJSON.addProperty("premium_status", premiumStatus)

        val userId = dataManager.userId
        if (ViewUtils.isNotNull(userId)) sessionJSON.addProperty("source_user_id", userId.toString())

        return sessionJSON
    }
    // endregion

    companion object
}
