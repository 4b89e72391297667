/*
 * Declares the application-wide Dagger graph and its entry points. One provision method hands out
 * the DataManager, one method opens the ActivityComponent factory, and two methods return
 * Providers so chat presenters can be pulled on demand. The remaining void methods are
 * members-injection methods, each taking one class whose fields it fills. Callers pass an existing
 * instance to the method whose parameter type matches it, and Dagger resolves each requested
 * binding from AppModule, CommonModule or AppDependencies. Singleton-scoped bindings are shared by
 * every class injected through the same component instance, so all these entry points read one
 * common set of objects.
 */
package app.di.component;

import app.di.module.AppModule;
import app.di.module.CommonModule;
import app.liveclass.detail.RoomFragment;
import app.ui.common.attachments.AttachmentsFragment;
import app.ui.common.batch.BatchListFragment;
import app.ui.common.batch.BatchOptionsFragment;
import app.wellenia.presenter.WelleNiaFragment;
import app.briterex.BriteRexStructureFragment;
import app.ui.common.library.LibraryFragment;
import app.ui.common.library.preview.PreviewFragment;
import app.ui.common.library.recent.RecentFragment;
import app.ui.common.library.search.SearchFragment;
import app.ui.common.library.upload.UploadFragment;
import app.ui.common.library.video.VideoListFragment;
import app.ui.common.library.web.browser.BrowserFragment;
import app.ui.common.media.MediaFragment;
import app.ui.common.quiz.QuizFragment;
import app.ui.common.recommend.RecommendFragment;
import app.ui.common.store.StoreFragment;
import app.ui.common.store.batch.content.ContentFragment;
import app.ui.common.store.batch.faculty.FacultyFragment;
import app.course.overview.CourseOverviewFragment;
import app.ui.common.store.purchase.PurchaseFragment;
import app.ui.parent.children.detail.ChildDetailFragment;
import app.ui.parent.children.list.ChildrenListFragment;
import app.ui.student.tests.summary.TestSummaryFragment;
import app.ui.tutor.batch.announcements.AnnouncementsFragment;
import app.batch.details.BatchDetailsFragment;
import app.ui.tutor.batch.homework.HomeworkFragment;
import app.ui.tutor.batch.homework.submissions.SubmissionsFragment;
import app.ui.resources.ResourcesFragment;
import app.ui.tutor.batch.students.add.AddStudentsFragment;
import app.ui.tutor.batch.tests.TestsFragment;
import app.ui.tutor.billing.BillingFragment;
import app.ui.tutor.dashboard.DashboardSummaryFragment;
import app.ui.tutor.insights.stats.InsightsStatsFragment;
import app.posters.ui.PostersFragment;
import app.ui.tutor.onboarding.welcome.WelcomeFragment;
import app.BuildInfo;
import app.ui.antmedia.ui.session.activities.LiveSessionActivity;
import app.ui.antmedia.ui.session.activities.SessionPreviewActivity;
import app.ui.base.BaseActivity;
import app.ui.common.aboutus.CommonRefreshWebViewActivity;
import app.ui.common.aboutus.CommonWebViewActivity;
import app.ui.common.chat.chatwindow.ChatWindowActivity;
import app.ui.common.chat.chatwindow.ShowAllFiltersActivity;
import app.ui.common.chat.contacts.ChatContactsActivity;
import app.ui.common.chatV2.createBroadcast.CreateBroadcastActivity;
import app.ui.common.chatV2.createGroup.CreateGroupActivity;
import app.ui.common.chatV2.options.CategoryActivity;
import app.ui.common.chatV2.selectrecipient.SelectRecipientActivity;
import app.ui.common.checkUser.CheckUserActivity;
import app.ui.common.counselling.CounsellingActivity;
import app.ui.common.creditmanagement.CreditManagementActivity;
import app.ui.common.creditmanagement.info.CreditInfoActivity;
import app.ui.common.customgrading.CustomGradingActivity;
import app.ui.common.deeplink.DeepLinkActivity;
import app.ui.common.deeplink.NotificationLandingActivity;
import app.ui.common.dynamicscreen.DynamicScreenActivity;
import app.ui.common.edituserprofile.EditUserProfile;
import app.ui.common.freeresources.FreeResourcesActivity;
import app.ui.common.freeresources.selecttags.SelectTagsActivity;
import app.ui.common.freeresources.studymaterial.StudyMaterialFragment;
import app.ui.common.freeresources.studymaterial.folderdetail.FolderDetailActivity;
import app.ui.common.liveClasses.AgoraLiveClassesActivity;
import app.ui.common.liveClasses.BriteRexActivity;
import app.ui.common.liveClasses.courseList.CourseListLiveActivity;
import app.ui.common.loginV2.LoginBottomSheetActivity;
import app.ui.common.loginV2.OtpFragment;
import app.ui.common.notifications.create.CreateNotificationsActivity;
import app.ui.common.notifications.create.notificationRecipients.NotificationRecipientsActivity;
import app.ui.common.notifications.create.notificationRecipients.notificationRecipientsDetails.RecipientDetailsActivity;
import app.ui.common.notifications.details.NotificationDetailActivity;
import app.ui.common.notifications.landing.LandingActivity;
import app.ui.common.notifications.recieve.NotificationPanelActivity;
import app.ui.common.offline.download.OfflineDownloadActivity;
import app.ui.common.offline.download.OfflineDownloadFilesActivity;
import app.ui.common.offline.player.OnlineExoPlayerActivity;
import app.ui.common.otp.OtpActivity;
import app.ui.common.profile.EditProfileActivity;
import app.ui.common.recommendcourse.RecommendBundleCourseActivity;
import app.ui.common.registrationtutor.AfterTutorSignupActivity;
import app.ui.common.selectcontacts.SelectContactsFragment;
import app.ui.common.settings.SettingsActivity;
import app.ui.common.signup.SignUpActivityV2;
import app.ui.common.signup.SignupActivity;
import app.ui.common.signupType.SignUpTypeActivity;
import app.ui.common.splash.KSplashActivity;
import app.ui.common.userprofile.UserProfileActivity;
import app.ui.common.userprofile.editparent.AddEditParentActivity;
import app.ui.common.userprofile.paymentsfragment.paymentslisting.PaymentsListingActivity;
import app.ui.common.utils.CommonOnlinePayActivity;
import app.ui.common.videostore.batchdetail.ContentActivity;
import app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity;
import app.ui.common.videostore.batchdetail.faculties.StoreFacultiesActivity;
import app.ui.common.videostore.batchdetail.overview.permissions.CourseResellPermissionsActivity;
import app.ui.common.videostore.batchdetail.settings.OnlineBatchSettingsActivity;
import app.ui.common.videostore.categoryListing.CategoryListingActivity;
import app.ui.common.videostore.courseListing.CourseListingActivity;
import app.ui.common.videostore.coursedetail.CourseDetailActivity;
import app.ui.common.videostore.editCourse.EditCourseActivity;
import app.ui.common.videostore.editCourse.subcategorySelection.MultiItemSelectActivity;
import app.ui.common.videostore.genericfilters.allfilters.AllFiltersActivity;
import app.ui.common.videostore.recommendCourse.RecommendCourseActivity;
import app.ui.common.videostore.recommendCourse.selectReceipt.RecommendReceiptActivity;
import app.ui.common.videostore.subjectiveTest.UploadAnswerSheetActivity;
import app.ui.common.videostore.teststats.StoreTestStatsActivity;
import app.ui.common.videostore.webview.StoreCommonWebViewActivity;
import app.ui.common.videostore.webview.StoreCommonWebViewFragment;
import app.ui.common.zoom.ZoomWebViewActivity;
import app.ui.live.GoLiveActivity;
import app.ui.parent.home.ParentHomeActivity;
import app.ui.parent.linkstudent.SearchStudentActivity;
import app.ui.student.attendance.StudentAttendanceFragment;
import app.ui.student.batchdetails.StudentBatchDetailsActivity;
import app.ui.student.batchdetails.homework.StudentHomeworkDetailActivity;
import app.ui.student.cms.instructions.InstructionsActivity;
import app.ui.student.cms.question.SingleQuesFragment;
import app.ui.student.cms.report.TestReportActivity;
import app.ui.student.cms.solutions.SolutionsActivity;
import app.ui.student.cms.taketest.TestTakingActivity;
import app.ui.student.cms.web.CMSWebviewActivity;
import app.ui.student.dashboard.StudentDashboardFragment;
import app.ui.student.home.StudentHomeActivity;
import app.ui.student.onboardingKyc.StudentKycActivity;
import app.ui.student.payfee.PayFeeActivity;
import app.ui.student.peerchallenge.PeerChallengeWebViewActivity;
import app.ui.student.testdetails.StudentTestPerformanceActivity;
import app.ui.tutor.attendance.AttendanceActivity;
import app.ui.tutor.attendance.viewmark.AttendanceFragment;
import app.ui.tutor.batchTimings.BatchTimingActivity;
import app.ui.tutor.batchdetails.BatchDetailsActivity;
import app.ui.tutor.batchdetails.announcements.view.AnnouncementPreviewActivity;
import app.ui.tutor.batchdetails.homework.createupdate.create.AddHomeworkActivity;
import app.ui.tutor.batchdetails.homework.createupdate.update.EditHomeworkActivity;
import app.ui.tutor.batchdetails.homework.detail.HomeworkDetailActivity;
import app.ui.tutor.batchdetails.homework.selectStudent.SelectHomeworkStudentActivity;
import app.ui.tutor.batchdetails.homework.studenthw.StudentHwActivity;
import app.ui.tutor.batchdetails.resources.playvideo.PlayVideoActivity;
import app.ui.tutor.batchdetails.resources.ytcustom.YTPlayerActivity;
import app.ui.tutor.batchdetails.settings.BatchSettingsActivity;
import app.ui.tutor.batchdetails.settings.batchTabsSettings.BatchTabsSettingsActivity;
import app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity;
import app.ui.tutor.batchdetails.students.BatchStudentFragment;
import app.ui.tutor.batchdetails.students.RequestedStudentsActivity;
import app.ui.tutor.batchdetails.students.StudentsFragment;
import app.ui.tutor.batchdetails.students.addstudent.AddStudentsActivity;
import app.ui.tutor.batchdetails.students.addstudent.addfromcontacts.AddStudentFromContactsActivity;
import app.ui.tutor.batchdetails.students.addstudent.addmanually.AddContactManuallyActivity;
import app.ui.tutor.composemessage.CreateMessageActivity;
import app.ui.tutor.couponManagement.couponCourseDetails.CouponCourseDetails;
import app.ui.tutor.couponManagement.couponCreationDiscountType.CouponCreateDiscountType;
import app.ui.tutor.couponManagement.couponHelp.CouponHelp;
import app.ui.tutor.couponManagement.couponHistory.CouponHistory;
import app.ui.tutor.couponManagement.couponListing.CouponListing;
import app.ui.tutor.couponManagement.couponSelectedCourses.CouponSelectedCourses;
import app.ui.tutor.couponManagement.couponShare.CouponShare;
import app.ui.tutor.couponManagement.couponStudentDetails.CouponStudentDetails;
import app.ui.tutor.couponManagement.couponStudentSelection.CouponStudentSelection;
import app.ui.tutor.couponManagement.couponUsageDetails.CouponUsageDetails;
import app.ui.tutor.couponManagement.coupondetails.CouponDetails;
import app.ui.tutor.couponManagement.createCoupon.CreateCoupon;
import app.ui.tutor.createbatch.CreateBatchActivity;
import app.ui.tutor.createbatch.batchinfo.BatchInfoFragment;
import app.ui.tutor.createbatch.batchupdate.UpdateBatchActivity;
import app.ui.tutor.createbatch.selectitem.SelectActivity;
import app.ui.tutor.createbatch.selectstudents.SelectStudentsFragment;
import app.ui.tutor.createclass.CreateClassActivity;
import app.ui.tutor.createclass.UpdateClassActivity;
import app.ui.tutor.createtest.CreateTestActivity;
import app.ui.tutor.createtest.assignTest.AssignTestToStudentsActivity;
import app.ui.tutor.createtest.selectchapter.SelectChapterFragment;
import app.ui.tutor.createtest.selecttopic.SelectTopicFragment;
import app.ui.tutor.createtest.testtimings.TestTimingsFragment;
import app.ui.tutor.createtest.testtype.TestTypeFragment;
import app.ui.tutor.deleteuser.DeleteUserActivity;
import app.ui.tutor.editstudentparent.EditStudentParentActivity;
import app.ui.tutor.enquiry.create.AddEnquiryActivity;
import app.ui.tutor.enquiry.create.AssignLeadActivity;
import app.ui.tutor.enquiry.details.EnquiryDetailsActivity;
import app.ui.tutor.enquiry.details.history.EnquiryHistoryActivity;
import app.ui.tutor.enquiry.edit.EditEnquiryActivity;
import app.ui.tutor.enquiry.enterdetails.EnquiryDetailsFragment;
import app.ui.tutor.enquiry.list.EnquiriesActivity;
import app.ui.tutor.enquiry.list.filter.EnquiryFilterActivity;
import app.ui.tutor.feemanagement.PaymentsActivity;
import app.ui.tutor.feemanagement.ezcredit.schemes.EzCreditSchemesActivity;
import app.ui.tutor.feemanagement.feerecord.FeeRecordActivity;
import app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity;
import app.ui.tutor.feemanagement.feerecord.studentlist.StudentListActivity;
import app.ui.tutor.feemanagement.paid.PaidFragment;
import app.ui.tutor.feemanagement.recordpayment.RecordPaymentActivity;
import app.ui.tutor.feemanagement.settings.PaymentSettingsActivity;
import app.ui.tutor.feemanagement.settings.caretaker.CaretakerSettingsActivity;
import app.ui.tutor.feemanagement.settings.notifications.PaymentNotificationsActivity;
import app.ui.tutor.feemanagement.settings.structures.StructuresSettingsActivity;
import app.ui.tutor.feemanagement.settings.taxdetails.TaxDetailsActivity;
import app.ui.tutor.feemanagement.structure.FeeStructureActivity;
import app.ui.tutor.feemanagement.structure.installments.EditInstallmentActivity;
import app.ui.tutor.feemanagement.structure.installments.StructureInstallmentsActivity;
import app.ui.tutor.feemanagement.students.list.PaymentStudentsFragment;
import app.ui.tutor.feemanagement.students.paymentdetails.StudentPaymentDetailsActivity;
import app.ui.tutor.feemanagement.unpaid.UnpaidFragment;
import app.ui.tutor.feemanagement.upcoming.UpcomingFragment;
import app.ui.tutor.grow.videos.GrowVideoPlayActivity;
import app.ui.tutor.grow.videos.MyVideosActivity;
import app.ui.tutor.home.HomeActivity;
import app.ui.tutor.home.batcheslist.allbatches.AllBatchesActivity;
import app.ui.tutor.home.chatslist.ChatsListFragment;
import app.ui.tutor.home.dashboard.DashboardFragment;
import app.ui.tutor.home.timetable.create.CreateEventActivity;
import app.ui.tutor.home.timetable.list.TimeTableFragment;
import app.ui.tutor.referearn.ReferEarnActivity;
import app.ui.tutor.signups.SignUpsActivity;
import app.ui.tutor.smsrecharge.SmsRechargeActivity;
import app.ui.tutor.studentDetails.StudentDetailsActivity;
import app.ui.tutor.studentDetails.addparent.AddParentFromContactsActivity;
import app.ui.tutor.testdetails.TestPerformanceActivity;
import app.ui.tutor.testdetails.editmarks.EditTestMarksFragment;
import app.ui.tutor.testdetails.stats.TestStatsFragment;
import app.ui.tutor.testdetails.testupdate.UpdateTestActivity;
import app.ui.tutor.upgradepro.UpgradeProTutorFragment;

