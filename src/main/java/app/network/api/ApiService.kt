/*
 * Declares the Retrofit interface the app uses to reach its backend: each method pairs an HTTP
 * verb and path with annotated parameters, and Retrofit's generated proxy builds the request and
 * decodes the reply into the declared model. Most methods return an RxJava Observable, so nothing
 * is sent until a subscriber attaches, and every subscription sends the request again; the rest
 * return a Call, a suspend Response or plain model, or LiveData. The per-user token travels in the
 * x-access-token header on each call. A path starting with a slash resolves from the host root;
 * others resolve under the base URL's path.
 */
package app.network.api

import androidx.lifecycle.LiveData

import app.data.model.antmedia.createSessionRM.CreateOVLiveSessionResponseModel
import app.data.model.antmedia.models.getExistingSession.GetExistingSessionResponseModel
import app.data.model.attendance.GetAttendanceModel
import app.data.model.attendance.StudentAttendanceModel
import app.data.model.base.ActiveSurveysResponseModel
import app.data.model.base.AddCoownerResponseV2
import app.data.model.base.AuthTokenModel
import app.data.model.base.BaseResponseModel
import app.data.model.base.ForceUpdateModel
import app.data.model.base.NameIdModel
import app.data.model.base.NameIdModelV1
import app.data.model.base.SessionResponseModel
import app.data.model.base.TaxGstResponseModel
import app.data.model.batch.batchtiming.BatchTimingModel
import app.data.model.batch.list.BatchBaseListModel
import app.data.model.batch.list.BatchDetailResponseModel
import app.data.model.batch.list.BatchList
import app.data.model.batch.list.BatchListModel
import app.data.model.batch.list.GetBatchesModel
import app.data.model.batch.list.ResourceStatusResponseModel
import app.data.model.batch.list.TotalBatchesModel
import app.data.model.batch.settings.BatchSettingsModel
import app.data.model.batch.settings.BatchTabsOrderSettings
import app.data.model.batchV2.ArchiveBatchesResponse
import app.data.model.batchV2.BatchesListingModel
import app.data.model.bundlerecommendation.BaseBundleModel
import app.data.model.bundlerecommendation.CartResponseModel
import app.data.model.bundlerecommendation.GatewaysPayloadResponse
import app.data.model.bundlerecommendation.SignedPayloadResponse
import app.data.model.callnhelp.CallbackRequestResponse
import app.data.model.caretaker.GetCaretakersModel
import app.data.model.caretaker.GetTutorsModel
import app.data.model.chat.ChatContactApiModel
import app.data.model.chat.CreateConversationResponse
import app.data.model.chatV2.CategoryPostResponseModel
import app.data.model.chatV2.CategoryResponseModel
import app.data.model.chatV2.ChatUsersResponseModel
import app.data.model.chatV2.ConversationMessagesResponse
import app.data.model.chatV2.ConversationModelV2
import app.data.model.chatV2.ParticipantsResponseModel
import app.data.model.chatV2.ReportAbusiveChat
import app.data.model.chatV2.ReportConversationModel
import app.data.model.chatV2.filters.FiltersData
import app.data.model.cms.solutions.TestSolutionResponse
import app.data.model.cms.submit.SubmitTestResponse
import app.data.model.cms.test.TestGetResponse
import app.data.model.cms.test.TestInstructionsResponse
import app.data.model.counselling.CounsellingModel
import app.data.model.credit.CreditInfoModel
import app.data.model.credit.CreditsModel
import app.data.model.credit.SmsRechargeResponseModel
import app.data.model.dynamicStore.FetchStoreTabsResponseModel
import app.data.model.wellenia.ActionCarousel.ActionCarouselBaseResponseModel
import app.data.model.wellenia.CarouselCardsWithText.CarouselCardsWithTextBaseResponseModel
import app.data.model.wellenia.CarouselEvents.CarouselEventsBaseResponseModel
import app.data.model.wellenia.CarouselFeaturedCard.CarouselFeaturedCardBaseResponseModel
import app.data.model.wellenia.ContentCarousel.ContentCarouselBaseResponseModel
import app.data.model.wellenia.Continue.ContinueBaseResponseModel
import app.data.model.wellenia.CourseListingCard.CourseListingCardBaseResponseModel
import app.data.model.wellenia.EmptyResource.EmptyResourceBaseResponseModel
import app.data.model.wellenia.Feedback.FeedbackBaseResponseModel
import app.data.model.wellenia.Fixed.FixedBaseResponseModel
import app.data.model.wellenia.FocusContent.FocusContentBaseResponseModel
import app.data.model.wellenia.Info.InfoBaseResponseModel
import app.data.model.wellenia.ListingWithoutFilter.ListingWithoutFilterBaseResponseModel
import app.data.model.wellenia.PaymentCarousel.PaymentCarouselBaseResponseModel
import app.data.model.wellenia.ShareCard.ShareCardBaseResponseModel
import app.data.model.wellenia.StaggeredText.StaggeredTextBaseResponseModel
import app.data.model.wellenia.StatsCard.StatsCardBaseResponseModel
import app.data.model.wellenia.TextList.TextListBaseResponseModel
import app.data.model.wellenia.cards.FetchCardsResponseModel
import app.data.model.wellenia.carouselFeaturedNew.CarouselCardNewResponse
import app.data.model.wellenia.courseIn.CategoryDataModel
import app.data.model.wellenia.coursefeedback.CourseFeedbackBaseResponseModel
import app.data.model.wellenia.ezcred.EzCredCardResposeModel
import app.data.model.wellenia.gamesListing.GamesCardResposeModel
import app.data.model.wellenia.inlineVideo.InlineVideoResponseModel
import app.data.model.wellenia.kycVideos.KycVideoCardResposeModel
import app.data.model.wellenia.liveClasses.LiveClassesMainResponseModel
import app.data.model.wellenia.liveClasses.LiveClassesNewResponseModel
import app.data.model.wellenia.onboarding.OnboardingProcessModel
import app.data.model.wellenia.purchaseCourse.PurchaseCourseResponseModel
import app.data.model.wellenia.revampModels.DynamicCardCommonResponseModel
import app.data.model.wellenia.revampModels.DynamicScheduleCardResponseModel
import app.data.model.wellenia.revampModels.ItemYourScheduleCardResponseModel
import app.data.model.wellenia.safetynet.SafetyNetBaseResponseModel
import app.data.model.wellenia.statsTilesCards.StatsTilesResponseModel
import app.data.model.wellenia.webview.WebViewBaseResponseModel
import app.data.model.editProfile.TermsAndConditionResponseModel
import app.data.model.editProfile.VerifyEmailResponseModel
import app.data.model.editProfile.VerifyOtpEmailResponseModel
import app.data.model.enquiry.EnquiryHistoryList
import app.data.model.enquiry.EnquiryListActivityModel
import app.data.model.enquiry.EnquiryListModel
import app.data.model.enquiry.GetTutorResponse
import app.data.model.feedback.CustomerFeedbackResponseModel
import app.data.model.freeresources.FolderDetailModel
import app.data.model.freeresources.MultilevelFolderResponse
import app.data.model.freeresources.NewAddedTagModel
import app.data.model.freeresources.TagsListModel
import app.data.model.gradingSetting.GradeResponse
import app.data.model.grow.common.PosterFilterTagsResponseModel
import app.data.model.grow.posters.PostersModel
import app.data.model.grow.videos.CreateVideoTemplateResponseModel
import app.data.model.grow.videos.GrowVideoTemplateFormModel
import app.data.model.grow.videos.MyVideosTemplatesModel
import app.data.model.hms.responseModel.HmsStreamUrlResponse
import app.data.model.hms.responseModel.JoinHMSSessionResponseModel
import app.data.model.hms.v3.JoinHmsSessionResponseV3
import app.data.model.homework.AssignmentDetailModel
import app.data.model.homework.AssignmentStudentDetailModel
import app.data.model.homework.AssignmentStudentModel
import app.data.model.homework.CreateHomeworkResponseModel
import app.data.model.homework.HomeworkListModel
import app.data.model.jwplayer.JWSignatureData
import app.data.model.jwplayer.SubscriberUpdateResponse
import app.data.model.kycSurvey.SurveyResponseModel
import app.data.model.leaderboard.LeaderboardResponse
import app.data.model.liveClasses.CreateLiveSessionResponseModel
import app.data.model.liveClasses.EndLiveClassResponseModel
import app.data.model.liveClasses.GetLiveSessionDetailsResponse
import app.data.model.liveClasses.BriteRexListResponseModel
import app.data.model.liveClasses.LiveAssigneeResponseModel
import app.data.model.liveClasses.LiveClassInfoResponseModel
import app.data.model.liveClasses.LiveClassListingResponseModel
import app.data.model.liveClasses.LiveDataResponseModel
import app.data.model.liveClasses.LiveSessionCourseDetails
import app.data.model.liveClasses.LiveStreamResponseModel
import app.data.model.liveClasses.SessionEndResponseModel
import app.data.model.liveClasses.courseList.CourseListResponseModel
import app.data.model.login_signup_otp.GenerateOtp
import app.data.model.login_signup_otp.OrgDetailsResponse
import app.data.model.notices.edit.NoticeHistoryEditModel
import app.data.model.notices.history.GetAnnouncementResponseModel
import app.data.model.notices.history.NoticeHistoryModel
import app.data.model.notifications.NotificationRecipientsModel
import app.data.model.notifications.NotificationResponseModel
import app.data.model.notifications.landing.LandingScreenBaseResponseModel
import app.data.model.offline.OfflineActivityResponse
import app.data.model.parent.searchstudent.SearchStudentModel
import app.data.model.payments.SendReminderModel
import app.data.model.payments.TutorBankDetailsModel
import app.data.model.payments.ezcredit.CreateLeadResponse
import app.data.model.payments.ezcredit.EzCreditSchemesResponse
import app.data.model.payments.feerecord.FeeRecordModel
import app.data.model.payments.settings.FeeSettingsModel
import app.data.model.payments.structure.FeeStructureModel
import app.data.model.payments.structure.FeeStructurePostModel
import app.data.model.payments.studentpayments.StudentSummaryModel
import app.data.model.payments.transactions.FeeTransactionModel
import app.data.model.payments.transactions.PaidSummaryModel
import app.data.model.payments.transactions.UnpaidSummaryModel
import app.data.model.payments.transactions.UpcomingSummaryModel
import app.data.model.resources.AddBatchVideoResponseModel
import app.data.model.resources.FreeResourceV2ApiModel
import app.data.model.resources.YoutubeItemModel
import app.data.model.s3Upload.UploadResponseModel
import app.data.model.s3Upload.UploadResponseModelProfile
import app.data.model.safetynet.DeviceAttestationResponse
import app.data.model.safetynet.SafetynetData
import app.data.model.signups.AllStudentsResponse
import app.data.model.signups.SignUpsModel
import app.data.model.sms.SmsCountModel
import app.data.model.sms.SmsDetailsModel
import app.data.model.splash.OrgSettingsResponse
import app.data.model.student.AddStudentErrorModel
import app.data.model.student.TestLinkModel
import app.data.model.student.dashboard.StudentBatchTestModel
import app.data.model.student.dashboard.StudentDashboardModel
import app.data.model.studentlist.StudentListModel
import app.data.model.studentlist.StudentsArrayModel
import app.data.model.studentprofile.Assignment.AssignmentModel
import app.data.model.studentprofile.TabListResponseDataModel
import app.data.model.studentprofile.TabsResponseModel
import app.data.model.studentprofile.batch.BatchProgressModel
import app.data.model.studentprofile.course.CoursesTabResponse
import app.data.model.studentprofile.info.InfoResponseModel
import app.data.model.studentprofile.payments.PaymentsResponseModel
import app.data.model.studentprofile.performance.PerformanceResponseModel
import app.data.model.tabs.BottomTabsResponse
import app.data.model.tests.BatchTestModel
import app.data.model.tests.CreateTestOkModel
import app.data.model.tests.TopicsModel
import app.data.model.tests.practiceTest.CreatedPracticeTestResponse
import app.data.model.tests.stats.BatchStatsModel
import app.data.model.tests.student.StudentTestStatsModelv2
import app.data.model.tests.subjectiveTest.SubmitTestResponseModel
import app.data.model.timetable.TimetableEventModel
import app.data.model.tutorStudentdetails.StudentDetailsModel
import app.data.model.tutordashboard.AddFacultyContactsModel
import app.data.model.tutordashboard.TutorDashboardModel
import app.data.model.user.DeleteUserApiModel
import app.data.model.user.WebEngageUserDataResponseModel
import app.data.model.util.BlockedPackagesResponseModel
import app.data.model.videostore.categories.GetCategoriesModel
import app.data.model.videostore.categories.GetCategoryResponseModel
import app.data.model.videostore.content.GetBatchContentModel
import app.data.model.videostore.contentupdates.GetCourseUpdatesModel
import app.data.model.videostore.course.CourseListModel
import app.data.model.videostore.course.GetCourseDetailModel
import app.data.model.videostore.overview.CourseCouponApplyModel
import app.data.model.videostore.overview.CourseCouponsModel
import app.data.model.videostore.overview.CourseMaxDiscountCouponModel
import app.data.model.videostore.overview.GetOverviewModel
import app.data.model.videostore.overview.LikeResponseModel
import app.data.model.videostore.overview.PublishUnpublishResponseModel
import app.data.model.videostore.overview.SubscribeCartResponseModel
import app.data.model.videostore.overview.faculty.AllFacultiesResponseModel
import app.data.model.videostore.overview.faculty.FacultyAddedResponseModel
import app.data.model.videostore.overview.live.UpcomingListResponseModel
import app.data.model.videostore.recommendCourse.RecommendUserResponseModel
import app.data.model.videostore.storetabs.TabsListModel
import app.ui.common.videostore.batchdetail.overview.AddShipmentAddressModel
import app.ui.tutor.couponManagement.couponModels.CouponBaseModel
import app.ui.tutor.couponManagement.couponModels.CouponHistoryBaseModel
import app.ui.tutor.couponManagement.couponModels.CouponListingBaseModel
import app.ui.tutor.couponManagement.couponModels.CouponRedemptionBaseModel
import app.ui.tutor.couponManagement.couponModels.CouponStudentBaseModel

import app.network.api.response.ApiResponse
import app.ui.common.store.course.overview.AddShipmentAddressResponse
import app.ui.common.videostore.batchdetail.overview.ShipmentAddressModel
import app.ui.common.store.filters.CourseFiltersResponse
import app.ui.home.cards.dynamic.CamsBundleCardResponse
import app.ui.home.cards.dynamic.CamsCardResponse
import app.ui.home.cards.dynamic.CamsDynamicCardResponse
import app.ui.home.cards.listing.CamsCardsListResponse
import app.ui.home.payments.record.FeeRecordResponse
import app.edu.core.ui.liveclass.v1.requests.JoinSessionRequest
import app.ui.live.session.request.LiveSessionRequest
import app.edu.core.ui.liveclass.v1.requests.SessionsRequest
import app.edu.core.ui.liveclass.v1.requests.SessionsRequestV2

import com.google.gson.JsonObject

import com.google.gson.JsonElement

import io.reactivex.Observable

import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit endpoints of the backend; graph-api calls take the query as JSON body.
 */
interface ApiService {

