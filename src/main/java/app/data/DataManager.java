package app.data;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;

import app.data.local.download.DownloadModel;
import app.data.model.antmedia.createSessionRM.CreateOVLiveSessionResponseModel;
import app.data.model.antmedia.models.getExistingSession.GetExistingSessionResponseModel;
import app.data.model.base.ActiveSurveysResponseModel;
import app.data.model.base.BaseResponseModel;
import app.data.model.base.ForceUpdateModel;
import app.data.model.base.NameIdModel;
import app.data.model.base.SessionResponseModel;
import app.data.model.base.TaxGstResponseModel;
import app.data.model.batch.batchtiming.BatchTimingModel;
import app.data.model.batch.list.BatchDetailResponseModel;
import app.data.model.batch.list.BatchList;
import app.data.model.batch.list.ResourceStatusResponseModel;
import app.data.model.batch.settings.BatchTabsOrderSettings;
import app.data.model.batchV2.ArchiveBatchesResponse;
import app.data.model.bundlerecommendation.CartResponseModel;
import app.data.model.bundlerecommendation.GatewaysPayloadResponse;
import app.data.model.bundlerecommendation.SignedPayloadResponse;
import app.data.model.chat.CreateConversationResponse;
import app.data.model.chatV2.ChatUsersResponseModel;
import app.data.model.chatV2.ParticipantsResponseModel;
import app.data.model.chatV2.filters.FiltersData;
import app.data.model.dynamicStore.FetchStoreTabsResponseModel;
import app.data.model.feedback.CustomerFeedbackResponseModel;
import app.data.model.freeresources.TagsListModel;
import app.data.model.hms.responseModel.HmsStreamUrlResponse;
import app.data.model.hms.responseModel.JoinHMSSessionResponseModel;
import app.data.model.hms.v3.JoinHmsSessionResponseV3;
import app.data.model.jwplayer.SubscriberUpdateResponse;
import app.data.model.liveClasses.CreateLiveSessionResponseModel;
import app.data.model.liveClasses.EndLiveClassResponseModel;
import app.data.model.liveClasses.GetLiveSessionDetailsResponse;
import app.data.model.liveClasses.LiveSessionCourseDetails;
import app.data.model.login_signup_otp.OrgDetailsResponse;
import app.data.model.resources.FreeResourceV2ApiModel;
import app.data.model.s3Upload.UploadResponseModel;
import app.data.model.tabs.BottomTabsResponse;
import app.data.model.user.WebEngageUserDataResponseModel;
import app.data.model.utm.UtmModel;
import app.data.model.videostore.categories.GetCategoriesModel;
import app.data.model.videostore.content.GetBatchContentModel;
import app.data.model.videostore.course.CourseListModel;
import app.data.model.videostore.course.GetCourseDetailModel;
import app.data.model.videostore.overview.CourseCouponApplyModel;
import app.data.model.videostore.overview.CourseCouponsModel;
import app.data.model.videostore.overview.CourseMaxDiscountCouponModel;
import app.data.model.videostore.overview.GetOverviewModel;
import app.data.model.videostore.overview.LikeResponseModel;
import app.data.model.videostore.overview.PublishUnpublishResponseModel;
import app.data.model.videostore.overview.SubscribeCartResponseModel;
import app.data.model.videostore.overview.live.UpcomingListResponseModel;
import app.data.model.wellenia.ActionCarousel.ActionCarouselBaseResponseModel;
import app.data.model.wellenia.CarouselCardsWithText.CarouselCardsWithTextBaseResponseModel;
import app.data.model.wellenia.CarouselEvents.CarouselEventsBaseResponseModel;
import app.data.model.wellenia.CarouselFeaturedCard.CarouselFeaturedCardBaseResponseModel;
import app.data.model.wellenia.ContentCarousel.ContentCarouselBaseResponseModel;
import app.data.model.wellenia.Continue.ContinueBaseResponseModel;
import app.data.model.wellenia.CourseListingCard.CourseListingCardBaseResponseModel;
import app.data.model.wellenia.EmptyResource.EmptyResourceBaseResponseModel;
import app.data.model.wellenia.Feedback.FeedbackBaseResponseModel;
import app.data.model.wellenia.Fixed.FixedBaseResponseModel;
import app.data.model.wellenia.FocusContent.FocusContentBaseResponseModel;
import app.data.model.wellenia.Info.InfoBaseResponseModel;
import app.data.model.wellenia.ListingWithoutFilter.ListingWithoutFilterBaseResponseModel;
import app.data.model.wellenia.PaymentCarousel.PaymentCarouselBaseResponseModel;
import app.data.model.wellenia.ShareCard.ShareCardBaseResponseModel;
import app.data.model.wellenia.StaggeredText.StaggeredTextBaseResponseModel;
import app.data.model.wellenia.StatsCard.StatsCardBaseResponseModel;
import app.data.model.wellenia.TextList.TextListBaseResponseModel;
import app.data.model.wellenia.courseIn.CategoryDataModel;
import app.data.model.wellenia.cards.FetchCardsResponseModel;
import app.data.model.wellenia.carouselFeaturedNew.CarouselCardNewResponse;
import app.data.model.wellenia.coursefeedback.CourseFeedbackBaseResponseModel;
import app.data.model.wellenia.ezcred.EzCredCardResposeModel;
import app.data.model.wellenia.gamesListing.GamesCardResposeModel;
import app.data.model.wellenia.inlineVideo.InlineVideoResponseModel;
import app.data.model.wellenia.kycVideos.KycVideoCardResposeModel;
import app.data.model.wellenia.liveClasses.LiveClassesMainResponseModel;
import app.data.model.wellenia.liveClasses.LiveClassesNewResponseModel;
import app.data.model.wellenia.onboarding.OnboardingProcessModel;
import app.data.model.wellenia.purchaseCourse.PurchaseCourseResponseModel;
import app.data.model.wellenia.revampModels.DynamicCardCommonResponseModel;
import app.data.model.wellenia.revampModels.DynamicScheduleCardResponseModel;
import app.data.model.wellenia.revampModels.ItemYourScheduleCardResponseModel;
import app.data.model.wellenia.safetynet.SafetyNetBaseResponseModel;
import app.data.model.wellenia.statsTilesCards.StatsTilesResponseModel;
import app.data.model.wellenia.webview.WebViewBaseResponseModel;
import app.edu.core.ui.liveclass.v1.requests.JoinSessionRequest;
import app.edu.core.ui.liveclass.v1.requests.SessionsRequest;
import app.edu.core.ui.liveclass.v1.requests.SessionsRequestV2;
import app.prefs.PreferencesHelper;
import app.ui.common.store.course.overview.AddShipmentAddressResponse;
import app.ui.common.videostore.batchdetail.overview.AddShipmentAddressModel;
import app.ui.common.videostore.batchdetail.overview.ShipmentAddressModel;
import app.ui.tutor.couponManagement.couponModels.CouponBaseModel;
import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The one way screens reach data: the stored preferences (PreferencesHelper, with the other names
 * screens read them under), the backend (ApiService) and the downloads kept on the device.
 */