import app.data.DataManager;
import dagger.Component;
import javax.inject.Singleton;

/**
 * Dagger generates the implementation of this interface at compile time. Every binding that the
 * injected classes ask for must come from AppModule, CommonModule or a provision method on
 * AppDependencies, or the build fails. The AppDependencies instance is handed to the generated
 * builder, and building without it fails at runtime. The component is @Singleton, so the modules
 * and the injected classes may hold singleton bindings (AppPreferences, the backend client).
 */
@Singleton
@Component(modules = {AppModule.class, CommonModule.class}, dependencies = {AppDependencies.class})
public interface AppComponent {

    // Provision method for code outside the injected classes: any caller holding the component,
    // and any component that lists AppComponent among its dependencies, reads the DataManager
    // binding here. Whether repeated calls return the same object depends on how that binding is
    // scoped where it is declared; an unscoped binding is built anew on every call.
    DataManager dataManager();

    // A component method that returns a subcomponent factory declares that subcomponent a child of
    // this graph, so ActivityComponent can use every binding here, singletons included, without
    // declaring them again. Each create call on the factory gives a separate ActivityComponent,
    // whose own scoped objects live only as long as that instance is held.
    ActivityComponent.Factory activityComponent();

    // The presenters of the chat window and of the chat send service, which their members
    // injectors (e.a.a.w.c.chat) set.
    javax.inject.Provider<e.a.a.w.c.chat.window.ChatWindowPresenterContract<e.a.a.w.c.chat.window.ChatWindowView>> chatWindowPresenter();