    /**
     * Posts the caller-built JSON query as the body and cacheKey as a URL parameter; like every
     * graph-api method it declares no x-access-token header, and the reply is decoded into the
     * feedback card model.
     */
    @POST("/cams/graph-api")
    fun queryFeedback(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<FeedbackBaseResponseModel>

    /**
     * Takes no cacheKey, so every call produces the same URL; only the body and the model the
     * reply is decoded into set it apart from the other graph-api posts.
     */
    @POST("/cams/graph-api")
    fun queryBundleInfo(
        @Body body: JsonObject,
    ): Observable<CamsBundleCardResponse>

    /**
     * Request shape is identical to queryFeedback; on the client side only the decoding model
     * differs, so the body must ask for data shaped like the safety-net card model.
     */
    @POST("/cams/graph-api")
    fun querySafetyNet(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<SafetyNetBaseResponseModel>

    /**
     * queryShareCard, queryShareCardSummary and queryShareCardDetails build requests of the same
     * shape and decode into the same model; only the JSON body the caller supplies tells them
     * apart.
     */
    @POST("/cams/graph-api")
    fun queryShareCard(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<ShareCardBaseResponseModel>

    /**
     * Same URL template, parameters and result type as queryShareCard; any difference in the
     * returned data is decided by the body alone.
     */
    @POST("/cams/graph-api")
    fun queryShareCardSummary(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<ShareCardBaseResponseModel>

    /**
     * Third share-card variant; a change to ShareCardBaseResponseModel affects all three methods
     * because they decode into that one class.
     */
    @POST("/cams/graph-api")
    fun queryShareCardDetails(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<ShareCardBaseResponseModel>


    /**
     * Coupon graph-api posts take no cacheKey, so the URL is the same for every coupon query and
     * the subscriber gets exactly one decoded model or an error per request.
     */
    @POST("/cams/graph-api")
    fun queryCouponHistory(
        @Body body: JsonObject
    ): Observable<CouponHistoryBaseModel>

    /**
     * Decodes the coupon listing page; paging or filtering, if any, has to be expressed inside the
     * JSON body because no query parameters are declared.
     */
    @POST("/cams/graph-api")
    fun queryCouponListing(
        @Body body: JsonObject
    ): Observable<CouponListingBaseModel>

    /**
     * queryCouponBase and queryCouponSummary both decode into CouponBaseModel, so the body must
     * request fields that fit that model.
     */
    @POST("/cams/graph-api")
    fun queryCouponBase(
        @Body body: JsonObject
    ): Observable<CouponBaseModel>

    /**
     * Identical request shape and result type to queryCouponBase; the two differ only in name and
     * in the body their callers build.
     */
    @POST("/cams/graph-api")
    fun queryCouponSummary(
        @Body body: JsonObject
    ): Observable<CouponBaseModel>

    /**
     * Decodes into CouponStudentBaseModel, the same model queryCouponStudentList uses for an
     * identical request shape.
     */
    @POST("/cams/graph-api")
    fun queryCouponStudent(
        @Body body: JsonObject
    ): Observable<CouponStudentBaseModel>

    /**
     * The redemption reply has its own model; the JSON body is passed through unchanged, so its
     * field names must match what the graph endpoint expects.
     */
    @POST("/cams/graph-api")
    fun queryCouponRedemption(
        @Body body: JsonObject
    ): Observable<CouponRedemptionBaseModel>

    /**
     * Fetches the cards list without a cacheKey; each subscription re-posts the same body and
     * decodes a fresh FetchCardsResponseModel.
     */
    @POST("/cams/graph-api")
    fun queryCards(
        @Body body: JsonObject
    ): Observable<FetchCardsResponseModel>

    /**
     * cacheKey is a non-null String and is always appended to the URL; it is the only URL-level
     * difference between calls that share this path.
     */
    @POST("/cams/graph-api")
    fun queryCarouselEvents(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String,
    ): Observable<CarouselEventsBaseResponseModel>

    /**
     * queryDetail and its V2, V3, V4 and V5 siblings all post one JsonObject and decode into
     * CamsCardResponse, so the version lives only in the method name and the caller's body.
     */
    @POST("/cams/graph-api")
    fun queryDetail(
        @Body body: JsonObject,
    ): Observable<CamsCardResponse>

    /**
     * queryStoreTabs and queryStoreTabsAlt are the same request with the same result type; either
     * one can serve a caller that builds the matching body.
     */
    @POST("/cams/graph-api")
    fun queryStoreTabs(
        @Body body: JsonObject
    ): Observable<FetchStoreTabsResponseModel>

    /**
     * Stats tiles query; the Observable emits once per request and errors if the call fails or the
     * reply cannot be decoded into StatsTilesResponseModel.
     */
    @POST("/cams/graph-api")
    fun queryStatsTiles(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<StatsTilesResponseModel>

    /**
     * Payment carousel query; cacheKey goes in the URL while all selection criteria travel in the
     * JSON body.
     */
    @POST("/cams/graph-api")
    fun queryPaymentCarousel(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<PaymentCarouselBaseResponseModel>

    /**
     * Decodes the older featured-carousel model; queryCarouselCardNew posts to the same path but
     * decodes CarouselCardNewResponse instead.
     */
    @POST("/cams/graph-api")
    fun queryCarouselFeatured(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<CarouselFeaturedCardBaseResponseModel>

    /**
     * Content carousel query, with the same body-plus-cacheKey shape as the other carousel
     * methods.
     */
    @POST("/cams/graph-api")
    fun queryContentCarousel(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<ContentCarouselBaseResponseModel>

    /**
     * Carousel of cards with text; the reply goes into CarouselCardsWithTextBaseResponseModel.
     */
    @POST("/cams/graph-api")
    fun queryCarouselCardsWithText(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<CarouselCardsWithTextBaseResponseModel>

    /**
     * Action carousel query; nothing here adds authentication, so the request carries only the
     * body, the cacheKey and any headers the client adds globally.
     */
    @POST("/cams/graph-api")
    fun queryActionCarousel(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<ActionCarouselBaseResponseModel>

    /**
     * Course listing card query; any listing limits must be inside the body since only cacheKey is
     * a URL parameter.
     */
    @POST("/cams/graph-api")
    fun queryCourseListingCard(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<CourseListingCardBaseResponseModel>

    /**
     * queryLiveClassesMain and queryLiveClassesNew share a request shape but decode into different
     * live-class models, so each must be paired with a body for its own layout.
     */
    @POST("/cams/graph-api")
    fun queryLiveClassesMain(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<LiveClassesMainResponseModel>

    /**
     * Newer live-class card query; its result type is LiveClassesNewResponseModel.
     */
    @POST("/cams/graph-api")
    fun queryLiveClassesNew(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<LiveClassesNewResponseModel>

    /**
     * Text list card query decoded into TextListBaseResponseModel.
     */
    @POST("/cams/graph-api")
    fun queryTextList(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<TextListBaseResponseModel>

    /**
     * Web view card query; the decoded model holds whatever the body asked for, not a page itself.
     */
    @POST("/cams/graph-api")
    fun queryWebView(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<WebViewBaseResponseModel>

    /**
     * Fixed card query with the usual body and cacheKey pair.
     */
    @POST("/cams/graph-api")
    fun queryFixedCard(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<FixedBaseResponseModel>

    /**
     * Stats card query; differs from queryStatsTiles only in the model the reply is decoded into.
     */
    @POST("/cams/graph-api")
    fun queryStatsCard(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<StatsCardBaseResponseModel>


    /**
     * Decodes DynamicCardCommonResponseModel, the same model getBuyNowSticky returns from a plain
     * GET.
     */
    @POST("/cams/graph-api")
    fun queryDynamicCard(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<DynamicCardCommonResponseModel>

    /**
     * Course coupons query; no cacheKey, so each subscription posts the body again and re-reads
     * the coupon list.
     */
    @POST("/cams/graph-api")
    fun queryCourseCoupons(
        @Body body: JsonObject
    ): Observable<CourseCouponsModel>

    /**
     * Applies a coupon through the graph endpoint; applyDropcardRedemption returns the same
     * CourseCouponApplyModel from a separate authenticated path.
     */
    @POST("/cams/graph-api")
    fun queryCourseCouponApply(
        @Body body: JsonObject
    ): Observable<CourseCouponApplyModel>

    /**
     * Fetches the highest-discount coupon model; like the other coupon queries it has no URL
     * parameters.
     */
    @POST("/cams/graph-api")
    fun queryMaxDiscountCoupon(
        @Body body: JsonObject
    ): Observable<CourseMaxDiscountCouponModel>

    /**
     * Inline video card query decoded into InlineVideoResponseModel.
     */
    @POST("/cams/graph-api")
    fun queryInlineVideo(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<InlineVideoResponseModel>

    /**
     * Games card query; the model type is spelled as declared in its package.
     */
    @POST("/cams/graph-api")
    fun queryGamesCard(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<GamesCardResposeModel>

    /**
     * Video card query decoded into KycVideoCardResposeModel.
     */
    @POST("/cams/graph-api")
    fun queryKycVideoCard(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<KycVideoCardResposeModel>

    /**
     * Newer featured carousel; see queryCarouselFeatured for the older model on the same path.
     */
    @POST("/cams/graph-api")
    fun queryCarouselCardNew(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<CarouselCardNewResponse>

    /**
     * Card query decoded into EzCredCardResposeModel, with the standard body and cacheKey.
     */
    @POST("/cams/graph-api")
    fun queryEzCredCard(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<EzCredCardResposeModel>

    /**
     * Focus content card query.
     */
    @POST("/cams/graph-api")
    fun queryFocusContent(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<FocusContentBaseResponseModel>

    /**
     * Continue card query; the decoded model holds whatever progress data the body requests.
     */
    @POST("/cams/graph-api")
    fun queryContinueCard(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<ContinueBaseResponseModel>

    /**
     * Onboarding process query; the reply is decoded into OnboardingProcessModel.
     */
    @POST("/cams/graph-api")
    fun queryOnboardingProcess(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<OnboardingProcessModel>

    /**
     * Same request and result type as queryDetail; kept as its own method so callers can be
     * changed independently.
     */
    @POST("/cams/graph-api")
    fun queryDetailV4(
        @Body body: JsonObject,
    ): Observable<CamsCardResponse>

    /**
     * Fifth detail variant; again only the name and the caller's body differ from queryDetail.
     */
    @POST("/cams/graph-api")
    fun queryDetailV5(
        @Body body: JsonObject,
    ): Observable<CamsCardResponse>

    /**
     * Uses the graph-api path despite the get prefix; it still posts the body and appends
     * cacheKey.
     */
    @POST("/cams/graph-api")
    fun getPurchasedCourseCard(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<PurchaseCourseResponseModel>

    /**
     * Detail variant V3, identical in request shape and result to queryDetail.
     */
    @POST("/cams/graph-api")
    fun queryDetailV3(
        @Body body: JsonObject,
    ): Observable<CamsCardResponse>

    /**
     * Same request and result as queryStoreTabs.
     */
    @POST("/cams/graph-api")
    fun queryStoreTabsAlt(
        @Body body: JsonObject
    ): Observable<FetchStoreTabsResponseModel>

    /**
     * Detail variant V2, identical in request shape and result to queryDetail.
     */
    @POST("/cams/graph-api")
    fun queryDetailV2(
        @Body body: JsonObject,
    ): Observable<CamsCardResponse>

    /**
     * Cards list query decoded into CamsCardsListResponse rather than the FetchCardsResponseModel
     * of queryCards.
     */
    @POST("/cams/graph-api")
    fun queryCardsList(
        @Body body: JsonObject
    ): Observable<CamsCardsListResponse>

    /**
     * Dynamic card detail; CamsDynamicCardResponse differs from the common dynamic card model used
     * by queryDynamicCard.
     */
    @POST("/cams/graph-api")
    fun queryDynamicCardDetail(
        @Body body: JsonObject
    ): Observable<CamsDynamicCardResponse>


    /**
     * Listing card without filters; any paging has to be expressed in the body.
     */
    @POST("/cams/graph-api")
    fun queryListingWithoutFilter(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<ListingWithoutFilterBaseResponseModel>

    /**
     * Schedule card query; the single schedule item comes from queryScheduleItem, which takes no
     * cacheKey.
     */
    @POST("/cams/graph-api")
    fun queryDynamicSchedule(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<DynamicScheduleCardResponseModel>

    /**
     * Fetches one schedule item model; each subscription posts the body again.
     */
    @POST("/cams/graph-api")
    fun queryScheduleItem(
        @Body body: JsonObject
    ): Observable<ItemYourScheduleCardResponseModel>

    /**
     * Info card query with body and cacheKey.
     */
    @POST("/cams/graph-api")
    fun queryInfoCard(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<InfoBaseResponseModel>

    /**
     * Empty resource card query decoded into EmptyResourceBaseResponseModel.
     */
    @POST("/cams/graph-api")
    fun queryEmptyResource(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<EmptyResourceBaseResponseModel>

    /**
     * Course feedback card query; queryFeedback uses a different model for its feedback card.
     */
    @POST("/cams/graph-api")
    fun queryCourseFeedback(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<CourseFeedbackBaseResponseModel>

    /**
     * Staggered text card query, the last of the cacheKey-bearing graph-api methods in this block.
     */
    @POST("/cams/graph-api")
    fun queryStaggeredText(
        @Body body: JsonObject,
        @Query("cacheKey") cacheKey: String
    ): Observable<StaggeredTextBaseResponseModel>

    /**
     * batchCode is inserted into the path as given and percent-encoded, so a slash inside it
     * becomes %2F rather than a new segment; the static Content-Type goes out as a plain header on
     * this bodiless GET.
     */
    @GET("batches/{batchCode}/settings")
    @Headers("Content-Type: application/json")
    fun getBatchSettings(@Header("x-access-token") token: String, @Path("batchCode") batchCode: String): Observable<BatchSettingsModel>

    /**
     * Returns a raw Gson JsonObject, so callers read fields by name and a missing key only shows
     * up when it is read.
     */
    @GET("batches/{batchCode}/check")
    @Headers("Content-Type: application/json")
    fun checkBatchCode(@Header("x-access-token") token: String, @Path("batchCode") batchCode: String): Observable<JsonObject>
    /**
     * The static Content-Type replaces whatever media type the converter gives the JsonObject
     * body.
     */
    @Headers("Content-Type: application/json")
    @POST("parents/students")
    fun addParentStudent(@Header("x-access-token") token: String, @Body jsonObject: JsonObject): Observable<BaseResponseModel>

    /**
     * Broadcast body is a caller-assembled JsonObject; the reply only reports status through
     * BaseResponseModel.
     */
    @Headers("Content-Type: application/json")
    @POST("tutor/broadcast")
    fun sendTutorBroadcast(@Header("x-access-token") token: String, @Body jsonObject: JsonObject): Observable<BaseResponseModel>

    /**
     * Reads the report metadata model; this GET sends only the token header.
     */
    @GET("v2/chats/report/meta/get")
    fun getReportMetadata(@Header("x-access-token") token: String): Observable<ReportConversationModel>

    /**
     * Body is a ReportAbusiveChat instance that the configured converter serialises directly,
     * unlike the JsonObject bodies used elsewhere.
     */
    @POST("v2/chats/report/conversation/new")
    fun reportConversation(@Header("x-access-token") token: String, @Body reportData: ReportAbusiveChat): Observable<BaseResponseModel>

    /**
     * A POST used to list courses; the filter criteria are in the JSON body and the result is a
     * NameIdModelV1.
     */
    @Headers("Content-Type: application/json")
    @POST("tutors/courses")
    fun listTutorCourses(@Header("x-access-token") xAccessToken: String, @Body jsonObject: JsonObject): Observable<NameIdModelV1>

    /**
     * Declares no token header, so it can run before the user is signed in; the body is sent as
     * given.
     */
    @Headers("Content-Type: application/json")
    @POST("users/leads")
    fun createLead(@Body jsonObject: JsonObject): Observable<BaseResponseModel>

    /**
     * Redeems coins for an SMS recharge; the reply model carries the outcome.
     */
    @POST("v3/redeemCoins/smsRecharge")
    fun redeemCoinsSmsRecharge(
        @Header("x-access-token") accessToken: String,
        @Body data: JsonObject
    ): Observable<SmsRechargeResponseModel>

    /**
     * The literal type=1 in the path is always sent alongside the declared parameters; limit and
     * offset are dropped when null, while search and batchIdColl are always present.
     */
    @GET("v2/users?type=1")
    fun getAllStudents(@Header("x-access-token") xAccessToken: String, @Query("limit") limit: Int?, @Query("offset") offset: Int?, @Query("search") search: String, @Query("batchIdColl") batchId: String): Observable<AllStudentsResponse>

    /**
     * Returns a Call: execute blocks the calling thread, enqueue runs in the background, and one
     * Call instance can run only once, so a retry needs clone.
     */
    @POST("v2/users/getS3SignedUrl")
    fun getUploadSignedUrl(@Header("x-access-token") xAccessToken: String, @Body jsonObject: JsonObject): Call<UploadResponseModel>

    /**
     * No token header; returns a Call yielding a raw JsonObject, so the caller parses the
     * verification result itself.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/users/verify")
    fun verifyUser(@Body jsonObject: JsonObject): Call<JsonObject>

    /**
     * OTP retry for the identification flow; generateIdentificationOtp is the matching first
     * request on the sibling path.
     */
    @POST("v2/otp/retry/identification")
    fun retryOtpIdentification(@Body jsonObject: JsonObject): Observable<GenerateOtp>

    /**
     * type is a non-null String and is always sent; limit, offset and signedUp are dropped from
     * the URL when null.
     */
    @GET("v2/users")
    fun getUsers(@Header("x-access-token") xAccessToken: String, @Query("limit") limit: Int?, @Query("offset") offset: Int?, @Query("type") type: String, @Query("search") search: String, @Query("signedUp") signedUp: Int?): Observable<DeleteUserApiModel>

    /**
     * Unauthenticated check keyed by orgCode in the path and versionName in the query.
     */
    @GET("orgs/{orgCode}/forceUpdate")
    fun getForceUpdate(@Path("orgCode") orgCode: String, @Query("versionName") versionName: String): Observable<ForceUpdateModel>

    /**
     * PATCH of the current profile; updateProfileForUser adds a userId query to target another
     * user.
     */
    @Headers("Content-Type: application/json")
    @PATCH("profiles")
    fun updateProfile(@Header("x-access-token") xAccessToken: String, @Body jsonObject: JsonObject): Observable<BaseResponseModel>

    /**
     * userId is a non-null Int, so it is always in the URL.
     */
    @Headers("Content-Type: application/json")
    @PATCH("profiles")
    fun updateProfileForUser(@Header("x-access-token") xAccessToken: String, @Body jsonObject: JsonObject, @Query("userId") userId: Int): Observable<BaseResponseModel>

    /**
     * Registers the device with the JSON body; deleteUserDevices and its Call twin remove devices
     * on the same path.
     */
    @Headers("Content-Type: application/json")
    @POST("users/devices")
    fun registerUserDevice(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * Starts OTP delivery without a token; retryOtp posts to the retry path with the same result
     * model.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/otp/generate")
    fun generateOtp(@Body jsonObject: JsonObject): Observable<GenerateOtp>

    /**
     * Asks for another OTP; decoded into the same GenerateOtp model as generateOtp.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/otp/retry")
    fun retryOtp(@Body jsonObject: JsonObject): Observable<GenerateOtp>

    /**
     * Reads organisation details with the token header only.
     */
    @GET("v2/org/details")
    fun getOrgDetails(@Header("x-access-token") xAccessToken: String): Observable<OrgDetailsResponse>

    /**
     * Leading slash: resolves from the host root, dropping any path the base URL carries.
     */
    @GET("/credits/info")
    fun getCreditInfo(@Header("x-access-token") xAccessToken: String): Observable<CreditInfoModel>

    /**
     * tutorId is optional; when null Retrofit omits it, so the request carries only the body.
     */
    @POST("/enquiries")
    fun createEnquiry(@Header("x-access-token") accessToken: String,
                      @Body jsonBody: JsonObject,
                      @Query("tutorId") tutorId: Int?): Observable<BaseResponseModel>

    /**
     * Posts the notification body to the recommendation path from the host root.
     */
    @POST("/v2/course/recommend/notify")
    fun sharedNotify(
        @Header("x-access-token") jwt: String,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * Both query values are optional and dropped when null.
     */
    @GET("/v2/live/classes/before")
    fun getLiveClassesBefore(
        @Header("x-access-token") accessToken: String,
        @Query("type") type: Int?,
        @Query("entityId") entityId: Int?
    ): Observable<LiveDataResponseModel>

    /**
     * Creates a live session; updateLiveSchedule returns the same response model from a PUT.
     */
    @POST("v2/live/create/new")
    fun createNewLiveSession(
        @Header("x-access-token") accessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<CreateOVLiveSessionResponseModel>

    /**
     * PUT replacing the schedule described in the body.
     */
    @PUT("v2/live/schedule/update")
    fun updateLiveSchedule(
        @Header("x-access-token") accessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<CreateOVLiveSessionResponseModel>

    /**
     * sessionId is nullable in the signature, but Retrofit rejects a null path value, so the
     * request fails before sending.
     */
    @DELETE("/v2/live/classes/createSession/{sessionId}")
    fun deleteLiveSession(
        @Header("x-access-token") accessToken: String,
        @Path("sessionId") sessionId: Int?
    ): Observable<BaseResponseModel>

    /**
     * Schedules a session through createSession; the reply is CreateLiveSessionResponseModel.
     */
    @POST("/v2/live/classes/schedule/createSession")
    fun createLiveSessionSchedule(
        @Header("x-access-token") accessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<CreateLiveSessionResponseModel>

    /**
     * A null sessionId fails the request because Retrofit requires a path value.
     */
    @GET("/v2/live/classes/{sessionId}")
    fun getLiveSessionDetails(
        @Header("x-access-token") accessToken: String,
        @Path("sessionId") sessionId: Int?
    ): Observable<GetLiveSessionDetailsResponse>

    /**
     * Posts to the student create path and decodes the same model getExistingSession returns.
     */
    @POST("v2/live/create/student")
    fun createOrGetExistingLiveSession(
        @Header("x-access-token") accessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<GetExistingSessionResponseModel>

    /**
     * sessionId must be non-null to build the path; isAgora is dropped when null.
     */
    @GET("v2/live/get/existing/{sessionId}")
    fun getExistingSession(
        @Header("x-access-token") accessToken: String,
        @Path("sessionId") sessionId: Int?,
        @Query("isAgora") isAgora: Int?
    ): Observable<GetExistingSessionResponseModel>

    /**
     * Offset paging: limit and offset are always sent, as is search, while type and entityId drop
     * out when null.
     */
    @GET("/v2/live/classes/list/videos")
    fun listBatchLiveClassVideos(
        @Header("x-access-token") accessToken: String,
        @Query("type") type: Int?,
        @Query("entityId") entityId: Int?,
        @Query("search") search: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Observable<LiveClassListingResponseModel>

    /**
     * PATCH of an existing session on the createSession path.
     */
    @PATCH("/v2/live/classes/createSession")
    fun updateLiveClassSession(
        @Header("x-access-token") accessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<CreateLiveSessionResponseModel>

    /**
     * Ends a session with a body; tutorOffline is omitted when null, and the header string has no
     * space after the colon, which Retrofit trims anyway.
     */
    @PUT("v2/live/end/{sessionId}")
    @Headers("Content-Type:application/json")
    fun endLiveClassWithOffline(
        @Header("x-access-token") accessToken: String,
        @Path("sessionId") sessionId: Int,
        @Query("tutorOffline") tutorOffline: Int?,
        @Body jsonObject: JsonObject
    ): Observable<EndLiveClassResponseModel>

    /**
     * PATCH without a body parameter, so Retrofit sends an empty request body.
     */
    @PATCH("v2/live/classes/session/start/{sessionId}")
    fun startLiveClassSession(
        @Header("x-access-token") accessToken: String,
        @Path("sessionId") sessionId: Int
    ): Observable<BaseResponseModel>

    /**
     * Also sends an empty body; tutorOffline is the only optional input.
     */
    @PATCH("v2/live/classes/session/end/{sessionId}")
    fun endLiveClassSession(
        @Header("x-access-token") accessToken: String,
        @Path("sessionId") sessionId: Int,
        @Query("tutorOffline") tutorOffline: Int?
    ): Observable<SessionEndResponseModel>

    /**
     * Deletes by integer id in the path.
     */
    @DELETE("v2/live/classes/{id}")
    fun deleteLiveClass(
        @Header("x-access-token") accessToken: String,
        @Path("id") id: Int
    ): Observable<BaseResponseModel>


    /**
     * encoded = true puts courseIds into the URL untouched, so the caller must pass text that is
     * already URL-safe.
     */
    @GET("v2/course/live/assignees")
    fun getLiveAssignees(
        @Header("x-access-token") accessToken: String,
        @Query("courseIds", encoded = true) courseIds: String,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?
    ): Observable<LiveAssigneeResponseModel>

    /**
     * courseIds goes in without encoding; parentFolderId, limit and offset are dropped when null,
     * search is always sent.
     */
    @GET("v3/course/globalFolder/live/folder/list")
    fun getBriteRexList(
        @Header("x-access-token") accessToken: String,
        @Query("courseIds", encoded = true) courseIds: String,
        @Query("parentFolderId") parentFolderId: Int?,
        @Query("search") search: String,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?
    ): Observable<BriteRexListResponseModel>


    /**
     * The value fills {sessionId} under the course detail path.
     */
    @GET("v2/course/student/courseDetail/{sessionId}")
    fun getLiveSessionCourseDetail(
        @Header("x-access-token") accessToken: String,
        @Path("sessionId") sessionId :Int
    ): Observable<LiveSessionCourseDetails>

    /**
     * Posts profile data for an external meeting account to the host-root v3 path.
     */
    @POST("/v3/zoom/profile")
    fun updateZoomProfile(
        @Header("x-access-token") accessToken: String,
        @Body body: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * Returns the same CourseCouponApplyModel as queryCourseCouponApply, but through an
     * authenticated REST path.
     */
    @POST("v2/course/dropcard/redemptionId")
    fun applyDropcardRedemption(@Header("x-access-token") accessToken: String,
                                @Body jsonObject: JsonObject) : Observable<CourseCouponApplyModel>

    /**
     * Reads the live recharge details model.
     */
    @GET("v2/org/details/liveRecharge")
    fun getLiveRechargeDetails(
        @Header("x-access-token") accessToken: String
    ): Observable<LiveStreamResponseModel>

    /**
     * Posts a recharge request body; only status comes back.
     */
    @POST("v2/org/liveVideoRecharge")
    fun rechargeLiveVideo(
        @Header("x-access-token") accessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * getBatchAttendanceTab and getStudentAttendanceTab take identical parameters; month, year and
     * studentId drop out when null, limit and offset are always sent.
     */
    @GET("v2/attendance/tab/{batchId}")
    fun getBatchAttendanceTab(@Header("x-access-token") accessToken: String,
                              @Path("batchId") batchId: Int?,
                              @Query("studentId") studentId: Int?,
                              @Query("month") month: Int?,
                              @Query("year") year: Int?,
                              @Query("limit") limit: Int,
                              @Query("offset") offset: Int
    ): Observable<StudentAttendanceModel>

    /**
     * Same parameters as getBatchAttendanceTab, sent to the student sub-path.
     */
    @GET("v2/attendance/tab/student/{batchId}")
    fun getStudentAttendanceTab(@Header("x-access-token") accessToken: String,
                                @Path("batchId") batchId: Int?,
                                @Query("studentId") studentId: Int?,
                                @Query("month") month: Int?,
                                @Query("year") year: Int?,
                                @Query("limit") limit: Int,
                                @Query("offset") offset: Int
    ): Observable<StudentAttendanceModel>

    /**
     * Subscribes using the cart body and decodes SubscribeCartResponseModel.
     */
    @POST("v2/course/cart/subscribe")
    fun subscribeCart(@Header("x-access-token") xAccessToken: String,
                      @Body data: JsonObject): Observable<SubscribeCartResponseModel>

    /**
     * Adds an item and decodes the shared CartResponseModel.
     */
    @POST("v2/course/cart/addNew")
    fun addCartItem(
        @Header("x-access-token") xAccessToken: String,
        @Body data: JsonObject
    ): Observable<CartResponseModel>

    /**
     * suspend returning Response: a non-2xx reply does not throw, so callers check isSuccessful
     * and handle a null body.
     */
    @GET("v2/course/tb/subscribed-test/tb-access")
    suspend fun checkTestBundleAccess(@Header("x-access-token") xAccessToken: String,
                                      @Query("testId") testId: String,
                                      @Query("courseId") courseId: Int?,
                                      @Query("contentId") contentId: Int?
    ): Response<BaseResponseModel>

    /**
     * The return type is written with its full package name; the GET sends only the token.
     */
    @GET("v2/course/student/address")
    fun getShipmentAddress(
        @Header("x-access-token") accessToken: String
    ) : Observable<app.course.overview.StudentAddressResponse>

    /**
     * Body is an AddShipmentAddressModel serialised by the converter.
     */
    @POST("v2/course/student/address")
    fun addShipmentAddress(
        @Header("x-access-token") accessToken: String,
        @Body addShipmentAddressModel: AddShipmentAddressModel
    ) : Observable<AddShipmentAddressResponse>

    /**
     * id is nullable, but a null path value makes Retrofit fail the request.
     */
    @PUT("v2/course/student/address/{id}")
    fun updateShipmentAddress(
        @Header("x-access-token") accessToken: String,
        @Path("id") id: Int?,
        @Body addShipmentAddressModel: AddShipmentAddressModel
    ) : Observable<AddShipmentAddressResponse>

    /**
     * Same null rule for id as updateShipmentAddress.
     */
    @DELETE("v2/course/student/address/{id}")
    fun deleteStudentAddress(
        @Header("x-access-token") accessToken: String,
        @Path("id") id: Int?
    ) : Observable<BaseResponseModel>

    /**
     * Returns BatchTabsOrderSettings, the model getBatchTabsOrder also uses.
     */
    @GET("v2/course/courseTabList/{courseId}")
    fun getCourseTabList(
        @Header("x-access-token") xAccessToken: String,
        @Path("courseId") courseId: Int?) : Observable<BatchTabsOrderSettings>

    /**
     * Reads tutors into GetTutorResponse, which the enquiry sources and subjects calls also use.
     */
    @GET("/v2/tutors/get")
    fun getTutors(
        @Header("x-access-token") xAccessToken: String
    ) : Observable<GetTutorResponse>

    /**
     * Decoded into GetTutorResponse, the same model as getTutors.
     */
    @GET("/v2/enquiries/sources")
    fun getEnquirySources(
        @Header("x-access-token") xAccessToken: String
    ) : Observable<GetTutorResponse>

    /**
     * Tutor list for the caretaker screen in the enquiry module.
     */
    @GET("v2/enquiry/caretaker/tutors")
    fun getEnquiryCaretakerTutors(
        @Header("x-access-token") xAccessToken: String
    ) : Observable<GetTutorsModel>

    /**
     * Also decoded into GetTutorResponse.
     */
    @GET("/v2/enquiries/subjects")
    fun getEnquirySubjects(
        @Header("x-access-token") xAccessToken: String
    ) : Observable<GetTutorResponse>

    /**
     * Caretakers are read from the same path addEnquiryCaretakers posts to.
     */
    @GET("/v2/enquiry/caretakers")
    fun getEnquiryCaretakers(
        @Header("x-access-token") xAccessToken: String
    ) : Observable<GetCaretakersModel>

    /**
     * addEnquiryCaretakerContacts posts to this path too but decodes AddFacultyContactsModel.
     */
    @POST("/v2/enquiry/caretakers")
    fun addEnquiryCaretakers(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * caretakerTutorId is a non-null Int path value.
     */
    @DELETE("/v2/enquiry/caretakers/{caretakerTutorId}")
    fun deleteEnquiryCaretaker(
        @Header("x-access-token") xAccessToken: String,
        @Path("caretakerTutorId") caretakerTutorId: Int
    ) : Observable<BaseResponseModel>

    /**
     * Bulk variant posting to the multiple sub-path.
     */
    @POST("/v2/enquiries/caretaker/multiple")
    fun addEnquiryCaretakersMultiple(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * Every non-null String is always sent, even when blank, while limit, offset and tutorId are
     * dropped when null; the key is activitystatus in lower case, whatever the Kotlin parameter is
     * called.
     */
    @GET("v2/enquiries")
    fun listEnquiries(
        @Header("x-access-token") xAccessToken: String,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("sort") sort: String,
        @Query("search") search: String,
        @Query("followUpType") followUpType: String,
        @Query("status") status: String,
        @Query("tutorId") tutorId: Int?,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("source") source: String,
        @Query("activitystatus") activityStatus: String,
        @Query("assignedLead") assignedLead: String,
        @Query("subject") subject: String
    ) : Observable<EnquiryListModel>

    /**
     * Host-root path; limit, offset and tutorId are each dropped when null.
     */
    @GET("/enquiries/{enquiryId}/history")
    fun getEnquiryHistory(
        @Header("x-access-token") xAccessToken: String,
        @Path("enquiryId") enquiryId: Int,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("tutorId") tutorId: Int?
    ) : Observable<EnquiryHistoryList>

    /**
     * The literal status=created in the path is sent on every call, and tutorId is added when not
     * null.
     */
    @GET("v2/enquiries/{enquiryId}/activities?status=created")
    fun getEnquiryActivities(
        @Header("x-access-token") xAccessToken: String,
        @Path("enquiryId") enquiryId: Int,
        @Query("tutorId") tutorId: Int?,
    ) : Observable<EnquiryListActivityModel>

    /**
     * Body plus optional tutorId on the activity collection path.
     */
    @POST("/enquiries/{enquiryId}/activities")
    fun createEnquiryActivity(
        @Header("x-access-token") xAccessToken: String,
        @Path("enquiryId") enquiryId: Int,
        @Body jsonObject: JsonObject,
        @Query("tutorId") tutorId: Int?
    ) : Observable<BaseResponseModel>

    /**
     * Both path values are non-null Ints; Retrofit matches them to the template by name, not by
     * position.
     */
    @PATCH("/enquiries/{enquiryId}/activities/{activityId}")
    fun updateEnquiryActivity(
        @Header("x-access-token") xAccessToken: String,
        @Path("enquiryId") enquiryId: Int,
        @Path("activityId") activityId: Int,
        @Body jsonObject: JsonObject,
        @Query("tutorId") tutorId: Int?
    ) : Observable<BaseResponseModel>

    /**
     * Identification OTP without a token header; retryOtpIdentification is its retry counterpart.
     */
    @POST("v2/otp/generate/identification")
    fun generateIdentificationOtp(@Body body: JsonObject): Observable<GenerateOtp>

    /**
     * Search criteria travel in the body rather than the query.
     */
    @Headers("Content-Type: application/json")
    @POST("parents/students/search")
    fun searchParentStudents(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonObject
    ): Observable<SearchStudentModel>

    /**
     * Creates an order and decodes the same CartResponseModel as addCartItem.
     */
    @POST("v2/course/order/create")
    fun createCourseOrder(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonObject
    ): Observable<CartResponseModel>

    @POST
    fun getPaymentDataPaytm(@Header("x-access-token") xAccessToken: String, @Url url: String, @Body body: JsonObject): Observable<CartResponseModel>
    /**
     * Same query as getOrgSettingsLogin but returns LiveData of ApiResponse, which Retrofit can
     * only produce through a call adapter factory for that type; results arrive to observers, not
     * subscribers.
     */
    @GET("v2/org/settings/login")
    @Headers("Content-Type: application/json")
    fun observeOrgSettings(
        @Query("appCountryCode") appCountryCode: String,
        @Query("appTimeZone") appTimeZone: String,
        @Query("orgId") orgId: Int,
        @Query("orgCode") orgCode: String
    ): LiveData<ApiResponse<OrgSettingsResponse>>

    /**
     * Test flow endpoints authenticate with x-cms-access-token instead of x-access-token.
     */
    @POST("test/start")
    fun startTest(
        @Header("x-cms-access-token") accessToken: String,
        @Body body: JsonObject
    ): Observable<TestGetResponse>

    /**
     * testId fills the path; the reply holds the instructions model.
     */
    @GET("test/{testId}/instructions")
    fun getTestInstructions(
        @Header("x-cms-access-token") accessToken: String,
        @Path("testId") testId: String): Observable<TestInstructionsResponse>

  /**
   * Submits answers in the body and decodes SubmitTestResponse.
   */
  @POST("test/evaluate")
  fun evaluateTest(
        @Header("x-cms-access-token") accessToken: String,
        @Body body: JsonObject
    ): Observable<SubmitTestResponse>

    /**
     * Both ids are non-null Strings filling two path segments.
     */
    @GET("test/{testId}/student/{studentTestId}/solutions")
    fun getTestSolutions(
        @Header("x-cms-access-token") accessToken: String,
        @Path("testId") testId: String,
        @Path("studentTestId") studentTestId: String
    ): Observable<TestSolutionResponse>

    /**
     * getConversationList, getConversationListFiltered and getConversationListPaged share one path
     * and model; this one selects by _conversationId only.
     */
    @GET("v2/chats/conversationList/get")
    fun getConversationList(
        @Header("x-access-token") xAccessToken: String,
        @Query("_conversationId") conversationId: String,
    ) : Observable<ConversationModelV2>

    /**
     * limit, offset and search are always sent; filterId is dropped when null.
     */
    @GET("v2/chats/conversationList/get")
    fun getConversationListFiltered(
        @Header("x-access-token") xAccessToken: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("search") search: String,
        @Query("filterId") filterId: Int?,
    ) : Observable<ConversationModelV2>

    /**
     * Like the filtered variant but without search.
     */
    @GET("v2/chats/conversationList/get")
    fun getConversationListPaged(
        @Header("x-access-token") xAccessToken: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("filterId") filterId: Int?,
    ) : Observable<ConversationModelV2>

    /**
     * Sends both message ids, parent and child, as required query values.
     */
    @GET("/v2/chats/conversations/get")
    fun getConversationMessages(
        @Header("x-access-token") xAccessToken: String,
        @Query("_conversationId") conversationId: String,
        @Query("_parentMessageId") parentMessageId : String,
        @Query("_childMessageId") childMessageId : String
    ) : Observable<ConversationMessagesResponse>

    /**
     * Uses _lastMessageId instead of the parent and child pair.
     */
    @GET("/v2/chats/conversations/get")
    fun getConversationMessagesLast(
        @Header("x-access-token") xAccessToken: String,
        @Query("_conversationId") conversationId: String,
        @Query("_lastMessageId") lastMessageId : String
    ) : Observable<ConversationMessagesResponse>

    /**
     * Participants are paged by limit and offset, both always sent.
     */
    @GET("/v2/chats/participants/get")
    fun getConversationParticipants(
        @Header("x-access-token") xAccessToken: String,
        @Query("_conversationId") conversationId: String,
        @Query("search") search : String,
        @Query("limit") limit : Int,
        @Query("offset") offset : Int,
    ) : Observable<ParticipantsResponseModel>

    /**
     * Every filter is a non-null String or Int and is always sent; filterNonAddedUser is an Int.
     */
    @GET("/v2/chats/users/get")
    fun getChatUsers(
        @Header("x-access-token") xAccessToken: String,
        @Query("_idleConversationId") conversationId: String,
        @Query("search") search : String,
        @Query("batchId") batchId : String,
        @Query("courseId") courseId : String,
        @Query("appDownloads") appDownloads : String,
        @Query("userType") userType : String,
        @Query("limit") limit : Int,
        @Query("offset") offset : Int,
        @Query("filterNonAddedUser") filterNonAddedUser : Int,
    ) : Observable<ChatUsersResponseModel>

    /**
     * limit and offset are dropped when null; type and search are always sent.
     */
    @GET("/v2/chats/filter/get")
    fun getChatFilters(
        @Header("x-access-token") xAccessToken: String,
        @Query("type") type: String,
        @Query("search") search : String,
        @Query("limit") limit : Int?,
        @Query("offset") offset : Int?
    ) : Observable<FiltersData>

    /**
     * Posts participant changes; only status comes back.
     */
    @POST("/v2/chats/participants/update")
    fun updateConversationParticipants(
        @Header("x-access-token") xAccessToken: String,
        @Body body : JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * Creates a conversation and decodes CreateConversationResponse, the model checkConversation
     * also returns.
     */
    @POST("/v2/chats/conversations/add")
    fun addConversation(
        @Header("x-access-token") xAccessToken: String,
        @Body body : JsonObject
    ) : Observable<CreateConversationResponse>

    /**
     * tutorId is a String here and is always sent; batchType is dropped when null.
     */
    @GET("v2/batches/details")
    fun getTotalBatches(
        @Header("x-access-token") xAccessToken: String,
        @Query("tutorId") tutorId: String,
        @Query("batchType") batchType : Int?
    ) : Observable<TotalBatchesModel>

    /**
     * Same path as getTotalBatches without the tutorId parameter.
     */
    @GET("v2/batches/details")
    fun getTotalBatchesByType(
        @Header("x-access-token") xAccessToken: String,
        @Query("batchType") batchType : Int?
    ) : Observable<TotalBatchesModel>

    /**
     * Also on the batch details path, but decoded into BatchesListingModel; isArchive and
     * studentId drop out when null.
     */
    @GET("v2/batches/details")
    fun listBatchesDetails(
        @Header("x-access-token") accessToken: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("search") search: String,
        @Query("sortBy") sortBy: String,
        @Query("studentId") studentId: Int?,
        @Query("isArchive") isArchive: Int?
    ) : Observable<BatchesListingModel>

    /**
     * A GET returning the same dynamic card model as queryDynamicCard.
     */
    @GET("v2/course/buynowsticky/graphquery")
    fun getBuyNowSticky(
        @Header("x-access-token") xAccessToken: String
    ) :Observable<DynamicCardCommonResponseModel>

    /**
     * DELETE with no body; only the token header is sent.
     */
    @DELETE("v2/course/buynowsticky/remove")
    fun removeBuyNowSticky(
        @Header("x-access-token") xAccessToken: String
    ) :Observable<BaseResponseModel>

    /**
     * Reads the store tabs list.
     */
    @GET("v2/course/coursesTabList")
    fun getCoursesTabList(
        @Header("x-access-token") xAccessToken: String
    ) : Observable<TabsListModel>

    /**
     * selectedCourses is encoded = true, so the caller's string is inserted without escaping;
     * sortOrder, limit and offset drop out when null.
     */
    @GET("v2/courses/list")
    fun getCoursesList(
        @Header("x-access-token") xAccessToken: String,
        @Query(value = "selectedCourses", encoded = true) courseIds: String,
        @Query("sortOrder") sortOrder : Int?,
        @Query("limit") limit : Int?,
        @Query("offset") offset : Int?,
        @Query("search") search: String
    ) : Observable<CourseListResponseModel>

    /**
     * The profile data path serves several methods that differ only in the model the reply is
     * decoded into; tabCategoryId is always sent.
     */
    @GET("/v2/profiles/users/data")
    fun getUserCoursesTab(
        @Header("x-access-token") xAccessToken: String,
        @Query("userId") userId: Int,
        @Query("tabCategoryId") tabCategoryId : Int
    ) : Observable<CoursesTabResponse>

    /**
     * Same path and parameters as getUserCoursesTab, decoded into InfoResponseModel.
     */
    @GET("/v2/profiles/users/data")
    fun getUserInfoTab(
        @Header("x-access-token") xAccessToken: String,
        @Query("userId") userId: Int,
        @Query("tabCategoryId") tabCategoryId : Int
    ) : Observable<InfoResponseModel>


    /**
     * Same path, decoded into PaymentsResponseModel.
     */
    @GET("/v2/profiles/users/data")
    fun getUserPayments(
        @Header("x-access-token") xAccessToken: String,
        @Query("userId") userId: Int,
        @Query("tabCategoryId") tabCategoryId : Int
    ) : Observable<PaymentsResponseModel>

    /**
     * Adds subTabId and string filters, all non-null and always sent.
     */
    @GET("/v2/profiles/users/data")
    fun getUserPerformance(
        @Header("x-access-token") xAccessToken: String,
        @Query("userId") userId: Int,
        @Query("tabCategoryId") tabCategoryId : Int,
        @Query("subTabId") subTabId : Int,
        @Query("batchIdColl") batchIdColl : String,
        @Query("courses") courses : String,
        @Query("startDate") startDate : String,
        @Query("endDate") endDate : String,
        @Query("testType") testType : String
    ) : Observable<PerformanceResponseModel>
    /**
     * Performance request without the filter strings; same result model as getUserPerformance.
     */
    @GET("/v2/profiles/users/data")
    fun getUserPerformanceSubTab(
        @Header("x-access-token") xAccessToken: String,
        @Query("userId") userId: Int,
        @Query("tabCategoryId") tabCategoryId : Int,
        @Query("subTabId") subTabId : Int
    ) : Observable<PerformanceResponseModel>
    /**
     * suspend returning Response: HTTP errors come back in the Response instead of being thrown.
     */
    @POST("/analytics-api/v1/session/token")
    suspend fun createAnalyticsSessionToken(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Response<SessionResponseModel>

    /**
     * The only method sending an x-session-token header; this path has no leading slash while the
     * token path above has one, so both resolve alike only when the base URL has no path.
     */
    @POST("analytics-api/v1/event/capture")
    suspend fun captureAnalyticsEvent(
        @Header("x-session-token") xSessionToken: String,
        @Body jsonObject: JsonObject
    ): Response<BaseResponseModel>

    /**
     * Generic result type TabListResponseDataModel of AssignmentModel, decoded through the
     * converter's type information.
     */
    @GET("/v2/profiles/users/data")
    fun getUserAssignmentsTab(
        @Header("x-access-token") xAccessToken: String,
        @Query("userId") userId: Int,
        @Query("tabCategoryId") tabCategoryId : Int
    ) : Observable<TabListResponseDataModel<AssignmentModel>>

    /**
     * Filtered assignments; every filter String is always sent.
     */
    @GET("/v2/profiles/users/data")
    fun getUserAssignmentsTabFiltered(
        @Header("x-access-token") xAccessToken: String,
        @Query("userId") userId: Int,
        @Query("tabCategoryId") tabCategoryId : Int,
        @Query("batchIdColl") batchIdColl : String,
        @Query("courses") courses : String,
        @Query("startDate") startDate : String,
        @Query("endDate") endDate : String,
        @Query("testType") testType : String
    ) : Observable<TabListResponseDataModel<AssignmentModel>>

    /**
     * A GET that carries studentId and isActive as required Int queries.
     */
    @GET("/v2/tutors/student/makeInactive")
    fun makeStudentInactive(
        @Header("x-access-token") xAccessToken: String,
        @Query("studentId") studentId: Int,
        @Query("isActive") isActive: Int
    ) : Observable<BaseResponseModel>

    /**
     * Caretaker tutors for the fees module; the enquiry module uses its own path.
     */
    @GET("v2/fees/caretaker/tutors")
    fun getCaretakerTutors(
        @Header("x-access-token") xAccessToken: String,
    ) : Observable<GetTutorsModel>

    /**
     * Singular coowner path; ownerType is dropped when null.
     */
    @GET("v2/batch/coowner/{batchCode}")
    @Headers("Content-Type: application/json")
    fun getBatchCoowners(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode : String,
        @Query("ownerType") ownerType : Int?
    ) : Observable<NameIdModel>

    /**
     * Plural coowners path with a JSON body; the reply lists added contacts.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/batches/coowners/{batchCode}")
    fun addBatchCoowner(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode : String,
        @Body body : JsonObject
    ) : Observable<AddFacultyContactsModel>

    @HTTP(method = "DELETE", path = "v2/batches/coowner/{batchId}", hasBody = true)
    @Headers("Content-Type: application/json")
    fun removeBatchCoowner(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchId") batchId : Int,
        @Body body : JsonObject
    ) : Observable<BaseResponseModel>


    /**
     * Tutor dashboard GET with only the token header.
     */
    @GET("tutors/dashboard")
    fun getTutorDashboard(
        @Header("x-access-token") xAccessToken: String
    ) : Observable<TutorDashboardModel>

    /**
     * Reads batch details into BatchListModel.
     */
    @GET("tutors/batches/details")
    fun getTutorBatchDetails(
        @Header("x-access-token") xAccessToken: String
    ) : Observable<BatchListModel>

    @HTTP(method = "DELETE", path = "users/devices", hasBody = true)
    @Headers("Content-Type: application/json")
    fun deleteUserDevices(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * Same request as deleteUserDevices but as a Call, so it can run synchronously through
     * execute.
     */
    @HTTP(method = "DELETE", path = "users/devices", hasBody = true)
    @Headers("Content-Type: application/json")
    fun deleteUserDevicesCall(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Call<BaseResponseModel>

    /**
     * surveyId is a String path value; answers travel in the body.
     */
    @POST("/survey/{surveyId}/submit")
    fun submitSurvey(
        @Header("x-access-token") xAccessToken: String,
        @Path("surveyId") surveyId : String,
        @Body body : JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * Starts a survey and returns its question model.
     */
    @GET("/survey/{surveyId}/start")
    fun startSurvey(
        @Header("x-access-token") xAccessToken: String,
        @Path("surveyId") surveyId : String
    ) : Observable<SurveyResponseModel>


    /**
     * Reads active surveys.
     */
    @GET("/survey/active")
    fun getActiveSurveys(
        @Header("x-access-token") xAccessToken: String,
    ) : Observable<ActiveSurveysResponseModel>

    /**
     * Reads the bottom tab layout model.
     */
    @GET("/v2/org/home/tabs")
    fun getBottomTabs(
        @Header("x-access-token") xAccessToken: String,
    ) : Observable<BottomTabsResponse>

    /**
     * Reads bank account details.
     */
    @GET("payments/accounts")
    fun getTutorBankAccounts(
        @Header("x-access-token") xAccessToken: String,
    ) : Observable<TutorBankDetailsModel>

    /**
     * The literal type=unpaid in the path is always sent; studentId is dropped when null.
     */
    @GET("students/fees/summary?type=unpaid")
    fun getStudentUnpaidFees(
        @Header("x-access-token") xAccessToken: String,
        @Query("search") search: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("studentId") studentId: Int?
    ) : Observable<UnpaidSummaryModel>

    /**
     * Same shape as the unpaid call with type=paid fixed in the path.
     */
    @GET("students/fees/summary?type=paid")
    fun getStudentPaidFees(
        @Header("x-access-token") xAccessToken: String,
        @Query("search") search: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("studentId") studentId: Int?
    ) : Observable<PaidSummaryModel>

    /**
     * Fixed type=upcoming; search and both dates are always sent.
     */
    @GET("students/fees/summary?type=upcoming")
    fun getUpcomingFeesSummary(
        @Header("x-access-token") xAccessToken: String,
        @Query("search") search: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("studentId") studentId: Int?
    ) : Observable<UpcomingSummaryModel>

    /**
     * Host-root fees summary path, distinct from the students/fees path above; tutorId drops out
     * when null, batchIds is always sent.
     */
    @GET("/fees/summary?type=unpaid")
    fun getUnpaidFeesSummary(
        @Header("x-access-token") xAccessToken: String,
        @Query("search") search: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("tutorId") tutorId: Int?,
        @Query("batchIds") batchIds: String
    ) : Observable<UnpaidSummaryModel>

    /**
     * Paid summary with tutor and batch filters.
     */
    @GET("/fees/summary?type=paid")
    fun getPaidFeesSummary(
        @Header("x-access-token") xAccessToken: String,
        @Query("search") search: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("tutorId") tutorId: Int?,
        @Query("batchIds") batchIds: String
    ) : Observable<PaidSummaryModel>

    /**
     * Upcoming summary with tutor and batch filters.
     */
    @GET("/fees/summary?type=upcoming")
    fun getUpcomingFeesByTutor(
        @Header("x-access-token") xAccessToken: String,
        @Query("search") search: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("tutorId") tutorId: Int?,
        @Query("batchIds") batchIds: String
    ) : Observable<UpcomingSummaryModel>

    /**
     * studentId fills the path; tutorId is optional.
     */
    @GET("/fees/student/{studentId}/summary")
    fun getStudentFeeSummary(
        @Header("x-access-token") xAccessToken: String,
        @Path("studentId") studentId: Int,
        @Query("tutorId") tutorId: Int?
    ) :Observable<StudentSummaryModel>

    /**
     * Paged transactions: limit and offset always sent, studentId dropped when null.
     */
    @GET("students/fees/transactions")
    fun getStudentFeeTransactions(
        @Header("x-access-token") xAccessToken: String,
        @Query("type") type: String,
        @Query("search") search : String,
        @Query("limit") limit : Int,
        @Query("offset") offset : Int,
        @Query("startDate") startDate : String,
        @Query("endDate") endDate : String,
        @Query("studentId") studentId : Int?,
    ) : Observable<FeeTransactionModel>

    /**
     * Per-student transactions under the host-root path; only type is a required query.
     */
    @GET("/fees/student/{studentId}/transactions")
    fun getStudentFeeTransactionsByStudent(
        @Header("x-access-token") xAccessToken: String,
        @Path("studentId") studentId: Int,
        @Query("type") type: String,
        @Query("tutorId") tutorId: Int?,
    ) : Observable<FeeTransactionModel>

    /**
     * Paged host-root transactions with tutor and batch filters.
     */
    @GET("/fees/transactions")
    fun getFeeTransactions(
        @Header("x-access-token") xAccessToken: String,
        @Query("type") type: String,
        @Query("search") search : String,
        @Query("limit") limit : Int,
        @Query("offset") offset : Int,
        @Query("startDate") startDate : String,
        @Query("endDate") endDate : String,
        @Query("tutorId") tutorId : Int?,
        @Query("batchIds") batchIds: String
    ) : Observable<FeeTransactionModel>

    /**
     * The literal type=1 in the path is always sent together with the body.
     */
    @POST("students/fees/transactions/pay?type=1")
    fun payFeeTransaction(
        @Header("x-access-token") xAccessToken: String,
        @Query("studentId") studentId: Int?,
        @Body body: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * Reads fee settings; tutorId is optional.
     */
    @GET("/fees/settings")
    fun getFeeSettings(
        @Header("x-access-token") xAccessToken: String,
        @Query("tutorId") tutorId: Int?
    ) : Observable<FeeSettingsModel>

    /**
     * updateFeeSettings and updateFeeSettingsTutor build the same PATCH.
     */
    @PATCH("/fees/settings")
    fun updateFeeSettings(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonObject,
        @Query("tutorId") tutorId: Int?
    ) : Observable<BaseResponseModel>

    /**
     * Identical request to updateFeeSettings.
     */
    @PATCH("/fees/settings")
    fun updateFeeSettingsTutor(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonObject,
        @Query("tutorId") tutorId : Int?
    ) : Observable<BaseResponseModel>

    /**
     * All three queries are dropped when null, so a call with no values asks for the default page.
     */
    @GET("/fees/structure")
    fun getFeeStructures(
        @Header("x-access-token") xAccessToken: String,
        @Query("limit") limit: Int?,
        @Query("offset")  offset: Int?,
        @Query("tutorId") tutorId: Int?
    ) : Observable<FeeStructureModel>

    /**
     * The JsonElement body is handed to the configured converter as is.
     */
    @POST("/fees/structure")
    fun createFeeStructure(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonElement,
        @Query("tutorId") tutorId: Int?
    ) : Observable<FeeStructurePostModel>

    /**
     * Also takes a JsonElement, so either an object or an array can be sent as the body.
     */
    @PATCH("/fees/structure")
    fun updateFeeStructure(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonElement,
        @Query("tutorId") tutorId: Int?
    ) : Observable<BaseResponseModel>

    /**
     * structureId is a non-null Int; tutorId is optional.
     */
    @DELETE("/fees/structure/{structureId}")
    fun deleteFeeStructure(
        @Header("x-access-token") xAccessToken: String,
        @Path("structureId") structureId: Int,
        @Query("tutorId") tutorId: Int?
    ) : Observable<BaseResponseModel>

    /**
     * Reads one fee record by id.
     */
    @GET("/fees/record/{recordId}")
    fun getFeeRecord(
        @Header("x-access-token") xAccessToken: String,
        @Path("recordId") recordId: Int,
        @Query("tutorId") tutorId: Int?
    ) : Observable<FeeRecordModel>

    /**
     * PATCH returns FeeRecordResponse, the same model createFeeRecord returns.
     */
    @PATCH("/fees/record")
    fun updateFeeRecord(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonObject,
        @Query("tutorId") tutorId: Int?
    ) : Observable<FeeRecordResponse>

    /**
     * Records a payment against a fee record.
     */
    @POST("/fees/record/payment")
    fun recordFeePayment(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonObject,
        @Query("tutorId") tutorId: Int?
    ) : Observable<BaseResponseModel>

    /**
     * Host-root caretaker POST decoded into AddFacultyContactsModel.
     */
    @POST("/v2/fees/caretakers")
    fun addFeeCaretakers(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonObject,
    ) : Observable<AddFacultyContactsModel>

    /**
     * Reads caretakers without a leading slash, so it resolves under the base URL's path.
     */
    @GET("v2/fees/caretakers")
    fun getFeeCaretakers(
        @Header("x-access-token") xAccessToken: String
    ) : Observable<GetCaretakersModel>

    /**
     * caretakerTutorId is a non-null Int path value.
     */
    @DELETE("v2/fees/caretakers/{caretakerTutorId}")
    fun deleteFeeCaretaker(
        @Header("x-access-token") xAccessToken: String,
        @Path("caretakerTutorId") caretakerTutorId: Int
    ) : Observable<BaseResponseModel>

    /**
     * Same path as addFeeCaretakers but without the leading slash and decoded into
     * BaseResponseModel.
     */
    @POST("v2/fees/caretakers")
    fun addFeeCaretakersBase(@Header("x-access-token") xAccessToken: String, @Body body: JsonObject) : Observable<BaseResponseModel>

    /**
     * Reads poster template categories.
     */
    @GET("v3/posterTemplateCategories")
    fun getPosterTemplateCategories(
        @Header("x-access-token") xAccessToken: String,
    ) : Observable<PosterFilterTagsResponseModel>

    /**
     * PATCH of user settings with a JSON body.
     */
    @PATCH("users/settings")
    @Headers("Content-Type: application/json")
    fun updateUserSettings(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * DELETE with a body listing the videos to remove.
     */
    @HTTP(method = "DELETE", path = "v2/videos", hasBody = true)
    @Headers("Content-Type: application/json")
    fun deleteVideos(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * DELETE with a body and no static Content-Type, so the converter's media type is used.
     */
    @HTTP(method = "DELETE", path = "v2/documents", hasBody = true)
    fun deleteDocuments(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * filter is always sent; batchType is dropped when null.
     */
    @GET("tutors/batches")
    fun getBatchesByFilter(
        @Header("x-access-token") xAccessToken: String,
        @Query("filter") filter: String,
        @Query("batchType") batchType: Int?
    ) : Observable<BatchBaseListModel>

    /**
     * Course filters for a screen; getCourseFilters adds paging and type filters on the same path.
     */
    @GET("v2/course/filters")
    fun getCourseFiltersByScreen(
        @Header("x-access-token") xAccessToken: String,
        @Query("screenName") screenName: String
    ) : Observable<CourseFiltersResponse>

    /**
     * Adds tabCategoryId, which is dropped when null.
     */
    @GET("v2/course/filters")
    fun getCourseFiltersForTab(
        @Header("x-access-token") xAccessToken: String,
        @Query("screenName") screenName: String,
        @Query("tabCategoryId") tabCategoryId: Int?
    ) : Observable<CourseFiltersResponse>

    /**
     * Posts an instalment alert body.
     */
    @POST("v2/course/installment/alert")
    fun sendInstallmentAlert(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonObject,
    ) : Observable<BaseResponseModel>

    /**
     * A POST used for deletion; the body names what to remove.
     */
    @POST("v2/course/installment/delete")
    fun deleteInstallment(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonObject,
    ) : Observable<BaseResponseModel>

    /**
     * Records an SMS recharge on the org path.
     */
    @POST("v2/org/smsRecharge")
    fun recordSmsRecharge(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonObject,
    ) : Observable<BaseResponseModel>

    /**
     * Reads the SMS details model.
     */
    @GET("v2/org/details/smsRecharge")
    fun getSmsDetails(
        @Header("x-access-token") xAccessToken: String
    ) : Observable<SmsDetailsModel>

    /**
     * Host-root utility that returns SmsCountModel for the text in the body.
     */
    @POST("/v3/utilities/sms_length")
    fun calculateSmsLength(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonObject
    ) : Observable<SmsCountModel>

    /**
     * Same path as getBatchAttendanceTab but different keys: date is sent as attDate and type as
     * myClasses.
     */
    @GET("v2/attendance/tab/{batchId}")
    @Headers("Content-Type: application/json")
    fun getBatchTimings(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchId") batchId: Int,
        @Query("attDate") date: String,
        @Query("myClasses") type: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("search") search: String
    ) : Observable<BatchTimingModel>

    /**
     * classId is dropped when null; date is always sent.
     */
    @GET("v2/batches/attendance/history/{batchId}")
    @Headers("Content-Type: application/json")
    fun getAttendanceHistory(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchId") batchId: Int,
        @Query("attDate") date: String,
        @Query("classId") classId: Int?
    ) : Observable<GetAttendanceModel>

    /**
     * PATCH of attendance remarks.
     */
    @PATCH("v2/batches/attendance/remarks")
    @Headers("Content-Type: application/json")
    fun updateAttendanceRemarks(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonObject,
    ) : Observable<BaseResponseModel>

    /**
     * PATCH marking attendance; submitBatchAttendance posts to the same path.
     */
    @PATCH("v2/batches/markAttendance/{batchId}")
    @Headers("Content-Type: application/json")
    fun markBatchAttendance(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchId") batchId: Int,
        @Body body: JsonObject,
    ) : Observable<BaseResponseModel>

    /**
     * Posts attendance feedback.
     */
    @POST("v2/attendance/feedback")
    fun submitAttendanceFeedback(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonObject,
    ) : Observable<BaseResponseModel>

    /**
     * tutorId is dropped when null.
     */
    @GET("v2/tutors/batches")
    fun getTutorBatches(
        @Header("x-access-token") xAccessToken: String,
        @Query("tutorId") tutorId: Int?
    ) : Observable<GetBatchesModel>

    /**
     * PATCH edit of a batch by code.
     */
    @PATCH("v2/batches/{batchCode}/edit")
    @Headers("Content-Type: application/json")
    fun editBatch(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode: String,
        @Body body: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * DELETE by batch code with no body.
     */
    @DELETE("batches/{batchCode}")
    @Headers("Content-Type: application/json")
    fun deleteBatch(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode: String
    ) : Observable<BaseResponseModel>

    /**
     * isActive, limit and offset are dropped when null; type and search are always sent.
     */
    @GET("v2/batches/{batchCode}/students")
    @Headers("Content-Type: application/json")
    fun getBatchStudents(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode: String,
        @Query("isActive") isActive: Int?,
        @Query("type") type : String,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("search") search: String
    ) : Observable<StudentListModel>

    /**
     * The body parameter comes before the path one here; Retrofit matches by annotation, so order
     * does not matter.
     */
    @PATCH("v2/batch/tabs/{batchCode}")
    fun updateBatchTabs(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject,
        @Path("batchCode") batchCode: String
    ) : Observable<BaseResponseModel>

    /**
     * Reads tab order; getCourseTabList decodes the same model.
     */
    @GET("v2/batch/tabs/{batchCode}")
    fun getBatchTabsOrder(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode: String
    ) : Observable<BatchTabsOrderSettings>

    /**
     * Both subject and batch ids are required Ints.
     */
    @GET("v2/tests/chapters")
    @Headers("Content-Type: application/json")
    fun getSubjectChapters(
        @Header("x-access-token") xAccessToken: String,
        @Query("subjectId") subjectId: Int,
        @Query("batchId") batchId : Int,
    ) : Observable<NameIdModel>

    /**
     * Creates a batch test and decodes CreateTestOkModel.
     */
    @POST("v2/batches/tests")
    fun createBatchTest(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonObject
    ) : Observable<CreateTestOkModel>

    /**
     * v3 create; updateCreatedPracticeTest returns the same model.
     */
    @POST("v3/batches/tests/create")
    fun createPracticeTest(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonObject
    ) : Observable<CreatedPracticeTestResponse>

    /**
     * PATCH of an existing practice test.
     */
    @PATCH("v3/batches/tests/update/{batchTestId}")
    @Headers("Content-Type: application/json")
    fun updateCreatedPracticeTest(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchTestId") batchTestId: Int,
        @Body body: JsonObject
    ) : Observable<CreatedPracticeTestResponse>

    /**
     * PUT with body and non-null sessionId.
     */
    @PUT("v2/live/start/{sessionId}")
    fun startOVLiveSession(
        @Header("x-access-token") xAccessToken: String,
        @Path("sessionId") sessionId: Int,
        @Body body: JsonObject
    ) : Observable<CreateOVLiveSessionResponseModel>

    /**
     * PATCH test stats with a JSON body.
     */
    @PATCH("tests/stats/update")
    @Headers("Content-Type: application/json")
    fun updateTestStats(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * Two path values are filled by name.
     */
    @GET("tests/chapters/{chapterId}/batchId/{batchId}")
    @Headers("Content-Type: application/json")
    fun getTestTopics(
        @Header("x-access-token") xAccessToken: String,
        @Path("chapterId") chapterId: Int,
        @Path("batchId") batchId: Int,
    ) : Observable<TopicsModel>

    /**
     * Paged announcements for a batch; all three paging parameters are required.
     */
    @GET("batches/{batchCode}/announcements")
    fun getBatchAnnouncements(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("search") search: String
    ) : Observable<NoticeHistoryModel>

    /**
     * Deletes one announcement by batch code and id.
     */
    @DELETE("batches/{batchCode}/announcements/{announcementId}")
    fun deleteBatchAnnouncement(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode: String,
        @Path("announcementId") announcementId: Int
    ) : Observable<BaseResponseModel>

    /**
     * Same PATCH target template as editBatchAnnouncement but without the v2 prefix and returning
     * an Observable.
     */
    @PATCH("batches/{batchCode}/announcements/{announcementId}")
    fun updateBatchAnnouncement(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode: String,
        @Path("announcementId") announcementId: Int,
        @Body body: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * Student view of announcements; studentId is dropped when null.
     */
    @GET("students/{batchCode}/announcements")
    fun getStudentAnnouncements(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("search") search: String,
        @Query("studentId") studentId: Int?
    ) : Observable<NoticeHistoryModel>

    /**
     * type and paging values are always sent; studentId is optional.
     */
    @GET("v2/notifications")
    fun getNotifications(
        @Header("x-access-token") xAccessToken: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("type") type: String,
        @Query("studentId") studentId: Int?
    ) : Observable<NotificationResponseModel>

    /**
     * updateNotification and updateNotificationCall send the same PATCH in Observable and Call
     * form.
     */
    @PATCH("v2/notifications/{notificationId}")
    fun updateNotification(
        @Header("x-access-token") xAccessToken: String,
        @Path("notificationId") notificationId: String,
        @Body body: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * PUT with no body, so an empty body is sent.
     */
    @PUT("v2/notifications/{notificationId}")
    fun markNotificationRead(
        @Header("x-access-token") xAccessToken: String,
        @Path("notificationId") notificationId: String,
    ) : Observable<BaseResponseModel>

    /**
     * PUT with no body on the collection path.
     */
    @PUT("v2/notifications")
    fun markAllNotificationsRead(
        @Header("x-access-token") xAccessToken: String
    ) : Observable<BaseResponseModel>

    /**
     * sendNotification and createNotification post to the same path; this one returns an
     * Observable.
     */
    @POST("v2/notifications")
    fun sendNotification(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * Call form of sendNotification, usable with execute or enqueue.
     */
    @POST("v2/notifications")
    fun createNotification(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonObject
    ) : retrofit2.Call<BaseResponseModel>

    /**
     * Deletes one notification by its String id.
     */
    @DELETE("v2/notifications/{notificationId}")
    fun deleteNotification(
        @Header("x-access-token") xAccessToken: String,
        @Path("notificationId") notificationId: String,
    ) : Observable<BaseResponseModel>

    /**
     * Reads landing page options.
     */
    @GET("v2/notifications/landingPages")
    fun getLandingPages(
        @Header("x-access-token") xAccessToken: String,
    ) : Observable<LandingScreenBaseResponseModel>

    /**
     * type is always sent.
     */
    @GET("v2/notifications/receivers/data")
    fun getNotificationRecipients(
        @Header("x-access-token") xAccessToken: String,
        @Query("type") type: String,
    ) : Observable<NotificationRecipientsModel>

    /**
     * Posts stats for a batch test.
     */
    @POST("v2/batches/tests/stats")
    fun postBatchTestStats(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * Boolean sortType is written as true or false and dropped when null; a null batchTestId fails
     * the request.
     */
    @GET("v3/batch/tests/stats/{batchTestId}")
    @Headers("Content-Type: application/json")
    fun getBatchTestStats(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchTestId") batchTestId: Int?,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("sortBy") sortBy : String,
        @Query("sortType") sortType : Boolean?
    ) : Observable<BatchStatsModel>

    /**
     * studentId is optional; both path values are required.
     */
    @GET("v2/students/batches/{batchCode}/tests/{batchTestId}/stats")
    @Headers("Content-Type: application/json")
    fun getStudentTestStats(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode: String,
        @Path("batchTestId") batchTestId: Int,
        @Query("studentId") studentId: Int?,
    ) : Observable<StudentTestStatsModelv2>

    /**
     * Path uses batchId; paging and search are always sent.
     */
    @GET("v3/student/homeworks/{batchId}")
    fun getStudentHomeworks(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchId") batchid : Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("search") search: String,
        @Query("studentId") studentId: Int?,
    ) : Observable<HomeworkListModel>

    /**
     * Student view of one homework.
     */
    @GET("v3/student/homework/{homeworkId}")
    fun getStudentHomeworkDetail(
        @Header("x-access-token") xAccessToken: String,
        @Path("homeworkId") homeworkId : Int,
        @Query("studentId") studentId: Int?,
    ) : Observable<AssignmentStudentDetailModel>

    /**
     * Both ids go into the path.
     */
    @GET("v3/homework/{homeworkId}/{studentId}")
    fun getStudentHomeworkById(
        @Header("x-access-token") xAccessToken: String,
        @Path("homeworkId") homeworkId : Int,
        @Path("studentId") studentId : Int,
    ) : Observable<AssignmentStudentDetailModel>

    /**
     * Batch-level homework list with required paging.
     */
    @GET("v3/{batchId}/homeworks")
    fun getBatchHomeworks(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchId") batchid : Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("search") search: String
    ) : Observable<HomeworkListModel>

    /**
     * DELETE by homework id.
     */
    @DELETE("v3/homework/delete/{homeworkId}")
    fun deleteHomework(
        @Header("x-access-token") xAccessToken: String,
        @Path("homeworkId") homeworkId : Int,
    ) : Observable<BaseResponseModel>

    /**
     * Reads the assignment detail model.
     */
    @GET("v3/homework/{homeworkId}")
    fun getAssignmentDetail(
        @Header("x-access-token") xAccessToken: String,
        @Path("homeworkId") homeworkId : Int,
    ) : Observable<AssignmentDetailModel>

    /**
     * status is a non-null String and always sent.
     */
    @GET("v3/homework/{homeworkId}/students")
    fun getHomeworkStudents(
        @Header("x-access-token") xAccessToken: String,
        @Path("homeworkId") homeworkId : Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("search") search: String,
        @Query("status") status: String
    ) : Observable<AssignmentStudentModel>

    /**
     * Form-encoded: both Int values are written as form fields, and the key selectedStudent comes
     * from the parameter named studentId.
     */
    @FormUrlEncoded
    @POST("v3/homework/notifyGenerate")
    fun notifyHomeworkGenerate(
        @Header("x-access-token") xAccessToken: String,
        @Field("assignmentId") assignmentId: Int,
        @Field("selectedStudent") studentId : Int
    ) : Observable<BaseResponseModel>

    /**
     * Creates homework for a batch.
     */
    @POST("v3/{batchId}/homework")
    fun createHomework(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchId") batchId: Int,
        @Body requstObj: JsonObject
    ) : Observable<CreateHomeworkResponseModel>

    /**
     * Call form with the PATCH edit body; the other homework edits return Observables.
     */
    @PATCH("v2/homeworks/edit")
    fun editHomework(
        @Header("x-access-token") token: String,
        @Body requstObj: JsonObject
    ): Call<BaseResponseModel>

    /**
     * v3 PATCH on the homework id.
     */
    @PATCH("v3/homework/edit/{homeworkId}")
    fun updateHomework(
        @Header("x-access-token") xAccessToken: String,
        @Path("homeworkId") homeworkId: Int,
        @Body requstObj: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * PATCH marking completion.
     */
    @PATCH("v2/homeworks/complete/{homeworkId}")
    fun completeHomework(
        @Header("x-access-token") xAccessToken: String,
        @Path("homeworkId") homeworkId: Int,
        @Body requstObj: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * Two path ids plus a body.
     */
    @PATCH("v3/homework/updateStatus/{homeworkId}/{studentId}")
    fun updateHomeworkStatus(
        @Header("x-access-token") xAccessToken: String,
        @Path("homeworkId") homeworkId: Int,
        @Path("studentId") studentId: Int,
        @Body requstObj: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * Host-root path; assignmentId fills the template.
     */
    @POST("/v3/student/homework/addattachment/{assignmentId}")
    fun addHomeworkAttachment(
        @Header("x-access-token") xAccessToken: String,
        @Path("assignmentId") assignmentId: Int,
        @Body jsonObject: JsonObject
    ) : Observable<BaseResponseModel>


    /**
     * Resubmission uses the same shape as the attachment call.
     */
    @POST("/v3/student/homework/resubmit/{assignmentId}")
    fun resubmitHomework(
        @Header("x-access-token") xAccessToken: String,
        @Path("assignmentId") assignmentId: Int,
        @Body jsonObject: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * Bulk approval body for one assignment.
     */
    @POST("/v3/homework/bulkapprove/{assignmentId}")
    fun bulkApproveHomework(
        @Header("x-access-token") xAccessToken: String,
        @Path("assignmentId") assignmentId: Int,
        @Body jsonObject: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * resourceID is nullable, but a null value makes Retrofit fail the request.
     */
    @POST("/v2/resource/{resourceID}")
    fun createResource(
        @Header("x-access-token") xAccessToken: String,
        @Path("resourceID") resourceID: Int?,
        @Body jsonObject: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * PATCH on a video resource; the same null rule applies to resourceID.
     */
    @PATCH("/v2/videos/{resourceID}")
    fun updateVideo(
        @Header("x-access-token") xAccessToken: String,
        @Path("resourceID") resourceID: Int?,
        @Body jsonObject: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * categoryId, limit and offset are all required.
     */
    @GET("v3/marketingCollateral")
    fun getMarketingPosters(
        @Header("x-access-token") xAccessToken: String,
        @Query("categoryId") categoryId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ) : Observable<PostersModel>

    /**
     * Creates a video from a template body.
     */
    @POST("v3/marketingVideoCollateral/video/create")
    fun createVideoTemplate(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ) : Observable<CreateVideoTemplateResponseModel>

    /**
     * Paged list of created videos.
     */
    @GET("v3/marketingVideoCollateral/video/list")
    fun getMarketingVideoList(
        @Header("x-access-token") xAccessToken: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ) : Observable<MyVideosTemplatesModel>

    /**
     * videoId is a String path value.
     */
    @DELETE("v3/marketingVideoCollateral/video/delete/{videoId}")
    fun deleteMarketingVideo(
        @Header("x-access-token") xAccessToken: String,
        @Path("videoId") videoId: String,
    ) : Observable<BaseResponseModel>

    /**
     * courseId and batchId are non-null Strings and always sent.
     */
    @GET("v3/marketingVideoCollateral/template/{templateId}")
    fun getVideoTemplate(
        @Header("x-access-token") xAccessToken: String,
        @Path("templateId") templateId: String,
        @Query("courseId") courseId: String,
        @Query("batchId") batchId: String,
    ) : Observable<GrowVideoTemplateFormModel>

    /**
     * A null parentFolderId fails the request because it fills the path.
     */
    @POST("v2/videos/folder/{parentFolderId}")
    fun createVideoFolder(
        @Header("x-access-token") xAccessToken: String,
        @Path("parentFolderId") parentFolderId: Int?,
        @Body jsonObject: JsonObject
    ) : Observable<FreeResourceV2ApiModel>

    /**
     * Creates folders described in the body.
     */
    @POST("v2/videos/folders")
    fun createVideoFolders(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ) : Observable<BaseResponseModel>

    @HTTP(method = "DELETE", path = "v2/videos/folders", hasBody = true)
    @Headers("Content-Type: application/json")
    fun deleteVideoFolders(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * PATCH a folder by id.
     */
    @PATCH("v2/videos/folders/{folderId}")
    fun updateVideoFolder(
        @Header("x-access-token") xAccessToken: String,
        @Path("folderId") folderId : Int,
        @Body jsonObject: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * Call form for folder creation.
     */
    @POST("v2/folders")
    fun createFolder(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ) : retrofit2.Call<BaseResponseModel>

    /**
     * Posts resources for a batch code.
     */
    @POST("v2/resources/{batchCode}")
    fun createBatchResources(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode : String,
        @Body jsonObject: JsonObject
    ) : Observable<BaseResponseModel>

    @GET
    fun fetchCourseList(@Header("x-access-token") xAccessToken: String,
                        @Url url : String
    ) : Observable<CourseListModel>

    /**
     * Same as fetchCourseList but decoded into CategoryDataModel.
     */
    @GET
    fun fetchCategoryData(@Header("x-access-token") xAccessToken: String,
                        @Url url : String
    ) : Observable<CategoryDataModel>

    @GET
    fun fetchUrl(
        @Url url : String
    ) : Observable<BaseResponseModel>

    /**
     * batchId is a String here, filling {batchId}.
     */
    @POST("v2/folders/{batchId}")
    fun createBatchFolder(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchId") batchId: String,
        @Body body: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * The literal level=1 in the path is sent along with categoryId.
     */
    @GET("v2/course/categoryList/get?level=1")
    fun getRootCategories(
        @Header("x-access-token") xAccessToken: String,
        @Query("categoryId") categoryId: String
    ) : Observable<GetCategoriesModel>

    /**
     * level is dropped when null; categoryId is always sent.
     */
    @GET("v2/course/categoryList/get")
    fun getCategoryList(
        @Header("x-access-token") xAccessToken: String,
        @Query("level") level: Int?,
        @Query("categoryId") categoryId: String
    ) : Observable<GetCategoriesModel>

    /**
     * The literal catFormat=deeplink is always sent; tabCategoryId is optional.
     */
    @GET("v2/course/category/get?catFormat=deeplink")
    fun getCategoryByTab(
        @Header("x-access-token") xAccessToken: String,
        @Query("tabCategoryId") tabCategoryId: Int?
        ) : Observable<GetCategoryResponseModel>

    /**
     * Adds a video to a batch and decodes AddBatchVideoResponseModel.
     */
    @Headers("Content-Type: application/json")
    @POST("batches/{batchCode}/resources")
    fun addBatchVideo(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode : String,
        @Body jsonObject: JsonObject
    ) : Observable<AddBatchVideoResponseModel>

    /**
     * Posts study material for a batch.
     */
    @POST("v2/batches/{batchCode}/study-material")
    fun addStudyMaterial(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode : String,
        @Body jsonObject: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * PATCH of one resource; videoId is required.
     */
    @PATCH("batches/{batchCode}/resources/{videoId}")
    fun updateBatchResource(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode : String,
        @Path("videoId") videoId: Int,
        @Body jsonObject: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * DELETE of one resource by code and id.
     */
    @DELETE("batches/{batchCode}/resources/{videoId}")
    fun deleteBatchResource(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode : String,
        @Path("videoId") videoId: Int,
    ) : Observable<BaseResponseModel>

    @PUT
    fun putUrl(@Url url : String) : Observable<BaseResponseModel>

    @POST
    fun postToUrl(@Url url : String) : Observable<BaseResponseModel>

    @PUT
    fun putUrlWithBody(@Header("x-access-token") xAccessToken: String,
                       @Url url : String,
                       @Body jsonObject: JsonObject
                       ) : Observable<BaseResponseModel>

    /**
     * Body is declared before the path value; Retrofit maps by annotation.
     */
    @Headers("Content-Type: application/json")
    @POST("tutors/students/{studentId}/parents")
    fun addStudentParents(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject,
        @Path("studentId") studentId: Int
    ) : Observable<BaseResponseModel>

    /**
     * DELETE with body listing attachments.
     */
    @HTTP(method = "DELETE", path = "v2/attachments", hasBody = true)
    fun deleteAttachments(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * Reads folder detail by id.
     */
    @GET("v2/attachments/{folderId}")
    fun getFolderDetail(
        @Header("x-access-token") xAccessToken: String,
        @Path("folderId") folderId: Int
    ) : Observable<FolderDetailModel>

    /**
     * The query key default comes from a Kotlin parameter of that name; default and
     * batchFreeResource are dropped when null.
     */
    @GET("v2/tags")
    fun getTags(
        @Header("x-access-token") xAccessToken: String,
        @Query("default") default: Int?,
        @Query("batchCode") batchCode: String,
        @Query("batchFreeResource") batchFreeResource: Int?
    ) : Observable<TagsListModel>

    /**
     * Creates a tag and decodes NewAddedTagModel.
     */
    @POST("v2/tags")
    fun createTag(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonObject
    ) : Observable<NewAddedTagModel>

    /**
     * Creates documents from the body.
     */
    @POST("v2/documents")
    fun createDocuments(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * Posts a link check and decodes YoutubeItemModel.
     */
    @POST("v2/youtubeCheck")
    fun checkYoutubeItem(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonObject
    ) : Observable<YoutubeItemModel>

    /**
     * Creates a video and decodes the same model as addBatchVideo.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/videos")
    fun createVideo(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ) : Observable<AddBatchVideoResponseModel>

    /**
     * Adds attachments from the body.
     */
    @POST("v2/attachments")
    fun addAttachments(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * A null attachmentId fails the request.
     */
    @POST("/v2/folder/file/{attachmentId}")
    fun attachFileToFolder(
        @Header("x-access-token") xAccessToken: String,
        @Path("attachmentId") attachmentId: Int?,
        @Body jsonObject: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * PATCH a folder on the v2/folders path.
     */
    @PATCH("v2/folders/{folderId}")
    fun updateFolder(
        @Header("x-access-token") xAccessToken: String,
        @Path("folderId") folderId: Int,
        @Body jsonObject: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * Creates a subfolder and returns MultilevelFolderResponse.
     */
    @POST("v2/folder/{folderId}")
    fun createSubFolder(
        @Header("x-access-token") xAccessToken: String,
        @Path("folderId") folderId: Int,
        @Body jsonObject: JsonObject
    ) : Observable<MultilevelFolderResponse>

    /**
     * Creates a subject and decodes NameIdModel.
     */
    @POST("v2/batch/subject")
    @Headers("Content-Type: application/json")
    fun createBatchSubject(
        @Header("x-access-token") accessToken: String,
        @Body jsonObject: JsonObject
    ) : Observable<NameIdModel>

    /**
     * batchCode is always sent as a query; getResourceVideoStatusForOrg uses the same path with
     * other queries.
     */
    @GET("v3/resource/video/status/{youtubeKey}")
    fun getResourceVideoStatus(
        @Header("x-access-token") xAccessToken : String,
        @Path("youtubeKey") youtubeKey: String,
        @Query("batchCode") batchCode: String
    ) : Observable<ResourceStatusResponseModel>

    /**
     * Both ids are required.
     */
    @GET("v2/batch/subjects")
    @Headers("Content-Type: application/json")
    fun getBatchSubjects(
        @Header("x-access-token") accessToken: String,
        @Query("courseId") courseId: Int,
        @Query("batchId") batchId: Int
    ) : Observable<NameIdModel>

    /**
     * categoryId is required.
     */
    @GET("v2/batch/courses")
    @Headers("Content-Type: application/json")
    fun getBatchCourses(
        @Header("x-access-token") accessToken: String,
        @Query("categoryId") categoryId: Int
    ) : Observable<NameIdModel>

    /**
     * Host-root subcategory creation.
     */
    @POST("/v2/course/subcategory")
    fun createSubcategory(
        @Header("x-access-token") accessToken: String,
        @Body jsonObject: JsonObject
    ) : Observable<NameIdModel>

    /**
     * createBatchClass, updateBatchClass and deleteBatchClass share the class path with POST,
     * PATCH and DELETE.
     */
    @POST("v2/batch/class")
    @Headers("Content-Type: application/json")
    fun createBatchClass(
        @Header("x-access-token") accessToken: String,
        @Body jsonObject: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * PATCH of a class described in the body.
     */
    @PATCH("v2/batch/class")
    @Headers("Content-Type: application/json")
    fun updateBatchClass(
        @Header("x-access-token") accessToken: String,
        @Body jsonObject: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * DELETE by class id.
     */
    @DELETE("v2/batch/class/{classId}")
    @Headers("Content-Type: application/json")
    fun deleteBatchClass(
        @Header("x-access-token") accessToken: String,
        @Path("classId") classId: Int
    ) : Observable<BaseResponseModel>

    /**
     * The path keeps its trailing slash; batchId and day are required.
     */
    @GET("v2/batch/class/")
    @Headers("Content-Type: application/json")
    fun getBatchClassTimings(
        @Header("x-access-token") accessToken: String,
        @Query("batchId") batchId: Int,
        @Query("day") day: Int
    ) : Observable<BatchTimingModel>

    /**
     * Body precedes the path parameter; order is irrelevant to Retrofit.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/batches/create/{batchCode}")
    fun createBatch(
        @Header("x-access-token") accessToken: String,
        @Body jsonObject: JsonObject,
        @Path("batchCode") batchCode: String
    ) : Observable<BaseResponseModel>

    /**
     * All queries except studentId are required; myClasses is an Int here.
     */
    @GET("v2/events")
    fun getTimetableEvents(@Header("x-access-token") accessToken: String,
                           @Query("date") date: String,
                           @Query("studentId") studentId: Int?,
                           @Query("limit") limit: Int,
                           @Query("offset") offset: Int,
                           @Query("search") search: String,
                           @Query("filter") filter: String,
                           @Query("myClasses") myClasses: Int
    ): Observable<TimetableEventModel>

    /**
     * DELETE with body on the folders collection.
     */
    @HTTP(method = "DELETE", path = "v2/folders", hasBody = true)
    fun deleteFolders(
        @Header("x-access-token") accessToken: String,
        @Body jsonObject: JsonObject
    ) : Observable<BaseResponseModel>

    /**
     * String filters are always sent; sortId is dropped when null.
     */
    @GET("v2/courses")
    fun listCourses(
        @Header("x-access-token") accessToken: String,
        @Query("tabCategoryId") tabCategoryId: String,
        @Query("search") search: String,
        @Query("sortId") sortId: Int?,
        @Query("filterId") filterId: String,
        @Query("categoryId") categoryId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ) : Observable<CourseListModel>

    @DELETE
    fun deleteFromUrl(
        @Header("x-access-token") accessToken: String,
        @Url url: String
    ): Observable<BaseResponseModel>

    /**
     * The value named batchCode fills {courseId}; storeEvent is written as true or false or
     * dropped when null, and endSession defaults to null, so callers that leave it out send no
     * endSession.
     */
    @GET("v2/course/{courseId}")
    fun getOnlineBatchOverview(
        @Header("x-access-token") xAccessToken: String,
        @Path("courseId") batchCode: Int?,
        @Query("storeEvent") isStoreEvent: Boolean?,
        @Query("endSession") endSession: Int?=null
    ): Observable<GetOverviewModel>

    /**
     * Batch overview typed as BatchDetailResponseModel of BatchList.
     */
    @GET("v2/batches/{batchCode}/overview")
    fun getBatchOverview(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode: String,
    ): Observable<BatchDetailResponseModel<BatchList>>

    /**
     * Adds an optional studentId to the same overview path.
     */
    @GET("v2/batches/{batchCode}/overview")
    fun getBatchOverviewForStudent(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode: String,
        @Query("studentId") studentId: Int?
    ): Observable<BatchDetailResponseModel<BatchList>>

    /**
     * Observable counterpart of verifyUser on the same path.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/users/verify")
    fun verifyConsumer(@Body jsonObject: JsonObject):Observable<JsonObject>

    /**
     * Unauthenticated registration returning a raw JsonObject.
     */
    @Headers("Content-Type: application/json")
    @POST("/v2/users/register")
    fun registerConsumer(@Body jsonObject: JsonObject):Observable<JsonObject>

    /**
     * Same request as observeOrgSettings, returned as an Observable.
     */
    @GET("v2/org/settings/login")
    @Headers("Content-Type: application/json")
    fun getOrgSettingsLogin(
        @Query("appCountryCode") appCountryCode: String,
        @Query("appTimeZone") appTimeZone: String,
        @Query("orgId") orgId: Int,
        @Query("orgCode") orgCode: String
    ): Observable<OrgSettingsResponse>

    /**
     * endLiveClass and endSession post the same SessionsRequest to one path but decode different
     * models.
     */
    @POST("/v3/mm/session/end")
    fun endLiveClass(
        @Header("x-access-token") accessToken: String,
        @Body jsonObject: SessionsRequest
    ): Observable<EndLiveClassResponseModel>

    /**
     * Two path values filled by name.
     */
    @GET("students/{studentId}/batches/{batchCode}/details")
    fun getStudentDetails(@Header("x-access-token") xAccessToken: String,
                    @Path("studentId") studentId: Int,
                    @Path("batchCode") batchCode: String
                          ): Observable<StudentDetailsModel>

    /**
     * Call form; the body is an org.json JSONObject rather than a Gson JsonObject, so how it is
     * written depends on the configured converter.
     */
    @POST("v2/users/youtube/subscriberActivity")
    fun postYoutubeSubscriberActivityCall(@Header("x-access-token") xAccessToken: String,
                                      @Body jsonObject: JSONObject
    ): Call<BaseResponseModel>
    
    /**
     * suspend returning the model directly: a non-2xx reply throws rather than returning.
     */
    @POST("v2/users/youtube/subscriberActivity")
    suspend fun postYoutubeSubscriberActivity(@Header("x-access-token") xAccessToken: String,
                                      @Body jsonObject: JSONObject
    ): BaseResponseModel

    /**
     * Posts a message update body.
     */
    @POST("/v2/chats/message/update")
    fun updateChatMessage(@Header("x-access-token") xAccessToken: String,
                          @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * Posts chat permission changes.
     */
    @POST("/v2/chats/permissions/update")
    fun updateChatPermissions(@Header("x-access-token") xAccessToken: String,
                          @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * Posts leave requests.
     */
    @POST("/v2/chats/conversations/leave")
    fun leaveConversation(@Header("x-access-token") xAccessToken: String,
                           @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * Posts conversation changes.
     */
    @POST("/v2/chats/conversations/update")
    fun updateConversation(@Header("x-access-token") xAccessToken: String,
                          @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * The literal conversationType=1 is always sent; participantUserId is required.
     */
    @GET("/v2/chats/conversations/check?conversationType=1")
    fun checkConversation(@Header("x-access-token") xAccessToken: String,
                           @Query("participantUserId") participantUserId: Int
    ): Observable<CreateConversationResponse>

    /** Adds a message to a conversation; blocking when executed (the send service runs it off the main thread). */
    @POST("/v2/chats/message/new")
    fun sendChatMessage(@Header("x-access-token") xAccessToken: String,
                        @Body jsonObject: JsonObject
    ): Call<ConversationMessagesResponse>

    /**
     * A null parentFolderId fails the request because it fills the path.
     */
    @POST("v2/resourcesV2/{batchCode}/{parentFolderId}")
    fun createResourceV2(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode: String,
        @Path("parentFolderId") parentFolderId: Int?,
        @Body jsonObject: JsonObject
    ): Observable<FreeResourceV2ApiModel>

    /**
     * Student-side variant with the same null rule.
     */
    @POST("v2/students/resources/{batchCode}/{parentFolderId}")
    fun createStudentResources(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode: String,
        @Path("parentFolderId") parentFolderId: Int?,
        @Body jsonObject: JsonObject
    ): Observable<FreeResourceV2ApiModel>


    /**
     * DELETE with body, keyed by batch code.
     */
    @HTTP(method = "DELETE", path = "v2/resources/{batchCode}", hasBody = true)
    @Headers("Content-Type: application/json")
    fun deleteBatchResources(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode: String,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * PATCH of a resource folder.
     */
    @PATCH("v2/resources/{batchCode}/{folderId}")
    fun updateResourceFolder(@Header("x-access-token") xAccessToken: String,
                             @Path("batchCode") batchCode: String,
                             @Path("folderId") folderId: Int,
                             @Body jsonObject: JsonObject): Observable<BaseResponseModel>

    /**
     * Registers a tutor with the body.
     */
    @POST("v2/tutors/register")
    fun registerTutor(@Header("x-access-token") xAccessToken: String,
                              @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * Creates a lead and decodes CreateLeadResponse.
     */
    @POST("/v2/fees/ezCred/lead/create")
    fun createEzCreditLead(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<CreateLeadResponse>

    /**
     * Reads EMI schemes.
     */
    @GET("v2/fees/ezCred/emi/schemes")
    fun getEzCreditSchemes(
        @Header("x-access-token") xAccessToken: String
    ): Observable<EzCreditSchemesResponse>

    /**
     * Reads conversation contacts.
     */
    @GET("conversationContacts")
    fun getConversationContacts(
        @Header("x-access-token") xAccessToken: String
    ): Observable<ChatContactApiModel>

    /**
     * Same request as endLiveClass, decoded into SessionEndResponseModel.
     */
    @POST("/v3/mm/session/end")
    fun endSession(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: SessionsRequest
    ): Observable<SessionEndResponseModel>

    /**
     * POST with no body, so an empty body is sent; accept is a required Int.
     */
    @POST("/v2/course/announcement/reseller/update/{courseId}/{announcementId}")
    fun updateResellerAnnouncement(
        @Header("x-access-token") xAccessToken: String,
        @Path("courseId") courseId: Int,
        @Path("announcementId") announcementId: Int,
        @Query("accept") accept: Int
    ): Observable<BaseResponseModel>

    /**
     * courseId is a String query.
     */
    @GET("v2/course/recommended/courses")
    fun getRecommendedCourses(
        @Header("x-access-token") xAccessToken: String,
        @Query("courseId") courseId: String
    ): Observable<BaseBundleModel>

    /**
     * getLiveSessionDetailsV3, getLiveSessionDataV3 and getExistingSessionV3 share this GET and
     * differ only in the decoding model.
     */
    @GET("/v3/mm/session")
    fun getLiveSessionDetailsV3(
        @Header("x-access-token") xAccessToken: String,
        @Query("sessionId") sessionId: Int?,
        @Query("entityType") entityType: String
    ): Observable<GetLiveSessionDetailsResponse>

    /**
     * Posts a student live class request.
     */
    @POST("v2/live/classes/student")
    fun createStudentLiveClass(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<CreateLiveSessionResponseModel>

    /**
     * Unauthenticated guest login returning a raw JsonObject.
     */
    @POST("v3/guest/login")
    fun guestLogin(
        @Body jsonObject: JsonObject
    ): Observable<JsonObject>

    /**
     * Call form; a null announcementId fails the request.
     */
    @PATCH("v2/batches/{batchCode}/announcements/{announcementId}")
    fun editBatchAnnouncement(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode: String,
        @Path("announcementId") announcementId: Int?,
        @Body jsonObject: JsonObject
    ): Call<NoticeHistoryEditModel>

    /**
     * studentId, limit and offset are dropped when null; search is always sent.
     */
    @GET("v3/batch/tests/{batchCode}")
    @Headers("Content-Type: application/json")
    fun getBatchTests(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode: String,
        @Query("studentId") studentId: Int?,
        @Query("search") search: String,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?
    ): Observable<BatchTestModel>

    /**
     * Posts profile updates.
     */
    @POST("tutors/update/profile")
    fun updateTutorProfile(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * Profile data path again, decoded into a batch progress list.
     */
    @GET("/v2/profiles/users/data")
    fun getUserBatchProgressTab(
        @Header("x-access-token") xAccessToken: String,
        @Query("userId") userId: Int,
        @Query("tabCategoryId") tabCategoryId: Int
    ): Observable<TabListResponseDataModel<BatchProgressModel>>

    /**
     * folderId, courseId and freeContent drop out when null; paging and search are always sent.
     */
    @GET("v2/course/content/get")
    fun getCourseContent(
        @Header("x-access-token") xAccessToken: String,
        @Query("folderId") folderId: Int?,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("search") search: String,
        @Query("courseId") courseId: Int?,
        @Query("freeContent") freeContent: Int?
    ): Observable<GetBatchContentModel>

    /**
     * Host-root delete of one enquiry.
     */
    @DELETE("/enquiries/{enquiryId}")
    fun deleteEnquiry(
        @Header("x-access-token") xAccessToken: String,
        @Path("enquiryId") enquiryId: Int,
        @Query("tutorId") tutorId: Int?
    ): Observable<BaseResponseModel>

    /**
     * Same path as getResourceVideoStatus with type and orgId queries instead of batchCode.
     */
    @GET("v3/resource/video/status/{youtubeKey}")
    fun getResourceVideoStatusForOrg(
        @Header("x-access-token") xAccessToken: String,
        @Path("youtubeKey") youtubeKey: String,
        @Query("type") type: String,
        @Query("orgId") orgId: Int
    ): Observable<ResourceStatusResponseModel>

    /**
     * Join request decoded into JoinHmsSessionResponseV3; joinLiveSession posts the same request
     * but decodes another model.
     */
    @POST("/v3/mm/session/join")
    fun joinSessionV3(
        @Header("x-access-token") xAccessToken: String,
        @Body request: JoinSessionRequest
    ): Observable<JoinHmsSessionResponseV3>

    /**
     * Starts a session and returns status only; startSessionV2 uses a different request type on
     * the same path.
     */
    @POST("/v3/mm/session/start")
    fun startSession(
        @Header("x-access-token") xAccessToken: String,
        @Body request: SessionsRequest
    ): Observable<BaseResponseModel>

    /**
     * Paged changemakers list.
     */
    @GET("v2/changemakers")
    fun getChangemakers(
        @Header("x-access-token") xAccessToken: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Observable<CounsellingModel>

    /**
     * DELETE of one course.
     */
    @DELETE("v2/course/delete/{courseId}")
    fun deleteCourse(
        @Header("x-access-token") xAccessToken: String,
        @Path("courseId") courseId: Int
    ): Observable<BaseResponseModel>

    /**
     * Adds students to several batches in one body.
     */
    @POST("batches/students/multiple")
    fun addStudentsToMultipleBatches(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * Two ids fill the path.
     */
    @DELETE("v2/tutors/remove/parent/{studentId}/{parentId}")
    fun removeStudentParent(
        @Header("x-access-token") xAccessToken: String,
        @Path("studentId") studentId: Int,
        @Path("parentId") parentId: Int
    ): Observable<BaseResponseModel>

    /**
     * Requests a callback and decodes CallbackRequestResponse.
     */
    @POST("v3/receiveCallBack")
    fun requestCallback(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<CallbackRequestResponse>

    /**
     * PATCH with a LiveSessionRequest body serialised by the converter.
     */
    @PATCH("/v3/mm/session")
    fun updateLiveSessionV3(
        @Header("x-access-token") xAccessToken: String,
        @Body request: LiveSessionRequest
    ): Observable<CreateLiveSessionResponseModel>

    /**
     * Paged course announcements with required search.
     */
    @GET("v2/course/announcement/get/{courseId}")
    fun getCourseAnnouncements(
        @Header("x-access-token") xAccessToken: String,
        @Path("courseId") courseId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("search") search: String
    ): Observable<GetAnnouncementResponseModel>

    @HTTP(method = "DELETE", path = "tests/{batchTestId}", hasBody = true)
    @Headers("Content-Type: application/json")
    fun deleteBatchTest(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchTestId") batchTestId: Int,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * Creates a fee record; returns FeeRecordResponse.
     */
    @POST("/fees/record")
    fun createFeeRecord(
        @Header("x-access-token") xAccessToken: String,
        @Body body: JsonObject,
        @Query("tutorId") tutorId: Int?
    ): Observable<FeeRecordResponse>

    /**
     * Reads the blocked packages list.
     */
    @GET("/v2/blockedPackages")
    fun getBlockedPackages(
        @Header("x-access-token") xAccessToken: String
    ): Observable<BlockedPackagesResponseModel>

    @GET
    fun getPaymentGatewaysByUrl(
        @Header("x-access-token") xAccessToken: String,
        @Url url: String
    ): Observable<GatewaysPayloadResponse>

    /**
     * Call form of updateSubscriberActivity.
     */
    @POST("v2/course/content/updateSubscriberActivity")
    fun updateSubscriberActivityCall(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Call<SubscriberUpdateResponse>

    /**
     * Posts an enquiry message body; sendEnquiryMessageById targets one enquiry.
     */
    @POST("v2/enquiries/message")
    fun sendEnquiryMessage(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * Adds students and decodes AddStudentErrorModel.
     */
    @POST("batches/{batchCode}/students")
    fun addBatchStudents(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode: String,
        @Body jsonObject: JsonObject
    ): Observable<AddStudentErrorModel>

    /**
     * batchTestId and batchIdArray are Strings and always sent.
     */
    @GET("/v2/leaderboard/batches/tests/stats/{testId}")
    fun getBatchTestLeaderboard(
        @Header("x-access-token") xAccessToken: String,
        @Path("testId") testId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("batchTestId") batchTestId: String,
        @Query("batchIdArray") batchIdArray: String
    ): Observable<LeaderboardResponse>

    /**
     * Paged coowners of a course.
     */
    @GET("v2/course/coowner/{courseId}")
    fun getCourseCoowners(
        @Header("x-access-token") xAccessToken: String,
        @Path("courseId") courseId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("search") search: String
    ): Observable<AllFacultiesResponseModel>

    /**
     * Creates a session from a LiveSessionRequest.
     */
    @POST("/v3/mm/session")
    fun createLiveSessionV3(
        @Header("x-access-token") xAccessToken: String,
        @Body request: LiveSessionRequest
    ): Observable<CreateLiveSessionResponseModel>

    /**
     * Adds coowners and decodes AddCoownerResponseV2.
     */
    @Headers("Content-Type: application/json")
    @POST("batches/{batchCode}/coowners")
    fun addBatchCoowners(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode: String,
        @Body jsonObject: JsonObject
    ): Observable<AddCoownerResponseV2>

    /**
     * Same request as joinSessionV3, decoded into CreateLiveSessionResponseModel.
     */
    @POST("/v3/mm/session/join")
    fun joinLiveSession(
        @Header("x-access-token") xAccessToken: String,
        @Body request: JoinSessionRequest
    ): Observable<CreateLiveSessionResponseModel>

    /**
     * PATCH archiving batches listed in the body.
     */
    @PATCH("v2/batches/archive")
    fun archiveBatches(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<ArchiveBatchesResponse>

    /**
     * Reads course detail by id.
     */
    @GET("v2/course/{courseId}")
    fun getCourseDetail(
        @Header("x-access-token") xAccessToken: String,
        @Path("courseId") courseId: Int
    ): Observable<GetCourseDetailModel>

    /**
     * Submits subjective test answers.
     */
    @POST("v2/course/content/test/subjective/submit")
    fun submitSubjectiveTest(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<SubmitTestResponseModel>

    /**
     * Path order is batchCode then studentId while the parameters come in the other order;
     * Retrofit fills them by name.
     */
    @DELETE("students/batches/{batchCode}/{studentId}")
    fun removeStudentFromBatch(
        @Header("x-access-token") xAccessToken: String,
        @Path("studentId") studentId: Int,
        @Path("batchCode") batchCode: String
    ): Observable<BaseResponseModel>

    /**
     * PATCH on batch join requests.
     */
    @Headers("Content-Type: application/json")
    @PATCH("batches/{batchCode}/requests")
    fun updateBatchRequests(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode: String,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * DELETE without a body; ids travel in the userIds query.
     */
    @HTTP(method = "DELETE", path = "v2/users")
    fun deleteUsers(
        @Header("x-access-token") xAccessToken: String,
        @Query("userIds") userIds: String
    ): Observable<BaseResponseModel>

    /**
     * Token refresh as a Call, with no token header; refreshAccessToken is the Observable form.
     */
    @POST("users/refreshAccessToken")
    fun refreshAccessTokenCall(
        @Body jsonObject: JsonObject
    ): Call<AuthTokenModel>

    /**
     * Same session GET as getLiveSessionDetailsV3, decoded into LiveDataResponseModel.
     */
    @GET("/v3/mm/session")
    fun getLiveSessionDataV3(
        @Header("x-access-token") xAccessToken: String,
        @Query("sessionId") sessionId: Int?,
        @Query("entityType") entityType: String
    ): Observable<LiveDataResponseModel>

    /**
     * Stores a deeplink body.
     */
    @POST("v2/storeDeeplink")
    fun storeDeeplink(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * PATCH of a student's batch status.
     */
    @PATCH("v2/batches/student/changeStatus")
    fun changeBatchStudentStatus(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * Three required queries page the leaderboard.
     */
    @GET("/v2/course/content/leaderboard/{contentId}")
    fun getContentLeaderboard(
        @Header("x-access-token") xAccessToken: String,
        @Path("contentId") contentId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("courseId") courseId: Int
    ): Observable<LeaderboardResponse>

    /**
     * Paged course students.
     */
    @GET("v2/course/students/{courseId}")
    @Headers("Content-Type: application/json")
    fun getCourseStudents(
        @Header("x-access-token") xAccessToken: String,
        @Path("courseId") courseId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("search") search: String
    ): Observable<StudentListModel>

    /**
     * Adds a shared course to the library.
     */
    @POST("/v2/course/shared/addCourseToLibrary")
    fun addSharedCourseToLibrary(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * DELETE with a SessionsRequest body.
     */
    @HTTP(method = "DELETE", path = "/v3/mm/session", hasBody = true)
    fun deleteLiveSessionV3(
        @Header("x-access-token") xAccessToken: String,
        @Body request: SessionsRequest
    ): Observable<BaseResponseModel>

    /**
     * Reads grade stats.
     */
    @GET("/v2/batches/tests/grades/stats")
    fun getGradeStats(
        @Header("x-access-token") xAccessToken: String
    ): Observable<GradeResponse>

    /**
     * Observable form of updateSubscriberActivityCall.
     */
    @POST("v2/course/content/updateSubscriberActivity")
    fun updateSubscriberActivity(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<SubscriberUpdateResponse>

    /**
     * Fullest filter call on this path: typeId, offset, limit and tabCategoryId drop out when
     * null.
     */
    @GET("v2/course/filters")
    fun getCourseFilters(
        @Header("x-access-token") xAccessToken: String,
        @Query("typeId") typeId: Int?,
        @Query("search") search: String,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("screenName") screenName: String,
        @Query("tabCategoryId") tabCategoryId: Int?
    ): Observable<CourseFiltersResponse>

    /**
     * PATCH of a course announcement.
     */
    @PATCH("v2/course/announcement/update/{courseId}/{announcementId}")
    fun updateCourseAnnouncement(
        @Header("x-access-token") xAccessToken: String,
        @Path("courseId") courseId: Int,
        @Path("announcementId") announcementId: Int,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * DELETE with body on one live video id.
     */
    @HTTP(method = "DELETE", path = "v2/live/video/delete/{id}", hasBody = true)
    fun deleteLiveVideo(
        @Header("x-access-token") xAccessToken: String,
        @Path("id") id: Int,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * manageAnnouncements is a required Int.
     */
    @GET("v2/chats/batchList")
    fun getChatBatchList(
        @Header("x-access-token") xAccessToken: String,
        @Query("manageAnnouncements") manageAnnouncements: Int
    ): Observable<GetBatchesModel>

    /**
     * updateEnquiry and updateEnquiryDetails build the same PATCH.
     */
    @PATCH("/enquiries/{enquiryId}")
    fun updateEnquiry(
        @Header("x-access-token") xAccessToken: String,
        @Path("enquiryId") enquiryId: Int,
        @Body jsonObject: JsonObject,
        @Query("tutorId") tutorId: Int?
    ): Observable<BaseResponseModel>

    /**
     * PATCH grade stats.
     */
    @PATCH("/v2/batches/tests/grades/update/stats")
    fun updateGradeStats(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * Adds a course coowner.
     */
    @POST("v2/course/coowner/{courseId}")
    fun addCourseCoowner(
        @Header("x-access-token") xAccessToken: String,
        @Path("courseId") courseId: Int,
        @Body jsonObject: JsonObject
    ): Observable<FacultyAddedResponseModel>

    /**
     * Call with no token header that returns the signed profile upload target.
     */
    @POST("v2/users/getS3SignedProfileUrl")
    fun getProfileUploadSignedUrl(
        @Body jsonObject: JsonObject
    ): Call<UploadResponseModelProfile>

    /**
     * DELETE of one tutor event.
     */
    @DELETE("tutors/events/{id}")
    fun deleteTutorEvent(
        @Header("x-access-token") xAccessToken: String,
        @Path("id") id: Int
    ): Observable<BaseResponseModel>

    /**
     * A GET on the reminder sub-path; tutorId is optional.
     */
    @GET("/fees/record/{recordId}/instalment/{instalmentId}/reminder")
    fun sendInstalmentReminder(
        @Header("x-access-token") xAccessToken: String,
        @Path("recordId") recordId: Int,
        @Path("instalmentId") instalmentId: Int,
        @Query("tutorId") tutorId: Int?
    ): Observable<SendReminderModel>

    /**
     * Same literal type=1 path as getAllStudents; newStudents, limit, offset and signedUp drop out
     * when null.
     */
    @GET("v2/users?type=1")
    fun getSignUps(
        @Header("x-access-token") xAccessToken: String,
        @Query("newStudents") newStudents: Int?,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("search") search: String,
        @Query("signedUp") signedUp: Int?
    ): Observable<SignUpsModel>

    /**
     * Same path as addEnquiryCaretakers but decoded into AddFacultyContactsModel.
     */
    @POST("/v2/enquiry/caretakers")
    fun addEnquiryCaretakerContacts(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<AddFacultyContactsModel>

    /**
     * Same parameters as listBatchLiveClassVideos on the course path.
     */
    @GET("/v2/course/live/list/videos")
    fun listCourseLiveClassVideos(
        @Header("x-access-token") xAccessToken: String,
        @Query("type") type: Int?,
        @Query("entityId") entityId: Int?,
        @Query("search") search: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Observable<LiveClassListingResponseModel>

    /**
     * PUT of permissions for a shared course.
     */
    @PUT("v2/course/shared/permissions/{courseId}")
    fun updateSharedCoursePermissions(
        @Header("x-access-token") xAccessToken: String,
        @Path("courseId") courseId: Int,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * A null courseId fails the request because it fills the path.
     */
    @POST("v2/event/{courseId}")
    fun createCourseEvent(
        @Header("x-access-token") xAccessToken: String,
        @Path("courseId") courseId: Int?,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * childQuestionId is a String path value.
     */
    @GET("v3/customerFeedback/question/{childQuestionId}")
    fun getCustomerFeedbackQuestion(
        @Header("x-access-token") xAccessToken: String,
        @Path("childQuestionId") childQuestionId: String
    ): Observable<CustomerFeedbackResponseModel>

    /**
     * Posts device offline data.
     */
    @POST("v2/course/content/device/offline")
    fun postOfflineDevice(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * sessionId and isAgora both drop out when null.
     */
    @GET("/v2/course/live/videos")
    fun getLiveClassInfo(
        @Header("x-access-token") xAccessToken: String,
        @Query("sessionId") sessionId: Int?,
        @Query("isAgora") isAgora: Int?
    ): Observable<LiveClassInfoResponseModel>

    /**
     * Identical request to updateEnquiry.
     */
    @PATCH("/enquiries/{enquiryId}")
    fun updateEnquiryDetails(
        @Header("x-access-token") xAccessToken: String,
        @Path("enquiryId") enquiryId: Int,
        @Body jsonObject: JsonObject,
        @Query("tutorId") tutorId: Int?
    ): Observable<BaseResponseModel>

    /**
     * orgId drops out when null; source is always sent.
     */
    @GET("v2/course/payment/gateways")
    fun getPaymentGateways(
        @Header("x-access-token") xAccessToken: String,
        @Query("orgId") orgId: Int?,
        @Query("source") source: String
    ): Observable<GatewaysPayloadResponse>

    /**
     * suspend returning Response; the body is a SafetynetData model.
     */
    @POST("v3/verifyDevice")
    suspend fun verifyDevice(
        @Header("x-access-token") xAccessToken: String,
        @Body safetynetData: SafetynetData
    ): Response<DeviceAttestationResponse>

    /**
     * Like getBatchesByFilter with an optional tutorId.
     */
    @GET("tutors/batches")
    fun getBatchesByFilterForTutor(
        @Header("x-access-token") xAccessToken: String,
        @Query("filter") filter: String,
        @Query("batchType") batchType: Int?,
        @Query("tutorId") tutorId: Int?
    ): Observable<BatchBaseListModel>

    /**
     * studentId is optional.
     */
    @GET("students/dashboard/batches/{batchCode}")
    fun getStudentBatchDashboard(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode: String,
        @Query("studentId") studentId: Int?
    ): Observable<StudentBatchTestModel>

    /**
     * userId is required; body holds the details.
     */
    @Headers("Content-Type: application/json")
    @POST("/v2/profiles/users/details/update")
    fun updateUserProfileDetails(
        @Header("x-access-token") xAccessToken: String,
        @Query("userId") userId: Int,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    @POST("users/refreshAccessToken")
    fun refreshAccessToken(
        @Body jsonObject: JsonObject
    ): Observable<AuthTokenModel>

    /**
     * PATCH of tutor events.
     */
    @PATCH("tutors/events")
    fun updateTutorEvent(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * Call form for adding a course announcement.
     */
    @POST("/v2/course/announcement/add/{courseId}")
    fun addCourseAnnouncement(
        @Header("x-access-token") xAccessToken: String,
        @Path("courseId") courseId: Int,
        @Body jsonObject: JsonObject
    ): Call<BaseResponseModel>

    @DELETE
    fun deleteUrl(
        @Url url: String
    ): Observable<BaseResponseModel>

    /**
     * url is an ordinary query value, so Retrofit percent-encodes it; offlineDownload is written
     * as true or false.
     */
    @GET("cams/uploader/video/jw-signed-url")
    fun getJwSignedUrl(
        @Header("x-access-token") xAccessToken: String,
        @Query("url") url: String,
        @Query("contentId") contentId: String,
        @Query("offlineDownload") offlineDownload: Boolean
    ): Observable<JWSignatureData>

    /**
     * Call form posting offline activity.
     */
    @POST("/v2/course/content/activity/offline")
    fun postOfflineActivity(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Call<OfflineActivityResponse>

    /**
     * Posts the email OTP for verification.
     */
    @POST("v3/users/verifyemail/update")
    fun verifyEmailOtp(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<VerifyOtpEmailResponseModel>

    /**
     * Posts a mobile analytics event with the access token, unlike captureAnalyticsEvent.
     */
    @POST("analytics-api/v1/event/mobile/add")
    fun addMobileAnalyticsEvent(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * POST on the same path markBatchAttendance PATCHes.
     */
    @Headers("Content-Type: application/json")
    @POST("v2/batches/markAttendance/{batchId}")
    fun submitBatchAttendance(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchId") batchId: Int,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * Posts a feedback answer.
     */
    @POST("v3/customerFeedback/answer")
    fun submitCustomerFeedbackAnswer(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * Host-root delete of one fee record.
     */
    @DELETE("/fees/record/{recordId}")
    fun deleteFeeRecord(
        @Header("x-access-token") xAccessToken: String,
        @Path("recordId") recordId: Int,
        @Query("tutorId") tutorId: Int?
    ): Observable<BaseResponseModel>

    /**
     * Returns AddStudentErrorModel like addBatchStudents.
     */
    @POST("/v3/update/parentToStudent/{batchCode}")
    fun convertParentToStudent(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode: String,
        @Body jsonObject: JsonObject
    ): Observable<AddStudentErrorModel>

    /**
     * POST with no body, so an empty body is sent; studentId is optional.
     */
    @Headers("Content-Type: application/json")
    @POST("students/batches/{batchCode}/requests")
    fun requestBatchJoin(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode: String,
        @Query("studentId") studentId: Int?
    ): Observable<BaseResponseModel>

    /**
     * Posts identity data.
     */
    @POST("v3/users/identityVerify")
    fun verifyIdentity(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * event is a required String.
     */
    @GET("/v3/organisation/webengage")
    fun getWebEngageUserData(
        @Header("x-access-token") xAccessToken: String,
        @Query("event") event: String
    ): Observable<WebEngageUserDataResponseModel>

    /**
     * studentId is optional.
     */
    @GET("students/dashboard")
    fun getStudentDashboard(
        @Header("x-access-token") xAccessToken: String,
        @Query("studentId") studentId: Int?
    ): Observable<StudentDashboardModel>

    /**
     * Two path ids identify the announcement.
     */
    @DELETE("v2/course/announcement/delete/{courseId}/{announcementId}")
    fun deleteCourseAnnouncement(
        @Header("x-access-token") xAccessToken: String,
        @Path("courseId") courseId: Int,
        @Path("announcementId") announcementId: Int
    ): Observable<BaseResponseModel>

    /**
     * Returns a raw JsonObject.
     */
    @GET("v2/users/details")
    @Headers("Content-Type: application/json")
    fun getUserDetails(
        @Header("x-access-token") xAccessToken: String
    ): Observable<JsonObject>

    /**
     * Host-root join request with a JSON body.
     */
    @POST("/v1/100ms/joinSession")
    fun joinHmsSession(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<JoinHMSSessionResponseModel>

    /**
     * The email value fills the path and is percent-encoded by Retrofit.
     */
    @GET("v3/users/verify/{emailID}")
    fun verifyEmail(
        @Header("x-access-token") xAccessToken: String,
        @Path("emailID") emailId: String
    ): Observable<VerifyEmailResponseModel>

    /**
     * Posts a like update.
     */
    @POST("/v2/course/like/update")
    fun updateCourseLike(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<LikeResponseModel>

    /**
     * suspend Response; fcmId is required.
     */
    @GET("v3/getStatus")
    suspend fun getDeviceAttestationStatus(
        @Header("x-access-token") xAccessToken: String,
        @Query("fcmId") fcmId: String
    ): Response<DeviceAttestationResponse>

    /**
     * Same session GET as getLiveSessionDetailsV3, decoded into GetExistingSessionResponseModel.
     */
    @GET("/v3/mm/session")
    fun getExistingSessionV3(
        @Header("x-access-token") xAccessToken: String,
        @Query("sessionId") sessionId: Int?,
        @Query("entityType") entityType: String
    ): Observable<GetExistingSessionResponseModel>

    /**
     * tutorId drops out when null; enquiryId is required.
     */
    @POST("v2/enquiry/{enquiryId}/message")
    fun sendEnquiryMessageById(
        @Header("x-access-token") xAccessToken: String,
        @Path("enquiryId") enquiryId: Int,
        @Query("tutorId") tutorId: Int?,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * Call form for multi-batch announcements.
     */
    @POST("v2/batches/announcements/multiple")
    fun postMultipleBatchAnnouncements(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Call<BaseResponseModel>

    /**
     * Reads batch categories.
     */
    @GET("/v3/batches/categories")
    fun getBatchCategories(
        @Header("x-access-token") xAccessToken: String
    ): Observable<NameIdModel>

    /**
     * PUT of course coowners.
     */
    @PUT("v2/course/coowner/{courseId}")
    fun updateCourseCoowner(
        @Header("x-access-token") xAccessToken: String,
        @Path("courseId") courseId: Int,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * Posts app download requests for several batches.
     */
    @POST("/v2/batches/multiple/appDownloads")
    fun postBatchesAppDownloads(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * Creates a tutor event.
     */
    @Headers("Content-Type: application/json")
    @POST("tutors/events")
    fun createTutorEvent(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * params is a QueryMap, so each entry becomes another query parameter next to the fixed ones.
     */
    @GET("/v2/course/recommend/users")
    fun getRecommendUsers(
        @Header("x-access-token") xAccessToken: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("recommendCourseId") recommendCourseId: Int,
        @Query("search") search: String,
        @QueryMap params: Map<String, String>
    ): Observable<RecommendUserResponseModel>

    /**
     * Call form posting user tracking data.
     */
    @POST("v2/users/userTrack")
    fun trackUser(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Call<BaseResponseModel>

    /**
     * v3 PATCH of batch test stats.
     */
    @PATCH("v3/batches/tests/stats/update")
    fun updateBatchTestStats(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * Reads the tax config model.
     */
    @GET("v2/course/config/get")
    @Headers("Content-Type: application/json")
    fun getTaxGstConfig(
        @Header("x-access-token") xAccessToken: String
    ): Observable<TaxGstResponseModel>

    /**
     * userId is required.
     */
    @GET("/v2/profiles/users/tabs")
    fun getUserProfileTabs(
        @Header("x-access-token") xAccessToken: String,
        @Query("userId") userId: Int
    ): Observable<TabsResponseModel>

    /**
     * Both QueryMaps are appended; a key present in both, or equal to a fixed parameter, is sent
     * more than once.
     */
    @GET("v2/courses")
    fun listCoursesWithFilters(
        @Header("x-access-token") xAccessToken: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("search") search: String,
        @QueryMap filters: HashMap<String, String>,
        @QueryMap sortParams: HashMap<String, String>
    ): Observable<CourseListModel>

    /**
     * facultyClasses drops out when null.
     */
    @GET("v2/course/live/upcoming")
    fun getUpcomingLiveClasses(
        @Header("x-access-token") xAccessToken: String,
        @Query("courseId") courseId: Int,
        @Query("facultyClasses") facultyClasses: Int?,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Observable<UpcomingListResponseModel>

    /**
     * Call form for offline download activity.
     */
    @POST("v2/course/content/download/activity/offline")
    fun postOfflineDownloadActivity(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Call<OfflineActivityResponse>

    /**
     * PUT with the edited course body.
     */
    @PUT("/v2/course/edit")
    fun editCourse(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * Reads bank terms.
     */
    @GET("v3/users/bank/tnc")
    fun getBankTermsAndConditions(
        @Header("x-access-token") xAccessToken: String
    ): Observable<TermsAndConditionResponseModel>

    /**
     * A null batchTestId fails the request.
     */
    @GET("v2/batches/tests/students/{batchCode}/{batchTestId}")
    fun getBatchTestStudents(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode: String,
        @Path("batchTestId") batchTestId: Int?
    ): Observable<StudentsArrayModel>

    /**
     * Posts test stats.
     */
    @Headers("Content-Type: application/json")
    @POST("tests/stats")
    fun postTestStats(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * Content-Type given as a parameter sets the body's media type, and the raw ResponseBody must
     * be closed by the caller.
     */
    @PUT
    fun uploadToUrl(
        @Url url: String,
        @Body requestBody: RequestBody,
        @Header("Content-Type") contentType: String
    ): Call<ResponseBody>

    /**
     * Reads the test link.
     */
    @GET("students/tests/{batchTestId}/appear")
    fun getTestLink(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchTestId") batchTestId: Int
    ): Observable<TestLinkModel>

    /**
     * Maps org categories.
     */
    @POST("/v2/orgCat/map")
    fun mapOrgCategories(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<CategoryPostResponseModel>

    /**
     * Posts a feature status change.
     */
    @POST("/v2/course/feature/status/update")
    fun updateCourseFeatureStatus(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * suspend Response, so failures come back in the Response rather than being thrown.
     */
    @POST("/v1/100ms/getStreamUrl")
    suspend fun getHmsStreamUrl(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Response<HmsStreamUrlResponse>

    /**
     * Three path values; studentId is optional.
     */
    @GET("v2/course/content/testStats/{courseId}/{testId}/{contentId}")
    @Headers("Content-Type: application/json")
    fun getCourseTestStats(
        @Header("x-access-token") xAccessToken: String,
        @Path("courseId") courseId: Int,
        @Path("testId") testId: String,
        @Path("contentId") contentId: Int,
        @Query("studentId") studentId: Int?
    ): Observable<StudentTestStatsModelv2>

    /**
     * PUT returning PublishUnpublishResponseModel.
     */
    @PUT("v2/course/status")
    fun updateCourseStatus(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<PublishUnpublishResponseModel>

    /**
     * Same request and model as queryCouponStudent.
     */
    @POST("/cams/graph-api")
    fun queryCouponStudentList(
        @Body body: JsonObject
    ): Observable<CouponStudentBaseModel>

    /**
     * Host-root create with a JsonObject body.
     */
    @POST("/v2/live/classes/createSession")
    fun createLiveClassSession(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<CreateLiveSessionResponseModel>

    /**
     * "." resolves to the base URL itself; format is the only query.
     */
    @GET(".")
    fun fetchWithFormat(
        @Query("format") format: String
    ): Observable<JsonObject>

    /**
     * PATCH of batch permissions.
     */
    @Headers("Content-Type: application/json")
    @PATCH("batches/{batchCode}/permissions")
    fun updateBatchPermissions(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode: String,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * DELETE with body; a null sessionId fails the request.
     */
    @HTTP(method = "DELETE", path = "v2/live/delete/{sessionId}", hasBody = true)
    fun deleteLiveScheduledSession(
        @Header("x-access-token") xAccessToken: String,
        @Path("sessionId") sessionId: Int?,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * Returns a signed payload model.
     */
    @POST("v2/course/cart/signedPayload")
    fun getSignedPayload(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<SignedPayloadResponse>

    /**
     * Call form of updateNotification.
     */
    @PATCH("v2/notifications/{notificationId}")
    fun updateNotificationCall(
        @Header("x-access-token") xAccessToken: String,
        @Path("notificationId") notificationId: String,
        @Body body: JsonObject
    ): Call<BaseResponseModel>

    /**
     * PATCH of one batch test.
     */
    @Headers("Content-Type: application/json")
    @PATCH("v2/batches/tests/{batchTestId}")
    fun updateBatchTest(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchTestId") batchTestId: Int,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * Call form returning NoticeHistoryModel.
     */
    @POST("batches/{batchCode}/announcements")
    fun createBatchAnnouncement(
        @Header("x-access-token") xAccessToken: String,
        @Path("batchCode") batchCode: String,
        @Body jsonObject: JsonObject
    ): Call<NoticeHistoryModel>

    /**
     * pcIds is always sent.
     */
    @GET("/v2/orgCat/get")
    fun getOrgCategories(
        @Header("x-access-token") xAccessToken: String,
        @Query("pcIds") pcIds: String
    ): Observable<CategoryResponseModel>

    /**
     * Posts a template export capture.
     */
    @POST("v3/captureTemplateExport")
    fun captureTemplateExport(
        @Header("x-access-token") xAccessToken: String,
        @Body jsonObject: JsonObject
    ): Observable<BaseResponseModel>

    /**
     * Uses SessionsRequestV2 and decodes the session detail model.
     */
    @POST("/v3/mm/session/start")
    fun startSessionV2(
        @Header("x-access-token") xAccessToken: String,
        @Body request: SessionsRequestV2
    ): Observable<GetLiveSessionDetailsResponse>

    /**
     * Paged credits; limit and offset are required.
     */
    @GET("credits")
    fun getCredits(
        @Header("x-access-token") xAccessToken: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Observable<CreditsModel>

}