public interface DataManager extends PreferencesHelper, HmsStreamSource {

    // region session and user, under the names screens use

    String getAuthToken();

    String getToken();

    String accessToken();

    int getUserId();

    int getSourceUserId();

    String getUserName();

    String getUserEmail();

    String getEmail();

    String getUserPhone();

    String getPhone();

    String getDob();

    String getBio();

    String getProfileImageUrl();

    int getUserType();

    int getStudentId();

    int getParentId();

    int getTutorId();

    String getParentsJson();

    String getChildrenJson();

    int getPremiumStatus();

    Integer getPremiumAccess();

    String getPremiumType();

    Long getPremiumExpiry();

    int getRenewalStatus();

    Integer getIsRenewed();

    int getIsStore();

    int getLoginMode();

    String getSessionId();

    void setSessionCreated(boolean created);

    /** The user whose downloads are on the device, or null when there is none (-1 stored). */
    Integer getLastUserId();

    void setLastUserId(Integer userId);

    int getNotificationCount();

    void setNotificationCount(int count);

    /** The student a parent is looking at, or -1. */
    int getStoredIntPreference();

    boolean isFirstTime();

    void clearUserData();

    // endregion

    // region organisation and app settings

    String getOrgCode();

    int getOrgId();

    int getSavedOrgId();