    // As with the chat window Provider above, each get() call goes back to the graph, so an
    // unscoped binding yields a new presenter each time and a scoped one returns the shared
    // instance. The request is keyed on exactly SendChatMessageContract, and the one above on the
    // full parameterized type. A module that binds only an implementing class, or a raw type,
    // leaves the request unmatched and Dagger reports it as missing.
    javax.inject.Provider<e.a.a.w.c.chat.SendChatMessageContract> sendChatMessagePresenter();



    // Members injection fills an object that already exists and returns nothing; it never
    // constructs a BuildInfo. If the class declares no @Inject fields or methods, the call
    // compiles and does nothing.
    void injectBuildInfo(BuildInfo buildInfo);


    //common
    void injectLoginBottomSheetActivity(LoginBottomSheetActivity activity);

    // For a type whose instances the Android framework creates, as it does for fragments, a method
    // like this is the only route into the graph. The @Inject fields stay null until it has run on
    // that particular instance, so it must be called before any of them is read.
    void injectOtpFragment(OtpFragment otpFragment);

    void injectSplashActivity(KSplashActivity kSplashActivity);

    // Dagger injects only the members visible from the declared parameter type. Passing a subclass
    // instance here fills the @Inject fields of BaseActivity and its superclasses but leaves those
    // declared on the subclass null. A subclass with its own @Inject fields needs a method taking
    // its own type, and that method also fills every inherited field.
    void injectBaseActivity(BaseActivity baseActivity);

