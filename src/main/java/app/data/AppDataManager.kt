package app.data

import android.content.Context
import android.content.SharedPreferences
import app.core.AppConstants
import app.data.local.download.DownloadModel
import app.data.local.download.DownloadsDb
import app.data.model.antmedia.createSessionRM.CreateOVLiveSessionResponseModel
import app.data.model.antmedia.models.getExistingSession.GetExistingSessionResponseModel
import app.data.model.base.ActiveSurveysResponseModel
import app.data.model.base.BaseResponseModel
import app.data.model.base.ForceUpdateModel
import app.data.model.base.NameIdModel
import app.data.model.base.SessionResponseModel
import app.data.model.base.TaxGstResponseModel
import app.data.model.batch.batchtiming.BatchTimingModel
import app.data.model.batch.list.BatchDetailResponseModel
import app.data.model.batch.list.BatchList
import app.data.model.batch.list.ResourceStatusResponseModel
import app.data.model.batch.settings.BatchTabsOrderSettings
import app.data.model.batchV2.ArchiveBatchesResponse
import app.data.model.bundlerecommendation.CartResponseModel
import app.data.model.bundlerecommendation.GatewaysPayloadResponse
import app.data.model.bundlerecommendation.SignedPayloadResponse
import app.data.model.chat.CreateConversationResponse
import app.data.model.chatV2.ChatUsersResponseModel
import app.data.model.chatV2.ParticipantsResponseModel
import app.data.model.chatV2.filters.FiltersData
import app.data.model.dynamicStore.FetchStoreTabsResponseModel
import app.data.model.feedback.CustomerFeedbackResponseModel
import app.data.model.freeresources.TagsListModel
import app.data.model.hms.responseModel.HmsStreamUrlResponse
import app.data.model.hms.responseModel.JoinHMSSessionResponseModel
import app.data.model.hms.v3.JoinHmsSessionResponseV3
import app.data.model.jwplayer.SubscriberUpdateResponse
import app.data.model.liveClasses.CreateLiveSessionResponseModel
import app.data.model.liveClasses.EndLiveClassResponseModel
import app.data.model.liveClasses.GetLiveSessionDetailsResponse
import app.data.model.liveClasses.LiveSessionCourseDetails
import app.data.model.login_signup_otp.OrgDetailsResponse
import app.data.model.resources.FreeResourceV2ApiModel
import app.data.model.s3Upload.UploadResponseModel
import app.data.model.tabs.BottomTabsResponse
import app.data.model.user.WebEngageUserDataResponseModel
import app.data.model.utm.UtmModel
import app.data.model.videostore.categories.GetCategoriesModel
import app.data.model.videostore.content.GetBatchContentModel
import app.data.model.videostore.course.CourseListModel
import app.data.model.videostore.course.GetCourseDetailModel
import app.data.model.videostore.overview.CourseCouponApplyModel
import app.data.model.videostore.overview.CourseCouponsModel
import app.data.model.videostore.overview.CourseMaxDiscountCouponModel
import app.data.model.videostore.overview.GetOverviewModel
import app.data.model.videostore.overview.LikeResponseModel
import app.data.model.videostore.overview.PublishUnpublishResponseModel
import app.data.model.videostore.overview.SubscribeCartResponseModel
import app.data.model.videostore.overview.live.UpcomingListResponseModel
import app.data.model.wellenia.cards.FetchCardsResponseModel
import app.data.model.wellenia.revampModels.DynamicCardCommonResponseModel
import app.data.model.wellenia.revampModels.ItemYourScheduleCardResponseModel
import app.di.module.AppModule
import app.edu.core.ui.liveclass.v1.requests.JoinSessionRequest
import app.edu.core.ui.liveclass.v1.requests.SessionsRequest
import app.edu.core.ui.liveclass.v1.requests.SessionsRequestV2
import app.network.api.ApiConfig
import app.network.api.ApiService
import app.prefs.PreferencesHelper
import app.ui.common.store.course.overview.AddShipmentAddressResponse
import app.ui.common.videostore.batchdetail.overview.AddShipmentAddressModel
import app.ui.common.videostore.batchdetail.overview.ShipmentAddressModel
import app.ui.tutor.couponManagement.couponModels.CouponBaseModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Observable
import kotlinx.coroutines.runBlocking
import retrofit2.Call
import retrofit2.Response
import javax.inject.Inject
import javax.inject.Named

/**
 * DataManager over the stored preferences (AppPreferences), the backend (ApiService) and the
 * downloads database. The few values that have no preference of their own are kept in the same
 * two files: the user's (cleared on sign-out) and the app's.
 */