    boolean isVoiceNotesEnabled();

    void setVoiceNotesEnabled(boolean enabled);

    boolean isNotificationsEnabled();

    void setNotificationsEnabled(boolean enabled);

    boolean isDownloadOnWifiEnabled();

    void setDownloadOnWifiEnabled(boolean enabled);

    boolean isUtmEnabled();

    void setUtmEnabled(boolean enabled);

    void saveUtm(UtmModel utmModel, String referrer);

    void setIsReviewer(int reviewer);

    boolean isFeatureFlagEnabled();

    HashSet<String> getShownAppSharingIds();

    void setShownAppSharingIds(HashSet<String> ids);

    int getCartCount();

    void setCartCount(int count);

    void setMaxCouponData(String json);

    int getCourseViewCount(int courseId);

    void setCourseViewCount(int courseId, int count);

    GetOverviewModel.States getOverviewStates();

    void saveDefaultState(String key, String name);

    void saveSelectedState(String key, String name);

    Integer getUpcomingLiveFlag();

    // endregion

    // region subscriber activity

    String getSubscriberDataJson();

    void saveSubscriberData(String json, boolean synced);

    boolean isSubscriberDataSynced();

    boolean isSubscriberDataStale();

    void setSubscriberDataStale(boolean stale);

    // endregion

    // region home cards

    FetchCardsResponseModel getCardsResponse();

    Integer getCachedValue();

    Integer getPending();

    void setPending(int pending);

    Integer getShowLoading();

    void setSearch(String search);

    int getCount();

    // endregion

    // region live class settings

    int getHmsV3Flag();

    boolean isFeatureEnabled();

    void setSessionFlag(boolean enabled);

    void setSoundEnabled(boolean enabled);

    boolean isPcSession();

    boolean isPreviewAvailable();

    boolean isChatIntroShown();

    void setChatIntroShown(boolean shown);

    // endregion

    // region downloads kept on the device

    void insertDownload(DownloadModel downloadModel);

    void deleteDownload(String id);

    /** The stored status of the download, or -1 when it is not stored. */
    int getDownloadStatus(String id);

    Observable<List<DownloadModel>> getOfflineSyncData();

    // endregion

    // region home, organisation and user (backend)

    Observable<JsonObject> getUserDetails(String token);

    Observable<OrgDetailsResponse> getOrgDetails(String token);

    Observable<BottomTabsResponse> getBottomTabs(String token);

    Observable<ForceUpdateModel> getForceUpdate(String orgCode, String versionName);

    Observable<ActiveSurveysResponseModel> getActiveSurveys(String token);

    Observable<CustomerFeedbackResponseModel> getCustomerFeedback(String token, String feedbackType);

    Observable<WebEngageUserDataResponseModel> getWebEngageUserData(String token, String event);

    Observable<DynamicCardCommonResponseModel> getWelleNia(String token);

    Observable<BaseResponseModel> submitUserAction(String token);

    Observable<BaseResponseModel> submitOrgAction(String token, String actionUrl);

    Observable<GatewaysPayloadResponse> getPaymentGateways(String token, String url);

    Observable<GatewaysPayloadResponse> getPaymentGateways(String token, Integer orgId, String source);

    Observable<CartResponseModel> getCart(String token, String checkoutUrl, JsonObject body);

    Observable<CourseCouponApplyModel> applyCoupon(String token, JsonObject body);

    Observable<BaseResponseModel> addBatchByCode(String token, String batchCode, Integer studentId);

    /** Checks a batch code; the reply's code says whether it is a batch the user may join. */
    Observable<BaseResponseModel> getBatchDetails(String token, String batchCode);

    Observable<BaseResponseModel> updateBatchByCode(String token, String batchCode, Integer studentId);

    Observable<BaseResponseModel> callDeeplinkGetApi(String url);

    Observable<BaseResponseModel> callDeeplinkPostApi(String url);

    Observable<BaseResponseModel> callDeeplinkPutApi(String url);

    Observable<BaseResponseModel> callDeeplinkDeleteApi(String url);

    Observable<FetchStoreTabsResponseModel> fetchStoreTabs(JsonObject body);