    // Injection follows the standard javax.inject order: fields before methods, and superclass
    // members before subclass members. If OtpActivity extends a class with @Inject fields, those
    // are set first, and any @Inject method on OtpActivity runs only after all fields are
    // assigned.
    void injectOtpActivity(OtpActivity otpActivity);

    void injectEditProfileActivity(EditProfileActivity editProfileActivity);

    // When UploadFragment has @Inject members, the generated code assigns them directly on the
    // argument, so passing null fails with a NullPointerException instead of being skipped.
    void injectUploadFragment(UploadFragment fragment);

    void injectBrowserFragment(BrowserFragment fragment);

    void injectBriteRexActivity(BriteRexActivity briteRexActivity);

    void injectWelcomeFragment(WelcomeFragment fragment);

    // Injecting the same instance twice reassigns every @Inject field. Unscoped bindings then hand
    // out new objects, and the ones from the first call are dropped from those fields.
    // Singleton-scoped bindings give back the same object both times.
    void injectCourseOverviewFragment(CourseOverviewFragment fragment);

    void injectDynamicScreenActivity(DynamicScreenActivity dynamicScreenActivity);

    void injectDeleteUserActivity(DeleteUserActivity deleteUserActivity);

    void injectCMSWebviewActivity(CMSWebviewActivity cmsWebviewActivity);