class AppDataManager @Inject constructor(
    context: Context,
    private val apiService: ApiService,
    private val preferences: PreferencesHelper,
    private val downloadsDb: DownloadsDb,
    @Named(AppModule.USER_PREFS) userPrefsName: String,
    @Named(AppModule.APP_PREFS) appPrefsName: String
) : DataManager, PreferencesHelper by preferences {

    private val userPrefs: SharedPreferences = context.getSharedPreferences(userPrefsName, Context.MODE_PRIVATE)
    private val appPrefs: SharedPreferences = context.getSharedPreferences(appPrefsName, Context.MODE_PRIVATE)

    // region session and user

    override fun getAuthToken(): String? = accessToken

    override fun getToken(): String? = accessToken

    override fun accessToken(): String? = accessToken

    override fun getUserId(): Int = currentUserId

    override fun getSourceUserId(): Int = currentUserId

    override fun getUserName(): String? = currentUserName

    override fun getUserEmail(): String? = currentUserEmail

    override fun getEmail(): String? = currentUserEmail

    override fun getUserPhone(): String? = currentUserMobile

    override fun getPhone(): String? = currentUserMobile

    override fun getDob(): String? = currentUserDob

    override fun getBio(): String? = currentUserBio

    override fun getProfileImageUrl(): String? = currentUserImgUrl

    override fun getUserType(): Int = currentUserType

    override fun getStudentId(): Int = currentStudentId

    override fun getParentId(): Int = currentParentId

    override fun getTutorId(): Int = currentTutorId

    override fun getParentsJson(): String? = currentStudentParents

    override fun getChildrenJson(): String? = currentParentChildren

    override fun getPremiumStatus(): Int = currentTutorPremiumStatus

    override fun getPremiumAccess(): Int? = currentTutorPremiumStatus

    override fun getPremiumType(): String? = tutorPremiumType

    override fun getPremiumExpiry(): Long? = currentTutorPremiumExpiry

    override fun getRenewalStatus(): Int = currentUserRenewalStatus

    override fun getIsRenewed(): Int? = currentUserRenewalStatus

    override fun getIsStore(): Int = storeEnabled

    override fun getLoginMode(): Int = userLoggedInMode

    override fun getSessionId(): String? = sessionToken

    override fun setSessionCreated(created: Boolean) = setHasSessionToken(created)

    override fun getLastUserId(): Int? =
        offlineDownloadPrevUserId.takeIf { it != AppConstants.ArchiveFlag.INVALID.value }

    override fun setLastUserId(userId: Int?) {
        offlineDownloadPrevUserId = userId ?: AppConstants.ArchiveFlag.INVALID.value
    }

    override fun getNotificationCount(): Int = newNotificationCount

    override fun setNotificationCount(count: Int) {
        newNotificationCount = count
    }

    override fun getStoredIntPreference(): Int = currentParentViewingStudentId

    /** Until the offline-deletion clock is started the app has not run for this user. */
    override fun isFirstTime(): Boolean = offlineDeletionStartTime == -1L

    override fun clearUserData() = clear2()

    // endregion

    // region organisation and app settings

    override fun getOrgCode(): String = ApiConfig.getOrgCode()

    override fun getOrgId(): Int = ApiConfig.getOrgId().toInt()

    /** The id of the organisation whose settings are stored, or -1. */
    override fun getSavedOrgId(): Int = orgSettings?.data?.orgId ?: AppConstants.ArchiveFlag.INVALID.value

    override fun isVoiceNotesEnabled(): Boolean = voiceNoteFlag == AppConstants.ArchiveFlag.YES.value

    override fun setVoiceNotesEnabled(enabled: Boolean) {
        voiceNoteFlag = flag(enabled)
    }

    override fun isNotificationsEnabled(): Boolean = notificationFlag == AppConstants.ArchiveFlag.YES.value

    override fun setNotificationsEnabled(enabled: Boolean) {
        notificationFlag = flag(enabled)
    }

    override fun isDownloadOnWifiEnabled(): Boolean = userPrefs.getBoolean(KEY_DOWNLOAD_ON_WIFI, false)

    override fun setDownloadOnWifiEnabled(enabled: Boolean) = userPrefs.edit().putBoolean(KEY_DOWNLOAD_ON_WIFI, enabled).apply()

    override fun isUtmEnabled(): Boolean = userPrefs.getBoolean(KEY_UTM_ENABLED, false)

    override fun setUtmEnabled(enabled: Boolean) = userPrefs.edit().putBoolean(KEY_UTM_ENABLED, enabled).apply()

    override fun saveUtm(utmModel: UtmModel?, referrer: String?) = setUtmData(utmModel, referrer)

    override fun setIsReviewer(reviewer: Int) {
        appReviewer = reviewer
    }

    override fun isFeatureFlagEnabled(): Boolean = appPrefs.getBoolean(KEY_FEATURE_FLAG, false)

    override fun getShownAppSharingIds(): HashSet<String>? = alreadyShownDialogs

    override fun setShownAppSharingIds(ids: HashSet<String>?) {
        alreadyShownDialogs = ids
    }

    override fun getCartCount(): Int = userPrefs.getInt(KEY_CART_COUNT, 0)

    override fun setCartCount(count: Int) = userPrefs.edit().putInt(KEY_CART_COUNT, count).apply()

    override fun setMaxCouponData(json: String?) {
        courseMaxCoupon = json
    }

    override fun getCourseViewCount(courseId: Int): Int = getPositionForId(courseId)

    override fun setCourseViewCount(courseId: Int, count: Int) = setPositionForId(courseId, count)

    override fun getOverviewStates(): GetOverviewModel.States? = states

    override fun saveDefaultState(key: String?, name: String?) = setStateKeyAndName(key, name)

    override fun saveSelectedState(key: String?, name: String?) = setStateKeyAndName(key, name)

    override fun getUpcomingLiveFlag(): Int? = userPrefs.getInt(KEY_UPCOMING_LIVE, AppConstants.ArchiveFlag.NO.value)

    private fun flag(enabled: Boolean) = if (enabled) AppConstants.ArchiveFlag.YES.value else AppConstants.ArchiveFlag.NO.value

    // endregion

    // region subscriber activity

    override fun getSubscriberDataJson(): String = subscriberData

    override fun saveSubscriberData(json: String?, synced: Boolean) = setSubscriberDataAndFlag(json, synced)

    override fun isSubscriberDataSynced(): Boolean = isSubscriberData()

    override fun isSubscriberDataStale(): Boolean = userPrefs.getBoolean(KEY_SUBSCRIBER_STALE, false)

    override fun setSubscriberDataStale(stale: Boolean) = userPrefs.edit().putBoolean(KEY_SUBSCRIBER_STALE, stale).apply()

    // endregion

    // region home cards

    override fun getCardsResponse(): FetchCardsResponseModel? = cachedHomeCards

    /** 1 while home cards are cached on the device. */
    override fun getCachedValue(): Int? = flag(cachedHomeCards != null)

    override fun getPending(): Int? = userPrefs.getInt(KEY_PENDING, AppConstants.ArchiveFlag.INVALID.value)

    override fun setPending(pending: Int) = userPrefs.edit().putInt(KEY_PENDING, pending).apply()

    override fun getShowLoading(): Int? = newLoader

    override fun setSearch(search: String?) = userPrefs.edit().putString(KEY_SEARCH, search).apply()

    override fun getCount(): Int = tooltipCount

    override fun getLanguage(): String? = appPrefs.getString(KEY_LANGUAGE, null)

    override fun setLanguage(language: String?) = appPrefs.edit().putString(KEY_LANGUAGE, language).apply()

    // endregion

    // region live class settings

    override fun getHmsV3Flag(): Int = newLiveServiceEnabled

    override fun isFeatureEnabled(): Boolean = isHandRaiseNotification()

    override fun setSessionFlag(enabled: Boolean) = setHandRaiseNotification(enabled)

    override fun setSoundEnabled(enabled: Boolean) = setNotificationsSound(enabled)

    override fun isPcSession(): Boolean = isTutorPrivateChat()

    override fun isPreviewAvailable(): Boolean = userPrefs.getBoolean(KEY_PREVIEW_AVAILABLE, false)

    override fun isChatIntroShown(): Boolean = isVisitedLiveClassChats()

    override fun setChatIntroShown(shown: Boolean) = setVisitedLiveClassChats(shown)

    // endregion

    // region downloads

    override fun insertDownload(downloadModel: DownloadModel) = downloadsDb.insert(downloadModel)

    override fun deleteDownload(id: String) = downloadsDb.delete(id)

    override fun getDownloadStatus(id: String): Int = downloadsDb.getStatus(id)

    override fun getOfflineSyncData(): Observable<List<DownloadModel>> = Observable.fromCallable { downloadsDb.getAll() }

    // endregion

    // region home, organisation and user

    override fun getUserDetails(token: String?): Observable<JsonObject> = apiService.getUserDetails(token!!)

    override fun getOrgDetails(token: String?): Observable<OrgDetailsResponse> = apiService.getOrgDetails(token!!)

    override fun getBottomTabs(token: String?): Observable<BottomTabsResponse> = apiService.getBottomTabs(token!!)

    override fun getForceUpdate(orgCode: String?, versionName: String?): Observable<ForceUpdateModel> =
        apiService.getForceUpdate(orgCode!!, versionName!!)

    override fun getActiveSurveys(token: String?): Observable<ActiveSurveysResponseModel> = apiService.getActiveSurveys(token!!)

    override fun getCustomerFeedback(token: String?, feedbackType: String?): Observable<CustomerFeedbackResponseModel> =
        apiService.getCustomerFeedbackQuestion(token!!, feedbackType.orEmpty())

    override fun getWebEngageUserData(token: String?, event: String?): Observable<WebEngageUserDataResponseModel> =
        apiService.getWebEngageUserData(token!!, event.orEmpty())

    override fun getWelleNia(token: String?): Observable<DynamicCardCommonResponseModel> = apiService.getBuyNowSticky(token!!)

    override fun submitUserAction(token: String?): Observable<BaseResponseModel> = apiService.removeBuyNowSticky(token!!)

    override fun submitOrgAction(token: String?, actionUrl: String?): Observable<BaseResponseModel> =
        apiService.putUrlWithBody(token!!, actionUrl!!, JsonObject())

    override fun getPaymentGateways(token: String?, url: String?): Observable<GatewaysPayloadResponse> =
        apiService.getPaymentGatewaysByUrl(token!!, url!!)

    override fun getPaymentGateways(token: String?, orgId: Int?, source: String?): Observable<GatewaysPayloadResponse> =
        apiService.getPaymentGateways(token!!, orgId, source.orEmpty())

    override fun getCart(token: String?, checkoutUrl: String?, body: JsonObject): Observable<CartResponseModel> =
        apiService.getPaymentDataPaytm(token!!, checkoutUrl!!, body)

    override fun applyCoupon(token: String?, body: JsonObject): Observable<CourseCouponApplyModel> =
        apiService.applyDropcardRedemption(token!!, body)

    override fun addBatchByCode(token: String?, batchCode: String?, studentId: Int?): Observable<BaseResponseModel> =
        apiService.requestBatchJoin(token!!, batchCode!!, studentId)

    override fun getBatchDetails(token: String?, batchCode: String?): Observable<BaseResponseModel> =
        apiService.checkBatchCode(token!!, batchCode!!).map { Gson().fromJson(it, BaseResponseModel::class.java) }

    override fun updateBatchByCode(token: String?, batchCode: String?, studentId: Int?): Observable<BaseResponseModel> =
        apiService.requestBatchJoin(token!!, batchCode!!, studentId)

    override fun callDeeplinkGetApi(url: String?): Observable<BaseResponseModel> = apiService.fetchUrl(url!!)

    override fun callDeeplinkPostApi(url: String?): Observable<BaseResponseModel> = apiService.postToUrl(url!!)

    override fun callDeeplinkPutApi(url: String?): Observable<BaseResponseModel> = apiService.putUrl(url!!)

    override fun callDeeplinkDeleteApi(url: String?): Observable<BaseResponseModel> = apiService.deleteUrl(url!!)

    override fun fetchStoreTabs(body: JsonObject): Observable<FetchStoreTabsResponseModel> = apiService.queryStoreTabs(body)

    override fun updateSubscriber(token: String?, body: JsonObject): Observable<SubscriberUpdateResponse> =
        apiService.updateSubscriberActivity(token!!, body)

    override fun createSession(token: String?, body: JsonObject): Response<SessionResponseModel> =
        runBlocking { apiService.createAnalyticsSessionToken(token!!, body) }

    override fun sendEvents(sessionToken: String?, body: JsonObject): Response<BaseResponseModel> =
        runBlocking { apiService.captureAnalyticsEvent(sessionToken!!, body) }

    override fun getSignedUrls(token: String?, body: JsonObject): Call<UploadResponseModel> = apiService.getUploadSignedUrl(token!!, body)

    // endregion

    // region home cards: the card's cache key goes with its query

    override fun getHomeCards(query: JsonObject) = apiService.queryCards(query)

    override fun getItemYourSchedule(query: JsonObject) = apiService.queryScheduleItem(query)

    override fun submitDeeplink(token: String?, url: String?, body: JsonObject): Observable<BaseResponseModel> =
        apiService.putUrlWithBody(token!!, url!!, body)

    override fun fetchCategoryData(token: String?, url: String?) = apiService.fetchCategoryData(token!!, url!!)

    override fun getActionCarousel(query: JsonObject, cacheKey: String?) = apiService.queryActionCarousel(query, cacheKey.orEmpty())

    override fun getBannerCarousel(query: JsonObject, cacheKey: String?) = apiService.queryContentCarousel(query, cacheKey.orEmpty())

    override fun getCarouselCardsWithText(query: JsonObject, cacheKey: String?) = apiService.queryCarouselCardsWithText(query, cacheKey.orEmpty())

    override fun getCarouselEvents(query: JsonObject, cacheKey: String?) = apiService.queryCarouselEvents(query, cacheKey.orEmpty())

    override fun getCarouselFeaturedCard(query: JsonObject, cacheKey: String?) = apiService.queryCarouselFeatured(query, cacheKey.orEmpty())

    override fun getContinue(query: JsonObject, cacheKey: String?) = apiService.queryContinueCard(query, cacheKey.orEmpty())

    override fun getCourseImageCarouselNew(query: JsonObject, cacheKey: String?) = apiService.queryCarouselCardNew(query, cacheKey.orEmpty())

    override fun getCourseListing(query: JsonObject, cacheKey: String?) = apiService.queryCourseListingCard(query, cacheKey.orEmpty())

    override fun getDynamicCardCommon(query: JsonObject, cacheKey: String?) = apiService.queryDynamicCard(query, cacheKey.orEmpty())

    override fun getEmptyResource(query: JsonObject, cacheKey: String?) = apiService.queryEmptyResource(query, cacheKey.orEmpty())

    override fun getEzCredit(query: JsonObject, cacheKey: String?) = apiService.queryEzCredCard(query, cacheKey.orEmpty())

    override fun getFeedbackStar(query: JsonObject, cacheKey: String?) = apiService.queryFeedback(query, cacheKey.orEmpty())

    override fun getFeedbackContentRating(query: JsonObject, cacheKey: String?) = apiService.queryCourseFeedback(query, cacheKey.orEmpty())

    override fun getFixed(query: JsonObject, cacheKey: String?) = apiService.queryFixedCard(query, cacheKey.orEmpty())

    override fun getFocusContent(query: JsonObject, cacheKey: String?) = apiService.queryFocusContent(query, cacheKey.orEmpty())

    override fun getGamesListing(query: JsonObject, cacheKey: String?) = apiService.queryGamesCard(query, cacheKey.orEmpty())

    override fun getInfo(query: JsonObject, cacheKey: String?) = apiService.queryInfoCard(query, cacheKey.orEmpty())

    override fun getInlineVideo(query: JsonObject, cacheKey: String?) = apiService.queryInlineVideo(query, cacheKey.orEmpty())

    override fun getListingVideos(query: JsonObject, cacheKey: String?) = apiService.queryKycVideoCard(query, cacheKey.orEmpty())

    override fun getListingWithoutFilter(query: JsonObject, cacheKey: String?) = apiService.queryListingWithoutFilter(query, cacheKey.orEmpty())

    override fun getLiveClasses(query: JsonObject, cacheKey: String?) = apiService.queryLiveClassesMain(query, cacheKey.orEmpty())

    override fun getLiveClassesNew(query: JsonObject, cacheKey: String?) = apiService.queryLiveClassesNew(query, cacheKey.orEmpty())

    override fun getMySchedule(query: JsonObject, cacheKey: String?) = apiService.queryDynamicSchedule(query, cacheKey.orEmpty())

    override fun getOnboarding(query: JsonObject, cacheKey: String?) = apiService.queryOnboardingProcess(query, cacheKey.orEmpty())

    override fun getPaymentCarousel(query: JsonObject, cacheKey: String?) = apiService.queryPaymentCarousel(query, cacheKey.orEmpty())

    override fun getPurchaseCourse(query: JsonObject, cacheKey: String?) = apiService.getPurchasedCourseCard(query, cacheKey.orEmpty())

    override fun getSafetyNet(query: JsonObject, cacheKey: String?) = apiService.querySafetyNet(query, cacheKey.orEmpty())

    override fun getShare(query: JsonObject, cacheKey: String?) = apiService.queryShareCard(query, cacheKey.orEmpty())

    override fun getShareAppNew(query: JsonObject, cacheKey: String?) = apiService.queryShareCardSummary(query, cacheKey.orEmpty())

    override fun getSimpleCtaHeading(query: JsonObject, cacheKey: String?) = apiService.queryShareCardDetails(query, cacheKey.orEmpty())

    override fun getStaggeredText(query: JsonObject, cacheKey: String?) = apiService.queryStaggeredText(query, cacheKey.orEmpty())

    override fun getStats(query: JsonObject, cacheKey: String?) = apiService.queryStatsCard(query, cacheKey.orEmpty())

    override fun getStatsTiles(query: JsonObject, cacheKey: String?) = apiService.queryStatsTiles(query, cacheKey.orEmpty())

    override fun getTextList(query: JsonObject, cacheKey: String?) = apiService.queryTextList(query, cacheKey.orEmpty())

    override fun getWebView(query: JsonObject, cacheKey: String?) = apiService.queryWebView(query, cacheKey.orEmpty())

    // endregion

    // region batches

    override fun getBatchDetail(token: String?, batchCode: String?): Observable<BatchDetailResponseModel<BatchList>> =
        apiService.getBatchOverview(token!!, batchCode!!)

    override fun getBatchTabsOrder(token: String?, batchCode: String?): Observable<BatchTabsOrderSettings> =
        apiService.getBatchTabsOrder(token!!, batchCode!!)

    override fun getResourceStatus(token: String?, youtubeKey: String?, batchCode: String?): Observable<ResourceStatusResponseModel> =
        apiService.getResourceVideoStatus(token!!, youtubeKey!!, batchCode.orEmpty())

    override fun getTimings(token: String?, batchId: Int, day: Int): Observable<BatchTimingModel> =
        apiService.getBatchClassTimings(token!!, batchId, day)

    override fun deleteClass(token: String?, classId: Int): Observable<BaseResponseModel> = apiService.deleteBatchClass(token!!, classId)

    override fun addBatchClass(token: String?, body: JsonObject): Observable<BaseResponseModel> = apiService.createBatchClass(token!!, body)

    override fun updateBatchClass(token: String?, body: JsonObject): Observable<BaseResponseModel> = apiService.updateBatchClass(token!!, body)

    override fun getBatchSubjects(token: String?, courseId: Int, batchId: Int): Observable<NameIdModel> =
        apiService.getBatchSubjects(token!!, courseId, batchId)

    override fun getBatchFaculties(token: String?, batchCode: String?, ownerType: Int?): Observable<NameIdModel> =
        apiService.getBatchCoowners(token!!, batchCode!!, ownerType)

    // endregion

    // region resources

    override fun getFreeResources(token: String?, parentFolderId: Int?, params: JsonObject): Observable<FreeResourceV2ApiModel> =
        apiService.createVideoFolder(token!!, parentFolderId, params)

    override fun getBatchResources(token: String?, batchCode: String?, parentFolderId: Int?, params: JsonObject): Observable<FreeResourceV2ApiModel> =
        apiService.createResourceV2(token!!, batchCode!!, parentFolderId, params)

    override fun getStudentBatchResources(token: String?, batchCode: String?, parentFolderId: Int?, params: JsonObject): Observable<FreeResourceV2ApiModel> =
        apiService.createStudentResources(token!!, batchCode!!, parentFolderId, params)

    override fun getTags(token: String?, isDefault: Int?, batchCode: String?, batchFreeResource: Int?): Observable<TagsListModel> =
        apiService.getTags(token!!, isDefault, batchCode.orEmpty(), batchFreeResource)

    override fun deleteBatchResource(token: String?, batchCode: String?, videoId: Int): Observable<BaseResponseModel> =
        apiService.deleteBatchResource(token!!, batchCode!!, videoId)

    override fun deleteBatchFolder(token: String?, batchCode: String?, body: JsonObject?): Observable<BaseResponseModel> =
        apiService.deleteBatchResources(token!!, batchCode!!, body ?: JsonObject())

    override fun deleteResources(token: String?, body: JsonObject): Observable<BaseResponseModel> = apiService.deleteVideos(token!!, body)

    override fun deleteFolder(token: String?, body: JsonObject?): Observable<BaseResponseModel> =
        apiService.deleteFolders(token!!, body ?: JsonObject())

    override fun deleteFreeFolder(token: String?, body: JsonObject?): Observable<BaseResponseModel> =
        apiService.deleteVideoFolders(token!!, body ?: JsonObject())

    override fun renameBatchResource(token: String?, videoId: Int, body: JsonObject): Observable<BaseResponseModel> =
        apiService.updateVideo(token!!, videoId, body)

    override fun renameFreeResource(token: String?, videoId: Int, body: JsonObject): Observable<BaseResponseModel> =
        apiService.updateVideo(token!!, videoId, body)

    override fun updateVideoActiveStatus(token: String?, batchCode: String?, videoId: Int, body: JsonObject): Observable<BaseResponseModel> =
        apiService.updateBatchResource(token!!, batchCode!!, videoId, body)

    // endregion

    // region courses and store

    override fun getCourseDetail(token: String?, courseId: Int): Observable<GetCourseDetailModel> = apiService.getCourseDetail(token!!, courseId)

    override fun getCourseOverview(token: String?, courseId: Int?, isStoreEvent: Boolean?, endSession: Int?): Observable<GetOverviewModel> =
        apiService.getOnlineBatchOverview(token!!, courseId, isStoreEvent, endSession)

    override fun getCourseOverview(token: String?, courseId: Int?, isStoreEvent: Boolean?): Observable<GetOverviewModel> =
        apiService.getOnlineBatchOverview(token!!, courseId, isStoreEvent)

    override fun getOverview(token: String?, courseId: Int?, isStoreEvent: Boolean?): Observable<GetOverviewModel> =
        apiService.getOnlineBatchOverview(token!!, courseId, isStoreEvent)

    override fun getCourseList(token: String?, url: String?): Observable<CourseListModel> = apiService.fetchCourseList(token!!, url!!)

    override fun getUpcomingLiveClasses(token: String?, courseId: Int, facultyClasses: Boolean, limit: Int, offset: Int): Observable<UpcomingListResponseModel> =
        apiService.getUpcomingLiveClasses(token!!, courseId, flag(facultyClasses), limit, offset)

    override fun likeCourse(token: String?, body: JsonObject): Observable<LikeResponseModel> = apiService.updateCourseLike(token!!, body)

    override fun addCourseToLibrary(token: String?, body: JsonObject): Observable<BaseResponseModel> =
        apiService.addSharedCourseToLibrary(token!!, body)

    override fun cancelLiveClass(token: String?, sessionId: Int?, body: JsonObject): Observable<BaseResponseModel> =
        apiService.deleteLiveScheduledSession(token!!, sessionId, body)

    override fun cancelAgoraLiveClass(token: String?, liveClassId: Int): Observable<BaseResponseModel> = apiService.deleteLiveClass(token!!, liveClassId)

    override fun getStudentLiveSession(token: String?, body: JsonObject): Observable<CreateLiveSessionResponseModel> =
        apiService.createStudentLiveClass(token!!, body)

    override fun getTutorLiveSession(token: String?, body: JsonObject): Observable<CreateLiveSessionResponseModel> =
        apiService.createLiveClassSession(token!!, body)

    override fun trackContent(token: String?, body: JsonObject): Observable<BaseResponseModel> =
        apiService.updateSubscriberActivity(token!!, body).cast(BaseResponseModel::class.java)

    override fun postCourseContentEvent(token: String?, courseId: Int?, body: JsonObject): Observable<BaseResponseModel> =
        apiService.createCourseEvent(token!!, courseId, body)

    override fun postDeviceContentEvent(token: String?, body: JsonObject): Observable<BaseResponseModel> = apiService.postOfflineDevice(token!!, body)

    override fun getBatchContents(token: String?, folderId: Int?, limit: Int, offset: Int, search: String?, courseId: Int?, freeContent: Int?): Observable<GetBatchContentModel> =
        apiService.getCourseContent(token!!, folderId, limit, offset, search.orEmpty(), courseId, freeContent)

    override fun getBatchTabsSettings(token: String?, courseId: Int?): Observable<BatchTabsOrderSettings> = apiService.getCourseTabList(token!!, courseId)

    override fun deleteOnlineCourse(token: String?, courseId: Int): Observable<BaseResponseModel> = apiService.deleteCourse(token!!, courseId)

    override fun updateCoursePublishStatus(token: String?, body: JsonObject): Observable<PublishUnpublishResponseModel> =
        apiService.updateCourseStatus(token!!, body)

    override fun updateCourseFeatured(token: String?, body: JsonObject): Observable<BaseResponseModel> = apiService.updateCourseFeatureStatus(token!!, body)

    override fun updateResellPermissions(token: String?, courseId: Int, body: JsonObject): Observable<BaseResponseModel> =
        apiService.updateSharedCoursePermissions(token!!, courseId, body)

    override fun getCourseCoowners(token: String?, courseId: Int, limit: Int, offset: Int, search: String?) =
        apiService.getCourseCoowners(token!!, courseId, limit, offset, search.orEmpty())

    override fun addCourseCoowner(token: String?, courseId: Int, body: JsonObject) = apiService.addCourseCoowner(token!!, courseId, body)

    override fun setActiveInstallment(token: String?, body: JsonObject): Observable<BaseResponseModel> = apiService.deleteInstallment(token!!, body)

    override fun deleteInstallment(token: String?, body: JsonObject): Observable<BaseResponseModel> = apiService.deleteInstallment(token!!, body)

    override fun editCourse(token: String?, body: JsonObject): Observable<BaseResponseModel> = apiService.editCourse(token!!, body)

    override fun getTaxGstConfig(token: String?): Observable<TaxGstResponseModel> = apiService.getTaxGstConfig(token!!)

    override fun getCategoryList(token: String?, level: Int?, categoryId: String?): Observable<GetCategoriesModel> =
        apiService.getCategoryList(token!!, level, categoryId.orEmpty())

    override fun purchaseCourse(token: String?, body: JsonObject): Observable<SubscribeCartResponseModel> = apiService.subscribeCart(token!!, body)

    override fun submitCoursePurchase(token: String?, body: JsonObject): Observable<SubscribeCartResponseModel> = apiService.subscribeCart(token!!, body)

    override fun subscribeCourseCart(token: String?, body: JsonObject): Observable<SubscribeCartResponseModel> = apiService.subscribeCart(token!!, body)

    override fun subscribeCart(token: String?, body: JsonObject): Observable<SubscribeCartResponseModel> = apiService.subscribeCart(token!!, body)

    override fun createCartOrder(token: String?, body: JsonObject): Observable<CartResponseModel> = apiService.addCartItem(token!!, body)

    override fun getCheckoutPayload(token: String?, body: JsonObject): Observable<CartResponseModel> = apiService.createCourseOrder(token!!, body)

    override fun createCourseOrder(token: String?, body: JsonObject): Observable<CartResponseModel> = apiService.createCourseOrder(token!!, body)

    override fun addCartItem(token: String?, body: JsonObject): Observable<CartResponseModel> = apiService.addCartItem(token!!, body)

    override fun getSignedPayload(token: String?, body: JsonObject): Observable<SignedPayloadResponse> = apiService.getSignedPayload(token!!, body)

    override fun createSignedPayload(token: String?, body: JsonObject): Observable<SignedPayloadResponse> = apiService.getSignedPayload(token!!, body)

    override fun getCourseCoupons(body: JsonObject): Observable<CourseCouponsModel> = apiService.queryCourseCoupons(body)

    override fun queryCourseCoupons(body: JsonObject): Observable<CourseCouponsModel> = apiService.queryCourseCoupons(body)

    override fun getMaxDiscountCoupon(body: JsonObject): Observable<CourseMaxDiscountCouponModel> = apiService.queryMaxDiscountCoupon(body)

    override fun updateCoupon(body: JsonObject): Observable<CourseCouponApplyModel> = apiService.queryCourseCouponApply(body)

    override fun getCoupon(body: JsonObject): Observable<CouponBaseModel> = apiService.queryCouponBase(body)

    override fun getShipmentAddresses(token: String?): Observable<app.course.overview.StudentAddressResponse> = apiService.getShipmentAddress(token!!)

    override fun addShipmentAddress(token: String?, id: Int?, address: AddShipmentAddressModel): Observable<AddShipmentAddressResponse> =
        if (id == null || id == AppConstants.ArchiveFlag.INVALID.value) apiService.addShipmentAddress(token!!, address)
        else apiService.updateShipmentAddress(token!!, id, address)

    override fun deleteShipmentAddress(token: String?, id: Int?): Observable<BaseResponseModel> = apiService.deleteStudentAddress(token!!, id)

    // endregion

    // region chat

    override fun getChatUsers(
        token: String?, conversationId: String?, search: String?, batchIds: String?, courseIds: String?,
        appDownloads: String?, userTypes: String?, limit: Int, offset: Int, filterNonAddedUser: Int
    ): Observable<ChatUsersResponseModel> = apiService.getChatUsers(
        token!!, conversationId.orEmpty(), search.orEmpty(), batchIds.orEmpty(), courseIds.orEmpty(),
        appDownloads.orEmpty(), userTypes.orEmpty(), limit, offset, filterNonAddedUser
    )

    override fun getChatFilters(token: String?, type: String?, search: String?, limit: Int?, offset: Int?): Observable<FiltersData> =
        apiService.getChatFilters(token!!, type.orEmpty(), search.orEmpty(), limit, offset)

    override fun createConversation(token: String?, body: JsonObject): Observable<CreateConversationResponse> = apiService.addConversation(token!!, body)

    override fun getParticipants(token: String?, conversationId: String?, search: String?, limit: Int, offset: Int): Observable<ParticipantsResponseModel> =
        apiService.getConversationParticipants(token!!, conversationId.orEmpty(), search.orEmpty(), limit, offset)

    override fun removeParticipant(token: String?, body: JsonObject): Observable<BaseResponseModel> =
        apiService.updateConversationParticipants(token!!, body)

    override fun updateParticipantStatus(token: String?, body: JsonObject): Observable<BaseResponseModel> =
        apiService.updateChatPermissions(token!!, body)

    override fun updateConversationName(token: String?, body: JsonObject): Observable<BaseResponseModel> = apiService.updateConversation(token!!, body)

    override fun checkConversation(token: String?, participantUserId: Int): Observable<CreateConversationResponse> =
        apiService.checkConversation(token!!, participantUserId)

    override fun getConversationMessages(token: String?, conversationId: String?): Observable<app.data.model.chatV2.ConversationMessagesResponse> =
        apiService.getConversationMessages(token!!, conversationId!!, "", "")

    override fun getConversationMessagesLast(token: String?, conversationId: String?, lastMessageId: String?): Observable<app.data.model.chatV2.ConversationMessagesResponse> =
        apiService.getConversationMessagesLast(token!!, conversationId!!, lastMessageId!!)

    override fun sendChatMessage(token: String?, body: JsonObject): Call<app.data.model.chatV2.ConversationMessagesResponse> =
        apiService.sendChatMessage(token!!, body)

    override fun updateChatMessage(token: String?, body: JsonObject): Observable<BaseResponseModel> = apiService.updateChatMessage(token!!, body)

    override fun getReportMetadata(token: String?): Observable<app.data.model.chatV2.ReportConversationModel> = apiService.getReportMetadata(token!!)

    override fun reportConversation(token: String?, report: app.data.model.chatV2.ReportAbusiveChat): Observable<BaseResponseModel> =
        apiService.reportConversation(token!!, report)

    // endregion

    // region live classes

    override fun getExistingSession(token: String?, body: JsonObject): Observable<GetExistingSessionResponseModel> =
        apiService.createOrGetExistingLiveSession(token!!, body)

    override fun getExistingSessionById(token: String?, sessionId: Int?, isAgora: Int?): Observable<GetExistingSessionResponseModel> =
        apiService.getExistingSession(token!!, sessionId, isAgora)

    override fun getExistingSessionByKey(token: String?, sessionId: Int?, entityType: String?): Observable<GetExistingSessionResponseModel> =
        apiService.getExistingSessionV3(token!!, sessionId, entityType.orEmpty())

    override fun endLiveClass(token: String?, sessionId: Int, tutorOffline: Int?, body: JsonObject): Observable<EndLiveClassResponseModel> =
        apiService.endLiveClassWithOffline(token!!, sessionId, tutorOffline, body)

    override fun endLiveClassSessions(token: String?, request: SessionsRequest): Observable<EndLiveClassResponseModel> =
        apiService.endLiveClass(token!!, request)

    override fun startLiveSessionV3(token: String?, request: SessionsRequestV2): Observable<GetLiveSessionDetailsResponse> =
        apiService.startSessionV2(token!!, request)

    override fun createLiveSession(token: String?, sessionId: Int, body: JsonObject): Observable<CreateOVLiveSessionResponseModel> =
        apiService.startOVLiveSession(token!!, sessionId, body)

    override fun joinHmsSession(token: String?, body: JsonObject): Observable<JoinHMSSessionResponseModel> = apiService.joinHmsSession(token!!, body)

    override fun joinHmsSessionV3(token: String?, request: JoinSessionRequest): Observable<JoinHmsSessionResponseV3> =
        apiService.joinSessionV3(token!!, request)

    override fun getLiveSessionCourseDetails(token: String?, courseId: Int): Observable<LiveSessionCourseDetails> =
        apiService.getLiveSessionCourseDetail(token!!, courseId)

    override suspend fun getHmsStreamUrl(token: String?, body: JsonObject): Response<HmsStreamUrlResponse> =
        apiService.getHmsStreamUrl(token!!, body)

    // endregion

    // region posters and BriteRex folders (backend)

    override fun getPosterTemplateCategories(token: String?): Observable<app.data.model.grow.common.PosterFilterTagsResponseModel> =
        apiService.getPosterTemplateCategories(token!!)

    override fun getMarketingPosters(token: String?, categoryId: Int, limit: Int, offset: Int): Observable<app.data.model.grow.posters.PostersModel> =
        apiService.getMarketingPosters(token!!, categoryId, limit, offset)

    override fun getBriteRexList(token: String?, courseIds: String?, parentFolderId: Int?, search: String?, limit: Int?, offset: Int?): Observable<app.data.model.liveClasses.BriteRexListResponseModel> =
        apiService.getBriteRexList(token!!, courseIds!!, parentFolderId, search.orEmpty(), limit, offset)

    // endregion

    // region live-class form (backend)

    override fun getLiveCourses(token: String?): Observable<app.data.model.liveClasses.courseList.CourseListResponseModel> =
        apiService.getCoursesList(token!!, "", null, null, null, "")

    override fun getLiveSessionDetails(token: String?, sessionId: Int): Observable<GetLiveSessionDetailsResponse> =
        apiService.getLiveSessionDetails(token!!, sessionId)

    override fun scheduleLiveSession(token: String?, body: JsonObject): Observable<CreateLiveSessionResponseModel> =
        apiService.createLiveSessionSchedule(token!!, body)

    override fun updateLiveSession(token: String?, body: JsonObject): Observable<CreateLiveSessionResponseModel> =
        apiService.updateLiveClassSession(token!!, body)

    // endregion

    // region batch overview

    override fun getStudentBatchDetail(token: String?, batchCode: String?, studentId: Int?): Observable<BatchDetailResponseModel<BatchList>> =
        apiService.getBatchOverviewForStudent(token!!, batchCode!!, studentId)

    override fun archiveBatches(token: String?, body: JsonObject): Observable<ArchiveBatchesResponse> = apiService.archiveBatches(token!!, body)

    override fun getBatchSettings(token: String?, batchCode: String?): Observable<app.data.model.batch.settings.BatchSettingsModel> =
        apiService.getBatchSettings(token!!, batchCode!!)

    override fun addBatchCoowners(token: String?, batchCode: String?, body: JsonObject, addedManually: Boolean): Observable<*> =
        if (addedManually) apiService.addBatchCoowners(token!!, batchCode!!, body) else apiService.addBatchCoowner(token!!, batchCode!!, body)

    override fun addBatchStudents(token: String?, batchCode: String?, body: JsonObject): Observable<*> =
        apiService.addBatchStudents(token!!, batchCode!!, body)

    override fun saveResourceFolder(token: String?, batchCode: String?, folderId: Int?, body: JsonObject): Observable<BaseResponseModel> = when {
        batchCode == null && folderId == null -> apiService.createVideoFolders(token!!, body)
        batchCode == null -> apiService.updateVideoFolder(token!!, folderId!!, body)
        folderId == null -> apiService.createBatchResources(token!!, batchCode, body)
        else -> apiService.updateResourceFolder(token!!, batchCode, folderId, body)
    }

    override fun addResourceVideo(token: String?, batchCode: String?, body: JsonObject): Observable<app.data.model.resources.AddBatchVideoResponseModel> =
        if (batchCode == null) apiService.createVideo(token!!, body) else apiService.addBatchVideo(token!!, batchCode, body)

    override fun uploadToUrl(url: String, body: okhttp3.RequestBody, contentType: String): Call<okhttp3.ResponseBody> =
        apiService.uploadToUrl(url, body, contentType)

    // endregion

    private companion object {
        const val KEY_DOWNLOAD_ON_WIFI = "PREF_KEY_DOWNLOAD_ON_WIFI"
        const val KEY_UTM_ENABLED = "PREF_KEY_UTM_ENABLED"
        const val KEY_FEATURE_FLAG = "PREF_KEY_FEATURE_FLAG"
        const val KEY_CART_COUNT = "PREF_KEY_CART_COUNT"
        const val KEY_UPCOMING_LIVE = "PREF_KEY_UPCOMING_LIVE"
        const val KEY_SUBSCRIBER_STALE = "PREF_KEY_SUBSCRIBER_STALE"
        const val KEY_PENDING = "PREF_KEY_PENDING"
        const val KEY_SEARCH = "PREF_KEY_SEARCH"
        const val KEY_PREVIEW_AVAILABLE = "PREF_KEY_PREVIEW_AVAILABLE"
        const val KEY_LANGUAGE = "PREF_KEY_LANGUAGE"
    }
}