    Observable<SubscriberUpdateResponse> updateSubscriber(String token, JsonObject body);

    /** Blocking: call it off the main thread. */
    Response<SessionResponseModel> createSession(String token, JsonObject body);

    /** Blocking: call it off the main thread. */
    Response<BaseResponseModel> sendEvents(String sessionToken, JsonObject body);

    Call<UploadResponseModel> getSignedUrls(String token, JsonObject body);

    // endregion

    // region home cards (backend)

    Observable<FetchCardsResponseModel> getHomeCards(JsonObject query);

    Observable<ItemYourScheduleCardResponseModel> getItemYourSchedule(JsonObject query);

    Observable<BaseResponseModel> submitDeeplink(String token, String url, JsonObject body);

    Observable<CategoryDataModel> fetchCategoryData(String token, String url);

    Observable<ActionCarouselBaseResponseModel> getActionCarousel(JsonObject query, String cacheKey);

    Observable<ContentCarouselBaseResponseModel> getBannerCarousel(JsonObject query, String cacheKey);

    Observable<CarouselCardsWithTextBaseResponseModel> getCarouselCardsWithText(JsonObject query, String cacheKey);

    Observable<CarouselEventsBaseResponseModel> getCarouselEvents(JsonObject query, String cacheKey);

    Observable<CarouselFeaturedCardBaseResponseModel> getCarouselFeaturedCard(JsonObject query, String cacheKey);

    Observable<ContinueBaseResponseModel> getContinue(JsonObject query, String cacheKey);

    Observable<CarouselCardNewResponse> getCourseImageCarouselNew(JsonObject query, String cacheKey);

    Observable<CourseListingCardBaseResponseModel> getCourseListing(JsonObject query, String cacheKey);

    Observable<DynamicCardCommonResponseModel> getDynamicCardCommon(JsonObject query, String cacheKey);

    Observable<EmptyResourceBaseResponseModel> getEmptyResource(JsonObject query, String cacheKey);

    Observable<EzCredCardResposeModel> getEzCredit(JsonObject query, String cacheKey);

    Observable<FeedbackBaseResponseModel> getFeedbackStar(JsonObject query, String cacheKey);

    Observable<CourseFeedbackBaseResponseModel> getFeedbackContentRating(JsonObject query, String cacheKey);

    Observable<FixedBaseResponseModel> getFixed(JsonObject query, String cacheKey);

    Observable<FocusContentBaseResponseModel> getFocusContent(JsonObject query, String cacheKey);

    Observable<GamesCardResposeModel> getGamesListing(JsonObject query, String cacheKey);

    Observable<InfoBaseResponseModel> getInfo(JsonObject query, String cacheKey);

    Observable<InlineVideoResponseModel> getInlineVideo(JsonObject query, String cacheKey);

    Observable<KycVideoCardResposeModel> getListingVideos(JsonObject query, String cacheKey);

    Observable<ListingWithoutFilterBaseResponseModel> getListingWithoutFilter(JsonObject query, String cacheKey);

    Observable<LiveClassesMainResponseModel> getLiveClasses(JsonObject query, String cacheKey);

    Observable<LiveClassesNewResponseModel> getLiveClassesNew(JsonObject query, String cacheKey);

    Observable<DynamicScheduleCardResponseModel> getMySchedule(JsonObject query, String cacheKey);

    Observable<OnboardingProcessModel> getOnboarding(JsonObject query, String cacheKey);

    Observable<PaymentCarouselBaseResponseModel> getPaymentCarousel(JsonObject query, String cacheKey);

    Observable<PurchaseCourseResponseModel> getPurchaseCourse(JsonObject query, String cacheKey);

    Observable<SafetyNetBaseResponseModel> getSafetyNet(JsonObject query, String cacheKey);

    Observable<ShareCardBaseResponseModel> getShare(JsonObject query, String cacheKey);

    Observable<ShareCardBaseResponseModel> getShareAppNew(JsonObject query, String cacheKey);

    Observable<ShareCardBaseResponseModel> getSimpleCtaHeading(JsonObject query, String cacheKey);

    Observable<StaggeredTextBaseResponseModel> getStaggeredText(JsonObject query, String cacheKey);

    Observable<StatsCardBaseResponseModel> getStats(JsonObject query, String cacheKey);