    void injectOnlineExoPlayerActivity(OnlineExoPlayerActivity exoPlayerActivity);

    void injectSearchStudentActivity(SearchStudentActivity searchStudentActivity);

    void injectCommonRefreshWebViewActivity(CommonRefreshWebViewActivity commonRefreshWebViewActivity);

    // Each fragment is injected on its own. Calling the host activity's method fills only the
    // activity's fields, so a fragment such as BatchOptionsFragment must pass itself here as well.
    void injectBatchOptionsFragment(BatchOptionsFragment fragment);

    void injectPostersFragment(PostersFragment postersFragment);

    void injectBriteRexStructureFragment(BriteRexStructureFragment fragment);

    void injectChildDetailFragment(ChildDetailFragment fragment);

    void injectRoomFragment(RoomFragment roomFragment);

    void injectResourcesFragment(ResourcesFragment resourcesFragment);

    // Dagger cannot assign private or static fields. An @Inject field of either kind on
    // PurchaseFragment or its superclasses is rejected when the component is generated, not at
    // runtime.
    void injectPurchaseFragment(PurchaseFragment fragment);


    //parents
    void injectParentHomeActivity(ParentHomeActivity parentHomeActivity);

    // Classes injected through this parent component cannot see bindings declared only inside
    // ActivityComponent or scoped to it, because a parent has no access to its children's
    // bindings. A class that needs those must be injected through ActivityComponent.
    void injectCommonWebViewActivity(CommonWebViewActivity commonWebViewActivity);

    void injectChildrenListFragment(ChildrenListFragment fragment);

    //enquiry
    void injectEnquiryHistoryActivity(EnquiryHistoryActivity activity);

    // A field typed Provider<T> or Lazy<T> is satisfied from the same binding as a plain T. Lazy
    // creates its value on the first get() and keeps it for that field, while Provider asks the
    // graph again on every get().
    void injectAddEnquiryActivity(AddEnquiryActivity addEnquiryActivity);

    void injectEnquiryDetailsFragment(EnquiryDetailsFragment fragment);

    //coupons
    void injectCouponUsageDetails(CouponUsageDetails couponUsageDetails);

    void injectCouponCreateDiscountType(CouponCreateDiscountType couponCreateDiscountType);

    void injectCouponDetails(CouponDetails couponDetails);

    void injectCouponHelp(CouponHelp couponHelp);

    // A field carrying a qualifier annotation, such as @Named, matches only a binding declared
    // with the same qualifier and value. An unqualified binding of the same type does not satisfy
    // it.
    void injectCouponStudentSelection(CouponStudentSelection couponStudentSelection);

    //assign lead
    void injectAssignLeadActivity(AssignLeadActivity activity);

    //notifications
    void injectNotificationPanelActivity(NotificationPanelActivity notificationPanelActivity);

    void injectCreateNotificationsActivity(CreateNotificationsActivity createNotificationsActivity);

    void injectRecipientDetailsActivity(RecipientDetailsActivity recipientDetailsActivity);

    void injectNotificationDetailActivity(NotificationDetailActivity notificationDetailActivity);

    void injectNotificationRecipientsActivity(NotificationRecipientsActivity notificationRecipientsActivity);

    void injectLandingActivity(LandingActivity landingActivity);

    //tutor home screen
    void injectHomeActivity(HomeActivity homeActivity);

    void injectAllBatchesActivity(AllBatchesActivity allBatchesActivity);

    void injectCreateBatchActivity(CreateBatchActivity createBatchActivity);

    void injectBatchTimingActivity(BatchTimingActivity batchTimingActivity);

    void injectSelectActivity(SelectActivity selectActivity);

    void injectCouponHistory(CouponHistory couponHistory);

    void injectCouponSelectedCourses(CouponSelectedCourses couponSelectedCourses);

    void injectCouponStudentDetails(CouponStudentDetails couponStudentDetails);

    void injectCouponCourseDetails(CouponCourseDetails couponCourseDetails);

    void injectCouponShare(CouponShare couponShare);

    // Dagger matches members-injection methods by parameter type alone, so this method fills
    // CreateCoupon despite its name. Code that injects a CreateCoupon has to call injectCoupons,
    // and renaming the method changes nothing in the graph except for those callers.
    void injectCoupons(CreateCoupon createCoupon);

    void injectCouponListing(CouponListing couponListing);

    void injectCreateClassActivity(CreateClassActivity createClassActivity);

    void injectUpdateClassActivity(UpdateClassActivity updateClassActivity);

    void injectCreateTestActivity(CreateTestActivity createTestActivity);

    void injectStudentBatchDetailsActivity(StudentBatchDetailsActivity studentBatchDetailsActivity);

    void injectFeeStructureActivity(FeeStructureActivity feeStructureActivity);

    void injectEnquiriesActivity(EnquiriesActivity enquiriesActivity);

    // Singletons are shared within one built component. Building a second AppComponent yields a
    // separate set, so classes injected through different instances do not see the same objects.
    void injectPaymentsActivity(PaymentsActivity paymentsActivity);

    void injectFeeRecordActivity(FeeRecordActivity feeRecordActivity);

    void injectStudentListActivity(StudentListActivity studentListActivity);

    void injectStudentPaymentDetailsActivity(StudentPaymentDetailsActivity studentPaymentDetailsActivity);

    void injectEditEnquiryActivity(EditEnquiryActivity editEnquiryActivity);

    void injectEnquiryDetailsActivity(EnquiryDetailsActivity enquiryDetailsActivity);

    void injectRecordPaymentActivity(RecordPaymentActivity recordPaymentActivity);

    // Bindings that reach this graph through AppDependencies provision methods are not cached
    // here. Each injection calls the method on the supplied AppDependencies instance again, so
    // sharing depends entirely on what that method returns.
    void injectEzCreditSchemesActivity(EzCreditSchemesActivity ezCreditSchemesActivity);

    void injectAddParentFromContactsActivity(AddParentFromContactsActivity addParentFromContactsActivity);

    void injectBatchDetailsActivity(BatchDetailsActivity batchDetailsActivity);

    void injectUpdateBatchActivity(UpdateBatchActivity updateBatchActivity);

    void injectAddStudentsActivity(AddStudentsActivity addStudentsActivity);

    void injectAddStudentsFragment(AddStudentsFragment fragment);

    void injectRequestedStudentsActivity(RequestedStudentsActivity requestedStudentsActivity);

    // Singleton-scoped bindings in the generated component are created through double-checked
    // locking. Even when several classes are injected from different threads, each such object is
    // constructed only once per component.
    void injectCreateMessageActivity(CreateMessageActivity createMessageActivity);

    void injectStudentDetailsActivity(StudentDetailsActivity studentDetailsActivity);

    void injectRecommendCourseActivity(RecommendCourseActivity recommendCourseActivity);

    void injectBatchDetailsFragment(BatchDetailsFragment fragment);

    void injectPaymentsInstallmentsActivity(PaymentsInstallmentsActivity paymentsInstallmentsActivity);

    void injectAddContactManuallyActivity(AddContactManuallyActivity addContactManuallyActivity);

    void injectSmsRechargeActivity(SmsRechargeActivity smsRechargeActivity);

    void injectEditStudentParentActivity(EditStudentParentActivity editStudentParentActivity);

    void injectAddStudentFromContactsActivity(AddStudentFromContactsActivity addStudentFromContactsActivity);

    void injectReferEarnActivity(ReferEarnActivity referEarnActivity);

    void injectSearchFragment(SearchFragment fragment);

    void injectSignupActivity(SignupActivity signupActivity);

    void injectSignUpsActivity(SignUpsActivity signUpsActivity);

    void injectQuizFragment(QuizFragment fragment);

    void injectMediaFragment(MediaFragment fragment);

    void injectAnnouncementsFragment(AnnouncementsFragment fragment);

    void injectSubmissionsFragment(SubmissionsFragment fragment);

    void injectTestStatsFragment(TestStatsFragment fragment);

    void injectHomeworkFragment(HomeworkFragment fragment);

    // A recreated screen, for example after a configuration change, is a new object with null
    // @Inject fields. It has to be passed to its method again, since values set on the earlier
    // instance are not carried over.
    void injectLiveSessionActivity(LiveSessionActivity liveSessionActivity);

    void injectSessionPreviewActivity(SessionPreviewActivity sessionPreviewActivity);

    void injectAfterTutorSignupActivity(AfterTutorSignupActivity afterTutorSignupActivity);

    void injectBatchTabsSettingsActivity(BatchTabsSettingsActivity batchTabsSettingsActivity);

    void injectEditInstallmentActivity(EditInstallmentActivity editInstallmentActivity);

    void injectCaretakerSettingsActivity(CaretakerSettingsActivity caretakerSettingsActivity);

    void injectPaymentSettingsActivity(PaymentSettingsActivity paymentSettingsActivity);

    void injectTaxDetailsActivity(TaxDetailsActivity taxDetailsActivity);

    void injectPaymentNotificationsActivity(PaymentNotificationsActivity paymentNotificationsActivity);

    void injectStructuresSettingsActivity(StructuresSettingsActivity structuresSettingsActivity);

    void injectUpgradeProTutorFragment(UpgradeProTutorFragment fragment);

    void injectTestsFragment(TestsFragment fragment);

    void injectEditHomeworkActivity(EditHomeworkActivity editHomeworkActivity);

    void injectCreditManagementActivity(CreditManagementActivity creditManagementActivity);

    void injectSignUpTypeActivity(SignUpTypeActivity signUpTypeActivity);

    void injectEnquiryFilterActivity(EnquiryFilterActivity enquiryFilterActivity);

    void injectEdituserProfile(EditUserProfile editUserProfile);