    Observable<StatsTilesResponseModel> getStatsTiles(JsonObject query, String cacheKey);

    Observable<TextListBaseResponseModel> getTextList(JsonObject query, String cacheKey);

    Observable<WebViewBaseResponseModel> getWebView(JsonObject query, String cacheKey);

    // endregion

    // region batches (backend)

    Observable<BatchDetailResponseModel<BatchList>> getBatchDetail(String token, String batchCode);

    Observable<BatchTabsOrderSettings> getBatchTabsOrder(String token, String batchCode);

    Observable<ResourceStatusResponseModel> getResourceStatus(String token, String youtubeKey, String batchCode);

    Observable<BatchTimingModel> getTimings(String token, int batchId, int day);

    Observable<BaseResponseModel> deleteClass(String token, int classId);

    Observable<BaseResponseModel> addBatchClass(String token, JsonObject body);

    Observable<BaseResponseModel> updateBatchClass(String token, JsonObject body);

    Observable<NameIdModel> getBatchSubjects(String token, int courseId, int batchId);

    Observable<NameIdModel> getBatchFaculties(String token, String batchCode, Integer ownerType);

    // endregion

    // region resources (backend)

    Observable<FreeResourceV2ApiModel> getFreeResources(String token, Integer parentFolderId, JsonObject params);

    Observable<FreeResourceV2ApiModel> getBatchResources(String token, String batchCode, Integer parentFolderId, JsonObject params);

    Observable<FreeResourceV2ApiModel> getStudentBatchResources(String token, String batchCode, Integer parentFolderId, JsonObject params);

    Observable<TagsListModel> getTags(String token, Integer isDefault, String batchCode, Integer batchFreeResource);

    Observable<BaseResponseModel> deleteBatchResource(String token, String batchCode, int videoId);

    Observable<BaseResponseModel> deleteBatchFolder(String token, String batchCode, JsonObject body);

    Observable<BaseResponseModel> deleteResources(String token, JsonObject body);

    Observable<BaseResponseModel> deleteFolder(String token, JsonObject body);

    Observable<BaseResponseModel> deleteFreeFolder(String token, JsonObject body);

    Observable<BaseResponseModel> renameBatchResource(String token, int videoId, JsonObject body);

    Observable<BaseResponseModel> renameFreeResource(String token, int videoId, JsonObject body);

    Observable<BaseResponseModel> updateVideoActiveStatus(String token, String batchCode, int videoId, JsonObject body);

    // endregion

    // region courses and store (backend)

    Observable<GetCourseDetailModel> getCourseDetail(String token, int courseId);

    Observable<GetOverviewModel> getCourseOverview(String token, Integer courseId, Boolean isStoreEvent, Integer endSession);

    Observable<GetOverviewModel> getCourseOverview(String token, Integer courseId, Boolean isStoreEvent);

    Observable<GetOverviewModel> getOverview(String token, Integer courseId, Boolean isStoreEvent);

    Observable<CourseListModel> getCourseList(String token, String url);

    Observable<UpcomingListResponseModel> getUpcomingLiveClasses(String token, int courseId, boolean facultyClasses, int limit, int offset);

    Observable<LikeResponseModel> likeCourse(String token, JsonObject body);

    Observable<BaseResponseModel> addCourseToLibrary(String token, JsonObject body);

    Observable<BaseResponseModel> cancelLiveClass(String token, Integer sessionId, JsonObject body);

    Observable<BaseResponseModel> cancelAgoraLiveClass(String token, int liveClassId);

    Observable<CreateLiveSessionResponseModel> getStudentLiveSession(String token, JsonObject body);

    Observable<CreateLiveSessionResponseModel> getTutorLiveSession(String token, JsonObject body);

    Observable<BaseResponseModel> trackContent(String token, JsonObject body);

    Observable<BaseResponseModel> postCourseContentEvent(String token, Integer courseId, JsonObject body);

    Observable<BaseResponseModel> postDeviceContentEvent(String token, JsonObject body);

    Observable<GetBatchContentModel> getBatchContents(String token, Integer folderId, int limit, int offset, String search, Integer courseId, Integer freeContent);