    void injectSignUpActivityv2(SignUpActivityV2 signUpActivityV2);

    void injectCreditInfoActivity(CreditInfoActivity creditInfoActivity);

    void injectAttendanceFragment(AttendanceFragment fragment);

    void injectStudyMaterialFragment(StudyMaterialFragment fragment);

    void injectUserProfileActivity(UserProfileActivity userProfileActivity);

    void injectAttachmentsFragment(AttachmentsFragment fragment);

    void injectTestSummaryFragment(TestSummaryFragment fragment);

    void injectPaymentsListingActivity(PaymentsListingActivity paymentsListingActivity);

    void injectPreviewFragment(PreviewFragment fragment);

    void injectLibraryFragment(LibraryFragment fragment);

    void injectRecentFragment(RecentFragment fragment);

    void injectVideoListFragment(VideoListFragment fragment);

    void injectFacultyFragment(FacultyFragment fragment);

    void injectStudentHomeworkDetailActivity(StudentHomeworkDetailActivity studentHomeworkDetailActivity);

    void injectInsightsStatsFragment(InsightsStatsFragment fragment);

    void injectShowAllFiltersActivity(ShowAllFiltersActivity showAllFiltersActivity);

    void injectChatWindowActivity(ChatWindowActivity chatWindowActivity);

    void injectChatContactsActivity(ChatContactsActivity chatContactsActivity);

    void injectChatsListFragment(ChatsListFragment chatsListFragment);
    
    void injectCheckUserActivity(CheckUserActivity checkUserActivity);

    void injectPaidFragment(PaidFragment f);

    void injectUnpaidFragment(UnpaidFragment fragment);

    void injectAttendanceActivity(AttendanceActivity attendanceActivity);

    void injectBatchSettingsActivity(BatchSettingsActivity batchSettingsActivity);

    void injectCownerDetailsActivity(CownerDetailsActivity cownerDetailsActivity);

    void injectCreateBroadcastActivity(CreateBroadcastActivity createBroadcastActivity);

    void injectCreateGroupActivity(CreateGroupActivity createGroupActivity);

    // The parameter is written fully qualified, and Dagger keys the method on that exact class. A
    // class with the same simple name in another package is not matched by this method.
    void injectParticipantsActivity(app.chat.participants.ParticipantsActivity participantsActivity);

    void injectCategoryActivity(CategoryActivity categoryActivity);

    void injectFolderDetailActivity(FolderDetailActivity folderDetailActivity);

    void injectGoLiveActivity(GoLiveActivity goLiveActivity);

    void injectSelectRecipientActivity(SelectRecipientActivity selectRecipientActivity);

    void injectStudentsFragment(StudentsFragment studentsFragment);

    void injectBatchStudentFragment(BatchStudentFragment batchStudentFragment);

    void injectUpcomingFragment(UpcomingFragment fragment);

    void injectFreeResourcesActivity(FreeResourcesActivity freeResourcesActivity);

    void injectSingleQuesFragment(SingleQuesFragment singleQuesFragment);

    void injectSelectChapterFragment(SelectChapterFragment fragment);

    void injectSelectTopicFragment(SelectTopicFragment fragment);

    void injectSelectStudentsFragment(SelectStudentsFragment selectStudentsFragment);

    void injectSelectContactsFragment(SelectContactsFragment selectContactsFragment);

    void injectBatchInfoFragment(BatchInfoFragment batchInfoFragment);

    void injectTestTimingsFragment(TestTimingsFragment fragment);
    void injectTestTypeFragment(TestTypeFragment fragment);
    // A dependency cycle among the bindings these classes request stops code generation unless one
    // link in the cycle is requested as Provider or Lazy, which defers the lookup until get() is
    // called.
    void injectAssignTestToStudentsActivity(AssignTestToStudentsActivity assignTestToStudentsActivity);
    void injectPaymentStudentsFragment(PaymentStudentsFragment paymentStudentsFragment);
    void injectStructureInstallmentsActivity(StructureInstallmentsActivity structureInstallmentsActivity);

    void injectBatchListFragment(BatchListFragment fragment);

    void injectAnnouncementPreviewActivity(AnnouncementPreviewActivity announcementPreviewActivity);

    void injectSelectTagsActivity(SelectTagsActivity selectTagsActivity);

    void injectTestTakingActivity(TestTakingActivity testTakingActivity);

    void injectSolutionsActivity(SolutionsActivity solutionsActivity);

    void injectInstructionsActivity(InstructionsActivity instructionsActivity);

    void injectStudentTestPerformanceActivity(StudentTestPerformanceActivity studentTestPerformanceActivity);

    void injectTestPerformanceActivity(TestPerformanceActivity testPerformanceActivity);

    void injectEditTestMarksFragment(EditTestMarksFragment fragment);

    void injectCustomGradingActivity(CustomGradingActivity customGradingActivity);

    void injectTestReportActivity(TestReportActivity testReportActivity);

    void injectUpdateTestActivity(UpdateTestActivity updateTestActivity);

    void injectStudentHomeActivity(StudentHomeActivity studentHomeActivity);

    // This component may use only unscoped or @Singleton bindings. A binding in AppModule or
    // CommonModule annotated with any other scope is rejected when the component is generated.
    void injectStudentDashboardFragment(StudentDashboardFragment studentDashboardFragment);

    void injectZoomWebViewActivity(ZoomWebViewActivity zoomWebViewActivity);

    void injectPeerChallengeWebViewActivity(PeerChallengeWebViewActivity peerChallengeWebViewActivity);

    void injectDashboardFragment(DashboardFragment dashboardFragment);

    void injectContentActivity(ContentActivity contentActivity);

    void injectOnlineBatchDetailActivity(OnlineBatchDetailActivity onlineBatchDetailActivity);

    void injectOnlineBatchSettingsActivity(OnlineBatchSettingsActivity onlineBatchSettingsActivity);

    void injectAgoraLiveClassesActivity(AgoraLiveClassesActivity agoraLiveClassesActivity);

    void injectStudentKycActivity(StudentKycActivity studentKycActivity);

    void injectTimeTableFragment(TimeTableFragment timeTableFragment);

    void injectPlayVideoActivity(PlayVideoActivity playVideoActivity);

    void injectYTPlayerActivity(YTPlayerActivity ytPlayerActivity);

    void injectStudentAttendanceFragment(StudentAttendanceFragment studentAttendanceFragment);

    // A binding that can produce null must be marked @Nullable both where it is provided and at
    // the @Inject site. Otherwise the generated code throws a NullPointerException when the
    // provider returns null during injection.
    void injectCreateEventActivity(CreateEventActivity createEventActivity);

    void injectSelectHomeworkStudentActivity(SelectHomeworkStudentActivity selectHomeworkStudentActivity);

    void injectAddHomeworkActivity(AddHomeworkActivity addHomeworkActivity);

    void injectStudentHwActivity(StudentHwActivity studentHwActivity);

    void injectGrowVideoPlayActivity(GrowVideoPlayActivity growVideoPlayActivity);

    void injectHomeworkDetailActivity(HomeworkDetailActivity homeworkDetailActivity);

    void injectMyVideosActivity(MyVideosActivity myVideosActivity);

    void injectDashboardSummaryFragment(DashboardSummaryFragment fragment);

    void injectBillingFragment(BillingFragment fragment);

    // Each members-injection method adds its own generated helper to the component implementation.
    // The method could also be declared to return its parameter type, in which case the same
    // instance is handed back after injection.
    void injectSettingsActivity(SettingsActivity settingsActivity);

    void injectPayFeeActivity(PayFeeActivity payFeeActivity);

    void injectOfflineDownloadActivity(OfflineDownloadActivity offlineDownloadActivity);

    void injectOfflineDownloadFilesActivity(OfflineDownloadFilesActivity offlineDownloadFilesActivity);

    void injectCommonOnlinePayActivity(CommonOnlinePayActivity commonOnlinePayActivity);

    void injectMultiItemSelectActivity(MultiItemSelectActivity multiItemSelectActivity);

    void injectCourseListLiveActivity(CourseListLiveActivity courseListLiveActivity);

    void injectNotificationLandingActivity(NotificationLandingActivity notificationLandingActivity);

    void injectDeepLinkActivity(DeepLinkActivity deepLinkActivity);

    void injectRecommendBundleCourseActivity(RecommendBundleCourseActivity recommendBundleCourseActivity);

    void injectRecommendFragment(RecommendFragment fragment);

    void injectAddEditParentActivity(AddEditParentActivity addEditParentActivity);

    void injectCounsellingActivity(CounsellingActivity counsellingActivity);
    void injectWelleNiaFragment(WelleNiaFragment welleNiaFragment);
    void injectStoreFragment(StoreFragment fragment);
    void injectContentFragment(ContentFragment fragment);

    void injectCourseDetailActivity(CourseDetailActivity courseDetail);
    void injectCourseListingActivity(CourseListingActivity courseListing);
    void injectStoreCommonWebViewActivity(StoreCommonWebViewActivity courseListing);
    void injectCategoryListingActivity(CategoryListingActivity categoryListing);
    void injectEditCouseActivity(EditCourseActivity editCourse);
    void injectAllFiltersActivity(AllFiltersActivity allFiltersActivity);


    void injectStoreFacultiesActivity(StoreFacultiesActivity storeFaculties);
    void injectCourseResellPermissionsActivity(CourseResellPermissionsActivity courseResellPermissions);
    void injectRecommendReceiptActivity(RecommendReceiptActivity recommendReceiptActivity);

    void injectStoreCommonWebViewFragment(StoreCommonWebViewFragment storeCommonWebViewFragment);
    void injectStoreTestStatsActivity(StoreTestStatsActivity storeTestStatsActivity);

    // The order of declarations here has no effect on the graph. Adding a class that needs
    // injection means adding a method that takes its type, and a method that is removed while some
    // code still calls it breaks the build at that call site.
    void injectUploadAnswerSheetActivity(UploadAnswerSheetActivity uploadAnswerSheetActivity);

}