    Observable<BatchTabsOrderSettings> getBatchTabsSettings(String token, Integer courseId);

    Observable<BaseResponseModel> deleteOnlineCourse(String token, int courseId);

    Observable<PublishUnpublishResponseModel> updateCoursePublishStatus(String token, JsonObject body);

    Observable<BaseResponseModel> updateCourseFeatured(String token, JsonObject body);

    Observable<BaseResponseModel> updateResellPermissions(String token, int courseId, JsonObject body);

    Observable<app.data.model.videostore.overview.faculty.AllFacultiesResponseModel> getCourseCoowners(String token, int courseId, int limit, int offset, String search);

    /** body: {"name", "mobile"} */
    Observable<app.data.model.videostore.overview.faculty.FacultyAddedResponseModel> addCourseCoowner(String token, int courseId, JsonObject body);

    Observable<BaseResponseModel> setActiveInstallment(String token, JsonObject body);

    Observable<BaseResponseModel> deleteInstallment(String token, JsonObject body);

    Observable<BaseResponseModel> editCourse(String token, JsonObject body);

    Observable<TaxGstResponseModel> getTaxGstConfig(String token);

    Observable<GetCategoriesModel> getCategoryList(String token, Integer level, String categoryId);

    Observable<SubscribeCartResponseModel> purchaseCourse(String token, JsonObject body);

    Observable<SubscribeCartResponseModel> submitCoursePurchase(String token, JsonObject body);

    Observable<SubscribeCartResponseModel> subscribeCourseCart(String token, JsonObject body);

    Observable<SubscribeCartResponseModel> subscribeCart(String token, JsonObject body);

    Observable<CartResponseModel> createCartOrder(String token, JsonObject body);

    Observable<CartResponseModel> getCheckoutPayload(String token, JsonObject body);

    Observable<CartResponseModel> createCourseOrder(String token, JsonObject body);

    Observable<CartResponseModel> addCartItem(String token, JsonObject body);

    Observable<SignedPayloadResponse> getSignedPayload(String token, JsonObject body);

    Observable<SignedPayloadResponse> createSignedPayload(String token, JsonObject body);

    Observable<CourseCouponsModel> getCourseCoupons(JsonObject body);

    Observable<CourseCouponsModel> queryCourseCoupons(JsonObject body);

    Observable<CourseMaxDiscountCouponModel> getMaxDiscountCoupon(JsonObject body);

    Observable<CourseCouponApplyModel> updateCoupon(JsonObject body);

    Observable<CouponBaseModel> getCoupon(JsonObject body);

    Observable<app.course.overview.StudentAddressResponse> getShipmentAddresses(String token);

    /** Adds the address, or updates address id when one is given. */
    Observable<AddShipmentAddressResponse> addShipmentAddress(String token, Integer id, AddShipmentAddressModel address);

    Observable<BaseResponseModel> deleteShipmentAddress(String token, Integer id);

    // endregion

    // region chat (backend)

    Observable<ChatUsersResponseModel> getChatUsers(String token, String conversationId, String search, String batchIds,
            String courseIds, String appDownloads, String userTypes, int limit, int offset, int filterNonAddedUser);

    Observable<FiltersData> getChatFilters(String token, String type, String search, Integer limit, Integer offset);

    Observable<CreateConversationResponse> createConversation(String token, JsonObject body);

    Observable<ParticipantsResponseModel> getParticipants(String token, String conversationId, String search, int limit, int offset);

    Observable<BaseResponseModel> removeParticipant(String token, JsonObject body);

    Observable<BaseResponseModel> updateParticipantStatus(String token, JsonObject body);

    Observable<BaseResponseModel> updateConversationName(String token, JsonObject body);

    Observable<CreateConversationResponse> checkConversation(String token, int participantUserId);

    /** The newest page of the conversation's messages. */
    Observable<app.data.model.chatV2.ConversationMessagesResponse> getConversationMessages(String token, String conversationId);

    /** The page of the conversation's messages before lastMessageId. */
    Observable<app.data.model.chatV2.ConversationMessagesResponse> getConversationMessagesLast(String token, String conversationId, String lastMessageId);

    /** Blocking: call it off the main thread. */
    Call<app.data.model.chatV2.ConversationMessagesResponse> sendChatMessage(String token, JsonObject body);

    Observable<BaseResponseModel> updateChatMessage(String token, JsonObject body);

    Observable<app.data.model.chatV2.ReportConversationModel> getReportMetadata(String token);

    Observable<BaseResponseModel> reportConversation(String token, app.data.model.chatV2.ReportAbusiveChat report);

    // endregion

    // region live classes (backend)

    Observable<GetExistingSessionResponseModel> getExistingSession(String token, JsonObject body);

    Observable<GetExistingSessionResponseModel> getExistingSessionById(String token, Integer sessionId, Integer isAgora);

    Observable<GetExistingSessionResponseModel> getExistingSessionByKey(String token, Integer sessionId, String entityType);

    Observable<EndLiveClassResponseModel> endLiveClass(String token, int sessionId, Integer tutorOffline, JsonObject body);

    Observable<EndLiveClassResponseModel> endLiveClassSessions(String token, SessionsRequest request);

    Observable<GetLiveSessionDetailsResponse> startLiveSessionV3(String token, SessionsRequestV2 request);

    Observable<CreateOVLiveSessionResponseModel> createLiveSession(String token, int sessionId, JsonObject body);

    Observable<JoinHMSSessionResponseModel> joinHmsSession(String token, JsonObject body);

    Observable<JoinHmsSessionResponseV3> joinHmsSessionV3(String token, JoinSessionRequest request);

    Observable<LiveSessionCourseDetails> getLiveSessionCourseDetails(String token, int courseId);

    // endregion

    // region posters and BriteRex folders (backend)

    Observable<app.data.model.grow.common.PosterFilterTagsResponseModel> getPosterTemplateCategories(String token);

    Observable<app.data.model.grow.posters.PostersModel> getMarketingPosters(String token, int categoryId, int limit, int offset);

    /** courseIds: comma-separated; search: null or empty for no filter. */
    Observable<app.data.model.liveClasses.BriteRexListResponseModel> getBriteRexList(String token, String courseIds, Integer parentFolderId, String search, Integer limit, Integer offset);

    // endregion

    // region live-class form (backend)

    /** The tutor's courses a live class can save its recording to. */
    Observable<app.data.model.liveClasses.courseList.CourseListResponseModel> getLiveCourses(String token);

    Observable<GetLiveSessionDetailsResponse> getLiveSessionDetails(String token, int sessionId);

    Observable<CreateLiveSessionResponseModel> scheduleLiveSession(String token, JsonObject body);

    Observable<CreateLiveSessionResponseModel> updateLiveSession(String token, JsonObject body);

    // endregion

    // region batch overview (backend)

    Observable<BatchDetailResponseModel<BatchList>> getStudentBatchDetail(String token, String batchCode, Integer studentId);

    Observable<ArchiveBatchesResponse> archiveBatches(String token, JsonObject body);

    // endregion

    // region batch settings and people (backend)

    Observable<app.data.model.batch.settings.BatchSettingsModel> getBatchSettings(String token, String batchCode);

    /** body: {"coowners": [{"name", "mobile"}]}; addedManually picks the manual endpoint over the contacts one. */
    Observable<?> addBatchCoowners(String token, String batchCode, JsonObject body, boolean addedManually);

    /** body: {"students": [{"name", "mobile"}]} */
    Observable<?> addBatchStudents(String token, String batchCode, JsonObject body);

    // endregion

    // region resources: folders and videos (backend)

    /** Makes a folder (folderId null; body: name, parentFolderId) or renames one (body: name), of the free resources (batchCode null) or the batch's. */
    Observable<BaseResponseModel> saveResourceFolder(String token, String batchCode, Integer folderId, JsonObject body);

    /** Adds a video (body: title, url, folderId) to the free resources (batchCode null) or the batch's. */
    Observable<app.data.model.resources.AddBatchVideoResponseModel> addResourceVideo(String token, String batchCode, JsonObject body);

    // endregion

    /** PUT of a file to a signed storage address; blocking when executed. */
    Call<okhttp3.ResponseBody> uploadToUrl(String url, okhttp3.RequestBody body, String contentType);

    /** The language the user picked for the app, or null. */
    String getLanguage();

    void setLanguage(String language);
}
