/*
 * Drives a course overview screen for students, tutors and guests. showCourseOverview turns the
 * model from OverviewPresenter2 into dozens of shown or hidden sections, from live cards to
 * prices, coupons, installments, address and free content. initViews injects the fields and
 * attaches the presenter; onViewCreated wires the adapters and event streams and asks the host to
 * load. Results return through presenter callbacks such as showCoupons and showUpcomingLives. Taps
 * go to deeplinks, activities or presenter calls, whose outcomes come back through
 * onActivityResult and onPermissionResult, matched by request code. overviewModel, courseId,
 * addressMode, the coupon fields and several reused BottomSheetDialog fields are shared across
 * these paths.
 */
package app.course.overview

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.webengage.WebEngageCentralizedEvents
import app.analytics.uxcam.UxCamTracker
import app.core.AppConstants
import app.core.DeeplinkRouter
import app.data.DataManager
import app.ui.base.BaseFragment
import app.ui.common.offline.sync.OfflineSyncRequest
import app.core.ViewUtils
import app.upcoming.live.adapter.UpcomingLiveAdapter
import app.upcoming.live.adapter.UpcomingLiveAdapter2
import app.videostore.offline.OfflineDownloadHost
import app.data.model.batch.overview.BatchDetailsModel
import app.data.model.videostore.content.ContentBaseModel
import app.data.model.videostore.overview.CouponLabelModel
import app.data.model.videostore.overview.CourseCouponsModel
import app.data.model.videostore.overview.GetOverviewModel
import app.ui.common.videostore.batchdetail.overview.AddAddressActivity
import app.ui.common.videostore.batchdetail.overview.EditDeleteAddressActivity
import co.kevin.hmnzh.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import java.util.Locale
import javax.inject.Inject
import app.ui.common.videostore.batchdetail.overview.permissions.CourseResellPermissionsActivity
import app.ui.custom.ExpandableTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.learning.app.ui.common.utils.isTruthy
import app.core.InitialsGenerator
import app.core.Logger2
import org.learning.app.util.ToastHelper
import android.Manifest
import app.core.logError
import app.ui.base.isTrue
import app.data.model.base.UserBaseModel
import app.data.model.chat.DbParticipant
import app.data.model.chatV2.events.BaseSocketEvent
import app.data.model.chatV2.events.DownloadSocketEvent
import app.data.model.chatV2.events.DownloadUpdateSocketEvent
import app.ui.common.chat.chatwindow.ChatWindowActivity
import app.ui.common.videostore.recommendCourse.RecommendCourseActivity
import kotlinx.android.synthetic.main.fragment_overview.*
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import app.common.FlagUtils
import app.core.DateUtils
import app.core.events.BooleanEvent
import app.data.model.videostore.overview.live.UpcomingLiveModel
import app.ui.common.videostore.batchdetail.faculties.StoreFacultiesActivity
import app.ui.tutor.smsrecharge.SmsRechargeActivity
import java.util.Calendar
import android.graphics.Paint
import android.net.Uri
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.MainApplication
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.offline.Download
import app.ui.common.dialog.ConfirmDialog2
import app.ui.common.dialog.StatusHelper
import app.shared.core.ui.feature.common.hasText
import app.ui.common.toVisibility
import app.upcoming.live.adapter.UpcomingLiveAdapter.UpcomingLiveListener
import app.upcoming.live.adapter.UpcomingLiveAdapter2.SheetLiveListener
import app.core.PriceFormatter
import app.core.loadImageFromUrl
import app.core.setBackgroundColor
import android.widget.RelativeLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ConversionUtils
import app.data.model.videostore.overview.CouponPriceDetail
import app.ui.common.videostore.batchdetail.ContentActivity
import app.ui.custom.HeightWrappingViewPager
import com.google.android.material.tabs.TabLayout
import app.core.ViewUtils as AppViewUtils
import app.common.Utilities
import app.common.decoration.SpacingItemDecoration
import app.upcoming.live.adapter.UpcomingLiveAdapter2 as LiveSessionsAdapter
import app.data.model.videostore.overview.CourseMaxCouponModel
import app.data.model.videostore.overview.CourseMaxDiscountCouponModel
import app.ui.tutor.feemanagement.downloadreceipt.DownloadPaymentReceiptService
import kotlin.math.roundToInt
import android.annotation.SuppressLint
import android.text.Annotation
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.data.model.videostore.course.CourseFooterModel
import com.facebook.shimmer.ShimmerFrameLayout
import app.core.rx.SchedulerProvider
import app.ui.base.hide
import app.shared.core.ui.feature.common.isFalse
import app.shared.core.ui.feature.common.negate
import app.shared.core.utils.ImageHelper
import app.shared.core.utils.TextHelper
import co.kevin.hmnzh.R as AppR
import android.os.Parcelable
import butterknife.ButterKnife
import app.data.model.liveClasses.LiveSession
import app.data.model.videostore.course.CourseBaseModel
import app.data.model.videostore.overview.CouponsModel
import app.data.model.videostore.overview.PriceBreakupModel
import app.ui.common.liveClasses.AgoraLiveClassesActivity
import app.ui.common.pdfview.PdfViewerActivity
import app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity
import app.ui.common.videostore.teststats.StoreTestStatsActivity
import app.ui.live.GoLiveActivity
import app.course.overview.coupon.CouponAdapter
import app.course.overview.coupon.CouponItem
import app.data.model.videostore.overview.ResalePricingModel
import app.data.model.videostore.overview.faculty.FacultiesInfoModel
import app.course.overview.reseller.Coupon2
import app.course.overview.reseller.ResellerCouponsAdapter
import app.core.CurrencyFormatter
import app.core.LogUtils
import kotlinx.android.synthetic.main.fragment_course_overview.*
import java.util.ArrayList
import java.util.HashMap
import android.app.Activity
import android.content.Context
import app.data.model.videostore.course.CourseListModel
import app.ui.common.offline.player.OnlineExoPlayerActivity
import app.ui.tutor.batchdetails.resources.playvideo.PlayVideoActivity
import app.core.AttachmentUploader
import app.core.TestHelper
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_online_valrelin.*
import app.ui.base.Resource
import app.ui.base.Status
import app.common.hasValue
import app.common.isGuestUser
import app.common.isValidUrl
import app.core.ExceptionLogger
import app.upcoming.live.adapter.UpcomingLiveAdapter2 as UpcomingSheetLiveAdapter
import app.data.model.common.deeplink.DeeplinkModel
import app.ui.student.cms.instructions.InstructionsActivity
import app.ui.student.cms.web.CMSWebviewActivity

/**
 * One instance is both the view of OverviewPresenter2 and the callback target of every adapter it
 * builds. Presenter results, list row taps, validity picks and dialog events therefore all land on
 * the same fields. A handler that reads overviewModel sees whatever the last showCourseOverview
 * stored, or null before the first bind.
 */
class CourseOverviewFragment : BaseFragment(), OverviewView,
    OfflineDownloadHost.OverviewActionListener,
    StateListAdapter.ItemActionListener, CouponListAdapter.ItemClickListener,
    FacultyAdapter.ScheduleListener, UpcomingLiveAdapter.UpcomingLiveListener,
    UpcomingLiveAdapter2.SheetLiveListener, CourseValidityAdapter.OnValidityDropDownListener {

    /**
     * Holds the socket-event and event-bus subscriptions made in onViewCreated. It is disposed in
     * onDestroyView and again in onDestroy. A second dispose on a CompositeDisposable has no
     * further effect, and onViewCreated builds a fresh one each time the view is created.
     */
    private var disposables: io.reactivex.disposables.CompositeDisposable? = null
    /** Runs the live card's delayed label switch; what it still holds goes with the view. */
    private val labelHandler = Handler()
    private var textSubject: io.reactivex.subjects.PublishSubject<String>? = null
    /**
     * Adapter of the upcoming-classes view pager. It is created in onViewCreated with the user
     * type and the upcoming-live flag, and showCourseOverview refills it through setItems on every
     * bind.
     */
    private var adapter: UpcomingLiveAdapter? = null
    /**
     * Shared by several sheets. The share sheet, the upcoming list, the trial purchase sheet, the
     * price breakup and the restriction info each assign a new dialog here. Whichever sheet was
     * built last is the one that later show, cancel and dismiss calls on this field reach.
     */
    private var bottomSheetDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    /**
     * Free-content list adapter. showCourseOverview rebuilds it whenever the model has free
     * content, and socket download events ask it to redraw. It stays null for courses without free
     * content, so those events then change nothing.
     */
    private var adapter2: OfflineDownloadHost? = null
    /**
     * Filled from a BooleanEvent on the event bus with the YES or NO archive flag value, and sent
     * with every fetchCourseOverview from refreshContent. It is null until the first such event
     * arrives.
     */
    private var editValue: Int? = null
    /**
     * Copied from details.shareUrl during a bind when that URL is non-empty. copyToClipboard and
     * shareCourse both return without acting while it is empty or null.
     */
    var shareUrl: String? = null
    private var footerAdapter: FooterAdapter? = null
    /**
     * Holds whether metadata.isPurchased equals the YES flag. It goes to the share helpers and to
     * the upcoming adapter, and it hides the change-address link for a purchased course.
     */
    private var hasCoupon: Boolean = false
    /**
     * The coupon label text from onCouponsLoaded. It is set to an empty string when that call
     * finds no complete coupon. onBuyNowClicked passes it to listener.applyCoupon together with
     * couponState.
     */
    var couponCode: String? = null
    /**
     * In onCouponsLoaded this field receives the coupon label's redeemId. It is then handed to
     * listener.setCouponCode and used as the third argument of presenter.applyCoupon in
     * applyCoupon and onApplyCouponClicked.
     */
    var courseName: String? = null
    /**
     * Set to 1 when the last onCouponsLoaded found both a label text and a redeemId, and to 0
     * otherwise. It is sent to the host with couponCode.
     */
    var couponState: Int = 0
    /**
     * Set to true each time onCouponsLoaded receives coupon data. It is the boolean passed to the
     * view-tracking, checkout-logging and like-change calls on the listener.
     */
    var courseLiked: Boolean = false
    /**
     * Content that waits for the storage permission requested with code 72. Once that permission
     * is granted, onPermissionResult opens it through adapter2.
     */
    var pdfModel: ContentBaseModel? = null
    /**
     * Content that waits on permission 73 or on the asynchronous eligibility check in
     * handleVideoClick. Both paths resume from this field, so a newer tap replaces the content
     * that would be resumed.
     */
    var pendingContent: ContentBaseModel? = null
    /**
     * Eligibility paired with pendingContent. downloadVideo sets it from the caller, and the
     * eligibility callbacks overwrite it before handleVideoClick runs again.
     */
    var isEligible: Boolean? = null
    private var multipleValidityAdapter: CourseValidityAdapter? = null

    /**
     * Progress bar of the upcoming-classes sheet. showUpcomingBottomSheet assigns it, so
     * showUpcomingLives checks isInitialized first; onUpcomingToggled is only reachable from a
     * switch inside that sheet, after the assignment.
     */
    private lateinit var upcomingProgressBar: ProgressBar

    /**
     * Empty-state block of the upcoming sheet. showUpcomingLives shows it exactly when the
     * delivered list is empty and hides the recycler view in that case.
     */
    private var contentLayout: LinearLayout? = null

    private var recyclerView: RecyclerView? = null

    private var sectionAdapter: UpcomingLiveAdapter2? = null

    /**
     * Set in onPause so that the next onResume reloads the overview once. It is cleared after that
     * reload, and also when an address returns for a purchase under request 123. Activity results
     * arrive before onResume, so clearing it there skips the reload while checkout starts.
     */
    var isFirstLoad: Boolean = false
    /**
     * Tutor coupon sheet built by showCouponSheet on each tutor bind. onMultipleValidityClick
     * shows it, and its close button dismisses it through onCloseResellDialog.
     */
    private var bottomSheetDialog2: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    /**
     * Options sheet for one upcoming class, built in onMenuClick. Edit, duplicate and a confirmed
     * delete cancel it before they act.
     */
    private var cancelDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    /**
     * Student coupon sheet. Only showStudentCouponSheet builds it, so show and dismiss calls on
     * this field do nothing until setupCouponList has run for a student.
     */
    private var couponDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    private var couponAdapter: CouponListAdapter? = null
    /**
     * Views inside the student coupon sheet: the edit row, the heading, the code input and the
     * action label. showCoupons fills them when the presenter answers, and onApplyCouponClicked
     * reads the typed code from couponCodeInput.
     */
    private var containerLayout: LinearLayout? = null
    private var titleText: TextView? = null
    private var couponCodeInput: EditText? = null
    private var titleText2: TextView? = null
    /**
     * Adapter of the price breakup rows. Each bind without a payment summary recreates it with an
     * empty list, and the later coupon and price callbacks push their rows into it.
     */
    private var priceDetailsAdapter: LiveCardAdapter? = null
    /**
     * Holds the reseller coupons sheet built once by showResellerCoupons from onViewCreated.
     * showInstallmentDialog, onResellContactClick and onCloseDialogClick show or dismiss that
     * sheet.
     */
    private var installmentDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    /**
     * Behavior of the reseller sheet's parent container, taken in showResellerCoupons and set to
     * hidden there. onShareClick later sets its state and peek height.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var bottomSheetView: View? = null
    /**
     * FacultyAdapter of the horizontal co-owner list. It is cleared and refilled with coownerList
     * on each bind that has one.
     */
    private var certificateAdapter: FacultyAdapter? = null

    val paramsMap = hashMapOf<String, String>()

    /**
     * Stays -1 until onViewCreated reads PARAM_COURSE_ID. trackCourseEvent leaves course_id out of
     * its event while the value is still -1.
     */
    private var courseId = -1
    /**
     * True only for the first refreshContent. That call passes true to the presenter and to
     * listener.onLoaded, then the field flips to false for every later refresh.
     */
    private var isLoaded = true
    /**
     * Known delivery address id. It is -1 at start and null after every bind. A student's stored
     * address sets it to deliveryAddressId, and the address screens set it to their returned
     * ADDRESS_ID. The purchase path opens the add screen when the address is reported unset or
     * disabled, and the edit screen otherwise.
     */
    private var addressMode: Int? = -1
    private var selectedState: GetOverviewModel.States? = null
    /**
     * The last model bound by showCourseOverview. Most click handlers read it later, so a tap that
     * arrives before the first bind finds null and mostly does nothing.
     */
    var overviewModel: GetOverviewModel.OverViewModel? = null
    /**
     * Holds a validity id, taken from multipleValidityModel.id, rather than a list position. Every
     * bind resets it to -1, and it is then set from the promoted validity or from
     * onValiditySelected. -1 makes the coupon fetches run without a validity.
     */
    private var selectedValidityIndex = -1



    @Inject
    lateinit var dataManager2: DataManager

    /**
     * First action of the newer go-live card. An eligible user follows cta1's deeplink: for the
     * AGORA_LIVE and AGORA_NEW screens the routed intent is started with PARAM_BATCH_NAME copied
     * from the fragment arguments' PARAM_COURSE_NAME, and any other screen is opened by
     * DeeplinkRouter. An ineligible user gets the eligibility sheet from showLiveCardDialog. A
     * null deeplink makes an eligible tap do nothing.
     */
    fun onCta1Clicked(
        liveCard: BatchDetailsModel.LiveCard,
        fragment: CourseOverviewFragment,
        view: View?
    ) {
        if (ViewUtils.isFlagEnabled(liveCard.isLiveClassEligible)) {
            fragment.run {
                liveCard.cta1.deeplink?.let {
                    if (it.screen == "AGORA_LIVE" || it.screen == "AGORA_NEW") {
                        startActivity(
                            DeeplinkRouter.getDeeplinkIntent(
                                requireContext(),
                                it
                            )?.putExtra(
                                "PARAM_BATCH_NAME",
                                arguments?.getString(
                                    "PARAM_COURSE_NAME"
                                )
                            )
                        )
                    } else {
                        DeeplinkRouter.openDeeplink(
                            requireContext(),
                            it
                        )
                    }
                }
            }
        } else {
            fragment.showLiveCardDialog(liveCard)
        }
    }

    /**
     * Second action of the newer go-live card. It applies the same eligibility check and the same
     * screen-based routing as onCta1Clicked, but to cta2's deeplink.
     */
    fun onCta2Clicked(
        liveCard: BatchDetailsModel.LiveCard,
        fragment: CourseOverviewFragment,
        view: View?
    ) {
        if (ViewUtils.isFlagEnabled(liveCard.isLiveClassEligible)) {
            fragment.run {
                liveCard.cta2.deeplink?.let {
                    if (it.screen == "AGORA_LIVE" || it.screen == "AGORA_NEW") {
                        startActivity(
                            DeeplinkRouter.getDeeplinkIntent(
                                requireContext(),
                                it
                            )?.putExtra(
                                "PARAM_BATCH_NAME",
                                arguments?.getString(
                                    "PARAM_COURSE_NAME"
                                )
                            )
                        )
                    } else {
                        DeeplinkRouter.openDeeplink(
                            requireContext(),
                            it
                        )
                    }
                }
            }
        } else {
            fragment.showLiveCardDialog(liveCard)
        }
    }

    /**
     * Go-live button of the older live card. Tutors first log course_go_live with the course id
     * and, when known, the course name. Eligible users then follow the CTA deeplink, with the same
     * AGORA_LIVE and AGORA_NEW handling as onCta1Clicked. Ineligible users get the eligibility
     * sheet instead.
     */
    fun onLiveButtonClicked(
        fragment: CourseOverviewFragment,
        liveCard: BatchDetailsModel.LiveCard,
        view: View
    ) {

        if (fragment.presenter.isTutor()) {
            val properties = HashMap<String, Any>()
            properties["course_id"] = fragment.courseId
            fragment.overviewModel?.overViewCourseModel?.details?.name?.let {
                properties["course_name"] = it
            }
            WebEngageCentralizedEvents.fireEvent(
                "course_go_live",
                properties,
                fragment.requireContext()
            )
        }

        if (ViewUtils.isFlagEnabled(liveCard.isLiveClassEligible)) {
            liveCard.cta.deeplink?.let {
                // When the CTA marks an existing session with the YES flag, that flag is written
                // into paramThree of the deeplink before it is opened. This changes the card model
                // in place, so later taps on the same card carry the flag as well.
                if (liveCard.cta.isExistingSession == AppConstants.ArchiveFlag.YES.value) it.paramThree =
                    liveCard.cta.isExistingSession.toString()
                fragment.run {
                    liveCard.cta.deeplink?.let {
                        if (it.screen == "AGORA_LIVE" || it.screen == "AGORA_NEW") {
                            startActivity(
                                DeeplinkRouter.getDeeplinkIntent(
                                    requireContext(),
                                    it
                                )?.putExtra(
                                    "PARAM_BATCH_NAME",
                                    arguments?.getString(
                                        "PARAM_COURSE_NAME"
                                    )
                                )
                            )
                        } else {
                            DeeplinkRouter.openDeeplink(
                                requireContext(),
                                it
                            )
                        }
                    }
                }
            }
        } else {
            fragment.showLiveCardDialog(liveCard)
        }
    }

    /**
     * Acts on the student sheet's action label according to its current text, compared without
     * regard to case. APPLY logs an applied event and applies the typed code; REMOVE logs a
     * removal and removes the label's coupon. Any other label text does nothing.
     */
    fun onApplyCouponClicked(
        buttonText: TextView,
        fragment: CourseOverviewFragment,
        couponModel: CourseCouponsModel,
        view: View
    ) {
        if (buttonText.text.toString()
                .equals(fragment.getString(R.string.apply_caps), true)
        ) {
            // Tracking failures are caught and ignored, so a failing event can never stop the
            // coupon from being applied.
            try {
                val properties = HashMap<String, Any>()
                properties["course_id"] = fragment.courseId
                couponModel.data?.label?.code?.let {
                    properties["coupon_code"] = it
                }
                properties["coupon_name"] = couponModel.data?.label?.text ?: ""
                WebEngageCentralizedEvents.fireEvent(
                    "course_coupon_applied",
                    properties,
                    fragment.requireContext()
                )
            } catch (e: Exception) {
            }

            // A blank input only shows the enter-code toast. The code is sent exactly as typed,
            // and only afterwards is the field rewritten in upper case with the cursor at its end.
            // For example, typing new20 applies new20 and then displays NEW20.
            if (!fragment.couponCodeInput?.text.toString().isBlank())
                fragment.run {
                    presenter.applyCoupon(couponCodeInput?.text.toString(), courseId, courseName)
                    couponCodeInput?.setText(couponCodeInput?.text.toString().uppercase(Locale.getDefault()))
                    couponCodeInput?.setSelection(couponCodeInput?.text.toString().length)
                }

            else fragment.showToast(fragment.getString(R.string.enter_coupon_code))
        } else if (buttonText.text.toString()
                .equals(fragment.getString(R.string.remove_caps), true)
        ) {
            try {
                val properties = HashMap<String, Any>()
                properties["course_id"] = fragment.courseId
                couponModel.data?.label?.code?.let {
                    properties["coupon_code"] = it
                }
                WebEngageCentralizedEvents.fireEvent(
                    "course_coupon_removed",
                    properties,
                    fragment.requireContext()
                )
            } catch (e: Exception) {
            }
            couponModel.data?.label?.let {
                // Removal needs both the label code and its redeemId. If either is null, the tap
                // only logs the removal event.
                if (it.code != null && it.redeemId != null)
                    fragment.run {
                        presenter.removeCoupon(it.code!!, it.redeemId!!)
                        couponCodeInput?.setText(couponCodeInput?.text.toString().uppercase(Locale.getDefault()))
                        couponCodeInput?.setSelection(couponCodeInput?.text.toString().length)
                    }

            }
        }
    }

    /**
     * Coupon row on the main screen. When the action reads REMOVE, the label text is sent as the
     * code together with its redeemId. Any other action logs a coupon list view, requests the
     * first page of coupons without a chosen validity, and shows couponDialog if it has been
     * built.
     */
    fun onCouponActionClicked(
        buttonText: String,
        fragment: CourseOverviewFragment,
        data: CouponLabelModel?,
        view: View
    ) {
        if (buttonText.equals(fragment.getString(R.string.remove_caps), true)) {
            try {
                val properties = HashMap<String, Any>()
                properties["course_id"] = fragment.courseId
                data?.text?.let {
                    properties["coupon_code"] = it
                }
                WebEngageCentralizedEvents.fireEvent(
                    "course_coupon_removed",
                    properties,
                    fragment.requireContext()
                )
            } catch (e: Exception) {
            }
            data?.let {
                if (it.text != null && it.redeemId != null)
                    fragment.run {
                        presenter.removeCoupon(it.text!!, it.redeemId!!)
                    }
            }
        } else {
            val properties = HashMap<String, Any>()
            properties["course_id"] = fragment.courseId
            WebEngageCentralizedEvents.fireEvent(
                "course_coupons_list_view", properties,
                fragment.requireContext()
            )
            fragment.run {
                // The first argument true asks for the first page, and -1 means that no validity
                // is chosen. setupCouponList uses the same pair when nothing is selected.
                presenter.fetchCoupons(
                    true,
                    courseId,
                    ViewUtils.isFlagEnabled(overviewModel?.overViewCourseModel?.multipleValiditySelected), -1
                )
                couponDialog?.show()
            }
        }
    }

    /**
     * Logs course_pay_via_installments with the tracking map built during the bind, then opens the
     * emblem's deeplink. If the emblem or its deeplink is missing, the tap only logs.
     */
    fun onInstallmentClicked(
        map: HashMap<String, Any>,
        fragment: CourseOverviewFragment,
        installmentEmblem: GetOverviewModel.InstallmentEmblem?,
        view: View
    ) {
        WebEngageCentralizedEvents.fireEvent(
            "course_pay_via_installments",
            map,
            fragment.requireContext()
        )
        installmentEmblem?.let { installment ->
            installment.deeplink?.let {
                fragment.run {
                    DeeplinkRouter.openDeeplink(requireContext(), it, null)
                }
            }
        }
    }

    /**
     * Opens the certificate's deeplink. A missing detail or deeplink makes the tap do nothing.
     */
    fun onCertificateClicked(
        certificateDetail: GetOverviewModel.CertificateDetail?,
        fragment: CourseOverviewFragment,
        view: View
    ) {
        certificateDetail?.let {
            it.deeplink?.let {
                fragment.run {
                    DeeplinkRouter.openDeeplink(requireContext(), it, null)
                }
            }
        }
    }

    /**
     * Tap anywhere on the older live card. Without a CTA nothing happens. Otherwise the same
     * eligibility check and AGORA screen routing as in onCta1Clicked is applied to the CTA's
     * deeplink.
     */
    fun onCtaClicked(
        liveCard: BatchDetailsModel.LiveCard,
        fragment: CourseOverviewFragment,
        view: View
    ) {

        liveCard.cta?.let {
            if (ViewUtils.isFlagEnabled(liveCard.isLiveClassEligible))
                fragment.run {
                    liveCard.cta.deeplink?.let {
                        if (it.screen == "AGORA_LIVE" || it.screen == "AGORA_NEW") {
                            startActivity(
                                DeeplinkRouter.getDeeplinkIntent(
                                    requireContext(),
                                    it
                                )?.putExtra(
                                    "PARAM_BATCH_NAME",
                                    arguments?.getString(
                                        "PARAM_COURSE_NAME"
                                    )
                                )
                            )
                        } else {
                            DeeplinkRouter.openDeeplink(
                                requireContext(),
                                it
                            )
                        }
                    }

                }

            else fragment.showLiveCardDialog(liveCard)
        }
    }

    /**
     * Run by labelHandler at the scheduled class time. It makes both labels visible and sets the
     * join texts for students or the go-live texts for tutors. For any other user type the labels
     * become visible but keep their earlier text.
     */
    fun updateJoinLabels(
        label: TextView,
        bottomLabel: TextView,
        fragment: CourseOverviewFragment
    ) {
        label.visibility = View.VISIBLE
        bottomLabel.visibility = View.VISIBLE
        if (fragment.presenter.isStudent()) {
            label.text = fragment.getString(R.string.join_now).uppercase(Locale.getDefault())
            bottomLabel.text = fragment.getString(R.string.click_on_join_now)
        } else if (fragment.presenter.isTutor()) {
            label.text = fragment.getString(R.string.go_live).uppercase(Locale.getDefault())
            bottomLabel.text = fragment.getString(R.string.click_on_go_live)
        }
    }

    /**
     * Continues a purchase after a state is picked from the list. The inline comment describes the
     * two paths. With an address on file, so that addressMode is not unset, the edit screen opens
     * instead of the add screen.
     */
    fun onStateClicked(
        fragment: CourseOverviewFragment,
        selectedIndex: Int,
        view: View
    ) {
        fragment.run {
            // For physical delivery, an address must be collected first. The state list goes along
            // serialized, and the result returns through request code 123. Without physical
            // delivery, the purchase starts right away.
            ViewUtils.isFlagEnabled(overviewModel?.overViewCourseModel?.physicalShipment?.isPhysicalDeliveryEnabled)
                .let {
                    if (it) {
                        Intent(
                            requireContext(), if (ViewUtils.isUnset(addressMode)) {
                                AddAddressActivity::class.java
                            } else {
                                EditDeleteAddressActivity::class.java
                            }
                        ).let {
                            if (overviewModel?.overViewCourseModel?.states != null) it.putExtra(
                                "STATE_ADDRESS",
                                Gson().toJson(overviewModel?.overViewCourseModel?.states)
                            )
                            it.putExtra("IS_BUY_PROCESS", true)
                            startActivityForResult(it, 123)
                        }
                    } else {
                        bottomSheetDialog?.dismiss()
                        // The showSignUp flag is passed as the address id argument, which
                        // onBuyNowClicked checks with isGuestUser. The true that follows asks it
                        // to apply the stored coupon before checkout.
                        onBuyNowClicked(overviewModel?.overViewCourseModel?.metadata?.showSignUp ?: -1, true, false)
                    }
                }
        }
    }






    /*Share Sheet*/


    /*Content Layer*/

    private fun onInstallmentPayClick(
        properties: HashMap<String, Any>, fragment: CourseOverviewFragment,
        data: GetOverviewModel.InstallmentsData?, v: View
    ) {
        // Logs under COURSE_PAY_VIA_INSTALLMENTS with the map built during the bind, then opens
        // the installment deeplink if one is present.
        WebEngageCentralizedEvents.trackEvent(COURSE_PAY_VIA_INSTALLMENTS, properties, requireContext())
        data?.deeplink?.let {
            DeeplinkRouter.openDeeplink(requireContext(), it, null)
        }
    }

    private fun dismissInstallmentDialog() {
        installmentDialog?.dismiss()
    }

    /**
     * Tutor installment row. It opens the deeplink when present and sends no tracking event.
     */
    private fun onInstallmentDeeplinkClick(data: GetOverviewModel.InstallmentsData?, fragment: CourseOverviewFragment, v: View) {
        data?.deeplink?.let {
            DeeplinkRouter.openDeeplink(requireContext(), it, null)
        }
    }

    /**
     * When metadata asks to show share objects, the social links go to the host listener and
     * nothing is shared here. Otherwise the click is logged as a WhatsApp share and
     * shareOnWhatsApp receives hasCoupon, the course name and the share URL.
     */
    private fun onWhatsAppShareClick(model: GetOverviewModel.OverViewModel?) {
        if (model?.overViewCourseModel?.metadata?.toShowShareObjects.isTruthy()) {
            model?.overViewCourseModel?.socialLinks?.let {
                listener?.shareSocialLinks(it)
            }
        } else {
            val map = HashMap<String, Any>()
            map["share_from"] = "WhatsApp Share"
            map["course_id"] = courseId
            // Calling toString on a null name yields the text "null", so the event always carries
            // a course_name value.
            map["course_name"] = model?.overViewCourseModel?.details?.name.toString()
            WebEngageCentralizedEvents.trackEvent(COURSE_SHARE_CLICK, map, requireContext())
            InitialsGenerator.shareHelper().shareOnWhatsApp(
                hasCoupon,
                model?.overViewCourseModel?.details?.name,
                model?.overViewCourseModel?.details?.shareUrl,
                requireContext()
            )
        }
    }

    /**
     * The other-faculty switch reloads the first page of upcoming classes with isChecked as the
     * filter. The progress bar stays visible until showUpcomingLives hides it.
     */
    private fun onUpcomingToggled(compoundButton: android.widget.CompoundButton, isChecked: Boolean) {
        upcomingProgressBar.visibility = View.VISIBLE
        presenter.fetchUpcomingLiveClasses(true, courseId, isChecked)
    }

    /**
     * Builds a new share sheet on every tap and stores it in bottomSheetDialog.
     * bottomSheetBehavior was taken from the reseller coupons sheet in showResellerCoupons, so the
     * state and peek height set here go to that behavior.
     */
    private fun onShareClick(model: GetOverviewModel.OverViewModel?, fragment: CourseOverviewFragment, v: View) {
        bottomSheetDialog = shareSheet(model)
        bottomSheetDialog?.show()
        bottomSheetBehavior?.setState(3)
        bottomSheetBehavior?.setPeekHeight(0)
    }

    /**
     * Logs a Default Share with the course id and name, then passes the share URL, or an empty
     * string when it is missing, to shareDefault.
     */
    private fun onDefaultShareClick(fragment: CourseOverviewFragment, model: GetOverviewModel.OverViewModel?, v: View) {
        val map = HashMap<String, Any>()
        map["share_from"] = "Default Share"
        map["course_id"] = courseId
        map["course_name"] = model?.overViewCourseModel?.details?.name.toString()
        WebEngageCentralizedEvents.trackEvent(COURSE_SHARE_CLICK, map, requireContext())
        val constants = InitialsGenerator.shareHelper()
        constants.shareDefault(
            requireContext(),
            model?.overViewCourseModel?.details?.shareUrl ?: "",
            null
        )
    }

    /**
     * Guests are sent to login instead. For other users the collapsed state is read before
     * toggling: a description that is collapsed now will be expanded next, so the label is set to
     * Read less, and the reverse when it is expanded.
     */
    private fun onReadMoreClick(isGuest: Int, fragment: CourseOverviewFragment, v: View) {
        if (isGuest.isTruthy()) {
            openLoginDeeplink("Read More Click")
        } else {
            val courseDescriptionId = co.kevin.hmnzh.R.id.tv_course_desc
            // Label shows what the next tap does, then the description is toggled
            if ((findCachedView(courseDescriptionId) as ExpandableTextView).isCollapsed()) {
                (findCachedView(co.kevin.hmnzh.R.id.tv_read_more) as TextView).text =
                    getString(R.string.read_less)
            } else {
                (findCachedView(co.kevin.hmnzh.R.id.tv_read_more) as TextView).text =
                    getString(R.string.read_more)
            }
            (findCachedView(courseDescriptionId) as ExpandableTextView).toggle()
        }
    }

    /**
     * Button of the zoom card. It opens the CTA deeplink with no eligibility check, unlike the
     * buttons of the two go-live cards.
     */
    private fun onLiveCardClick(data: BatchDetailsModel.LiveCard, fragment: CourseOverviewFragment, v: View) {
        if (data.cta.deeplink != null) {
            DeeplinkRouter.openDeeplink(requireContext(), data.cta.deeplink!!, null)
        }
    }

    /**
     * Resources block. Non-guests get the course content from the host; guests get nothing from
     * this tap.
     */
    private fun onCourseContentClick(isGuest: Int, fragment: CourseOverviewFragment, v: View) {
        if (!isGuest.isTruthy()) {
            listener?.openCourseContent()
        }
    }

    /**
     * Tap on the zoom card container. It opens the CTA deeplink when both the CTA and its deeplink
     * exist.
     */
    private fun onLiveCardCtaClick(data: BatchDetailsModel.LiveCard, fragment: CourseOverviewFragment, v: View) {
        if (data.cta != null && data.cta.deeplink != null) {
            DeeplinkRouter.openDeeplink(requireContext(), data.cta.deeplink!!, null)
        }
    }

    /**
     * View content button. A guest logs GUEST_CHECK_CONTENT_ENGAGE with the screen name and is
     * sent to login. Any other user logs COURSE_ALL_COURSE_CONTENT_CLICK with the bind's map and
     * asks the host to open the content.
     */
    private fun onCourseContentGuestClick(isGuest: Int, fragment: CourseOverviewFragment, properties: HashMap<String, Any>, v: View) {
        if (isGuest.isTruthy()) {
            try {
                val map = HashMap<String, Any>()
                map["screen_name"] = SCREEN_NAME
                WebEngageCentralizedEvents.trackEvent(GUEST_CHECK_CONTENT_ENGAGE, map, requireContext())
            } catch (e: Exception) {
                Logger2.v(e)
            }
            openLoginDeeplink("Click on Sign Up to see course contents")
        } else {
            WebEngageCentralizedEvents.trackEvent(COURSE_ALL_COURSE_CONTENT_CLICK, properties, requireContext())
            listener?.openCourseContent()
        }
    }

    /**
     * isClickable is the same show flag that set the hint's visibility, so a hidden control
     * ignores taps. The restriction texts and, when sampling is enabled, its hint text become the
     * two sections of showRecipientList.
     */
    private fun onSamplingInfoClick(
        isClickable: Boolean,
        data: GetOverviewModel.SamplingData?, fragment: CourseOverviewFragment,
        model: GetOverviewModel.VideoRestrictionModel?, v: View
    ) {
        if (!isClickable) {
            return
        }
        val samplingText = ArrayList<String>()
        if (data?.isEnabled.isTruthy() && data != null) {
            data.hintText?.let { samplingText.add(it) }
        }
        showRecipientList(model?.restrictionTexts ?: emptyList(), samplingText)
    }

    /**
     * Another-coupon link for students. It refetches the first coupon page for the current
     * validity mode and shows bottomSheetDialog2, which only showCouponSheet builds.
     */
    private fun onMultipleValidityClick(fragment: CourseOverviewFragment, v: View) {
        presenter.fetchCoupons(
            true,
            courseId,
            overviewModel?.overViewCourseModel?.multipleValiditySelected.isTruthy(), -1
        )
        bottomSheetDialog2?.show()
    }

    /**
     * Collects up to two restriction info models, views first and duration second, skipping
     * whichever is null. The restriction sheet shows them in that order.
     */
    private fun onDisclaimerClick(
        isClickable: Boolean,
        model: GetOverviewModel.VideoDisclaimerModel?, fragment: CourseOverviewFragment, v: View
    ) {
        if (!isClickable) {
            return
        }
        val toInfoList = ArrayList<GetOverviewModel.OverviewRestrictionInfoModel>()
        model?.restrictionViewsModel?.let { toInfoList.add(it) }
        model?.restrictionDurationModel?.let { toInfoList.add(it) }
        showRestrictionSheet(toInfoList)
    }

    /**
     * Shows a toast, plain for tutors and error-styled for others, then passes the creator's phone
     * number to Logger2.dialNumber.
     */
    private fun onResellerCallClick(fragment: CourseOverviewFragment, data: GetOverviewModel.OverViewModel, v: View) {
        if (presenter.isTutor()) {
            ToastHelper.showToast(requireContext(), "Reseller call click")
        } else {
            ToastHelper.showErrorToast(requireContext(), "Reseller call click")
        }
        Logger2.dialNumber(
            requireContext(),
            data.overViewCourseModel?.createdBy?.phoneNumber
        )
    }

    private fun onCloseResellDialog(fragment: CourseOverviewFragment, v: View) {
        bottomSheetDialog2?.dismiss()
    }

    /**
     * Opens the resell permissions screen in edit mode, with the edit title and last argument 1,
     * when canEditPermissions is 1; otherwise it opens view mode with 0. The permissions list is
     * asserted non-null, and the shown caller wires this only when that list has at least one
     * entry. The launch goes through the activity, so its result reaches the activity, not this
     * fragment.
     */
    private fun onEditPermissionsClick(model: GetOverviewModel.OverViewModel, fragment: CourseOverviewFragment, v: View) {
        if ((model.overViewCourseModel?.metadata?.canEditPermissions ?: 0) == 1) {
            activity?.let { activity ->
                val intent = model.overViewCourseModel?.details?.name?.let { name ->
                    CourseResellPermissionsActivity.createIntent(
                        requireContext(),
                        courseId,
                        name,
                        getString(R.string.edit_permissions),
                        model.overViewCourseModel?.createdBy?.sharedPermissions!!,
                        1
                    )
                }
                activity.startActivityForResult(intent, REQUEST_RESELL_PERMISSIONS)
            }
        } else {
            activity?.let { activity ->
                val intent = model.overViewCourseModel?.details?.name?.let { name ->
                    CourseResellPermissionsActivity.createIntent(
                        requireContext(),
                        courseId,
                        name,
                        getString(R.string.view_permissions),
                        model.overViewCourseModel?.createdBy?.sharedPermissions!!,
                        0
                    )
                }
                activity.startActivityForResult(intent, REQUEST_RESELL_PERMISSIONS)
            }
        }
    }

    /**
     * Shows the reseller coupons sheet held in installmentDialog.
     */
    private fun onResellContactClick(model: GetOverviewModel.OverViewModel) {
        model.overViewCourseModel?.details?.name.toString()
        installmentDialog?.show()
    }

    private fun dismissCancelDialog() {
        cancelDialog?.dismiss()
    }

    private fun showInstallmentDialog() {
        installmentDialog?.show()
    }

    /**
     * Passes the payment summary's receipt URL to downloadReceipt, which handles a missing URL
     * with a toast.
     */
    private fun onReceiptClick(fragment: CourseOverviewFragment, model: GetOverviewModel.OverViewModel, v: View) {
        downloadReceipt(model.overViewCourseModel?.paymentSummary?.receiptUrl)
    }

    @Inject
    lateinit var dataManager: DataManager

    /**
     * Offline download handle that initViews takes from MainApplication. Every download path calls
     * it through a null check, so those actions do nothing while it is absent.
     */
    private var appComponent: OfflineSyncRequest? = null


    private var secondaryDialog: BottomSheetDialog? = null

    /**
     * Opens the deeplink of the paid-installment summary button, if one is present.
     */
    fun openInstallmentDeeplink(model: GetOverviewModel.OverViewModel, fragment: CourseOverviewFragment, v: View) {
        model.overViewCourseModel?.installments?.paidInstallmentSummary?.buttonModel?.deeplink?.let {
            DeeplinkRouter.openDeeplink(requireContext(), it, null)
        }
    }

    /**
     * mediaCount carries the showSignUp flag, so guests go to login. Chat needs both the storage
     * and the camera permission. With both, a DbParticipant built from the tutor opens
     * ChatWindowActivity with source 3 and the course id. Without them, request 1 asks for both,
     * and onPermissionResult replays the chat click once they are granted.
     */
    fun onChatTutorClick(mediaCount: Int, fragment: CourseOverviewFragment, tutorData: UserBaseModel?, v: View) {
        if (mediaCount.isTrue()) {
            openLoginDeeplink("Talk to tutor")
        } else if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.CAMERA)) {
            val newParticipant = DbParticipant().also {
                it.name = tutorData?.name
                tutorData?.let { tutor -> it.userId = tutor.id }
                it.imageUrl = tutorData?.imageUrl
            }
            startActivity(
                Intent(requireContext(), ChatWindowActivity::class.java)
                    .putExtra("Participant_Parcel", newParticipant)
                    .putExtra("CONVERSATION_SOURCE", 3)
                    .putExtra("CONVERSATION_SOURCE_ID", courseId)
            )
        } else {
            presenter.getPermissionRequests(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).also {
                askPermissions(1, *it)
            }
        }
    }


    fun onDismissClick(fragment: CourseOverviewFragment, v: View) {
        bottomSheetDialog?.dismiss()
    }

    /**
     * Toggles the free-content list from its current visibility, rotating the arrow to 0 when
     * closing and to 180 when opening. freeContentExist is the expand flag from
     * showCourseOverview: only with more than three items is the View all link shown or hidden
     * along with the list, and its listener set on each opening.
     */
    fun toggleFreeContent(fragment: CourseOverviewFragment, freeContentExist: Boolean, webEngageFireEventsMap: HashMap<String, Any>, it: View?) {
        val freeContentVisibilityState = rvFreeContent.visibility

        if (freeContentVisibilityState == View.VISIBLE) {
            with(ivFreeContentDropDown) {
                val initialRotation = rotation
                val finalRotation = 0F
                rotateView(this, initialRotation, finalRotation)
            }

            rvFreeContent.visibility = View.GONE

            if (freeContentExist) {
                tvViewAllFreeContent.visibility = View.GONE
            }

        } else {
            with(ivFreeContentDropDown) {
                val initialRotation = rotation
                val finalRotation = 180F
                rotateView(this, initialRotation, finalRotation)
            }

            rvFreeContent.visibility = View.VISIBLE

            if (freeContentExist) {
                tvViewAllFreeContent.visibility = View.VISIBLE

                tvViewAllFreeContent.setOnClickListener {
                    onFreeContentViewAllClick(webEngageFireEventsMap, it)
                }
            }
        }
    }

    /**
     * Logs course_free_content_view with the map built during the bind, then opens the course
     * content at its root folder as free content.
     */
    fun onFreeContentViewAllClick(webEngageFireEventsMap: HashMap<String, Any>, it: View?) {
        WebEngageCentralizedEvents.fireEvent("course_free_content_view", webEngageFireEventsMap, requireContext())
        openCourseContent()
    }

    fun onCloseSheetDialog(it: View?) {
        bottomSheetDialog?.dismiss()
    }

    /**
     * Serves as the action of the tutor's set-selling-price button and asks the host to retry
     * through listener.onRetry.
     */
    fun onRetryClick(fragment: CourseOverviewFragment, v: View) {
        listener?.onRetry()
    }

    /**
     * Publishing needs canPublishCourse to be 1. Any other value, including a missing one, shows
     * the only-owner toast.
     */
    fun onPublishClick(model: GetOverviewModel.OverViewModel?, fragment: CourseOverviewFragment, v: View?) {
        if (model?.overViewCourseModel?.metadata?.canPublishCourse == 1) {
            listener?.onPublishCourse()
        } else {
            showToast(getString(R.string.only_owner_can_publish_this_course))
        }
    }

    fun onCloseDialogClick(it: View) {
        installmentDialog?.dismiss()
    }

    /**
     * Logs the import event on every tap, then adds the course to the library only if the resale
     * terms checkbox is ticked. showCourseOverview ticks it when it builds the terms text.
     */
    fun onResaleAgreeClick(fragment: CourseOverviewFragment, it: View) {
        AppConstants.logEvent("content_market_course_imported")

        when {
            cb_resale_t_c.isChecked -> presenter.addCourseToLibrary(courseId)
            else -> showToast(getString(R.string.agree_terms_conditions))
        }
    }

    /**
     * A download event with an id only redraws the free-content list. An update event that marks a
     * deletion reloads the whole overview, logging any failure so the subscription keeps running;
     * other updates redraw the list. Events of any other type are ignored.
     */
    private fun onSocketEventReceived(event: Any) {
        when (event) {
            is DownloadSocketEvent -> {
                event.id?.let { adapter2?.notifyDataSetChanged() }
            }
            is DownloadUpdateSocketEvent -> {
                when (event.isDeleted) {
                    true -> {
                        try {
                            refreshOverview()
                        } catch (ex: Exception) {
                            ex.logError()
                        }
                    }
                    else -> {
                        adapter2?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Logs a recommend click with the course status, coupon and viewed flags, then opens
     * RecommendCourseActivity.
     */
    private fun onRecommendClick(fragment: CourseOverviewFragment, model: GetOverviewModel.OverViewModel?, it: View) {
        val recommendCourseEventMap = HashMap<String, Any>().also {
            it["course_id"] = courseId
            model?.overViewCourseModel?.details?.name?.let { courseName -> it["course_name"] = courseName }
            getCourseStatus()?.let { courseStatus -> it["course_status"] = courseStatus }
            it["has_coupon"] = model?.overViewCourseModel?.metadata?.hasCoupon.isTrue()
            it["has_viewed"] = model?.overViewCourseModel?.metadata?.hasViewed.isTrue()
        }

        WebEngageCentralizedEvents.fireEvent("course_recommend_click", recommendCourseEventMap, requireContext())

        // A missing metadata id is sent as -1 and a missing name as an empty string. The recommend
        // title and message may be null.
        startActivity(
                RecommendCourseActivity.createIntent(
                        requireContext(),
                        model?.overViewCourseModel?.metadata?.id ?: -1,
                        model?.overViewCourseModel?.details?.name ?: "",
                        model?.overViewCourseModel?.metadata?.recommendTitle,
                        model?.overViewCourseModel?.metadata?.recommendMessage
                )
        )
    }

    /**
     * Opens the address edit screen with the states serialized as JSON, under request 122. An OK
     * result stores the chosen ADDRESS_ID and reloads the overview.
     */
    fun onEditAddressClick(it: View) {
        startActivityForResult(Intent(requireContext(), EditDeleteAddressActivity::class.java).also {
            overviewModel?.overViewCourseModel?.states?.let { data -> it.putExtra("STATE_ADDRESS", Gson().toJson(data)) }
        }, 122)
    }

    /**
     * When metadata asks to show share objects, the social links go to the host; otherwise
     * shareCourse logs the click and shares the stored shareUrl.
     */
    fun onHeaderShareClick(model: GetOverviewModel.OverViewModel?, fragment: CourseOverviewFragment, it: View) {
        when (model?.overViewCourseModel?.metadata?.toShowShareObjects.isTrue()) {
            true -> model?.overViewCourseModel?.socialLinks?.let { it1 -> listener?.onShareCourse(it1) }
            else -> shareCourse(model?.overViewCourseModel?.details?.name.toString())
        }
    }

    /**
     * Reads physical delivery from metadata, while onStateClicked reads it from physicalShipment.
     * With delivery enabled it opens the add-address screen under request 122. Otherwise guests go
     * to login and other users go straight to the host's buy flow. Before metadata is bound the
     * tap does nothing.
     */
    fun onAddAddressClick(it: View) {
        overviewModel?.overViewCourseModel?.metadata?.let {
            when (it.isPhysicalDeliveryEnabled.isTrue()) {
                true -> startActivityForResult(Intent(requireContext(), AddAddressActivity::class.java).also {
                    overviewModel?.overViewCourseModel?.states?.let { states -> it.putExtra("STATE_ADDRESS", Gson().toJson(states)) }
                }, 122)
                else -> when (it.showSignUp.isTrue()) {
                    true -> openLoginDeeplink(null)
                    else -> listener?.onBuyCourse()
                }
            }
        }
    }

    /**
     * showCourseOverview wires this only when isLiked is not -1, so isLiked is 0 or 1 here. 1 -
     * isLiked requests the opposite state: a liked course sends 0 and an unliked one sends 1. The
     * tracked status carries the same new value.
     */
    fun onLikeClick(mediaCount: Int, fragment: CourseOverviewFragment, courseMetaData: GetOverviewModel.MetaData, model: GetOverviewModel.OverViewModel, v: View) {
        when (mediaCount.isTrue()) {
            true -> openLoginDeeplink(null)
            else -> {
                val eventMap = HashMap<String, Any>().also {
                    it["course_id"] = courseMetaData.id
                    it["course_Name"] = model.overViewCourseModel?.details?.name.toString()
                    it["status"] = (1 - courseMetaData.isLiked).toString()
                    getCourseStatus()?.let { courseStatus -> it["course_status"] = courseStatus }
                }

                WebEngageCentralizedEvents.fireEvent("course_like_click", eventMap, requireContext())
                presenter.likeCourse(courseId, (1 - courseMetaData.isLiked))
            }
        }

        // Runs for guests as well. It reports courseLiked, the flag that onCouponsLoaded sets,
        // together with the liked_course key.
        if (presenter.isStudent()) {
            listener?.onCourseLikeChanged("liked_course", courseLiked)
        }
    }


    
    /**
     * Skips the refresh while isLoading reports a load in progress, so pulling again during a
     * fetch starts no second request.
     */
    private fun onSwipeRefresh(fragment: CourseOverviewFragment) {
        if (!fragment.isLoading()) {
            fragment.refreshContent()
        }
    }
    /**
     * Applies each animation frame's float value as the view's rotation in degrees.
     */
    private fun onRotationUpdate(target: View, animator: ValueAnimator) {
        val rotation = animator.animatedValue as Float
        target.rotation = rotation
    }


    /**
     * Binds the older live card. showCourseOverview calls it only when showLiveCard has left the
     * newer card hidden. Thumbnail, texts, CTA, date emblem and label emblem are each hidden when
     * their data is missing. A card whose CTA deeplink screen is AGORA_SCHEDULED also schedules
     * updateJoinLabels for the start time.
     */
    fun bindLiveCard(card: BatchDetailsModel.LiveCard?) {
        if (card == null) {
            findCachedViewById(co.kevin.hmnzh.R.id.ll_live_stream).visibility = View.GONE
            return
        }

        findCachedViewById(co.kevin.hmnzh.R.id.ll_live_stream).visibility = View.VISIBLE
        val ivThumbnail = findCachedViewById(co.kevin.hmnzh.R.id.ll_live_stream).findViewById<ImageView>(R.id.iv_thumbnail)
        val tvLive = findCachedViewById(co.kevin.hmnzh.R.id.ll_live_stream).findViewById<TextView>(R.id.tv_live_text)
        val GoLive = findCachedViewById(co.kevin.hmnzh.R.id.ll_live_stream).findViewById<TextView>(R.id.tv_go_live)
        val tvBottom = findCachedViewById(co.kevin.hmnzh.R.id.ll_live_stream).findViewById<TextView>(R.id.tv_bottom_text)
        val ivBottomIcon = findCachedViewById(co.kevin.hmnzh.R.id.ll_live_stream).findViewById<ImageView>(R.id.iv_bottom_text)
        val tv_center = findCachedViewById(co.kevin.hmnzh.R.id.ll_live_stream).findViewById<TextView>(R.id.tv_center)
        val tv_label = findCachedViewById(co.kevin.hmnzh.R.id.ll_live_stream).findViewById<TextView>(R.id.tv_label)
        val llLabel = findCachedViewById(co.kevin.hmnzh.R.id.ll_live_stream).findViewById<LinearLayout>(R.id.llLabel)
        val llRightAction = findCachedViewById(co.kevin.hmnzh.R.id.ll_live_stream).findViewById<LinearLayout>(R.id.ll_right_action)
        val ivDots = findCachedViewById(co.kevin.hmnzh.R.id.ll_live_stream).findViewById<ImageView>(R.id.iv_dots)

        // Thumbnail handling
        if (!TextUtils.isEmpty(card.imageUrl)) {
            ivThumbnail.visibility = View.VISIBLE
            ViewUtils.loadImageWithDrawable(ivThumbnail, card.imageUrl, ContextCompat.getDrawable(requireContext(), R.drawable.ic_go_live))
        } else {
            ivThumbnail.visibility = View.GONE
        }

        // Live text handling
        if (card.text1 != null || card.scheduledTime != null || card.text2 != null) {
            tvLive.visibility = View.VISIBLE
            tvLive.text = if (presenter.isStudent()) {
                buildDescription(card.text1, card.scheduledTime, card.text2)
            } else card.text1 ?: ""
        } else if (!TextUtils.isEmpty(card.text)) {
            tvLive.visibility = View.VISIBLE
            tvLive.text = card.text
        } else {
            tvLive.visibility = View.GONE
        }
        if(card.canEdit==AppConstants.ArchiveFlag.YES.value){
            ivDots.visibility=View.VISIBLE
        }else{
            ivDots.visibility=View.GONE
        }

        if (!TextUtils.isEmpty(card.text2)) {
            tv_center.visibility = View.VISIBLE
            tv_center.setText(card.text2)
        } else {
            tv_center.visibility = View.GONE
        }



        if (card.cta != null) {
            if (!TextUtils.isEmpty(card.cta?.text)) {
                GoLive.visibility = View.VISIBLE
                GoLive.text = card.cta?.text

                // For a scheduled class, paramOne is read as the start time in epoch milliseconds.
                // An empty value is replaced by "0" in the card model itself, so the class counts
                // as already started.
                if(card.cta?.deeplink!=null && card.cta?.deeplink?.screen=="AGORA_SCHEDULED"){
                    if(TextUtils.isEmpty(card.cta?.deeplink?.paramOne)) {
                        card.cta?.deeplink?.paramOne = "0"
                    }
                    try {
                        val cal = Calendar.getInstance()
                        val currTime = cal.timeInMillis
                        // delay is the start time minus now. Example: a start 5000 ms ahead gives
                        // 5000 ms. A start in the past gives a negative value, which is clamped to
                        // 1 ms so the switch runs almost at once. A non-numeric paramOne throws in
                        // toLong and is only logged, leaving no switch scheduled.
                        var delay = card.cta?.deeplink?.paramOne?.toLong()!!-currTime
                        if(delay<0){
                            delay=1L
                        }
                        val fragment=this
                        labelHandler.postDelayed(Runnable { updateJoinLabels(GoLive, tvLive, fragment) }, delay)
                    }catch (e:Exception){
                        Logger2.logException(e)
                    }

                }
            }
            // The button runs onLiveButtonClicked, and a tap elsewhere on the card runs
            // onCtaClicked; both follow the same CTA deeplink.
            val fragment = this
            GoLive.setOnClickListener {
                this.onLiveButtonClicked(fragment,card,it)
            }
        } else {
            GoLive.visibility = View.GONE
        }

        val fragment = this
        findCachedViewById(co.kevin.hmnzh.R.id.ll_live_stream).setOnClickListener {
            this.onCtaClicked(card,fragment,it)
        }

        // text 3 Date


        if (card.emblem != null) {
            tvBottom.visibility = View.VISIBLE
            if (card.emblem?.startDateEpoch!=null && card.emblem?.endDateEpoch!=null) {
                tvBottom.text = formatDateRangeWithFormat(
                    card.emblem?.startDateEpoch,
                    card.emblem?.endDateEpoch,
                    DateUtils.DISPLAY_FORMAT
                )
            }
            else if(card.emblem?.startDateEpoch==null && card.emblem?.endDateEpoch==null){
                if(!TextUtils.isEmpty(card.emblem?.text)){
                    tvBottom.text=card.emblem?.text
                }else{
                    tvBottom.visibility = View.GONE
                }
            }else {
                tvBottom.text = formatDateRange(
                    card.emblem?.startDateEpoch,
                    card.emblem?.endDateEpoch
                )
            }

            if (!TextUtils.isEmpty(card.emblem?.iconUrl)) {
                ivBottomIcon.visibility = View.VISIBLE
                ViewUtils.loadImageWithResource(
                    ivBottomIcon,
                    card.emblem?.iconUrl,
                    R.drawable.ic_clock_time_colorsecondarytext
                )
            } else {
                ivBottomIcon.visibility = View.GONE
            }
        } else {
            tvBottom.visibility = View.GONE
            ivBottomIcon.visibility = View.GONE
        }

        if (card.emblem2 != null  && !TextUtils.isEmpty(card.emblem2!!.text)) {
            llLabel.visibility = View.VISIBLE
            tv_label.text = card.emblem2?.text
            // The label text colour falls back to white when the colour value is missing or cannot
            // be used. The background colour is parsed directly; a bad value is only logged, so
            // the drawable keeps its previous colour.
            ViewUtils.setTextColor(tv_label,card.emblem2?.color,"#FFFFFF")

            try {
                ViewUtils.setDrawableColor(
                    llLabel.background,
                    Color.parseColor(card.emblem2?.bgColor)
                )
            }catch (e:Exception){
                Logger2.logException(e)
            }


        } else {
            llLabel.visibility = View.GONE
        }

          // The right-side action area shows when the card can be edited or has a label emblem,
          // and hides only when neither holds.
          if(card.canEdit!=AppConstants.ArchiveFlag.YES.value && card.emblem2==null){
              llRightAction.visibility=View.GONE
          }else{
              llRightAction.visibility=View.VISIBLE
          }

        if(card.canEdit!=AppConstants.ArchiveFlag.YES.value && card.canDelete!=AppConstants.ArchiveFlag.YES.value && card.canStartnew!=AppConstants.ArchiveFlag.YES.value){
            ivDots.visibility=View.GONE
        }else{
            ivDots.visibility=View.VISIBLE
        }

        // The dots menu stays hidden whatever the flags above say
        ivDots.visibility=View.GONE

    }
    /**
     * Delete from the popup: closes the menu, asks for confirmation, and logs the delete click.
     * The class is cancelled only when the confirmation is accepted.
     */
    private fun onDeleteOptionClick(popupWindow: PopupWindow, fragment: CourseOverviewFragment, upcomingLiveModel: UpcomingLiveModel, props: HashMap<String, Any>, v: View) {
        popupWindow.dismiss()
        fragment.showDeleteLiveClassDialog(upcomingLiveModel)
        WebEngageCentralizedEvents.fireEvent("live_class_delete_click", props, fragment.requireActivity())
    }
    /**
     * Closes the current sheet held in bottomSheetDialog and reloads the overview.
     */
    override fun onPopupDismissed() {
      bottomSheetDialog?.dismiss()
        refreshContent()
    }

    /**
     * Bottom button for an installment purchase. position carries the showSignUp flag, which
     * onBuyNowClicked uses as its guest check; no coupon is applied automatically, and isBuy is
     * true.
     */
    private fun onEditItemClick(fragment: CourseOverviewFragment,position:Int, view: View) {
        fragment.onBuyNowClicked(position, false, true)
    }

    /**
     * First option of the class sheet, labelled Edit. It cancels the sheet and opens the class
     * form through onEditClick2 under request 104.
     */
    private fun onStartLiveClick(fragment: CourseOverviewFragment,upcomingLiveModel:UpcomingLiveModel,position:Int, view: View) {
        fragment.cancelDialog?.cancel()
        fragment.onEditClick2(upcomingLiveModel,position)
    }

    /**
     * Unlike the popup path, the options sheet stays open here until the delete is confirmed;
     * showDeleteLiveClassDialog cancels it then.
     */
    private fun onDeleteItemClick(fragment: CourseOverviewFragment, upcomingLiveModel: UpcomingLiveModel, view: View) {
        fragment.showDeleteLiveClassDialog(upcomingLiveModel)
    }

    /**
     * Cancels the options sheet and opens the class form in duplicate mode through openAgoraLive.
     */
    private fun onDuplicateItemClick(fragment: CourseOverviewFragment, upcomingLiveModel: UpcomingLiveModel, view: View) {
        fragment.cancelDialog?.cancel()
        fragment.openAgoraLive(upcomingLiveModel)
    }
    /**
     * Every BooleanEvent from the event bus reloads the overview. A non-null value first becomes
     * editValue as the YES or NO flag, so the reload sends it. A null value reloads with the
     * previous editValue. Events of other types are ignored.
     */
    private fun onCanEditResult(fragment: CourseOverviewFragment, it: Any?) {
        if (it is BooleanEvent) {
            val b = it.value
            if (b != null) {
                fragment.editValue =
                    if (b) AppConstants.ArchiveFlag.YES.value else AppConstants.ArchiveFlag.NO.value
            }
            fragment.refreshContent()

        }
    }
    /**
     * Used by the bottom buy button and the trial sheet. With physical delivery, the address step
     * starts under request 123 with the serialized states and IS_BUY_PROCESS set. The add screen
     * is chosen when FlagUtils reports addressMode as disabled. Without physical delivery,
     * onBuyNowClicked runs at once with adapterPosition, which both callers fill with showSignUp.
     */
    private fun handleAddressClick(
        overviewModel: GetOverviewModel.OverViewModel,
        fragment: CourseOverviewFragment,
        adapterPosition: Int,
        itemView: View
    ) {
        if (FlagUtils.isEnabled(overviewModel.overViewCourseModel?.physicalShipment?.isPhysicalDeliveryEnabled)) {
            val intent =
                Intent(
                    fragment.requireContext(),
                    if (FlagUtils.isDisabled(fragment.addressMode)) AddAddressActivity::class.java else EditDeleteAddressActivity::class.java
                )
            if (overviewModel.overViewCourseModel?.states != null) {
                intent.putExtra(
                    "STATE_ADDRESS",
                    Gson().toJson(overviewModel.overViewCourseModel?.states))
            }
            intent.putExtra("IS_BUY_PROCESS", true)
            fragment.startActivityForResult(intent, 123)
        } else {
            fragment.onBuyNowClicked(adapterPosition, false, false)
        }
    }

    /**
     * Opens the faculty list under request 112; an OK result reloads the overview.
     */
    private fun onFacultiesClick(fragment: CourseOverviewFragment,it:View) {
        val intent = Intent(fragment.context, StoreFacultiesActivity::class.java)
        intent.putExtra("param_course_id", fragment.courseId)
        fragment.startActivityForResult(intent, 112)
    }

    /**
     * The sheet is built before the fetch, so its adapter and progress bar exist by the time
     * showUpcomingLives receives the first page. null is sent as the filter.
     */
    private fun onViewAllClick(fragment: CourseOverviewFragment, it: View) {
        fragment.showUpcomingBottomSheet()
        fragment.presenter.fetchUpcomingLiveClasses(true, fragment.courseId, null)

        val webEngageEventMap = HashMap<String, Any>()
        val context = fragment.requireContext()
        WebEngageCentralizedEvents.fireEvent("live_class_view_all_details", webEngageEventMap, context)
    }

    private fun onCancelSheetClick(fragment: CourseOverviewFragment, it: View) {
        fragment.cancelDialog?.cancel()
    }

    /**
     * Popup edit: closes the menu, opens the class form through onEditClick under request 104,
     * then logs the edit click.
     */
    private fun onEditOptionClick(
        popupWindow: PopupWindow,
        fragment: CourseOverviewFragment,
        upcomingLiveModel: UpcomingLiveModel,
        position: Int,
        props: HashMap<String, Any>,
        v: View
    ) {
        popupWindow.dismiss()
        fragment.onEditClick(upcomingLiveModel, position)
        WebEngageCentralizedEvents.fireEvent("live_class_edit_click", props, fragment.requireActivity())
    }

    /**
     * Popup duplicate: closes the menu and logs the click before opening the form in duplicate
     * mode through openAgoraLive.
     */
    private fun onDuplicateOptionClick(
        popupWindow: PopupWindow,
        props: HashMap<String, Any>,
        fragment: CourseOverviewFragment,
        upcomingLiveModel: UpcomingLiveModel,
        v: View
    ) {
        popupWindow.dismiss()
        WebEngageCentralizedEvents.fireEvent("live_class_duplicate_click", props, fragment.requireActivity())
        fragment.openAgoraLive(upcomingLiveModel)
    }

    /**
     * Dismisses whichever sheet bottomSheetDialog currently holds; used by the trial and
     * restriction sheets.
     */
    private fun onDismissOptionsClick(fragment: CourseOverviewFragment,it:View) {
        fragment.bottomSheetDialog?.dismiss()
    }

    private fun onDismissSheetClick(bottomSheetDialog: BottomSheetDialog, it: View) {
        bottomSheetDialog.dismiss()
    }
    /**
     * The same button reads Recharge now or OK, depending on showRechargeButton. Only the value 1
     * opens SmsRechargeActivity with live set to true. The sheet closes in both cases.
     */
    private fun onRechargeClick(
        liveCard: BatchDetailsModel.LiveCard,
        fragment: CourseOverviewFragment,
        bottomSheetDialog: BottomSheetDialog,
        it: View
    ) {
        if (liveCard.showRechargeButton == 1)
            fragment.startActivity(Intent(fragment.requireContext(), SmsRechargeActivity::class.java).putExtra("live", true))
        bottomSheetDialog.dismiss()
    }

    /**
     * Popup menu for one upcoming class row, shown below anchorView. It always offers edit,
     * duplicate and delete, and each option closes the popup. One props map with the course id and
     * name is shared by all three option events and by the more-options event logged as the popup
     * opens.
     */
    override fun onUpcomingMenuClick(
        anchorView: View?,
        upcomingLiveModel: UpcomingLiveModel,
        position: Int
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.popup_menu_layout, null)
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        popupWindow.showAsDropDown(anchorView)
        val menuOption1 = view.findViewById<TextView>(R.id.menu_option_1)
        val menuOption2 = view.findViewById<TextView>(R.id.menu_option_2)
        val menuOption3 = view.findViewById<TextView>(R.id.menu_option_3)

        menuOption1.text = getString(R.string.edit)
        menuOption1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_course, 0, 0, 0)

        menuOption2.text = getString(R.string.duplicate_text)
        menuOption2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_duplicate, 0, 0, 0)

        menuOption3.text = getString(R.string.delete)
        menuOption3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_delete_new, 0, 0, 0)

        val props = HashMap<String, Any>()
        props["course_id"] = courseId
        props["course_name"] = overviewModel?.overViewCourseModel?.details?.name ?: ""

        val fragment=this
        menuOption1.setOnClickListener { onEditOptionClick(popupWindow,fragment, upcomingLiveModel, position, props,it) }
        menuOption2.setOnClickListener { onDuplicateOptionClick(popupWindow, props, fragment, upcomingLiveModel,it) }
        menuOption3.setOnClickListener { onDeleteOptionClick(popupWindow, fragment, upcomingLiveModel, props,it) }

        WebEngageCentralizedEvents.fireEvent("live_class_more_options_click", props, requireActivity())

    }

    /** The share sheet: share on WhatsApp, share through any app, or copy the course link. */
    private fun shareSheet(model: GetOverviewModel.OverViewModel?): BottomSheetDialog {
        val sheet = BottomSheetDialog(requireContext())
        val view = layoutInflater.inflate(R.layout.layout_bottom_sheet_share_course, null)
        // Each option dismisses the sheet before acting, so the sheet is gone before any share
        // chooser or toast appears.
        view.findViewById<View>(R.id.tv_share_whatsapp).setOnClickListener { sheet.dismiss(); onWhatsAppShareClick(model) }
        view.findViewById<View>(R.id.tv_share_default).setOnClickListener { sheet.dismiss(); onDefaultShareClick(this, model, it) }
        view.findViewById<View>(R.id.tv_copy_link).setOnClickListener { sheet.dismiss(); copyToClipboard() }
        sheet.setContentView(view)
        return sheet
    }

    /**
     * Does nothing when shareUrl is empty or null; otherwise it copies the URL and confirms with a
     * toast.
     */
    fun copyToClipboard() {
        if (!TextUtils.isEmpty(shareUrl)) {
            Logger2.copyText(requireContext(),shareUrl)
            showToast(getString(R.string.copied_to_clipboard))
        }
    }

    /**
     * A non-null title means the coupon was applied: the student sheet closes and a confirmation
     * shows. The overview is refetched in both cases, with false as the second argument, so the
     * prices reflect the result.
     */
    override fun onCouponApplied(code: String, couponTitle: String?) {
        if(couponTitle!=null) {
            couponDialog?.dismiss()
            showCouponApplied(code)
        }
        this.presenter.fetchCourseOverview(this.courseId, false)
    }










    /**
     * Guest price preview. It takes the priceDetails of the first coupon entry, shows the last
     * item as the payable row and lists the rest. The last item is removed from the model's own
     * list, so each call shortens that list by one. The list must not be empty, since its last
     * index is read without a check.
     */
    private fun populatePriceDetails() {
        overviewModel?.overViewCourseModel?.priceDetailsForGuest?.let { priceDetailsForGuest ->
            priceDetailsForGuest.couponsList?.getOrNull(0)?.let { promoPriceDetail ->
                promoPriceDetail.priceDetails?.let { priceDetails ->
                    requireView().findViewById<LinearLayout>(co.kevin.hmnzh.R.id.llStudentPriceDetails).visibility = View.VISIBLE
                    priceDetails[priceDetails.size - 1].let { label ->
                        requireView().findViewById<TextView>(co.kevin.hmnzh.R.id.tvStudentAmountPayable).text = label.label
                        requireView().findViewById<TextView>(co.kevin.hmnzh.R.id.tvStudentAmountPayableAmount).text = label.value
                    }
                    priceDetails.removeAt(priceDetails.lastIndex)
                    priceDetailsAdapter?.updateList(priceDetails)
                }
            }
            // A submit button in the guest label sets the bottom button text, shows the price
            // details and hides the promo code row.
            priceDetailsForGuest.label?.let { label ->
                label.submitButton?.let { submitButton ->
                    requireView().findViewById<Button>(co.kevin.hmnzh.R.id.btn_bottom).text = submitButton.text
                    requireView().findViewById<LinearLayout>(co.kevin.hmnzh.R.id.ll_price_details).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(co.kevin.hmnzh.R.id.ll_promo_code).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Tutors get null for their own course (isOwn not 0), and otherwise imported or non-imported
     * depending on isReselling; they also get null before metadata arrives. Students always get
     * purchased or new, and a missing purchase flag counts as new. Callers add course_status only
     * when the result is non-null.
     */
    private fun getCourseStatus() =
        if (presenter.isTutor()) {
            overviewModel?.overViewCourseModel?.metadata?.let {
                if (it.isOwn == 0) {
                    if (it.isReselling == AppConstants.ArchiveFlag.YES.value)
                        getString(R.string.imported)
                    else getString(R.string.non_imported)
                } else null
            }
        } else {
            if ((overviewModel?.overViewCourseModel?.metadata?.isPurchased ?: 0) == AppConstants.ArchiveFlag.YES.value)
                getString(R.string.purchased_caps)
            else
                getString(R.string.new_caps)
        }

    /**
     * Stores the state and, when its name is non-empty, shows it in the purchasing-in text; an
     * empty name keeps the previous text.
     */
    fun showSelectedState(state: GetOverviewModel.States) {
        selectedState = state
        if (state.name.isNotEmpty()) {
            val stateSelected = String.format(getString(R.string.purchasing_in), state.name)
            requireView().findViewById<TextView>(co.kevin.hmnzh.R.id.tv_state_selected).text = stateSelected
        }
    }


    /**
     * Cancels the current bottomSheetDialog and replaces it with the trial purchase sheet. Price
     * and discount default to 0. The discounted price is price minus discount, and the percentage
     * is discount / price * 100 with one decimal. Example: price 1000 and discount 250 give 750
     * and 25.0 with the percent-off suffix. A discount of 0 hides the discounted price and the
     * percentage.
     */
    private fun showTrialPurchaseSheet(cardData: GetOverviewModel.EndSessionCard, position: Int) {
        val context = activity ?: return
        bottomSheetDialog?.cancel()
        bottomSheetDialog = BottomSheetDialog(context)
        val view = layoutInflater.inflate(R.layout.layout_bottom_sheet_trial_purchase_course, null)
        with(view) {
            val closeTrialSheetIcon = findViewById<ImageView>(R.id.iv_close_trial_sheet)
            val courseIconImageView = findViewById<ImageView>(R.id.iv_course_icon)
            val tvTrialTitleTextView = findViewById<TextView>(R.id.tv_trial_title)
            val courseTitleTextView = findViewById<TextView>(R.id.tv_course_title)
            val discountedPriceTextView = findViewById<TextView>(R.id.tv_disc_price)
            val priceTextView = findViewById<TextView>(R.id.tv_price)
            val discountTextView = findViewById<TextView>(R.id.tv_discount)
            val tvHandlingChargesTextView = findViewById<TextView>(R.id.tv_handling_charges_text)
            val applyCouponCard = findViewById<CardView>(R.id.card_coupon)
            val applyCouponIcon = findViewById<ImageView>(R.id.iv_buy_now)
            val tvCodeNewTextView = findViewById<TextView>(R.id.tv_code_new)
            val tvCouponInfoTextView = findViewById<TextView>(R.id.tv_coupon_info)
            val tvCouponDiscountPriceTextView = findViewById<TextView>(R.id.tv_coupon_discount_price)
            val tvBuyCoursetxtTextView = findViewById<TextView>(R.id.tv_buy_course_text)
            val btnTrialBuyNowButton = findViewById<Button>(R.id.btn_buy_now)

            tvTrialTitleTextView.text = cardData.title
            courseIconImageView.loadImageFromUrl(cardData.courseImageUrl, R.drawable.course_placeholder)
            courseTitleTextView.text = cardData.courseName
            val price = cardData.price?.toFloat() ?: 0f
            val discount = cardData.discount?.toFloat() ?: 0f
            tvHandlingChargesTextView.visibility = cardData.handlingChargesText.hasText().toVisibility()
            tvHandlingChargesTextView.text = cardData.handlingChargesText ?: ""
            priceTextView.text = "%s".format(PriceFormatter.getInstance().formatPrice(price.toString(), 0))
            discountedPriceTextView.visibility = (discount != 0f).toVisibility()
            discountTextView.visibility = (discount != 0f).toVisibility()
            // Strike-through is always added first and then removed when there is no discount, so
            // the final flags depend only on the discount and not on the view's earlier state.
            priceTextView.paintFlags =
                priceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            if (discount == 0f)
                priceTextView.paintFlags =
                    priceTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            discountedPriceTextView.text =
                "%s".format(PriceFormatter.getInstance().formatPrice((price - discount).toString()))
            discountTextView.text =
                ("%.1f" + requireContext().getString(R.string.percent_off)).format(discount / price * 100)
            tvBuyCoursetxtTextView.text = cardData.text

            btnTrialBuyNowButton.text = cardData.buttonText

            // The coupon card shows only when the card data has a bottom drawer footer; its emblem
            // text colour falls back to white.
            applyCouponCard.visibility = (cardData.bottomDrawerFooter != null).toVisibility()
            cardData.bottomDrawerFooter?.let { it ->
                applyCouponIcon.loadImageFromUrl(it.icon, R.drawable.ic_promo_code_tag)
                tvCodeNewTextView.text = it.heading
                tvCouponInfoTextView.text = it.subHeading
                it.emblem?.let { emblem ->
                    tvCouponDiscountPriceTextView.text = emblem.text
                    tvCouponDiscountPriceTextView.setBackgroundColor(emblem.txtColor, "#FFFFFF")
                }
            }

            // Buy now reuses handleAddressClick, with position carrying the showSignUp flag as its
            // guest check.
            btnTrialBuyNowButton.setOnClickListener { overviewModel?.let { m -> handleAddressClick(m, this@CourseOverviewFragment, position, it) } }
            closeTrialSheetIcon.setOnClickListener { onDismissOptionsClick(this@CourseOverviewFragment, it) }
        }
        bottomSheetDialog?.setContentView(view)
        bottomSheetDialog?.show()
    }

    /**
     * With isWarningNeeded a confirmation dialog decides, through DownloadListener. Otherwise the
     * choice uses whether appComponent holds the file and the stored status. Not downloaded with
     * status -1: clear, save a record and start the .m3u8 download. Downloaded with -1: save it as
     * completed. Recorded completed but missing: re-save and restart. Queued: save and start. Any
     * other status does nothing.
     */
    override fun handleDownload(contentBaseModel: ContentBaseModel, isWarningNeeded: Boolean) {
        // The renderers factory and the secured-download and DRM settings on MainApplication are
        // prepared before any branch runs, so a download started below uses them.
        val componentReal = (activity?.application as MainApplication).buildRenderersFactory(true)
        (getApplication() as MainApplication).setSecuredDownloads(contentBaseModel.securedDownloads
                ?: -1)
        (getApplication() as MainApplication).setDrmVendor(2)
        val downloadId = contentBaseModel.id
        if (isWarningNeeded) {
            StatusHelper.newInstance(getString(R.string.no), getString(R.string.yes), getString(R.string.are_you_sure_wanna_cancel_offline_download), null).run {
                setListener(DownloadListener(this, this@CourseOverviewFragment, downloadId, contentBaseModel, componentReal, isWarningNeeded))
                show(this@CourseOverviewFragment.childFragmentManager, "DD")
            }
        } else if (appComponent?.isDownloaded(Uri.parse(contentBaseModel.url)) == false && presenter.getDownloadStatus(downloadId.toString()) == -1) {
            presenter.deleteDownload(downloadId.toString())
            presenter.saveDownload(contentBaseModel, courseId, null)
            appComponent?.startDownload(childFragmentManager,
                    contentBaseModel.name,
                    Uri.parse(contentBaseModel.url),
                    ".m3u8",
                    componentReal,
                    false, contentBaseModel.host, downloadId.toString(), contentBaseModel.courseId, contentBaseModel.type)
        } else if (appComponent?.isDownloaded(Uri.parse(contentBaseModel.url)) == true && presenter.getDownloadStatus(downloadId.toString()) == -1) {
            contentBaseModel.status = Download.STATE_COMPLETED
            presenter.saveDownload(contentBaseModel, courseId, null)
        } else if (appComponent?.isDownloaded(Uri.parse(contentBaseModel.url)) == false && presenter.getDownloadStatus(downloadId.toString()) == Download.STATE_COMPLETED) {
            presenter.deleteDownload(downloadId.toString())
            presenter.saveDownload(contentBaseModel, courseId, null)
            appComponent?.startDownload(childFragmentManager, contentBaseModel.name, Uri.parse(contentBaseModel.url), ".m3u8", componentReal, false, contentBaseModel.host, downloadId.toString(), contentBaseModel.courseId, contentBaseModel.type)
        } else if (presenter.getDownloadStatus(downloadId.toString()) == Download.STATE_QUEUED) {
            presenter.saveDownload(contentBaseModel, courseId, null)
            appComponent?.startDownload(childFragmentManager, contentBaseModel.name, Uri.parse(contentBaseModel.url), ".m3u8", componentReal, false, contentBaseModel.host, downloadId.toString(), contentBaseModel.courseId, contentBaseModel.type)
        }
    }

    /**
     * Clears the loading flag, then refetches through refreshContent, so a load still marked as
     * running does not block the next swipe refresh.
     */
    fun refreshOverview() {
        setLoading(false)
        refreshContent()
    }

    /**
     * Stops the swipe spinner; requireView throws if the view is already gone.
     */
    override fun hideRefreshing() {
        requireView().findViewById<SwipeRefreshLayout>(co.kevin.hmnzh.R.id.swipe_refresh_layout).isRefreshing = false
    }

    /**
     * Non-cancelable confirmation of an applied coupon. Its listener, CouponAppliedListener, does
     * nothing on either callback, and the dialog is shown only when it is not already showing.
     */
    private fun showCouponApplied(couponCode: String) {
        val dialog = ConfirmDialog2(requireContext(),
                1,
                R.drawable.ic_blue_circle_tick,
                getString(R.string.coupon_code_applied),
                String.format(getString(R.string.coupon_successfully_applied), couponCode),
                getString(R.string.done_caps),
                CouponAppliedListener(),
                false,
                "")
        dialog.setCancelable(false)
        if (!dialog.isShowing)
            dialog.show()
    }

    /**
     * Go-live from the upcoming view pager. Tutors log course_go_live first. The row's CTA
     * deeplink then opens with no eligibility check and no AGORA screen handling, unlike
     * onGoLiveClick2.
     */
    override fun onGoLiveClick(upcomingLiveModel: UpcomingLiveModel, position: Int) {
        if (presenter.isTutor()) {
            val map = HashMap<String, Any>()
            overviewModel?.overViewCourseModel?.details?.name?.let { map["course_name"] = it }
            map["course_id"] = courseId
            WebEngageCentralizedEvents.fireEvent("course_go_live", map, requireContext())
        }
        upcomingLiveModel.liveCard?.cta?.deeplink?.let {
            DeeplinkRouter.openDeeplink(requireContext(), it, null)
        }
    }

    /**
     * On confirm, both sheets that can host the row are cancelled and the presenter cancels the
     * class. A null id is sent as -1. Cancelling does nothing here.
     */
    private fun showDeleteLiveClassDialog(liveModel: UpcomingLiveModel) {
        val dialog = ConfirmDialog2(requireContext(),
                1,
                R.drawable.ic_delete_dialog,
                getString(R.string.delete_confirmation),
                getString(R.string.delete_live_class_dialog_confirmation),
                getString(R.string.delete).uppercase(),
                object : ConfirmDialog2.ConfirmDialogListener {
                    override fun onCancel(requestCode: Int) {
                    }
                    override fun onConfirm(requestCode: Int) {
                        this@CourseOverviewFragment.bottomSheetDialog?.cancel()
                        this@CourseOverviewFragment.cancelDialog?.cancel()
                        presenter.cancelLiveClass(liveModel.id
                                ?: -1)
                    }
                },
                false,
                ""
        )
        dialog.setCancelable(false)
        if (!dialog.isShowing)
            dialog.show()
    }



    /**
     * Confirmation handler for handleDownload's warning dialog. Yes cancels the download for the
     * content URL and starts it again with the same arguments and the warning flag. No only closes
     * the dialog.
     */
    private class DownloadListener(val dialog: StatusHelper, private val fragment: CourseOverviewFragment, val id: Int, val contentBaseModel: ContentBaseModel, val componentReal: RenderersFactory, private val isWarningNeeded: Boolean) : StatusHelper.WarningDialogListener {
        override fun onNegativeClicked(dialog: StatusHelper) {
            dialog.dismiss()
        }

        override fun onPositiveClicked(dialog: StatusHelper) {
            fragment.presenter.getDownloadStatus(id.toString())
            fragment.appComponent?.cancelDownload(dialog, Uri.parse(contentBaseModel.url), contentBaseModel.name)
            fragment.appComponent?.startDownload(fragment.childFragmentManager, contentBaseModel.name, Uri.parse(contentBaseModel.url), ".m3u8", componentReal, isWarningNeeded, contentBaseModel.host, id.toString(), contentBaseModel.courseId, contentBaseModel.type)
            dialog.dismiss()
        }
    }

    /**
     * Both callbacks are empty: the overview refetch was already requested before the confirmation
     * was shown.
     */
    private class CouponAppliedListener : ConfirmDialog2.ConfirmDialogListener {
        override fun onConfirm(requestCode: Int) {
        }

        override fun onCancel(requestCode: Int) {

        }
    }





    /**
     * Both are set by showUpcomingBottomSheet. showUpcomingLives checks isInitialized before using
     * them, because the presenter may answer before any sheet was opened.
     */
    private lateinit var upcomingSheetRecyclerView: RecyclerView
    private lateinit var upcomingBottomSheetLiveAdapter: UpcomingLiveAdapter2

    /**
     * Created in onViewCreated; no subscription to it is made in the code shown.
     */
    private var searchSubject: io.reactivex.subjects.PublishSubject<String>? = null

    private var inputEditText: EditText? = null
    private var messageText: TextView? = null





    @Inject
    lateinit var uxCamTracker: UxCamTracker






    /**
     * Builds and shows the upcoming classes sheet, replacing bottomSheetDialog. The other-faculty
     * switch shows only for tutors with co-owners, and a null coownerList leaves the layout's
     * default visibility. The adapter reads the user type and the upcoming-live flag when it is
     * built. Rows arrive later from fetchUpcomingLiveClasses through showUpcomingLives.
     */
    fun showUpcomingBottomSheet() {
        activity?.let {
            bottomSheetDialog = com.google.android.material.bottomsheet.BottomSheetDialog(it)
            val view: View = layoutInflater.inflate(R.layout.layout_bottom_sheet_upcoming_list_new, null)

            val mainTitle = view.findViewById<TextView>(R.id.tv_upcoming_live_main_title)
            val otherFacultyLayout = view.findViewById<LinearLayout>(R.id.ll_show_other_faculty)
            val otherFacultySwitch = view.findViewById<SwitchCompat>(R.id.sb_other_faculty)
            val closeIcon = view.findViewById<ImageView>(R.id.iv_close_upcoming)

            upcomingProgressBar = view.findViewById(R.id.upcoming_progress_bar)
            contentLayout = view.findViewById(R.id.ll_no_class_found)

            upcomingSheetRecyclerView = view.findViewById(R.id.rv_upcoming_live)
            upcomingSheetRecyclerView.layoutManager = LinearLayoutManager(it)
            upcomingSheetRecyclerView.itemAnimator = DefaultItemAnimator()
            overviewModel?.overViewCourseModel?.let { couseModel ->
                couseModel.coownerList?.let { ownerList ->
                    otherFacultyLayout.visibility =
                        ConversionUtils.toVisibility(presenter.isTutor() && !ownerList.isNullOrEmpty())
                }
            }
            otherFacultySwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
                onUpcomingToggled(compoundButton, isChecked)
            }

            upcomingBottomSheetLiveAdapter = UpcomingLiveAdapter2(
                this, presenter.getDataManager().getCurrentUserType(), ConversionUtils.isTrue(
                    presenter.getDataManager().getUpcomingLiveFlag()
                )
            )
            upcomingSheetRecyclerView.adapter = upcomingBottomSheetLiveAdapter
            closeIcon.setOnClickListener { onCloseSheetDialog(it) }

            bottomSheetDialog?.setContentView(view)
            bottomSheetDialog?.show()
        }
    }



    /**
     * getInt returns 0 when PARAM_COURSE_ID is absent, so courseId is never left at -1 after this.
     * The reseller sheet is built before the streams are subscribed and before listener.loadData
     * asks the host to load.
     */
    override fun onViewCreated(view: View) {
        courseId = requireArguments().getInt("PARAM_COURSE_ID")
        showResellerCoupons()
        searchSubject = io.reactivex.subjects.PublishSubject.create()
        disposables = io.reactivex.disposables.CompositeDisposable()
        // Socket events are subscribed on the io.reactivex.schedulers.Schedulers.b() scheduler and delivered on
        // io.reactivex.android.schedulers.AndroidSchedulers.a(); errors go to swallowError so the stream does not crash the fragment.
        disposables?.add(
            (getApplication() as MainApplication).getSocketEvents().toObservable().subscribeOn(
                io.reactivex.schedulers.Schedulers.io()
            ).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({ onSocketEventReceived(it) }) { it.logError() })
        // Event-bus items go to onCanEditResult, which acts only on BooleanEvent values and
        // reloads the overview for each.
        disposables?.add(
            (getApplication() as MainApplication).getEventBus().toObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ onCanEditResult(this, it) }) { it.logError() })

        // Asks the host to load; the model arrives later through showCourseOverview, after the
        // adapters below are in place.
        listener?.loadData()

        setupFooter()
        (findCachedViewById(co.kevin.hmnzh.R.id.rv_faculties) as RecyclerView).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        (findCachedViewById(co.kevin.hmnzh.R.id.tv_view_all_faculties) as TextView).setOnClickListener { onFacultiesClick(this, it) }

        // certificateAdapter must exist before a bind, which clears and refills it when co-owners
        // are present.
        certificateAdapter = FacultyAdapter(this)
        (findCachedViewById(co.kevin.hmnzh.R.id.rv_faculties) as RecyclerView?)?.adapter = certificateAdapter

        // multipleValidityListAdapter must be set here before any bind or coupon callback, since
        // showCourseOverview and showCoupons use it without a check.
        multipleValidityListAdapter = CourseValidityAdapter(requireContext(), arrayListOf(), HashMap(), this)
        (findCachedViewById(co.kevin.hmnzh.R.id.rv_multiple_validity) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = multipleValidityListAdapter
        }

        (findCachedViewById(co.kevin.hmnzh.R.id.upcoming_tab_layout) as TabLayout?)?.setupWithViewPager(
            findCachedViewById(co.kevin.hmnzh.R.id.upcoming_view_pager) as HeightWrappingViewPager?, true
        )
        // The user type and the upcoming-live flag are read from the presenter's data manager once,
        // when the adapter is built.
        adapter = UpcomingLiveAdapter(
            requireContext(),
            this,
            presenter.getDataManager().getCurrentUserType(),
            ConversionUtils.isTrue(
                presenter.getDataManager().getUpcomingLiveFlag()
            )
        )

        (findCachedViewById(co.kevin.hmnzh.R.id.upcoming_view_pager) as HeightWrappingViewPager?)?.adapter = adapter

        (findCachedViewById(co.kevin.hmnzh.R.id.tv_view_more_upcoming) as TextView).setOnClickListener {
            // View more on the upcoming section opens the full sheet and fetches its first page.
            onViewAllClick(this, it)
        }

        (findCachedViewById(co.kevin.hmnzh.R.id.swipe_refresh_layout) as SwipeRefreshLayout).setOnRefreshListener {
            onSwipeRefresh(this)
        }
        (findCachedViewById(co.kevin.hmnzh.R.id.tv_change_delivery) as TextView).setOnClickListener { onEditAddressClick(it) }
        (findCachedViewById(co.kevin.hmnzh.R.id.ll_state_selection) as LinearLayout).setOnClickListener { onAddAddressClick(it) }
    }

    /**
     * Refetches the first coupon page for the chosen validity and remembers the value for paging.
     * The footer adapter also calls this with its action id parsed as an Int.
     */
    override fun onValiditySelected(valid: Int) {
        presenter.fetchCoupons(true, courseId, ConversionUtils.isTrue(overviewModel?.overViewCourseModel?.multipleValiditySelected), valid)
        selectedValidityIndex = valid
    }

    /**
     * Binds the coupon row and the checkout state. The label text becomes couponCode and its
     * redeemId becomes courseName; both are null without a label. The bottom button takes the
     * installment purchase text when the course was bought in installments, and otherwise the
     * submit text, and the host receives the matching amount. Students also add one to this
     * course's stored view count.
     */
    override fun onCouponsLoaded(couponsData: CourseCouponsModel?) {
        couponsData?.data?.let { coupon->
            courseLiked = true
            if (coupon.label?.text == null) {
                (findCachedViewById(co.kevin.hmnzh.R.id.llCouponAssigned) as RelativeLayout).visibility = View.GONE
            }

            coupon.label?.let { couponLabelModel ->
                couponCode = couponLabelModel.text
                courseName = couponLabelModel.redeemId
            } ?: run {
                couponCode = null
                courseName = null
            }
            (findCachedViewById(co.kevin.hmnzh.R.id.tvCouponCode) as TextView).text = coupon.label?.text
            val couponAction = coupon.label?.linkText ?: getString(R.string.apply_caps)
            ViewUtils.setTextColor(
                findCachedViewById(co.kevin.hmnzh.R.id.tvCouponAction) as TextView,
                coupon.label?.linkTextColor,
                "#009AE0"
            )

            coupon.label?.secondaryText?.let { mText->
                coupon.label?.let {
                    val couponText = findCachedViewById(co.kevin.hmnzh.R.id.tvCouponText) as TextView
                    val anotherCoupon = findCachedViewById(co.kevin.hmnzh.R.id.tvAnotherCoupon) as TextView
                    couponText.visibility = View.VISIBLE
                    anotherCoupon.visibility = View.VISIBLE
                    couponText.text = mText
                    ViewUtils.setTextColor(couponText, coupon.label?.secondaryTextColor, "#009AE0")
                    anotherCoupon.text = coupon.label?.hyperLink
                    ViewUtils.setTextColor(anotherCoupon, it.hyperLinkColor, "#009AE0")
                }

            } ?: run {
                (findCachedViewById(co.kevin.hmnzh.R.id.tvCouponText) as TextView).visibility = View.GONE
                (findCachedViewById(co.kevin.hmnzh.R.id.tvAnotherCoupon) as TextView).visibility = View.GONE
            }

            (findCachedViewById(co.kevin.hmnzh.R.id.tvCouponAction) as TextView).text = couponAction
            (findCachedViewById(co.kevin.hmnzh.R.id.btn_bottom) as Button).text = coupon.label?.submitButton?.text

            coupon.couponsList?.getOrNull(0)?.priceDetails?.let { allPriceList ->
                (findCachedViewById(co.kevin.hmnzh.R.id.llStudentPriceDetails) as LinearLayout).visibility = View.VISIBLE
                (findCachedViewById(co.kevin.hmnzh.R.id.llTutorPriceDetails) as LinearLayout).visibility = View.GONE
                // Every entry but the last is listed; the last one is the amount payable
                val prices = arrayListOf<CouponPriceDetail>()
                // Example: entries A, B and Total list A and B, and Total fills the payable row.
                // An empty list fails at index -1, so a non-empty list is assumed.
                for (index in 0 until (allPriceList.size) - 1) {
                    prices.add(allPriceList[index])
                }
                val priceFooter = allPriceList[allPriceList.size - 1]

                (findCachedViewById(co.kevin.hmnzh.R.id.tvStudentAmountPayable) as TextView).text = priceFooter.label
                (findCachedViewById(co.kevin.hmnzh.R.id.tvStudentAmountPayableAmount) as TextView).text = priceFooter.value

                priceDetailsAdapter?.updateItems(prices)
            }




            (findCachedViewById(co.kevin.hmnzh.R.id.tvCouponAction) as TextView).setOnClickListener {
                onCouponActionClicked(couponAction, this, coupon.label, it)
            }



            if (ConversionUtils.isTrue(overviewModel?.overViewCourseModel?.installments?.purchasedViaInstallment) && overviewModel?.overViewCourseModel?.installments?.installmentPaymentData != null) {
                overviewModel?.overViewCourseModel?.installments?.installmentPaymentData?.purchaseAmount?.let {
                    listener?.setPurchaseAmount(it.toLong())
                }
                (findCachedViewById(co.kevin.hmnzh.R.id.btn_bottom) as Button).text =
                    overviewModel?.overViewCourseModel?.installments?.installmentPaymentData?.purchaseText
            } else {
                coupon.label?.submitButton?.let {
                    listener?.setPurchaseAmount(it.value ?: 0L)
                    (findCachedViewById(co.kevin.hmnzh.R.id.btn_bottom) as Button).text = it.text
                }
            }

            // A coupon counts as applied only when both its code and redeem id are known
            if (courseName != null && couponCode != null) {
                couponState = 1
            } else {
                couponState = 0
                courseName = ""
                couponCode = ""
            }

            listener?.setCouponCode(courseName)
            listener?.setCouponState(couponState, couponCode)
        }
        if (presenter.isStudent()) {
            listener?.trackEvent("viewed_one_course", courseLiked)
            // The count is stored per course in dataManager and grows on every coupon load, not
            // only when the screen opens. From the third load on, repeated viewing is reported
            // every time.
            dataManager.setCourseViewCount(courseId, dataManager.getCourseViewCount(courseId) + 1)

            if (dataManager.getCourseViewCount(courseId) >= 3) {
                listener?.trackEvent("viewed_course_repeatedly", courseLiked)
            }
        }
    }

    /**
     * Opens one content item in ContentActivity's detail mode, with the host's amount and the
     * course id, under request 6008.
     */
    override fun openContentDetail(contentBaseModel: ContentBaseModel) {
        val intent = Intent(requireContext(), ContentActivity::class.java).apply {
            putExtra("PARAM_IS_DETAIL_VIEW", true)
            putExtra("PARAM_AMOUNT", listener?.getAmount())
            putExtra("PARAM_TITLE", contentBaseModel.name)
            putExtra("PARAM_CONTENT_MODEL", contentBaseModel)
            putExtra("PARAM_COURSE_ID", courseId)
        }
        startActivityForResult(intent, 6008)
    }







    private var couponMessageText: TextView? = null

    private var stateListAdapter: StateListAdapter? = null




    /**
     * Without a card, the zoom card hides. With one, the description follows the same rule as
     * bindLiveCard, except that plain text is applied without changing visibility. The inner
     * button opens the CTA deeplink, and taps on ll_zoom_live do the same through
     * onLiveCardCtaClick.
     */
    fun showZoomLiveCard(card: BatchDetailsModel.LiveCard?) {
        requireView().also {
            card?.also { liveCard ->
                val zoomLiveLayout = it.findViewById<View>(R.id.ll_zoom_live_new)
                zoomLiveLayout.visibility = View.VISIBLE
                val thumbnail = zoomLiveLayout.findViewById<ImageView>(R.id.iv_thumbnail_zoom)
                val description = zoomLiveLayout.findViewById<TextView>(R.id.tv_zoom_text)
                val btnGoLive = zoomLiveLayout.findViewById<TextView>(R.id.tv_start_zoom)

                if (liveCard.text1 == null && liveCard.scheduledTime == null && liveCard.text2 == null) {
                    if (Utilities.isNotEmpty(liveCard.text)) {
                        description.text = liveCard.text
                    }
                } else {
                    description.visibility = View.VISIBLE

                    description.text = if (presenter.isStudent()) {
                        buildDescription(liveCard.text1, liveCard.scheduledTime, liveCard.text2)
                    } else {
                        liveCard.text1 ?: ""
                    }
                }

                if (!TextUtils.isEmpty(liveCard.imageUrl)) {
                    thumbnail.visibility = View.VISIBLE
                    AppViewUtils.loadImage(
                        thumbnail,
                        liveCard.imageUrl, ContextCompat.getDrawable(requireContext(),
                            R.drawable.ic_go_live
                        )
                    )
                } else {
                    thumbnail.visibility = View.GONE
                }

                if (liveCard.cta != null) {
                    if (!TextUtils.isEmpty(liveCard.cta?.text)) {
                        btnGoLive.visibility = View.VISIBLE
                        btnGoLive.text = liveCard.cta?.text
                    }

                    btnGoLive.setOnClickListener { onLiveCardClick(liveCard, this, it) }
                } else {
                    btnGoLive.visibility = View.GONE
                }

                it.findViewById<View>(R.id.ll_zoom_live).setOnClickListener {
                    onLiveCardCtaClick(liveCard, this@CourseOverviewFragment, it)
                }
            } ?: run {
                it.findViewById<View>(R.id.ll_zoom_live_new).visibility = View.GONE
            }
        }
    }

    /**
     * An empty URL shows the receipt-not-ready toast. With storage permission,
     * DownloadPaymentReceiptService starts with the URL inside a nested bundle and a toast points
     * to the notification. Without the permission, onPermissionResult clicks the receipt row again
     * once it is granted.
     */
    fun downloadReceipt(downloadUrl: String?) {
        if (TextUtils.isEmpty(downloadUrl)) {
            showToast(R.string.receipt_not_generated_yet)
        } else {
            if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                val bundle = Bundle()
                bundle.putString("param_download_url", downloadUrl)
                requireContext().startService(
                    Intent(requireContext(), DownloadPaymentReceiptService::class.java)
                        .putExtra("param_bundle", bundle))
                showToast(R.string.receipt_being_downloaded_check_notification)

            } else {
                // 69 is the request code of the storage permission
                askPermissions(69, *presenter.buildPermissionRequests(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            }
        }
    }

    /**
     * Paging callback that only tutors act on; for students it only clears the loading flag. A
     * first page binds the coupon label, fills stateListAdapter, selects the first item when there
     * are several, and stores the first coupon's price details under index in the validity
     * adapter. Later pages are appended. An empty first page returns before the prices are
     * touched.
     */
    override fun onCouponsLoaded(isFirstCall: Boolean, couponModel: CourseCouponsModel?, index: Int) {
        presenter.setLoading(false)
        couponModel?.let { couponModel ->
            if(presenter.isTutor()){
                if (isFirstCall){
                    couponModel.data?.label?.let { label ->
                        if (label.text == null) {
                            requireView().findViewById<RelativeLayout>(R.id.llCouponAssigned).visibility = View.GONE
                        } else {
                            AppViewUtils.loadImageWithPlaceholder(requireView().findViewById<ImageView>(R.id.ivCouponImage), label.image, R.drawable.ic_promo_code_tag)
                            requireView().findViewById<TextView>(R.id.tvCouponCode).text = label.text
                            requireView().findViewById<TextView>(R.id.tvCouponAction).text = label.linkText
                            AppViewUtils.applyTextColor(requireView().findViewById<TextView>(R.id.tvCouponAction), label.linkTextColor, "#da4d26")
                        }
                    }
                    couponModel.data?.let { data ->
                        data.couponsList?.let {
                            if(it.size<=0) {
                                return
                            }
                            else if(it.size==1){
                                // With exactly one coupon, the list is filled only if that entry
                                // has a coupon object; otherwise, or when stateListAdapter is
                                // null, the coupon list view hides.
                                stateListAdapter?.takeIf { cond-> it.get(0).coupon!= null }?.also { stateListAdapter ->
                                    stateListAdapter.setCoupons(it)
                                } ?: run {
                                    requireView().findViewById<RecyclerView>(R.id.rv_coupon_display).visibility= View.GONE
                                }

                            }else{
                                stateListAdapter?.also { stateListAdapter ->
                                    stateListAdapter.setCoupons(it)
                                }
                                if(Utilities.isGreaterThan(it.size,0)) {
                                    view?.findViewById<RecyclerView>(R.id.rv_coupon_display)?.scrollToPosition(0)
                                    stateListAdapter?.setSelectedPosition(0)
                                }

                            }
                            it.get(0).priceDetails?.let { priceDetails ->
                                var obj = HashMap<Int, ArrayList<CouponPriceDetail>>()
                                obj.put(index, priceDetails)
                                multipleValidityListAdapter?.also {
                                    it.setPriceDetailsMap(obj)
                                }

                            }
                        }
                    }
                }else{
                    stateListAdapter?.also {
                        it.addCoupons(couponModel.data?.couponsList)
                    }
                }


            }
        }
    }

    /**
     * Caches a best-coupon summary as JSON in dataManager for other screens. totalPayableAmount is
     * divided by 100 and rounded, so 49940 becomes 499. Without a coupon, the discount is 0 and
     * the code an empty string. Any failure is printed, and the cache keeps its previous value.
     */
    override fun onMaxDiscountCouponLoaded(couponModel: CourseMaxDiscountCouponModel?) {
        couponModel?.data?.optimumCouponModel?.let { optimumCouponModel ->
            try {
                overviewModel?.overViewCourseModel?.also {
                    val discountedAmt = ((it.priceDetails?.totalPayableAmount ?: 0f).toFloat() / 100f).roundToInt()
                    val couponModel = CourseMaxCouponModel(
                        dataManager.getCurrentUserId(),
                        presenter.getOrganizationDetails()?.orgName,
                        courseId,
                        discountedAmt.toString(),
                        it.metadata?.price?.roundToInt()
                            .toString(),
                        it.details?.name,
                        optimumCouponModel.hasCoupon,
                        if(Utilities.isNotTrue(optimumCouponModel.hasCoupon)) 0 else optimumCouponModel.maxDiscount.toInt(),
                        if(Utilities.isNotTrue(optimumCouponModel.hasCoupon)) "" else optimumCouponModel.coupon?.code)
                    dataManager.setMaxCouponData(Gson().toJson(couponModel))
                }
            }catch (ex : Exception){
                ex.printStackTrace()
            }

        }
    }

    /**
     * Runs on every bind without a payment summary. Tutors get the tutor sheet, a first-page fetch
     * for the selected validity or -1, and a horizontal coupon list with a fresh StateListAdapter
     * and an end-of-list pager. Students fetch the best coupon, have the tutor lists hidden, get
     * the student sheet built, and have the another-coupon link wired.
     */
    fun setupCouponList() {
        requireView().findViewById<RelativeLayout>(R.id.llCouponAssigned).visibility = View.VISIBLE
        var recViewItemDecoration : SpacingItemDecoration? = null
        if(presenter.isTutor()) {
            showCouponSheet()

            if (Utilities.toBoolean(overviewModel?.overViewCourseModel?.multipleValiditySelected) && selectedValidityIndex != -1) {
                presenter.fetchCoupons(true, courseId, Utilities.toBoolean(overviewModel?.overViewCourseModel?.multipleValiditySelected), selectedValidityIndex)
            } else {
                presenter.fetchCoupons(true, courseId, Utilities.toBoolean(overviewModel?.overViewCourseModel?.multipleValiditySelected), -1)
            }
            requireView().findViewById<RecyclerView>(R.id.rv_coupon_display).apply {
                layoutManager = LinearLayoutManager(this@CourseOverviewFragment.context, RecyclerView.HORIZONTAL, false)
                this@CourseOverviewFragment.context?.resources?.also {
                    recViewItemDecoration = SpacingItemDecoration(
                        it.getDimension(R.dimen.ayp_8dp).toInt(), 0
                    )
                }
                // The list is set up on each bind of the overview, and keeps one spacing and one
                // paging listener.
                recViewItemDecoration?.also {
                    if (itemDecorationCount == 0) addItemDecoration(it)
                }

                stateListAdapter = StateListAdapter(requireContext(), ArrayList(), this@CourseOverviewFragment)
                adapter = stateListAdapter
                clearOnScrollListeners()
                addOnScrollListener(object:RecyclerView.OnScrollListener(){
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        // Pages when the last visible item is the final one; with 10 items,
                        // position 9 plus 1 equals 10. presenter.isLoading and hasMore keep it
                        // from requesting a page twice or past the end.
                        if (layoutManager.findLastVisibleItemPosition()+1==recyclerView.adapter?.getItemCount()){
                            if(!presenter.isLoading() && presenter.hasMore()){
                                if (Utilities.toBoolean(overviewModel?.overViewCourseModel?.multipleValiditySelected) && selectedValidityIndex != -1){
                                    presenter.fetchCoupons(false,courseId,Utilities.toBoolean(overviewModel?.overViewCourseModel?.multipleValiditySelected),selectedValidityIndex)
                                }else{
                                    presenter.fetchCoupons(false,courseId,Utilities.toBoolean(overviewModel?.overViewCourseModel?.multipleValiditySelected), -1)
                                }
                            }
                        }
                    }
                })

            }
        } else if(presenter.isStudent()){
            presenter.fetchMaxDiscountCoupon(courseId)
            requireView().findViewById<View>(R.id.couponRecyclerView).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_coupon_display).visibility = View.GONE
            showStudentCouponSheet()

            requireView().findViewById<TextView>(R.id.tvAnotherCoupon).setOnClickListener {
                onMultipleValidityClick(this, it)
            }
        }
    }


    /**
     * Set in onViewCreated; the bind, showCoupons and onValiditySelected all assume it exists.
     */
    lateinit var multipleValidityListAdapter: CourseValidityAdapter

    @Inject
    lateinit var schedulerProvider: SchedulerProvider


    var statesDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    var detailsDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null

    var sheetLayout: LinearLayout? = null
    var sheetTextView: TextView? = null
    var sheetEditText: EditText? = null





    /**
     * Binds the whole screen from one model. It stores the model first, so every handler wired
     * below reads the same overviewModel. It then logs the overview events and sets each section
     * in turn: cards, upcoming classes, faculties, labels, address, installments, certificate,
     * description, resources, price, validity, payment summary, free content, and the bottom
     * button by role.
     */
    @SuppressLint("SetTextI18n")
    override fun showCourseOverview(
        model: GetOverviewModel.OverViewModel?,
        savedSelectedState: GetOverviewModel.States
    ) {
        // A physical delivery value of 2 hides the resources and content summary sections; any
        // other value, including a missing one, shows them.
        findCachedView(AppR.id.ll_resources).visibility =
            ((model?.overViewCourseModel?.metadata?.isPhysicalDeliveryEnabled == 2).negate()).toVisibility()


        findCachedView(AppR.id.ll_content_summary).visibility =
            ((model?.overViewCourseModel?.metadata?.isPhysicalDeliveryEnabled == 2).negate()).toVisibility()
        findCachedView(AppR.id.ll_data_present).visibility = View.VISIBLE
        findCachedView(AppR.id.ll_no_connection).visibility = View.GONE
        overviewModel = model
        // Runs after overviewModel is set, so the event carries this model's name and categories.
        trackCourseEvent("content_market_particular_course_clicked")
        (findCachedView(AppR.id.shimmer_view_container) as ShimmerFrameLayout).stopShimmer()
        findCachedView(AppR.id.shimmer_view_container).visibility = View.GONE

        model?.overViewCourseModel?.metadata?.let {
            listener?.refreshContentWith(it, model)
            (findCachedView(AppR.id.iv_featured_course) as ImageView).visibility = if (it.isFeatured == AppConstants.ArchiveFlag.YES.value) View.VISIBLE else View.GONE
        }

        if (presenter.isStudent()) {
            logCourseEvent(
                "Course Overview Click",
                courseId,
                model?.overViewCourseModel?.details?.name.toString()
            )
        }

        // Built once per bind and captured by the installment and content listeners below, so
        // those events carry this bind's values even if tapped much later.
        val map = hashMapOf<String, Any>()
        try {
            map["course_id"] = courseId
            map["course_name"] = model?.overViewCourseModel?.details?.name ?: ""
            model?.overViewCourseModel?.priceDetails?.coursePrice?.let {
                map["course_price"] = it.toFloat()
            }

            // final_amount is totalPayableAmount divided by 100, so 49900 becomes 499.0; a missing
            // amount gives 0.
            map["final_amount"] =
                (model?.overViewCourseModel?.priceDetails?.totalPayableAmount ?: 0F).toFloat() / 100F
            model?.overViewCourseModel?.metadata?.maxDiscount?.let {
                map["max_discount"] = it
            }
            map["screen_name"] = "course"
            model?.overViewCourseModel?.metadata?.let {
                map["has_coupon"] = it.hasCoupon.isTrue()
                map["has_viewed"] = it.hasViewed.isTrue()
            }

            getCourseStatus()?.let {
                map["course_status"] = it
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }

        WebEngageCentralizedEvents.trackEvent("course_overview", map, requireContext())

        val showSignUp = model?.overViewCourseModel?.metadata?.showSignUp ?: -1

        val goLiveCard = model?.overViewCourseModel?.goLiveCard
        // The newer go-live card is bound first, and the older card is bound only when that one
        // stayed hidden.
        showLiveCard(goLiveCard)

        if (findCachedView(AppR.id.ll_live_stream_new).visibility != View.VISIBLE) bindLiveCard(
            model?.overViewCourseModel?.liveCard
        )

        val zoomLiveCard = model?.overViewCourseModel?.zoomLiveCard
        showZoomLiveCard(zoomLiveCard)

        hasCoupon = model?.overViewCourseModel?.metadata?.isPurchased == AppConstants.ArchiveFlag.YES.value

        (findCachedView(AppR.id.ll_upcoming_new) as LinearLayout).visibility =
            (model?.overViewCourseModel?.upcomingLiveClasses?.upcomingLiveClasses != null && (model.overViewCourseModel?.upcomingLiveClasses?.upcomingLiveClasses?.isNotEmpty()
                ?: false)).toVisibility()

        model?.overViewCourseModel?.upcomingLiveClasses?.let { upcomingLiveClasses ->
            (findCachedView(AppR.id.tv_upcoming_label) as TextView).text = upcomingLiveClasses.text
            (findCachedView(AppR.id.upcoming_sub_heading) as TextView).text =
                upcomingLiveClasses.subText
            // View more appears only with more than one class and view-all enabled, so a single
            // class never offers the full sheet.
            upcomingLiveClasses.upcomingLiveClasses?.let {
                (findCachedView(AppR.id.tv_view_more_upcoming) as TextView).visibility =
                    (it.size > 1 && upcomingLiveClasses.isViewAllEnabled == AppConstants.ArchiveFlag.YES.value).toVisibility()
                adapter?.setItems(true, hasCoupon, it)
            }
        }

        if (model?.overViewCourseModel?.coownerMeta != null) {
            (findCachedView(AppR.id.tv_faculties_label) as TextView).text =
                model.overViewCourseModel?.coownerMeta?.header
            (findCachedView(AppR.id.iv_faculties_new_badge) as ImageView).visibility =
                (model.overViewCourseModel?.coownerMeta?.isNew == true).toVisibility()
        }

        // With co-owners, the adapter is cleared and refilled; without them, the list and its
        // label hide.
        val coownerList = model?.overViewCourseModel?.coownerList
        if (coownerList != null) {
            certificateAdapter?.clear()
            certificateAdapter?.addFaculties(requireContext(), coownerList)
        } else {
            (findCachedView(AppR.id.ll_faculties_rv) as LinearLayout).visibility = View.GONE
            (findCachedView(AppR.id.ll_faculties_label) as LinearLayout).visibility = View.GONE
        }

        // Likes show only with an icon and a value that is neither empty nor "0". A null value
        // with an icon leaves both views as they were.
        val likes = model?.overViewCourseModel?.likes
        if (TextHelper.isTextNotEmpty(likes?.icon)) {
            likes?.value?.let { value ->
                if (value.isNotEmpty() && value != "0") {
                    (findCachedView(AppR.id.iv_likes_icon) as ImageView).visibility = View.VISIBLE
                    (findCachedView(AppR.id.tv_likes_value) as TextView).visibility = View.VISIBLE
                    ImageHelper.loadImage(
                        findCachedView(AppR.id.iv_likes_icon) as ImageView,
                        likes.icon,
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_like_placeholder)
                    )
                    (findCachedView(AppR.id.tv_likes_value) as TextView).text = value
                } else {
                    (findCachedView(AppR.id.iv_likes_icon) as ImageView).visibility = View.GONE
                    (findCachedView(AppR.id.tv_likes_value) as TextView).visibility = View.GONE
                }
            }
        } else {
            (findCachedView(AppR.id.iv_likes_icon) as ImageView).visibility = View.GONE
            (findCachedView(AppR.id.tv_likes_value) as TextView).visibility = View.GONE
        }

        // With no label, both label views hide; a label with empty text hides only the text view.
        if (model?.overViewCourseModel?.label == null) {
            (findCachedView(AppR.id.llLabel) as LinearLayout).visibility = View.GONE
            (findCachedView(AppR.id.tv_label_data) as TextView).visibility = View.GONE
        }

        model?.overViewCourseModel?.label?.let {
            if (TextHelper.isTextNotEmpty(it.text)) {
                (findCachedView(AppR.id.tv_label_data) as TextView).visibility =
                    View.VISIBLE
                (findCachedView(AppR.id.tv_label_data) as TextView).text = it.text
                if (it.txtColor.isNotEmpty()) (findCachedView(AppR.id.tv_label_data) as TextView).setTextColor(
                    Color.parseColor(it.txtColor)
                )
                if (it.bgColor.isNotEmpty()) (findCachedView(AppR.id.tv_label_data) as TextView).setBackgroundColor(
                    Color.parseColor(it.bgColor)
                )
            } else (findCachedView(AppR.id.tv_label_data) as TextView).visibility =
                View.GONE
        }

        val samplingLabel = model?.overViewCourseModel?.samplingLabel
        if (samplingLabel != null && samplingLabel.text.isNotEmpty()) {
            (findCachedView(AppR.id.ll_sampling_info) as LinearLayout).visibility = View.VISIBLE
            (findCachedView(AppR.id.tv_sampling_label) as TextView).text = samplingLabel.text
            if (samplingLabel.txtColor.isNotEmpty()) (findCachedView(AppR.id.tv_sampling_label) as TextView).setTextColor(
                Color.parseColor(samplingLabel.txtColor)
            )
        } else {
            (findCachedView(AppR.id.ll_sampling_info) as LinearLayout).visibility =
                View.GONE
        }

        model?.overViewCourseModel?.importInfo?.let { importInfo ->
            if (importInfo.text.isNotEmpty()) {
                (findCachedView(AppR.id.ll_import_info) as LinearLayout).visibility = View.VISIBLE
                (findCachedView(AppR.id.tv_import_info) as TextView).text = importInfo.text
            } else {
                (findCachedView(AppR.id.ll_import_info) as LinearLayout).visibility = View.GONE
            }
        }


        // Category and subcategory names are joined with trailing spaces; category Math with
        // subcategory Algebra gives "Math Algebra ".
        model?.overViewCourseModel?.categories?.let { cat ->
            val categories = StringBuilder()
            cat.forEach {
                categories.append("${it.name} ")
                it.subCat?.forEach { subCat ->
                    categories.append("${subCat.name} ")
                }
            }
            if (categories.isNotEmpty()) {
                (findCachedView(AppR.id.tv_cat_sub) as TextView).visibility = View.VISIBLE
                (findCachedView(AppR.id.tv_cat_sub) as TextView).text = categories
            } else {
                (findCachedView(AppR.id.tv_cat_sub) as TextView).visibility = View.GONE
            }
        }

        // Footer cards are copied into a new list and handed to footerAdapter; a null or empty
        // list hides the footer.
        if (model?.overViewCourseModel?.cardData == null) {
            (findCachedView(AppR.id.rv_footer) as RecyclerView).visibility = View.GONE
        } else {
            model.overViewCourseModel?.cardData?.let {
                if (it.size > 0) {
                    val footerValues = arrayListOf<CourseFooterModel>()
                    it.forEach { value ->
                        footerValues.add(value)
                    }
                    footerAdapter?.addItems(footerValues)
                    (findCachedView(AppR.id.rv_footer) as RecyclerView).visibility = View.VISIBLE
                } else {
                    (findCachedView(AppR.id.rv_footer) as RecyclerView).visibility = View.GONE
                }
            }
        }

        // The state selector's visibility is set several times below, and the last matching rule
        // wins. The order is: states exist, then physical shipment, then a student's stored
        // address, then stateOfPurchase or an international organisation.
        model?.overViewCourseModel?.let {
            (findCachedView(AppR.id.ll_state_selection) as LinearLayout).visibility =
                (!it.states.isNullOrEmpty()).toVisibility()
        }

        // A saved state with a name replaces the purchasing-in text; the physical-shipment branch
        // below may then overwrite it with select address.
        selectedState = savedSelectedState
        if (!TextUtils.isEmpty(savedSelectedState.name)) {
            (findCachedView(AppR.id.tv_state_selected) as TextView).text =
                String.format(getString(R.string.purchasing_in), selectedState?.name)
        }

        (findCachedView(AppR.id.cl_offline_delivery)).visibility =
            (model?.overViewCourseModel?.physicalShipment?.isPhysicalDeliveryEnabled.isTrue()).toVisibility()

        (findCachedView(AppR.id.iv_offline_icon) as AppCompatImageView).visibility =
            model?.overViewCourseModel?.physicalShipment?.icon.hasText().toVisibility()

        // With physical shipment present, the selector shows only for students with delivery
        // enabled, whatever the states said above.
        if (model?.overViewCourseModel?.physicalShipment != null) {
            if (model.overViewCourseModel?.physicalShipment?.isPhysicalDeliveryEnabled.isTrue()) {
                if (model.overViewCourseModel?.physicalShipment?.icon.hasText()) {
                    ImageHelper.loadImage(
                        findCachedView(AppR.id.iv_offline_icon) as AppCompatImageView,
                        model.overViewCourseModel?.physicalShipment?.icon,
                        ContextCompat.getDrawable(requireContext(), R.drawable.course_placeholder)
                    )
                }

                (findCachedView(AppR.id.tv_title_offline) as TextView).text =
                    model.overViewCourseModel?.physicalShipment?.text
                (findCachedView(AppR.id.tv_tentative_days) as TextView).text =
                    "${getString(R.string.tentative_delivery)} ${model.overViewCourseModel?.physicalShipment?.tentativeDeliveryDays}"
                (findCachedView(AppR.id.tv_state_selected) as TextView).text = getString(R.string.select_address)
                (findCachedView(AppR.id.tv_tentative_days) as TextView).visibility =
                    model.overViewCourseModel?.physicalShipment?.tentativeDeliveryDays.hasText().toVisibility()
            }

            (findCachedView(AppR.id.ll_state_selection) as LinearLayout).visibility =
                (model.overViewCourseModel?.physicalShipment?.isPhysicalDeliveryEnabled.isTrue() && presenter.isStudent()).toVisibility()

        }

        // Reset on every bind and set again only when a student has a stored address. An id chosen
        // on the address screens is therefore replaced once the reload after that result binds.
        addressMode = null

        findCachedView(AppR.id.cl_shipment_delivery).visibility = View.GONE

        model?.overViewCourseModel?.userShipmentAddress?.let {
            if (presenter.isStudent()) {
                findCachedView(AppR.id.cl_shipment_delivery).visibility = View.VISIBLE
                (findCachedView(AppR.id.ll_state_selection) as LinearLayout).visibility = View.GONE
                (findCachedView(AppR.id.tv_delivery_phone_number) as TextView).text = it.phoneNumber
                (findCachedView(AppR.id.tv_shipment_address) as TextView).text = it.address
                addressMode = it.deliveryAddressId
                (findCachedView(AppR.id.tv_change_delivery) as TextView).visibility = (!hasCoupon).toVisibility()
            }

        }

        // Without stateOfPurchase, an international organisation hides the selector; with
        // stateOfPurchase it always hides.
        if (model?.overViewCourseModel?.installments?.stateOfPurchase == null) {

            if (presenter.getOrganizationDetails()?.isInternational.isTrue()) {
                (findCachedView(AppR.id.ll_state_selection) as LinearLayout).visibility = View.GONE
            }
        } else {
            (findCachedView(AppR.id.ll_state_selection) as LinearLayout).visibility = View.GONE
        }

        // The let runs on a nullable value, so the else branch covers a missing emblem. The row
        // shows only for students.
        model?.overViewCourseModel?.installments?.installmentEmblem.let { installmentEmblem ->
            if (installmentEmblem != null) {
                findCachedView(AppR.id.ll_pay_installments).visibility =
                    (presenter.isStudent()).toVisibility()
                if (presenter.isStudent()) {
                    (findCachedView(AppR.id.iv_pay_installments_icon) as AppCompatImageView).visibility =
                        (installmentEmblem.icon.hasText()).toVisibility()

                    if (installmentEmblem.icon.hasText()) {
                        ImageHelper.loadImage(
                            findCachedView(AppR.id.iv_pay_installments_icon) as AppCompatImageView,
                            installmentEmblem.icon,
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_payment_installments_icon)
                        )
                    }
                    (findCachedView(AppR.id.tv_pay_installment_title) as TextView).text = installmentEmblem.heading
                    (findCachedView(AppR.id.installment_subText) as TextView).text = installmentEmblem.text

                    (findCachedView(AppR.id.iv_pay_right_arrow) as AppCompatImageView).visibility =
                        (installmentEmblem.arrowIcon.hasText()).toVisibility()

                    if (installmentEmblem.arrowIcon.hasText()) {
                        ImageHelper.loadImage(
                            findCachedView(AppR.id.iv_pay_right_arrow) as AppCompatImageView,
                            installmentEmblem.arrowIcon,
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_chevron_right_black)
                        )
                    }
                    findCachedView(AppR.id.ll_pay_installments).setOnClickListener {
                        onInstallmentClicked(
                            map,
                            this@CourseOverviewFragment,
                            installmentEmblem,
                            it
                        )
                    }
                }
            } else findCachedView(AppR.id.ll_pay_installments).visibility = View.GONE
        }

        // Certificate row: icon and arrow each show only when they have a URL, and a tap opens the
        // detail's deeplink.
        model?.overViewCourseModel?.certificateDetail.let { certificateDetail ->
            if (certificateDetail != null) {
                findCachedView(AppR.id.view_certificate).visibility = View.VISIBLE
                findCachedView(AppR.id.ll_certificate).visibility = View.VISIBLE
                (findCachedView(AppR.id.iv_certificate_icon) as AppCompatImageView).visibility =
                    (certificateDetail.icon.hasText()).toVisibility()

                if (certificateDetail.icon.hasText()) {
                    ImageHelper.loadImage(
                        findCachedView(AppR.id.iv_certificate_icon) as AppCompatImageView,
                        certificateDetail.icon,
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_certificate_available)
                    )
                }

                (findCachedView(AppR.id.tv_certificate_title) as TextView).text =
                    certificateDetail.text

                (findCachedView(AppR.id.tv_certificate_subtitle) as TextView).text =
                    certificateDetail.subText

                (findCachedView(AppR.id.certificate_right_arrow) as AppCompatImageView).visibility =
                    (certificateDetail.nextIcon.hasText()).toVisibility()


                if (certificateDetail.nextIcon.hasText()) {
                    ImageHelper.loadImage(
                        findCachedView(AppR.id.certificate_right_arrow) as AppCompatImageView,
                        certificateDetail.nextIcon,
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_chevron_right_black)
                    )
                }

                findCachedView(AppR.id.ll_certificate).setOnClickListener {
                    onCertificateClicked(
                        certificateDetail,
                        this@CourseOverviewFragment,
                        it
                    )
                }
            } else {
                findCachedView(AppR.id.view_certificate).hide()
                findCachedView(AppR.id.ll_certificate).hide()
            }
        }
        // Installment data is bound twice, once here for students and once below for tutors; each
        // block shows only for its own role.
        model?.overViewCourseModel?.installments?.installmentData.let { installmentData ->
            if (installmentData != null) {
                findCachedView(AppR.id.view_payment_installments).visibility =
                    (presenter.isStudent()).toVisibility()
                findCachedView(AppR.id.ll_payment_installments_student).visibility =
                    (presenter.isStudent()).toVisibility()
                if (presenter.isStudent()) {
                    (findCachedView(AppR.id.iv_payment_installments_icon) as AppCompatImageView).visibility =
                        (installmentData.icon.hasText()).toVisibility()

                    if (installmentData.icon.hasText()) {
                        ImageHelper.loadImage(
                            findCachedView(AppR.id.iv_payment_installments_icon) as AppCompatImageView,
                            installmentData.icon,
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_payment_installments_icon)
                        )
                    }


                    (findCachedView(AppR.id.tv_installment_title) as TextView).text = installmentData.heading
                    (findCachedView(AppR.id.duration_installment) as TextView).text = installmentData.text


                    (findCachedView(AppR.id.iv_right_arrow) as AppCompatImageView).visibility =
                        (installmentData.arrowIcon.hasText()).toVisibility()

                    if (installmentData.arrowIcon.hasText()) {
                        ImageHelper.loadImage(
                            findCachedView(AppR.id.iv_right_arrow) as AppCompatImageView,
                            installmentData.arrowIcon,
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_chevron_right_black)
                        )
                    }

                    findCachedView(AppR.id.ll_payment_installments_student).setOnClickListener {
                        onInstallmentPayClick(
                            map,
                            this@CourseOverviewFragment,
                            installmentData,
                            it
                        )
                    }
                }
            } else {
                (findCachedView(AppR.id.view_payment_installments)).visibility = View.GONE
                (findCachedView(AppR.id.ll_payment_installments_student)).visibility =
                    View.GONE
            }
        }
        // Tutor installment block. Its tap opens the deeplink without logging, unlike the student
        // row.
        model?.overViewCourseModel?.installments?.installmentData.let { installmentData ->
            if (installmentData != null) {
                (findCachedView(AppR.id.installments_title) as TextView).visibility =
                    presenter.isTutor().toVisibility()
                (findCachedView(AppR.id.ll_payment_installments_tutor)).visibility =
                    presenter.isTutor().toVisibility()


                if (presenter.isTutor()) {

                    (findCachedView(AppR.id.iv_payment_installments_icon_tutor) as AppCompatImageView).visibility =
                        (installmentData.icon.hasText()).toVisibility()

                    if (installmentData.icon.hasText()) {
                        ImageHelper.loadImage(
                            findCachedView(AppR.id.iv_payment_installments_icon_tutor) as AppCompatImageView,
                            installmentData.icon,
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_payment_installments_icon)
                        )
                    }


                    (findCachedView(AppR.id.tv_installment_title_tutor) as TextView).text =
                        installmentData.heading
                    (findCachedView(AppR.id.duration_installment_tutor) as TextView).text =
                        installmentData.text


                    (findCachedView(AppR.id.iv_right_arrow_tutor) as AppCompatImageView).visibility =
                        (installmentData.arrowIcon.hasText()).toVisibility()

                    if (installmentData.arrowIcon.hasText()) {
                        ImageHelper.loadImage(
                            findCachedView(AppR.id.iv_right_arrow_tutor) as AppCompatImageView,
                            installmentData.arrowIcon,
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_chevron_right_black)
                        )
                    }

                    findCachedView(AppR.id.ll_payment_installments_tutor).setOnClickListener {
                        onInstallmentDeeplinkClick(
                            installmentData, this@CourseOverviewFragment, it
                        )
                    }
                }
            } else {
                (findCachedView(AppR.id.installments_title) as TextView).visibility = View.GONE

                findCachedView(AppR.id.ll_payment_installments_tutor).visibility =
                    View.GONE
            }
        }


        // The view-on-web row is only ever made visible here, never hidden, when isAvailableOnWeb
        // is 1.
        if (model?.overViewCourseModel?.details?.isAvailableOnWeb != null && (model.overViewCourseModel?.details?.isAvailableOnWeb == 1)) {
            (findCachedView(AppR.id.ll_view_on_web) as LinearLayout).visibility = View.VISIBLE
        }
        ImageHelper.loadImageRes(
            findCachedView(AppR.id.iv_course_cover) as ImageView,
            model?.overViewCourseModel?.details?.thumbnail,
            R.drawable.course_placeholder
        )
        // With a thumbnail, the cover's foreground overlay is removed; without one, the course
        // name is drawn on the cover instead.
        if (!TextUtils.isEmpty(model?.overViewCourseModel?.details?.thumbnail)) (findCachedView(
            AppR.id.layout_iv_cover
        ) as FrameLayout).foreground = null
        else (findCachedView(AppR.id.tv_cover_course_name) as TextView).text =
            model?.overViewCourseModel?.details?.name
        (findCachedView(AppR.id.tv_course_name) as TextView).text =
            model?.overViewCourseModel?.details?.name

        listener?.setCourseTitle(model?.overViewCourseModel?.details?.name)

        // An empty share URL hides both share controls and keeps the previous shareUrl. The coupon
        // banner link is wired only in the non-empty branch.
        if (TextUtils.isEmpty(model?.overViewCourseModel?.details?.shareUrl)) {
            (findCachedView(AppR.id.ll_share_btn) as LinearLayout).visibility = View.GONE
            (findCachedView(AppR.id.ll_share_course) as ImageView).visibility = View.GONE
        } else {
            shareUrl = model?.overViewCourseModel?.details?.shareUrl
            (findCachedView(AppR.id.ll_share_btn) as LinearLayout).visibility = View.VISIBLE
            (findCachedView(AppR.id.ll_share_btn) as LinearLayout).setOnClickListener {

                onShareClick(
                    model,
                    this@CourseOverviewFragment,
                    it
                )
            }

            (findCachedView(AppR.id.tv_emblem_viewAllCoupons) as TextView).setOnClickListener {

                onShowDialogFromBanner(
                    this@CourseOverviewFragment, it
                )
            }


            (findCachedView(AppR.id.ll_share_course) as ImageView).setOnClickListener {

                onDefaultShareClick(
                    this@CourseOverviewFragment,
                    model,
                    it
                )
            }
        }

        if (TextUtils.isEmpty(model?.overViewCourseModel?.details?.shareStatus)) {
            (findCachedView(AppR.id.tv_share_status) as TextView).visibility = View.GONE
        } else {
            (findCachedView(AppR.id.tv_share_status) as TextView).visibility = View.VISIBLE
            (findCachedView(AppR.id.tv_share_status) as TextView).text =
                model?.overViewCourseModel?.details?.shareStatus
        }

        // Installment purchases get no timing row update. Without an expiry, the duration is
        // shown; with one, the expiry is converted from the ISO timestamp to the display date
        // format.
        if (model?.overViewCourseModel?.details?.courseExpiresAt.isNullOrEmpty() && !model?.overViewCourseModel?.installments?.purchasedViaInstallment.isTrue()) {
            (findCachedView(AppR.id.iv_clock) as ImageView).visibility = View.VISIBLE
            (findCachedView(AppR.id.tv_timings_label) as TextView).visibility = View.VISIBLE
            (findCachedView(AppR.id.tv_timings) as TextView).visibility = View.VISIBLE
            (findCachedView(AppR.id.tv_timings_label) as TextView).text =
                getString(R.string.duration)
            (findCachedView(AppR.id.tv_timings) as TextView).text =
                model?.overViewCourseModel?.details?.duration
        } else if (!model?.overViewCourseModel?.installments?.purchasedViaInstallment.isTrue()) {
            (findCachedView(AppR.id.iv_clock) as ImageView).visibility = View.VISIBLE
            (findCachedView(AppR.id.tv_timings_label) as TextView).visibility = View.VISIBLE
            (findCachedView(AppR.id.tv_timings) as TextView).visibility = View.VISIBLE
            (findCachedView(AppR.id.tv_timings_label) as TextView).text =
                getString(R.string.expires_at)
            (findCachedView(AppR.id.tv_timings) as TextView).text = DateUtils.convertDate(
                model?.overViewCourseModel?.details?.courseExpiresAt,
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                DateUtils.DISPLAY_DATE_FORMAT
            )
        }

        (findCachedView(AppR.id.tv_course_desc) as ExpandableTextView).text =
            model?.overViewCourseModel?.details?.description
        if (TextUtils.isEmpty(model?.overViewCourseModel?.details?.description)) {
            (findCachedView(AppR.id.tv_course_desc) as ExpandableTextView).visibility = View.GONE
            (findCachedView(AppR.id.tv_read_more) as TextView).visibility = View.GONE
        } else {
            (findCachedView(AppR.id.tv_course_desc) as ExpandableTextView).visibility = View.VISIBLE
            // Read more shows only when the text view trimmed the description, that is, when its
            // trimmed length is below the original length.
            if ((findCachedView(AppR.id.tv_course_desc) as ExpandableTextView).trimLength < (findCachedView(
                    AppR.id.tv_course_desc
                ) as ExpandableTextView).originalLength
            ) {
                (findCachedView(AppR.id.tv_read_more) as TextView).visibility = View.VISIBLE
            } else {
                (findCachedView(AppR.id.tv_read_more) as TextView).visibility = View.GONE
            }

            if ((findCachedView(AppR.id.tv_course_desc) as ExpandableTextView).isTrimmed()) (findCachedView(
                AppR.id.tv_read_more
            ) as TextView).text = getString(R.string.read_more)
            else (findCachedView(AppR.id.tv_read_more) as TextView).text = getString(R.string.read_less)

            (findCachedView(AppR.id.tv_read_more) as TextView).setOnClickListener {
                onReadMoreClick(showSignUp, this@CourseOverviewFragment, it)
            }
        }

        (findCachedView(AppR.id.ll_resources) as LinearLayout).setOnClickListener {
            onCourseContentClick(showSignUp, this@CourseOverviewFragment, it)
        }

        // Guests see the sign-up prompt instead of the view-content text, and the arrow is hidden.
        if (showSignUp.isTrue()) {
            (findCachedView(AppR.id.viewContentText) as TextView).text =
                getString(R.string.sign_up_to_see_course_contents)
            (findCachedView(AppR.id.viewContentArrow) as ImageView).visibility = View.GONE
        }
        (findCachedView(AppR.id.btn_view_content) as LinearLayout).setOnClickListener {

            onCourseContentGuestClick(
                showSignUp,
                this@CourseOverviewFragment,
                map,
                it
            )
        }

        // All sections show when the counts are all zero or all positive; otherwise only the empty ones hide.
        if (model?.overViewCourseModel?.resources?.videos != null && model.overViewCourseModel?.resources?.files != null && model.overViewCourseModel?.resources?.tests != null) {
            if ((model.overViewCourseModel?.resources?.videos!! == 0 && model.overViewCourseModel?.resources?.files!! == 0 && model.overViewCourseModel?.resources?.tests!! == 0) || (model.overViewCourseModel?.resources?.videos!! > 0 && model.overViewCourseModel?.resources?.files!! > 0 && model.overViewCourseModel?.resources?.tests!! > 0)
            ) {
                (findCachedView(AppR.id.video_layout) as RelativeLayout).visibility = View.VISIBLE
                (findCachedView(AppR.id.file_layout) as RelativeLayout).visibility = View.VISIBLE
                (findCachedView(AppR.id.test_layout) as RelativeLayout).visibility = View.VISIBLE
            } else {
                // Example: 5 videos, 0 files and 2 tests hide only the file layout. Counts that
                // are null skip this whole block.
                if (model.overViewCourseModel?.resources?.videos == 0) (findCachedView(AppR.id.video_layout) as RelativeLayout).visibility =
                    View.GONE
                if (model.overViewCourseModel?.resources?.files == 0) (findCachedView(AppR.id.file_layout) as RelativeLayout).visibility =
                    View.GONE
                if (model.overViewCourseModel?.resources?.tests == 0) (findCachedView(AppR.id.test_layout) as RelativeLayout).visibility =
                    View.GONE
            }
        }

        (findCachedView(AppR.id.tv_num_videos) as TextView).text = requireContext().resources.getQuantityString(
            R.plurals.x_videos_no,
            model?.overViewCourseModel?.resources?.videos ?: 1,
            model?.overViewCourseModel?.resources?.videos
        )
        (findCachedView(AppR.id.tv_num_files) as TextView).text = requireContext().resources.getQuantityString(
            R.plurals.x_files_no,
            model?.overViewCourseModel?.resources?.files ?: 1,
            model?.overViewCourseModel?.resources?.files
        )
        (findCachedView(AppR.id.tv_num_tests) as TextView).text = requireContext().resources.getQuantityString(
            R.plurals.x_test_no,
            model?.overViewCourseModel?.resources?.tests ?: 1,
            model?.overViewCourseModel?.resources?.tests
        )


        val videoRestrictionModel = model?.overViewCourseModel?.videoRestrictionModel
        val samplingData = model?.overViewCourseModel?.samplingData

        // The hint shows when video is web-allowed or restricted and restriction texts exist, or
        // when sampling is enabled, its hint is on, and the hint text is non-empty.
        val show =
            ((videoRestrictionModel?.isWebVideoAllowed.isTrue() || videoRestrictionModel?.isVideoRestricted.isTrue()) && !videoRestrictionModel?.restrictionTexts.isNullOrEmpty()) || (samplingData?.isEnabled.isTrue() && samplingData?.showHint.isTrue() && !samplingData?.hintText.isNullOrEmpty())

        (findCachedView(AppR.id.iv_video_restriction) as TextView).visibility =
            show.toVisibility()


        (findCachedView(AppR.id.iv_video_restriction) as TextView).setOnClickListener {
            onSamplingInfoClick(
                show, samplingData, this@CourseOverviewFragment,
                videoRestrictionModel, it
            )
        }

        val videoDisclaimerModel = model?.overViewCourseModel?.videoDisclaimerModel
        // The disclaimer row shows only for students with a disclaimer model, and its tap is
        // ignored otherwise.
        val show2 = videoDisclaimerModel != null && presenter.isStudent()
        (findCachedView(AppR.id.ll_student_video_restriction) as LinearLayout).visibility =
            show2.toVisibility()


        (findCachedView(AppR.id.ll_student_video_restriction) as LinearLayout).setOnClickListener {
            onDisclaimerClick(
                show2,
                videoDisclaimerModel,
                this@CourseOverviewFragment,
                it
            )
        }
        // Faculty block: name, institute and phone come from createdBy, and tapping the phone
        // dials it.
        if (model?.overViewCourseModel?.createdBy == null) {
            (findCachedView(AppR.id.ll_faculty_label) as LinearLayout).visibility = View.GONE
            (findCachedView(AppR.id.ll_faculty) as LinearLayout).visibility = View.GONE
        } else {
            (findCachedView(AppR.id.ll_faculty_label) as LinearLayout).visibility = View.VISIBLE
            (findCachedView(AppR.id.ll_faculty) as LinearLayout).visibility = View.VISIBLE

            (findCachedView(AppR.id.tv_faculty_name) as TextView).text =
                model.overViewCourseModel?.createdBy?.name
            (findCachedView(AppR.id.tv_coaching_name) as TextView).text =
                model.overViewCourseModel?.createdBy?.institute
            (findCachedView(AppR.id.tv_faculty_mobile) as TextView).text =
                model.overViewCourseModel?.createdBy?.phoneNumber
            (findCachedView(AppR.id.tv_faculty_mobile) as TextView).setOnClickListener {
                onResellerCallClick(
                    this@CourseOverviewFragment,
                    model,
                    it
                )
            }

            // The permissions link needs at least one shared permission; its text switches to edit
            // when canEditPermissions is 1.
            if (model.overViewCourseModel?.createdBy?.sharedPermissions != null && (model.overViewCourseModel?.createdBy?.sharedPermissions!!.size >= 1)) {
                (findCachedView(AppR.id.tv_view_permissions) as TextView).visibility =
                    View.VISIBLE
                if (model.overViewCourseModel?.metadata != null) {
                    if (model.overViewCourseModel?.metadata?.canEditPermissions == 1) {
                        (findCachedView(AppR.id.tv_view_permissions) as TextView).text =
                            getString(R.string.edit_permissions)
                    } else {
                        (findCachedView(AppR.id.tv_view_permissions) as TextView).text =
                            getString(R.string.view_permissions)
                    }
                }
                (findCachedView(AppR.id.tv_view_permissions) as TextView).setOnClickListener {
                    onEditPermissionsClick(
                        model,
                        this@CourseOverviewFragment,
                        it
                    )
                }
            } else {
                (findCachedView(AppR.id.tv_view_permissions) as TextView).visibility = View.GONE
            }

        }
        // Missing priceDetails hides both price layouts. A non-preview shows the purchase breakup.
        // A preview with both resale pricing and the price-details flag shows the reseller
        // preview. Any other preview falls back to the purchase breakup.
        if (model?.overViewCourseModel?.priceDetails == null || model.overViewCourseModel?.priceDetails?.isPreview == AppConstants.ArchiveFlag.NO.value) {
            if (model?.overViewCourseModel?.priceDetails == null) {
                (findCachedView(AppR.id.ll_un_purchased) as LinearLayout).visibility = View.GONE
                (findCachedView(AppR.id.ll_price_preview) as LinearLayout).visibility = View.GONE
            } else {
                (findCachedView(AppR.id.ll_un_purchased) as LinearLayout).visibility = View.VISIBLE
                (findCachedView(AppR.id.ll_price_preview) as LinearLayout).visibility = View.GONE
                val coursePrice = model.overViewCourseModel?.priceDetails?.coursePrice
                val discount = model.overViewCourseModel?.priceDetails?.discount
                val handlingCharges = model.overViewCourseModel?.priceDetails?.handlingCharges



                (findCachedView(AppR.id.tv_price) as TextView).text =
                    InitialsGenerator.getInstance().formatPrice(coursePrice.toString())
                // A positive discount is shown with a leading minus; zero or null hides the
                // discount row.
                if (discount != null && discount > 0F) (findCachedView(AppR.id.tv_discount) as TextView).text =
                    String.format(
                        "-%s",
                        InitialsGenerator.getInstance().formatPrice(discount.toString())
                    )
                else (findCachedView(AppR.id.ll_course_discount) as LinearLayout).visibility =
                    View.GONE

                if (handlingCharges != null && handlingCharges > 0F) {
                    (findCachedView(AppR.id.ll_internet_handling_charges) as LinearLayout).visibility =
                        View.VISIBLE

                } else
                    (findCachedView(AppR.id.ll_internet_handling_charges) as LinearLayout).visibility =
                        View.GONE
                (findCachedView(AppR.id.tv_internet_handling_charges) as TextView).text =
                    InitialsGenerator.getInstance().formatPrice(handlingCharges.toString())

                // Students see totalPayableAmount and tutors totalAmount, both divided by 100 and
                // shown with two decimals. A tutor total of -1 hides the price details.
                if (presenter.isStudent()) model.overViewCourseModel?.priceDetails?.totalPayableAmount?.let {
                    (findCachedView(AppR.id.tv_final_price) as TextView).text = String.format(
                        "%s", InitialsGenerator.getInstance().formatPriceWithDecimals((it / 100F).toString(), 2)
                    )
                }
                else model.overViewCourseModel?.priceDetails?.totalAmount?.let {
                    if (it == -1L) {
                        (findCachedView(AppR.id.ll_price_details) as LinearLayout).visibility = View.GONE

                    } else {
                        (findCachedView(AppR.id.tv_final_price) as TextView).text = String.format(
                            "%s",
                            InitialsGenerator.getInstance().formatPriceWithDecimals((it / 100F).toString(), 2)
                        )
                    }
                }
                if (TextUtils.isEmpty(model.overViewCourseModel?.details?.tncUrl)) {
                    (findCachedView(AppR.id.tv_t_c) as TextView).visibility = View.GONE

                } else {
                    (findCachedView(AppR.id.tv_t_c) as TextView).visibility = View.VISIBLE

                    try {
                        // The terms text comes from a styled string resource, and each Annotation
                        // whose key is click becomes an underlined link over the same range. A
                        // resource without annotations shows plain text. A resource that is not
                        // styled fails the cast, and that failure is only logged.
                        val text = getText(R.string.video_store_t_c) as SpannedString
                        val spannable = SpannableStringBuilder(text)
                        val annotations =
                            text.getSpans(0, text.length, Annotation::class.java)
                        if (annotations?.isNotEmpty() == true) {
                            for (annotation in annotations) {
                                if (annotation.key == "click") spannable.setSpan(
                                    object : ClickableSpan() {
                                        override fun onClick(p0: View) {
                                            if (presenter.isTutor()) {
                                                AppConstants.trackTutorEvent(
                                                    requireContext(), "T&C click store"
                                                )
                                            } else AppConstants.trackStudentEvent(
                                                requireContext(), "T&C click store"
                                            )
                                            Logger2.openUrl(
                                                requireContext(),
                                                model.overViewCourseModel?.details?.tncUrl
                                            )
                                        }

                                        override fun updateDrawState(ds: TextPaint) {
                                            super.updateDrawState(ds)
                                            ds.isUnderlineText = true
                                            ds.color =
                                                ContextCompat.getColor(
                                                    requireContext(),
                                                    R.color.link
                                                )
                                        }
                                    },
                                    text.getSpanStart(annotation),
                                    text.getSpanEnd(annotation),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                        (findCachedView(AppR.id.tv_t_c) as TextView).text = spannable
                        (findCachedView(AppR.id.tv_t_c) as TextView).movementMethod =
                            LinkMovementMethod.getInstance()
                        (findCachedView(AppR.id.tv_t_c) as TextView).highlightColor = Color.TRANSPARENT
                    } catch (e: Exception) {
                        Logger2.logException(e)
                    }
                }
                // A price breakup takes precedence over resale pricing. Both sheets are built now
                // and shown later from the tv_resale_pricing link.
                if (model.overViewCourseModel?.priceDetails?.priceBreakup != null) {
                    (findCachedView(AppR.id.tv_resale_pricing) as TextView).visibility = View.VISIBLE
                    (findCachedView(AppR.id.tv_resale_pricing) as TextView).text =
                        getString(R.string.pricing_breakup)
                    showPriceBreakup(model.overViewCourseModel?.priceDetails?.priceBreakup!!)
                    (findCachedView(AppR.id.tv_resale_pricing) as TextView).setOnClickListener {
                        onShowInfoDialog(
                            model,
                            this@CourseOverviewFragment,
                            it
                        )
                    }
                } else if (model.overViewCourseModel?.priceDetails?.resalePricing != null) {
                    (findCachedView(AppR.id.tv_resale_pricing) as TextView).visibility = View.VISIBLE
                    (findCachedView(AppR.id.tv_resale_pricing) as TextView).text =
                        getString(R.string.resale_pricing)
                    showResalePricing(model.overViewCourseModel?.priceDetails?.resalePricing!!)
                    (findCachedView(AppR.id.tv_resale_pricing) as TextView).setOnClickListener {
                        onShowDialogFromTip(
                            this@CourseOverviewFragment,
                            it
                        )
                    }
                } else (findCachedView(AppR.id.tv_resale_pricing) as TextView).visibility =
                    View.GONE
            }
        } else {
            // Reseller preview. The lead text depends on whether the price is editable, and the
            // minimum price and share percentage come from resale pricing.
            if (model.overViewCourseModel?.priceDetails?.resalePricing != null && model.overViewCourseModel?.priceDetails?.isPriceDetails != null) {
                (findCachedView(AppR.id.ll_price_preview) as LinearLayout).visibility =
                    View.VISIBLE
                (findCachedView(AppR.id.ll_un_purchased) as LinearLayout).visibility = View.GONE
                if (model.overViewCourseModel?.metadata?.isPriceEditable == 1) {
                    (findCachedView(AppR.id.tvResellerText) as TextView).text = getString(R.string.min_course_price_you_can_sell)
                } else {
                    (findCachedView(AppR.id.tvResellerText) as TextView).text = getString(R.string.course_price_for_your_students)
                }

                (findCachedView(AppR.id.tv_min_course_value) as TextView).text =
                    InitialsGenerator.getInstance().formatPrice(
                        model.overViewCourseModel?.priceDetails?.resalePricing?.resellerMinimumPrice.toString()
                    )
                (findCachedView(AppR.id.tv_percent_resale_share) as TextView).text =
                    String.format(
                        "%s%%",
                        model.overViewCourseModel?.priceDetails?.resalePricing?.resellerShare
                    )
                if (!TextUtils.isEmpty(
                        model.overViewCourseModel?.priceDetails?.resalePricing?.description
                    )
                ) {
                    (findCachedView(AppR.id.llDescription) as LinearLayout).visibility =
                        View.VISIBLE
                    (findCachedView(AppR.id.tv_description) as TextView).text =
                        model.overViewCourseModel?.priceDetails?.resalePricing?.description
                } else (findCachedView(AppR.id.llDescription) as LinearLayout).visibility =
                    View.GONE
                if (!TextUtils.isEmpty(model.overViewCourseModel?.priceDetails?.tncUrl)
                ) {
                    // Same annotation handling as the purchase terms, but on the resale checkbox.
                    // The box is ticked when built, so onResaleAgreeClick proceeds unless the user
                    // unticks it.
                    try {
                        val text = getText(R.string.t_c_generic_text) as SpannedString
                        val spannable = SpannableStringBuilder(text)
                        val annotations =
                            text.getSpans(0, text.length, Annotation::class.java)
                        if (annotations?.isNotEmpty() == true) {
                            for (annotation in annotations) {
                                if (annotation.key == "click") spannable.setSpan(
                                    object : ClickableSpan() {
                                        override fun onClick(p0: View) {
                                            Logger2.openUrl(
                                                requireContext(),
                                                model.overViewCourseModel?.priceDetails?.tncUrl
                                            )
                                        }

                                        override fun updateDrawState(ds: TextPaint) {
                                            super.updateDrawState(ds)
                                            ds.isUnderlineText = true
                                            ds.color =
                                                ContextCompat.getColor(
                                                    requireContext(),
                                                    R.color.link
                                                )
                                        }
                                    },
                                    text.getSpanStart(annotation),
                                    text.getSpanEnd(annotation),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                        (findCachedView(AppR.id.cb_resale_t_c) as CheckBox).isChecked = true
                        (findCachedView(AppR.id.cb_resale_t_c) as CheckBox).text = spannable
                        (findCachedView(AppR.id.cb_resale_t_c) as CheckBox).movementMethod =
                            LinkMovementMethod.getInstance()
                        (findCachedView(AppR.id.cb_resale_t_c) as CheckBox).highlightColor =
                            Color.TRANSPARENT
                    } catch (e: Exception) {
                        Logger2.logException(e)
                    }
                }
                // The resale price row shows only when both price and discount are present; a zero
                // discount hides the discount part.
                if (model.overViewCourseModel?.priceDetails?.isPriceDetails == AppConstants.ArchiveFlag.YES.value) {
                    (findCachedView(AppR.id.ll_resale_price) as LinearLayout).visibility =
                        View.VISIBLE
                    val coursePrice =
                        model.overViewCourseModel?.priceDetails?.coursePrice
                    val discount = model.overViewCourseModel?.priceDetails?.discount
                    if (coursePrice != null && discount != null) {
                        (findCachedView(AppR.id.tv_price_resale) as TextView).text =
                            InitialsGenerator.getInstance().formatPrice(coursePrice.toString())
                        if (discount > 0F) {
                            (findCachedView(AppR.id.tv_discount_resale) as TextView).text =
                                InitialsGenerator.getInstance().formatPrice(discount.toString())
                        } else {
                            (findCachedView(AppR.id.ll_discount_resale) as LinearLayout).visibility =
                                View.GONE
                        }
                    } else (findCachedView(AppR.id.ll_resale_price) as LinearLayout).visibility =
                        View.GONE
                } else {
                    (findCachedView(AppR.id.ll_resale_price) as LinearLayout).visibility =
                        View.GONE
                }
            } else {
                (findCachedView(AppR.id.ll_un_purchased) as LinearLayout).visibility = View.VISIBLE
                (findCachedView(AppR.id.ll_price_preview) as LinearLayout).visibility = View.GONE
                // Fallback for previews without resale details; it matches the non-preview branch
                // except that the handling-charges row's visibility is left unchanged.
                val coursePrice = model.overViewCourseModel?.priceDetails?.coursePrice
                val discount = model.overViewCourseModel?.priceDetails?.discount
                val handlingCharges = model.overViewCourseModel?.priceDetails?.handlingCharges
                (findCachedView(AppR.id.tv_price) as TextView).text =
                    InitialsGenerator.getInstance().formatPrice(coursePrice.toString())
                if (discount != null && discount > 0F) (findCachedView(AppR.id.tv_discount) as TextView).text =
                    String.format("-%s", InitialsGenerator.getInstance().formatPrice(discount.toString()))
                else
                    (findCachedView(AppR.id.ll_course_discount) as LinearLayout).visibility = View.GONE
                (findCachedView(AppR.id.tv_internet_handling_charges) as TextView).text =
                    InitialsGenerator.getInstance().formatPrice(handlingCharges.toString())
                if (presenter.isStudent()) model.overViewCourseModel?.priceDetails?.totalPayableAmount?.let {
                    (findCachedView(AppR.id.tv_final_price) as TextView).text = String.format(
                        "%s", InitialsGenerator.getInstance().formatPriceWithDecimals((it / 100F).toString(), 2)
                    )
                }
                else model.overViewCourseModel?.priceDetails?.totalAmount?.let {
                    if (it == -1L) (findCachedView(AppR.id.ll_price_details) as LinearLayout).visibility =
                        View.GONE
                    else (findCachedView(AppR.id.tv_final_price) as TextView).text =
                        String.format("%s", InitialsGenerator.getInstance().formatPriceWithDecimals((it / 100F).toString(), 2))
                }
                if (TextUtils.isEmpty(model.overViewCourseModel?.details?.tncUrl)) {
                    (findCachedView(AppR.id.tv_t_c) as TextView).visibility = View.GONE
                } else {
                    (findCachedView(AppR.id.tv_t_c) as TextView).visibility = View.VISIBLE
                    try {
                        val text = getText(R.string.video_store_t_c) as SpannedString
                        val spannable = SpannableStringBuilder(text)
                        val annotations =
                            text.getSpans(0, text.length, Annotation::class.java)
                        if (annotations?.isNotEmpty() == true) {
                            for (annotation in annotations) {
                                if (annotation.key == "click") spannable.setSpan(
                                    object : ClickableSpan() {
                                        override fun onClick(p0: View) {
                                            if (presenter.isTutor()) AppConstants.trackTutorEvent(
                                                requireContext(), "T&C click store"
                                            )
                                            else AppConstants.trackStudentEvent(
                                                requireContext(), "T&C click store"
                                            )
                                            Logger2.openUrl(
                                                requireContext(),
                                                model.overViewCourseModel?.details?.tncUrl
                                            )
                                        }

                                        override fun updateDrawState(ds: TextPaint) {
                                            super.updateDrawState(ds)
                                            ds.isUnderlineText = true
                                            ds.color = ContextCompat.getColor(
                                                requireContext(),
                                                R.color.link
                                            )
                                        }
                                    },
                                    text.getSpanStart(annotation),
                                    text.getSpanEnd(annotation),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }

                        (findCachedView(AppR.id.tv_t_c) as TextView).text = spannable
                        (findCachedView(AppR.id.tv_t_c) as TextView).movementMethod =
                            LinkMovementMethod.getInstance()
                        (findCachedView(AppR.id.tv_t_c) as TextView).highlightColor = Color.TRANSPARENT
                    } catch (e: Exception) {
                        Logger2.logException(e)
                    }
                }
                // Like the non-preview branch, but the links use onPriceBreakupClick and
                // onShowDialogFromHelp.
                if (model.overViewCourseModel?.priceDetails?.priceBreakup != null) {
                    (findCachedView(AppR.id.tv_resale_pricing) as TextView).visibility = View.VISIBLE
                    (findCachedView(AppR.id.tv_resale_pricing) as TextView).text =
                        getString(R.string.pricing_breakup)
                    showPriceBreakup(model.overViewCourseModel?.priceDetails?.priceBreakup!!)
                    (findCachedView(AppR.id.tv_resale_pricing) as TextView).setOnClickListener {
                        onPriceBreakupClick(this@CourseOverviewFragment, it)
                    }
                } else if (model.overViewCourseModel?.priceDetails?.resalePricing != null) {
                    (findCachedView(AppR.id.tv_resale_pricing) as TextView).visibility = View.VISIBLE
                    (findCachedView(AppR.id.tv_resale_pricing) as TextView).text =
                        getString(R.string.resale_pricing)
                    showResalePricing(model.overViewCourseModel?.priceDetails?.resalePricing!!)
                    (findCachedView(AppR.id.tv_resale_pricing) as TextView).setOnClickListener {
                        onShowDialogFromHelp(this@CourseOverviewFragment, it)
                    }
                } else (findCachedView(AppR.id.tv_resale_pricing) as TextView).visibility = View.GONE
            }
        }


        // Reset first, so a model without promoted validity leaves the coupon fetches without one.
        // With several promoted entries, the last one wins.
        selectedValidityIndex = -1
        model?.overViewCourseModel?.multipleValidity?.let {
            (findCachedView(AppR.id.llStudentPriceDetails) as LinearLayout).visibility = View.GONE
            multipleValidityListAdapter.setValidityModels(it)
            it.forEachIndexed { index, multipleValidityModel ->
                if (multipleValidityModel.isPromoted.isTrue()) {
                    selectedValidityIndex = multipleValidityModel.id

                    multipleValidityListAdapter.setSelectedPosition(index)
                }
            }
        }

        // With a payment summary, the paid amount, the purchase date and the receipt link show.
        // Without one, the price list adapter is rebuilt, guests get the preview prices, and
        // setupCouponList refetches coupons on each bind.
        model?.overViewCourseModel?.paymentSummary.let { paymentSummary ->
            if (paymentSummary != null && model != null) {
                (findCachedView(AppR.id.ll_payment_summary) as LinearLayout).visibility = View.VISIBLE
                (findCachedView(AppR.id.tv_amount_paid) as TextView).text =
                    InitialsGenerator.getInstance().formatPrice(model.overViewCourseModel?.paymentSummary?.amount)
                val date = model.overViewCourseModel?.paymentSummary?.receiptDate

                if (!TextUtils.isEmpty(date)) {
                    (findCachedView(AppR.id.tv_date_purchased) as TextView).text =
                        DateUtils.convertDate(
                            date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateUtils.DISPLAY_DATE_FORMAT
                        )
                }
                (findCachedView(AppR.id.ll_download_receipt) as LinearLayout).setOnClickListener {
                    onReceiptClick(
                        this@CourseOverviewFragment, model, it
                    )
                }
            } else {
                (findCachedView(AppR.id.ll_payment_summary) as LinearLayout).visibility = View.GONE
                val rvPriceDetails = findCachedView(AppR.id.rvPriceDetails) as RecyclerView
                rvPriceDetails.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                val priceModels = arrayListOf<CouponPriceDetail>()
                priceDetailsAdapter = LiveCardAdapter(priceModels)
                (findCachedView(AppR.id.rvPriceDetails) as RecyclerView).adapter = priceDetailsAdapter
                if (showSignUp.isTrue()) {
                    populatePriceDetails()
                }
                setupCouponList()


            }
        }
        // Installment purchases hide the price layouts and show the paid summary, even over the
        // summary just set above.
        if (model?.overViewCourseModel?.installments?.purchasedViaInstallment.isTrue()) {
            model?.overViewCourseModel?.installments?.paidInstallmentSummary?.let {
                (findCachedView(AppR.id.rlPaymentSummary) as RelativeLayout).visibility = View.GONE

                (findCachedView(AppR.id.ll_un_purchased) as LinearLayout).visibility = View.GONE
                (findCachedView(AppR.id.ll_price_preview) as LinearLayout).visibility = View.GONE
                (findCachedView(AppR.id.ll_payment_summary) as LinearLayout).visibility = View.VISIBLE
                findCachedView(AppR.id.ll_installments_payment_summary).visibility = View.VISIBLE

                // Up to three info rows fill in order: total, paid, next. Rows beyond the list's
                // size hide; for example, two entries hide the next-installment row.
                model.overViewCourseModel?.installments?.paidInstallmentSummary?.info?.let { info ->
                    if (info.size >= 1) {
                        (findCachedView(AppR.id.llTotalAmount) as LinearLayout).visibility = View.VISIBLE
                        (findCachedView(AppR.id.tvTotalAmountTitle) as TextView).text = info[0].key
                        (findCachedView(AppR.id.tvTotalAmount) as TextView).text = info[0].value?.text
                        ImageHelper.setTextColorOrDefault(findCachedView(AppR.id.tvTotalAmount) as TextView, info[0].value?.color, "#009AE0")
                    } else {
                        (findCachedView(AppR.id.llTotalAmount) as LinearLayout).visibility = View.GONE
                    }
                    if (info.size >= 2) {
                        (findCachedView(AppR.id.llInstallmentPaid) as LinearLayout).visibility = View.VISIBLE
                        (findCachedView(AppR.id.tvInstallmentPaidTitle) as TextView).text = info[1].key
                        (findCachedView(AppR.id.tvInstallmentPaid) as TextView).text = info[1].value?.text
                        ImageHelper.setTextColorOrDefault(findCachedView(AppR.id.tvInstallmentPaid) as TextView, info[1].value?.color, "#009AE0")
                    } else {
                        (findCachedView(AppR.id.llInstallmentPaid) as LinearLayout).visibility = View.GONE
                    }
                    if (info.size >= 3) {
                        (findCachedView(AppR.id.llNextInstallment) as LinearLayout).visibility = View.VISIBLE
                        (findCachedView(AppR.id.tvNextInstallmentTitle) as TextView).text = info[2].key
                        (findCachedView(AppR.id.tvNextInstallment) as TextView).text = info[2].value?.text
                        ImageHelper.setTextColorOrDefault(findCachedView(AppR.id.tvNextInstallment) as TextView, info[2].value?.color, "#009AE0")
                    } else {
                        (findCachedView(AppR.id.llNextInstallment) as LinearLayout).visibility = View.GONE
                    }
                }

                if (model.overViewCourseModel?.installments?.paidInstallmentSummary?.buttonModel?.text.hasText()) {
                    (findCachedView(AppR.id.view_installments) as LinearLayout).visibility = View.VISIBLE
                    (findCachedView(AppR.id.tv_view_installments) as TextView).text = model.overViewCourseModel?.installments?.paidInstallmentSummary?.buttonModel?.text
                    (findCachedView(AppR.id.view_installments) as LinearLayout).setOnClickListener {
                        openInstallmentDeeplink(model, this@CourseOverviewFragment, it)
                    }
                } else {
                    (findCachedView(AppR.id.view_installments) as LinearLayout).visibility = View.GONE
                }
            }
        }
        if (TextUtils.isEmpty(model?.overViewCourseModel?.alert)) {
            (findCachedView(AppR.id.ll_alert) as LinearLayout).visibility = View.GONE
        } else {
            (findCachedView(AppR.id.ll_alert) as LinearLayout).visibility = View.VISIBLE
            (findCachedView(AppR.id.tv_alert) as TextView).text =
                model?.overViewCourseModel?.alert
        }

        model?.overViewCourseModel?.chatUser.let { chatUser ->

            if (chatUser == null) {
                (findCachedView(AppR.id.ll_chat) as LinearLayout).visibility = View.GONE
            } else {

                (findCachedView(AppR.id.ll_chat) as LinearLayout).visibility = View.VISIBLE
                (findCachedView(AppR.id.ll_chat) as LinearLayout).setOnClickListener {
                    onChatTutorClick(
                        showSignUp,
                        this@CourseOverviewFragment,
                        chatUser,
                        it
                    )
                }
            }
        }

        // At most three items are listed. expand is true with four or more, and toggleFreeContent
        // then also shows View all; 5 folders list 3 with the link.
        if (model?.overViewCourseModel?.freeContent != null) {
            val foldersList = model.overViewCourseModel?.freeContent
            if (foldersList != null && foldersList.size > 0) {
                val objectList = ArrayList<Any>()

                val expand: Boolean = foldersList.size > 3
                if (expand) {
                    for (i in 0 until 3) {
                        objectList.add(foldersList[i])
                    }
                } else {
                    objectList.addAll(foldersList)
                }
                val isPurchased = model.overViewCourseModel?.metadata?.isPurchased == AppConstants.ArchiveFlag.YES.value
                // The adapter is rebuilt on every bind. The current appComponent must be
                // passed again, or the new adapter would not have it.
                adapter2 = OfflineDownloadHost(
                    objectList,
                    this,
                    isPurchased,
                    presenter.isTutor(),
                    model.overViewCourseModel?.metadata?.id ?: 0
                )
                // The adapter is new on each bind, so appComponent must be passed again here.
                adapter2?.setOfflineSyncRequest(appComponent)
                val rv = findCachedView(AppR.id.rvFreeContent) as RecyclerView
                rv.layoutManager = LinearLayoutManager(requireContext())
                rv.adapter = adapter2
                val llFreeContentContainer = findCachedView(AppR.id.llFreeContentContainer) as LinearLayout
                llFreeContentContainer.visibility = View.VISIBLE
                llFreeContentContainer.setOnClickListener {
                    toggleFreeContent(this, expand, map, it)
                }
            }
        }

        // Tutor bottom button, where the first match wins: reseller price not updated, then
        // unpublished, then preview. Otherwise the footer actions replace the button.
        if (presenter.isTutor()) {
            (findCachedView(AppR.id.tv_label_amount_payable) as TextView).text =
                getString(R.string.student_pay)
            if (model?.overViewCourseModel?.metadata?.isResellerUpdated == 0) {
                (findCachedView(AppR.id.ll_bottom_btn) as LinearLayout).visibility = View.VISIBLE
                (findCachedView(AppR.id.llFooterActionContainer) as LinearLayout).visibility =
                    View.GONE
                (findCachedView(AppR.id.btn_bottom) as Button).text =
                    getString(R.string.set_selling_price)
                (findCachedView(AppR.id.btn_bottom) as Button).setOnClickListener {
                    onRetryClick(
                        this@CourseOverviewFragment,
                        it
                    )
                }
            } else if (model?.overViewCourseModel?.metadata?.isPublished == 0) {
                (findCachedView(AppR.id.ll_bottom_btn) as LinearLayout).visibility = View.VISIBLE
                (findCachedView(AppR.id.llFooterActionContainer) as LinearLayout).visibility =
                    View.GONE
                (findCachedView(AppR.id.btn_bottom) as Button).text =
                    getString(R.string.publish_course)
                (findCachedView(AppR.id.btn_bottom) as Button).setOnClickListener {
                    onPublishClick(
                        model,
                        this@CourseOverviewFragment,
                        it
                    )
                }
            } else if (model?.overViewCourseModel?.priceDetails?.isPreview == AppConstants.ArchiveFlag.YES.value) {
                (findCachedView(AppR.id.ll_bottom_btn) as LinearLayout).visibility = View.VISIBLE
                (findCachedView(AppR.id.llFooterActionContainer) as LinearLayout).visibility =
                    View.GONE
                (findCachedView(AppR.id.btn_bottom) as Button).text =
                    getString(R.string.add_to_my_course)
                (findCachedView(AppR.id.btn_bottom) as Button).setOnClickListener {
                    onResaleAgreeClick(
                        this@CourseOverviewFragment,
                        it
                    )
                }
            } else {
                (findCachedView(AppR.id.ll_bottom_btn) as LinearLayout).visibility = View.GONE
                (findCachedView(AppR.id.llFooterActionContainer) as LinearLayout).visibility =
                    View.VISIBLE
            }
            (findCachedView(AppR.id.llHeaderActionContainer) as LinearLayout).visibility =
                View.GONE

            (findCachedView(AppR.id.llRecommendCourse) as LinearLayout).setOnClickListener {
                onRecommendClick(
                    this@CourseOverviewFragment,
                    model,
                    it
                )
            }
        } else {
            (findCachedView(AppR.id.tv_label_amount_payable) as TextView).text =
                getString(R.string.you_pay)
            (findCachedView(AppR.id.llFooterActionContainer) as LinearLayout).visibility =
                View.GONE
            (findCachedView(AppR.id.llHeaderActionContainer) as LinearLayout).visibility =
                View.VISIBLE
            (findCachedView(AppR.id.ll_share_btn_header) as LinearLayout).setOnClickListener {
                onHeaderShareClick(
                    model, this@CourseOverviewFragment, it
                )
            }
            // The like button is shown and wired only when isLiked is not -1; 1 shows unlike, and
            // any other value shows like.
            model?.overViewCourseModel?.metadata?.let { metadata ->
                if (metadata.isLiked != -1) {
                    if (metadata.isLiked == 1) {
                        (findCachedView(AppR.id.tvLikeCourse) as TextView).text =
                            getString(R.string.unlike_course)
                        (findCachedView(AppR.id.tvLikeCourse) as TextView).setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.colorSecondaryText)
                        )
                        (findCachedView(AppR.id.llLikeCourse) as LinearLayout).setBackgroundResource(R.drawable.shape_rectangle_filled_white_outline_gray_r5)
                    } else {
                        (findCachedView(AppR.id.tvLikeCourse) as TextView).text =
                            getString(R.string.like_course)
                        (findCachedView(AppR.id.tvLikeCourse) as TextView).setTextColor(
                            ContextCompat.getColor(requireContext(), R.color.green_wp)
                        )
                        (findCachedView(AppR.id.llLikeCourse) as LinearLayout).setBackgroundResource(R.drawable.shape_rectangle_filled_white_outline_green_r5)
                    }
                    (findCachedView(AppR.id.llLikeCourse) as LinearLayout).setOnClickListener {
                        onLikeClick(
                            showSignUp,
                            this@CourseOverviewFragment,
                            metadata,
                            model,
                            it
                        )
                    }
                }
            }
            // Purchases made in installments use the installment button; previews and regular purchases use the total price.
            if (!model?.overViewCourseModel?.priceDetails?.isPreview.isTrue() && !model?.overViewCourseModel?.installments?.purchasedViaInstallment.isFalse()) {
                // The outer test passes when the course is not a preview and isFalse does not
                // report purchasedViaInstallment as false. Within it, the installment button needs
                // both the flag and the payment data; otherwise the bottom button hides.
                if (model?.overViewCourseModel?.installments?.purchasedViaInstallment.isTrue() && model?.overViewCourseModel?.installments?.installmentPaymentData != null) {
                    (findCachedView(AppR.id.ll_bottom_btn) as LinearLayout).visibility = View.VISIBLE
                    (findCachedView(AppR.id.btn_bottom) as Button).text =
                        model.overViewCourseModel?.installments?.installmentPaymentData?.purchaseText
                    model.overViewCourseModel?.installments?.installmentPaymentData?.purchaseAmount?.let {
                        listener?.setPayableAmount(it)
                    }

                    (findCachedView(AppR.id.btn_bottom) as Button).setOnClickListener {
                        onEditItemClick(
                            this@CourseOverviewFragment,
                            showSignUp,
                            it
                        )
                    }
                } else {
                    (findCachedView(AppR.id.ll_bottom_btn) as LinearLayout).visibility = View.GONE
                }
            } else {
                // For a regular purchase the button shows only for a positive payable amount,
                // which also goes to the host along with the recommended-course flag. An
                // endSessionCard opens the trial sheet at once, on every such bind.
                model?.overViewCourseModel?.priceDetails?.let { priceDetails ->
                    if (priceDetails.totalPayableAmount > 0L) {
                        (findCachedView(AppR.id.ll_bottom_btn) as LinearLayout).visibility =
                            View.VISIBLE

                        listener?.setPayableAmount(priceDetails.totalPayableAmount)
                        listener?.setRecommendedCourseAvailable((model.overViewCourseModel?.metadata?.isRecommendedCourseAvailable
                            ?: 0) == AppConstants.ArchiveFlag.YES.value)

                        model.overViewCourseModel?.endSessionCard?.let { endSessionCard ->
                            showTrialPurchaseSheet(endSessionCard, showSignUp)
                        }

                        (findCachedView(AppR.id.btn_bottom) as Button).setOnClickListener {
                            handleAddressClick(
                                model,
                                this@CourseOverviewFragment,
                                showSignUp,
                                it
                            )
                        }
                    }
                }
            }
        }



        // The state of purchase goes to the host last, after the whole screen is bound.
        model?.overViewCourseModel?.installments?.stateOfPurchase?.let {
            listener?.setStateOfPurchase(it)
        }
    }







    /**
     * Copies the session fields one to one into GoLiveActivity extras; showVideo goes under
     * EXTRA_IS_LIVE_PRO.
     */
    override fun startGoLive(liveSession: LiveSession, validateLiveClassToUseVideoSdk: Boolean) {
        val intent = Intent(requireContext(), GoLiveActivity::class.java)
        intent.putExtra("EXTRA_USER_ID", liveSession.uid)
        intent.putExtra("EXTRA_CHANNEL_NAME", liveSession.channelName)
        intent.putExtra("EXTRA_APP_ID", liveSession.appId)
        intent.putExtra("EXTRA_RTC_TOKEN", liveSession.agoraId)
        intent.putExtra("EXTRA_RTM_TOKEN", liveSession.chatId)
        intent.putExtra("EXTRA_TITLE", liveSession.title)
        intent.putExtra("EXTRA_NAME", liveSession.tutorName)
        intent.putExtra("EXTRA_DURATION", liveSession.expectedDuration)
        intent.putExtra("EXTRA_LIVE_SESSION_ID", liveSession.liveSessionId)
        intent.putExtra("EXTRA_ENTITY_TYPE", liveSession.entityType)
        intent.putExtra("EXTRA_ENTITY_ID", liveSession.entityId)
        intent.putExtra("EXTRA_CAMERA_PROFILE_MOBILE", liveSession.cameraProfileMobile)
        intent.putExtra("EXTRA_LOW_QUALITY", liveSession.lowQuality)
        intent.putExtra("EXTRA_ORIENTATION_MODE", liveSession.orientationMode)
        intent.putExtra("EXTRA_IS_LIVE_PRO", liveSession.showVideo)
        intent.putExtra("EXTRA_SHOW_ASPECT_RATIO", liveSession.showAspectRatio)
        intent.putExtra("EXTRA_SHOW_FACE_DETECTION", liveSession.showFaceDetection)
        startActivity(intent)
    }

    /**
     * Builds the student coupon sheet, stores its views for showCoupons, and starts the first
     * coupon fetch without a validity.
     */
    @SuppressLint("InflateParams")
    private fun showStudentCouponSheet() {
        couponDialog = BottomSheetDialog(requireContext())
        val sheetView: View =
            layoutInflater.inflate(R.layout.coupon_bottom_overview_student, null)
        couponDialog?.setContentView(sheetView)
        containerLayout = sheetView.findViewById(R.id.ll_edit_coupon_code)
        titleText = sheetView.findViewById(R.id.tvStudentBSHeading)
        couponCodeInput = sheetView.findViewById(R.id.couponCodeStudent)
        titleText2 = sheetView.findViewById(R.id.couponActionStudent)
        sheetView.findViewById<ImageView>(R.id.ivBottomSheetClose).setOnClickListener { onCloseRestrictionDialog(this@CourseOverviewFragment, it) }
        val couponRecyclerView: RecyclerView? = sheetView.findViewById(R.id.recyclerStudentBottomSheet)
        couponRecyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        couponAdapter = CouponListAdapter(ArrayList(), this)
        couponRecyclerView?.adapter = couponAdapter
        // The sheet opens from its own control, so its coupons are fetched as it is built
        presenter.fetchCoupons(true, courseId, ConversionUtils.isTrue(overviewModel?.overViewCourseModel?.multipleValiditySelected), -1)
    }

    /**
     * With a selected validity, meaning a valid id and an adapter selection other than -1, the
     * price list goes into the validity adapter under that validity id and replaces its map.
     * Otherwise a non-empty list is split as the inline comment describes.
     */
    override fun showCoupons(couponsModel: CouponsModel) {
        val priceDetails = ArrayList<CouponPriceDetail>()
        couponsModel.priceDetails?.let {
            if (ViewUtils.isValidId(overviewModel?.overViewCourseModel?.multipleValiditySelected) && multipleValidityListAdapter.getSelectedValidityId() != -1) {
                val map = hashMapOf<Int, ArrayList<CouponPriceDetail>>()
                map[multipleValidityListAdapter.getSelectedValidityId()] = it
                multipleValidityListAdapter.setPriceDetailsMap(map)
            } else if (it.isNotEmpty()) {
            // The last entry of priceDetails is the amount payable, and every earlier entry is a
            // breakup row. With 3 entries, indices 0 and 1 go to priceDetailsAdapter and index 2
            // fills the payable label and value. An empty list leaves the rows as they are.
            for (i in 0 until it.size - 1) {
                priceDetails.add(it[i])
            }
            (findCachedView(co.kevin.hmnzh.R.id.tvStudentAmountPayable) as TextView).text = it[it.size - 1].label
            (findCachedView(co.kevin.hmnzh.R.id.tvStudentAmountPayableAmount) as TextView).text = it[it.size - 1].value
            priceDetailsAdapter?.setItems(priceDetails)
            }
        }
    }

    /**
     * Students log the file click. A file with a URL opens in PdfViewerActivity, and an empty URL
     * shows the invalid-URL error.
     */
    override fun openFile(item: ContentBaseModel) {
        if (presenter.isStudent()) {
            AppConstants.trackEvent(context, "File click student")
        }

        if (!TextUtils.isEmpty(item.url)) {
            startActivity(Intent(context, PdfViewerActivity::class.java).putExtra("PARAM_DOC_URL", item.url))
        } else {
            showError(getString(R.string.invalid_url))
        }
    }

    /**
     * Duplicate flow: opens the class form with the class id and true as the last argument, under
     * request 104, so a class started from it is opened live in onActivityResult.
     */
    private fun openAgoraLive(liveModel: UpcomingLiveModel) {
        startActivityForResult(
            AgoraLiveClassesActivity.createIntent(
                requireContext(),
                AppConstants.BatchType.MULTIPLE_COURSE.value.toString(),
                liveModel.id.toString(),
                liveModel.liveCard?.isAgora,
                null,
                true
            ).putExtra("PARAM_ENTITY_ID", courseId), 104
        )
    }

    /**
     * Sends the event with courseId and, when known, courseName to the injected tracker.
     */
    private fun logCourseEvent(eventName: String, courseId: Int, courseName: String?) {
        val params = HashMap<String, Any>()
        params["courseId"] = courseId
        courseName?.let { params["courseName"] = it }
        uxCamTracker.logEvent(eventName, params)
    }

    /**
     * Rebuilds bottomSheetDialog2 on each tutor bind with the rows listed here and a close button
     * that dismisses it.
     */
    @SuppressLint("InflateParams")
    private fun showCouponSheet() {
        bottomSheetDialog2 = BottomSheetDialog(requireContext())
        val sheetView: View =
            layoutInflater.inflate(R.layout.coupon_bottom_overview, null)
        bottomSheetDialog2?.setContentView(sheetView)
        val couponRecyclerView: RecyclerView? = sheetView.findViewById(R.id.recycler_availableCoupons)
        couponRecyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val couponItems = arrayListOf<CouponItem>()
        couponItems.add(CouponItem("Rs 800 Off", "New Year Discount", "Valid till Jan 21, 2020","NEW800","REMOVE"))
        couponItems.add(CouponItem("Rs 800 Off", "New Year Discount", "Valid till Jan 21, 2020","NEW800","REMOVE"))
        couponItems.add(CouponItem("Rs 800 Off", "New Year Discount", "Valid till Jan 21, 2020","NEW800","REMOVE"))
        couponItems.add(CouponItem("Rs 800 Off", "New Year Discount", "Valid till Jan 21, 2020","NEW800","REMOVE"))
        val adapter = CouponAdapter(couponItems)
        couponRecyclerView?.adapter = adapter
        sheetView.findViewById<Button>(R.id.button).setOnClickListener { onCloseResellDialog(this@CourseOverviewFragment, it) }
    }

    /**
     * Go-live from the upcoming sheet. Tutors log course_go_live, and the row's deeplink follows
     * the same AGORA_LIVE and AGORA_NEW handling as onCta1Clicked, with no eligibility check.
     */
    override fun onGoLiveClick2(item: UpcomingLiveModel, pos: Int) {
        if (presenter.isTutor()) {
            val fireEventHashMap = hashMapOf<String, Any>()
            fireEventHashMap["course_id"] = courseId
            overviewModel?.overViewCourseModel?.details?.name?.let {
                fireEventHashMap["course_name"] = it
            }
            WebEngageCentralizedEvents.fireEvent(
                "course_go_live",
                fireEventHashMap,
                requireContext()
            )
        }

        item.liveCard?.let { liveCard ->
            liveCard.cta?.let {
                it.deeplink?.let { deeplink ->
                    if (deeplink.screen == "AGORA_LIVE" || deeplink.screen == "AGORA_NEW") {
                        startActivity(
                            DeeplinkRouter.getDeeplinkIntent(
                                requireContext(),
                                deeplink
                            )?.putExtra("PARAM_BATCH_NAME", arguments?.getString("PARAM_COURSE_NAME"))
                        )
                    } else {
                        DeeplinkRouter.openDeeplink(requireContext(), deeplink)
                    }
                }
            }
        }
    }

    /**
     * Runs from onCreateView, before onViewCreated. Injection must come before attachView, and
     * refreshContent checks that the presenter has been injected.
     */
    private fun initViews(view: View) {
        setUnBinder(ButterKnife.bind(this, view))
        getAppComponent().injectCourseOverviewFragment(this)
        presenter.attachView(this)
        rootView = view as ViewGroup
        // The application is cast to MainApplication, so this needs an attached activity
        // hosted by that application class.
        appComponent = ((activity?.application) as MainApplication).getAppComponent()
    }

    /**
     * The footer list sits inside the scrolling screen, so nested scrolling is off. A course tap
     * opens its detail screen, and an action id selects a validity.
     */
    private fun setupFooter() {
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        footerAdapter = FooterAdapter(arrayListOf(), object: FooterAdapter.Listener{
            override fun onCourseClicked(course: CourseBaseModel) {
                startActivity(
                    Intent(context, OnlineBatchDetailActivity::class.java).
                    putExtra("PARAM_COURSE_NAME", course.name)
                        .putExtra("PARAM_COURSE_ID", course.id)
                )
            }

            // A non-numeric id makes toInt throw NumberFormatException.
            override fun onCourseAction(position: Int, id: String?) {
                id?.let { onValiditySelected(it.toInt()) }
            }
        })

        (findCachedView(co.kevin.hmnzh.R.id.rv_footer) as RecyclerView).apply{
            setLayoutManager(layoutManager)
            adapter = footerAdapter
            isNestedScrollingEnabled = false
        }
    }

    /**
     * Opens the test statistics with the attempts remaining, whether the test is subjective, and
     * the emblem when it is Parcelable.
     */
    private fun openTestStats(content: ContentBaseModel) {
        startActivity(
            Intent(context, StoreTestStatsActivity::class.java)
                .putExtra("PARAM_COURSE_ID", courseId)
                .putExtra("PARAM_BATCH_TEST_ID", content.testId)
                .putExtra("PARAM_CONTENT_ID", content.id)
                .putExtra("PARAM_TEST_NAME", content.name)
                .putExtra("PARAM_NO_OF_ATTEMPTS", content.numberOfAttemptsRemaining)
                .putExtra("IS_SUBJECTIVE_TEST", ViewUtils.isValidId(content.typeOfTest))
                .putExtra("PARAM_EMBLEM", content.emblem as? Parcelable)
        )
    }

    /**
     * Logs the content view through the presenter, with type 0 when missing, then opens it through
     * openContent.
     */
    override fun onContentClicked(content: ContentBaseModel, position: Int, from: String?) {
        presenter.trackContent(courseId, content.id, content.type ?: 0)
        openContent(content)
    }

    /**
     * Builds the breakup sheet into bottomSheetDialog but does not show it; the pricing link shows
     * it later. A handling-charges value that does not parse as a number is not 0.0, so the row
     * shows with the raw value.
     */
    private fun showPriceBreakup(priceBreakupModel: PriceBreakupModel) {
        bottomSheetDialog = BottomSheetDialog(requireActivity())
        val sheetView = layoutInflater.inflate(R.layout.layout_bottom_sheet_pricing_breakup, null)
        sheetView.findViewById<TextView>(R.id.tv_selling_price).text = String.format(
            "%s", InitialsGenerator.instance.getRupeeIcon(priceBreakupModel.sellingPrice))

        sheetView.findViewById<TextView>(R.id.tv_your_share).text = String.format("%s",
            InitialsGenerator.instance.getRupeeIcon(priceBreakupModel.yourShare)
        )

        sheetView.findViewById<TextView>(R.id.tv_owner_share).text = String.format("%s",
            InitialsGenerator.instance.getRupeeIcon(priceBreakupModel.ownerShare)
        )

        // The handling-charges row is hidden when the charges are zero. Otherwise the row is shown
        // with the rupee-formatted value.
        if (priceBreakupModel.handlingCharges.toDoubleOrNull() == 0.0){
            sheetView.findViewById<LinearLayout>(R.id.ll_internet_handling_charges).visibility = View.GONE
        }else {
            sheetView.findViewById<LinearLayout>(R.id.ll_internet_handling_charges).visibility = View.VISIBLE
            sheetView.findViewById<TextView>(R.id.tv_internet_handling_charges).text = String.format(
                "%s", InitialsGenerator.instance.getRupeeIcon(priceBreakupModel.handlingCharges)
            )
        }
        sheetView.findViewById<TextView>(R.id.btn_done).setOnClickListener { onDismissClick(this, it) }
        bottomSheetDialog?.setContentView(sheetView)

    }

    /**
     * Swaps the content for the no-connection view and its message.
     */
    override fun showNoConnection(message: String?) {
        (findCachedView(co.kevin.hmnzh.R.id.ll_data_present) as LinearLayout).visibility = View.GONE
        (findCachedView(co.kevin.hmnzh.R.id.ll_no_connection) as LinearLayout).visibility = View.VISIBLE
        (findCachedView(co.kevin.hmnzh.R.id.tv_no_connection_msg) as TextView).text = message
    }




    /**
     * Injected in initViews; refreshContent checks isInitialized before fetching.
     */
    @Inject
    lateinit var presenter: OverviewPresenter2<OverviewView>



    private var recipientDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null

    /**
     * Options sheet of one upcoming class. Each option shows only when the row's menu flags allow
     * it. The presenter records the class type first, with -1 when the row has no card.
     */
    override fun onMenuClick(upcomingLiveModel: UpcomingLiveModel, position: Int) {
        cancelDialog = com.google.android.material.bottomsheet.BottomSheetDialog(requireContext())
        val view = layoutInflater.inflate(R.layout.layout_bottomsheet_chats_new, null)
        val tvOption1: TextView = view.findViewById(R.id.tv_option_1)
        tvOption1.visibility = upcomingLiveModel.upcomingDotMenu?.canEdit.isTrue.toVisibility()
        val tvOption2: TextView = view.findViewById(R.id.tv_option_2)
        tvOption2.visibility = upcomingLiveModel.upcomingDotMenu?.canDuplicate.isTrue.toVisibility()
        val tvOption3: TextView = view.findViewById(R.id.tv_option_3)
        tvOption3.visibility = upcomingLiveModel.upcomingDotMenu?.canDelete.isTrue.toVisibility()
        val tvCancel: TextView = view.findViewById(R.id.tv_cancel)
        tvOption1.text = getString(R.string.edit)
        tvOption1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_course, 0, 0, 0)
        tvOption2.text = getString(R.string.duplicate_text)
        tvOption2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_duplicate, 0, 0, 0)
        tvOption3.text = getString(R.string.delete)
        tvOption3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_delete_new, 0, 0, 0)
        presenter.setLiveClassType(upcomingLiveModel.liveCard?.isAgora?:-1)
        tvOption1.setOnClickListener {
            onStartLiveClick(this, upcomingLiveModel,position,it)
        }
        tvOption2.setOnClickListener {
            onDuplicateItemClick(this, upcomingLiveModel,it)
        }
        tvOption3.setOnClickListener {
            onDeleteItemClick(this, upcomingLiveModel,it)
        }
        tvCancel.setOnClickListener {
            onCancelSheetClick(this, it)
        }
        cancelDialog?.setContentView(view)
        cancelDialog?.show()
    }

    /**
     * Example: only an end time gives " - date, time" with a leading separator, both times give
     * "start - end", and neither gives an empty string.
     */
    private fun formatDateRange(startTime: Long?, endTime: Long?): String {
        var dateString = ""
        if (startTime != null) {
            dateString += String.format(
                getString(R.string.comma_separated_full_date_time),
                DateUtils.formatTimestamp(startTime, DateUtils.FULL_DATE_FORMAT),
                DateUtils.formatTimestamp(startTime, DateUtils.TIME_FORMAT)
            )
        }

        if (endTime != null) {
            dateString += " - " + String.format(
                getString(R.string.comma_separated_full_date_time),
                DateUtils.formatTimestamp(endTime, DateUtils.FULL_DATE_FORMAT),
                DateUtils.formatTimestamp(endTime, DateUtils.TIME_FORMAT)
            )
        }
        return dateString
    }

    /**
     * A non-null error message closes the student sheet and shows a coupon-removed toast. The
     * overview is refetched in every case.
     */
    override fun onCouponResult(couponCode: String, errorMsg: String?) {
        if (errorMsg != null) {
            couponDialog?.dismiss()
            showToast(getString(R.string.coupon_removed))
        }
        presenter.fetchCourseOverview(courseId, false)
    }

    /**
     * Builds up to two sections, and the divider appears only when both exist. Example: two video
     * texts and one hint give header, 2 items, divider, header, 1 item.
     */
    private fun showRecipientList(videoRecipients: List<String>, previewRecipients: List<String>) {
        val context = activity?:return
        recipientDialog = com.google.android.material.bottomsheet.BottomSheetDialog(context)
        val view = layoutInflater.inflate(R.layout.layout_bottom_sheet_recipient_list, null)
        val recyclerRecipients: RecyclerView = view.findViewById(R.id.recycler_recipients)
        recyclerRecipients.layoutManager = LinearLayoutManager(context)
        recyclerRecipients.itemAnimator = DefaultItemAnimator()
        view.findViewById<TextView>(R.id.tv_video_restriction_title).visibility = View.GONE
        view.findViewById<View>(R.id.divider_video_restriction).visibility = View.GONE
        val items2 = ArrayList<Any>()
        if (videoRecipients.isNotEmpty()) {
            items2.add(RecipientHeaderItem(getString(R.string.video_permission)))
            for (recipient in videoRecipients) {
                items2.add(RecipientItem(recipient))
            }
        }
        if (previewRecipients.isNotEmpty()) {
            if (items2.isNotEmpty()) {
                items2.add(DividerItem())
            }
            items2.add(RecipientHeaderItem(getString(R.string.preview_course_feature)))
            for (recipient in previewRecipients) {
                items2.add(RecipientItem(recipient))
            }
        }
        recyclerRecipients.adapter = RecipientListAdapter(items2)
        val tvDone: TextView = view.findViewById(R.id.tv_done)
        tvDone.setOnClickListener {
            recipientDialog?.dismiss()
        }
        recipientDialog?.setContentView(view)
        recipientDialog?.show()
    }

    /**
     * Coupon chosen from a list: logs the applied event and applies it by code, with courseName,
     * the redeemId from the last onCouponsLoaded, as the third argument. Without a code only the
     * event is logged.
     */
    override fun applyCoupon(couponModel: CouponsModel) {
        try {
            WebEngageCentralizedEvents.fireEvent("course_coupon_applied", HashMap<String, Any>().apply {
                put("course_id", courseId)
                couponModel.coupon?.code?.let {
                    put("coupon_code", it)
                }
                put("coupon_name", couponModel.coupon?.name?:"")
            },requireContext())
        }catch (e: Exception){
            LogUtils.logException(e)
        }
        couponModel.coupon?.code?.let { code ->
            presenter.applyCoupon(code,courseId,courseName)
        }
    }

    /**
     * The synthetic view reference is null when no view exists, so this returns false then, as it
     * does while a refresh is running.
     */
    override fun canRefresh(): Boolean {
        return swipe_refresh_layout != null && swipe_refresh_layout.isRefreshing.not()
    }

    /**
     * Parts are joined without separators: "Starts " plus "date, time" plus " today" gives "Starts
     * date, time today". A null part is skipped.
     */
    private fun buildDescription(from: String?, time: Long?, to: String?): String {
        var description = ""
        from?.let {
            description += from
        }
        time?.let {
            description += String.format(
                getString(R.string.comma_separated_full_date_time),
                DateUtils.formatTimestamp(time, DateUtils.FULL_DATE_FORMAT),
                DateUtils.formatTimestamp(time, DateUtils.TIME_FORMAT)
            )
        }
        to?.let {
            description += to
        }
        return description
    }

    /**
     * Builds the resale pricing sheet into recipientDialog without showing it; onShowDialogFromTip
     * and onShowDialogFromHelp show it later.
     */
    private fun showResalePricing(model: ResalePricingModel) {
        recipientDialog = com.google.android.material.bottomsheet.BottomSheetDialog(requireActivity())
        val view = layoutInflater.inflate(R.layout.layout_bottom_sheet_resale_pricing, null)
        val tvPrice: TextView = view.findViewById(R.id.tv_price)
        tvPrice.text = String.format("%s", CurrencyFormatter.getInstance().formatPrice(model.resellerMinimumPrice))
        val tvDiscount: TextView = view.findViewById(R.id.tv_discount)
        tvDiscount.text = String.format("%s%%", model.resellerShare)

        if (!TextUtils.isEmpty(model.description)) {
            view.findViewById<LinearLayout>(R.id.ll_discount_price_info).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_discount_price_info).text = model.description
        } else {
            view.findViewById<LinearLayout>(R.id.ll_discount_price_info).visibility = View.GONE
        }

        val tvDone: TextView = view.findViewById(R.id.btn_done)
        tvDone.setOnClickListener {
            recipientDialog?.dismiss()
        }
        recipientDialog?.setContentView(view)
    }

    /**
     * Like formatDateRange, but each time uses the given pattern alone instead of date plus time.
     */
    private fun formatDateRangeWithFormat(
        startTime: Long?,
        endTime: Long?,
        pattern: String?
    ): String {
        var dateString = ""
        if (startTime != null) {
            dateString += DateUtils.formatTimestamp(startTime, pattern)
        }
        if (endTime != null) {
            dateString += " - " + DateUtils.formatTimestamp(endTime, pattern)
        }
        return dateString
    }

    /**
     * Each grant resumes the interrupted action from saved state, and each denial only shows a
     * toast. Code 1 replays the chat click and 69 the receipt row click. 72 opens pdfModel and 73
     * resumes pendingContent with isEligible.
     */
    override fun onPermissionResult(permissionResult: Int, permissionGranted: Boolean) {
        if (permissionResult == 1) {
            if (permissionGranted.not()) {
                showToast(getString(R.string.camera_storage_permission_required_for_chat_funtionality))
            } else {
                ll_chat.performClick()
            }
        }
        if (permissionResult == 69) {
            if (permissionGranted.not()) {
                showToast(getString(R.string.storage_permission_required_for_download))
            } else {
                ll_download_receipt.performClick()
            }
        }
        if (permissionResult == 72) {
            if (permissionGranted.not()) {
                showToast(getString(R.string.storage_permission_required_pdf_msg))
            } else {
                pdfModel?.let {
                    adapter2?.openPdf(requireContext(), it, this)
                }
            }
        }
        if (permissionResult == 73) {
            if (permissionGranted.not()) {
                showToast(getString(R.string.storage_permission_required_test_msg))
            } else {
                pendingContent?.let { safeContent ->
                    isEligible?.let { safeEligible ->
                        handleVideoClick(safeContent, safeEligible)
                    }
                }
            }
        }
    }

    /**
     * Runs once from onViewCreated. The content's parent exists only after setContentView, so it
     * is read afterwards; its background is cleared to transparent and its behavior, kept in
     * bottomSheetBehavior, is set hidden. The close button dismisses the dialog.
     */
    fun showResellerCoupons() {
        installmentDialog = com.google.android.material.bottomsheet.BottomSheetDialog(requireContext())
        bottomSheetView = layoutInflater.inflate(R.layout.reseller_coupons, null)
        installmentDialog?.setContentView(bottomSheetView!!)
        var parent = bottomSheetView?.parent as View
        parent.setBackgroundColor(Color.TRANSPARENT)
        val btn_Reseller_ShowAllCoupons: RecyclerView? =
            parent.findViewById(R.id.recycler_reseller_availableCoupons)
        btn_Reseller_ShowAllCoupons?.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)


        val availableCoupons = mutableListOf<Coupon2>()
        availableCoupons += Coupon2("20% off upto  ₹ 2,000", "NEW20")
        availableCoupons += Coupon2("30% off upto  ₹ 1,000", "PHY30")
        availableCoupons += Coupon2("Flat  ₹ 200 off", "GRAB200")
        availableCoupons += Coupon2("20% off upto  ₹ 2,000", "NEW20")
        availableCoupons += Coupon2("20% off upto  ₹ 2,000", "NEW20")
        availableCoupons += Coupon2("20% off upto  ₹ 2,000", "NEW20")
        availableCoupons += Coupon2("20% off upto  ₹ 2,000", "NEW20")

        val adap: ResellerCouponsAdapter =
            ResellerCouponsAdapter(availableCoupons)
        btn_Reseller_ShowAllCoupons?.adapter = adap

        bottomSheetBehavior = BottomSheetBehavior.from(parent)

        bottomSheetBehavior?.setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN)

        parent.findViewById<ImageView>(R.id.button).setOnClickListener(View.OnClickListener {
            installmentDialog?.dismiss()
        })

    }

    /**
     * Only the item with id -11 acts; it opens the faculty screen in add mode under request 112.
     */
    override fun onFacultiesInfo(facultiesInfoModel: FacultiesInfoModel) {
        val type = facultiesInfoModel.id
        if (type != null && type.toInt() == -11) {
            val intent = Intent(context, StoreFacultiesActivity::class.java)
            intent.putExtra("param_course_id", courseId)
            intent.putExtra("param_add_faculty", true)
            startActivityForResult(intent, 112)
        }
    }

    /**
     * Opens the class form for the row under request 104, without the extra arguments that
     * onEditClick passes.
     */
    override fun onEditClick2(upcomingData: UpcomingLiveModel, position: Int) {
        startActivityForResult(
            AgoraLiveClassesActivity.createIntent(
                requireContext(),
                AppConstants.BatchType.MULTIPLE_COURSE.value.toString(),
                upcomingData.id.toString(),
                upcomingData.liveCard?.isAgora
            ).putExtra("PARAM_ENTITY_ID", courseId),
            104
        )
    }



    /**
     * Set in onAttach. Calls on it use ?., so they do nothing before the fragment is attached.
     */
    private var listener: OnlineOverviewFragmentListener? = null









    private lateinit var couponActionText: TextView
    private var liveSheetAdapter: UpcomingLiveAdapter2? = null

    /**
     * The host context must implement OnlineOverviewFragmentListener, or attaching throws a
     * RuntimeException that names the context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is OnlineOverviewFragmentListener) {
            throw RuntimeException(context.toString() + " must implement OnlineOverviewFragmentListener")
        }
        this.listener = context
    }

    /**
     * Passes a course update to the footer adapter by course id.
     */
    override fun updateCourse(courseId: Int, course: CourseListModel.CourseList) {
        footerAdapter?.updateCourse(courseId, course)
    }

    /**
     * initViews runs before the view is returned, so injection and the presenter are ready when
     * onViewCreated starts.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_online_valrelin, container, false)
        initViews(rootView)

        return rootView
    }

    /**
     * Detaches the presenter and disposes the subscriptions before the fragment is destroyed.
     */
    override fun onDestroy() {
        presenter.detach()
        disposables?.dispose()
        super.onDestroy()
    }

    /**
     * Marks a reload for the next onResume and stops the shimmer.
     */
    override fun onPause() {
        isFirstLoad = true
        shimmer_view_container.stopShimmer()
        super.onPause()
    }

    /**
     * Reloads once after a pause unless an address result already cleared the flag, then restarts
     * the shimmer.
     */
    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            refreshOverview()
            isFirstLoad = false
        }
        shimmer_view_container.startShimmer()
    }

    /**
     * The first call passes isLoaded as true and later calls pass false, and the host's onLoaded
     * receives the same flag. editValue goes with every fetch. Calls made before injection do
     * nothing.
     */
    override fun refreshContent() {
        if (::presenter.isInitialized) {
            presenter.fetchCourseOverview(courseId, isLoaded, editValue)
            listener?.onLoaded(isLoaded)
            isLoaded = false
            setRefreshing(true)
        }
    }

    override fun showRefreshing() {
        swipe_refresh_layout.isRefreshing = true
    }

    /**
     * Replaces bottomSheetDialog with the restriction sheet. Example: two models with 2 and 3
     * texts give heading, 1, 2, heading, 1, 2, 3.
     */
    private fun showRestrictionSheet(list: List<GetOverviewModel.OverviewRestrictionInfoModel>) {
        val fragmentActivity = activity ?: return
        bottomSheetDialog = BottomSheetDialog(fragmentActivity)

        val contentView = layoutInflater.inflate(R.layout.layout_bottom_sheet_recipient_list, null)
        contentView.findViewById<TextView>(R.id.tv_video_restriction_title).visibility = View.VISIBLE
        contentView.findViewById<View>(R.id.divider_video_restriction).visibility = View.VISIBLE

        contentView.let {
            val recyclerView = it.findViewById<RecyclerView>(R.id.recycler_recipients)
            recyclerView.layoutManager = LinearLayoutManager(fragmentActivity)
            recyclerView.itemAnimator = DefaultItemAnimator()
            val listItem = mutableListOf<Any>()
            if (list.isNotEmpty())
                for (item in list) {
                    listItem.add(RestrictionHeadingItem(item.subHeading, false))
                    // Lines are numbered from 1
                    item.textList?.forEachIndexed { index, text -> listItem.add(RestrictionTextItem(text, index + 1)) }
                }
            val adapter = RestrictionListAdapter(listItem)
            recyclerView.adapter = adapter
            it.findViewById<TextView>(R.id.tv_done).setOnClickListener { view ->
                onDismissOptionsClick(this, view)
            }
        }

        bottomSheetDialog?.setContentView(contentView)
        bottomSheetDialog?.show()
    }

    /**
     * Eligibility sheet for live classes. With showRechargeButton at 1 it offers recharge now and
     * do it later; otherwise a single OK button closes it.
     */
    private fun showLiveCardDialog(liveCard: BatchDetailsModel.LiveCard) {

        val bottomSheetDialogLiveCard = BottomSheetDialog(requireContext())
        val view = layoutInflater.inflate(R.layout.layout_bottom_sheet_video_course_buy, null)

        val buyBtn: Button = view.findViewById(R.id.btn_purchase)
        val nothanksBtn: TextView = view.findViewById(R.id.btn_go_back)
        val title: TextView = view.findViewById(R.id.title_tv)
        val desc: TextView = view.findViewById(R.id.description_tv)
        title.text = getString(R.string.live_classes)
        desc.text = liveCard.eligibilityText

        if (liveCard.showRechargeButton == 1) {
            buyBtn.text = getString(R.string.recharge_now)
            nothanksBtn.text = getString(R.string.do_it_later)

            nothanksBtn.visibility = View.VISIBLE
            buyBtn.visibility = View.VISIBLE
        } else {
            buyBtn.text = getString(R.string.ok)
            nothanksBtn.visibility = View.GONE

            buyBtn.visibility = View.VISIBLE
        }
        nothanksBtn.setOnClickListener { view ->

            onDismissSheetClick(bottomSheetDialogLiveCard, view)

        }

        buyBtn.setOnClickListener { view ->
            onRechargeClick(liveCard, this, bottomSheetDialogLiveCard, view)
        }


        bottomSheetDialogLiveCard.setContentView(view)
        bottomSheetDialogLiveCard.show()
    }

    /**
     * Tutors log the add event, and every user's tap goes to the host.
     */
    override fun onAddToCourse() {
        if (presenter.isTutor) {
            AppConstants.logEvent(requireContext(), "Add to my course")
        }
        listener?.onAddToCourse()
    }

    /**
     * Applies a selected coupon with its own redeemId; a coupon missing its code or redeemId is
     * ignored.
     */
    override fun onCouponApplied(couponsModel: CouponsModel) {
        couponsModel.coupon?.let { couponModel ->
            if (couponModel.code != null && couponModel.redeemId != null)
                presenter.applyCoupon(couponModel.code!!, courseId, couponModel.redeemId!!)
        }
    }

    /**
     * Starts a full refetch and also updates the like button at once from isLiked, so the button
     * changes before the fresh model arrives.
     */
    override fun setLiked(isLiked: Int) {
        refreshOverview()
        overviewModel?.overViewCourseModel?.metadata?.isLiked = isLiked
        overviewModel?.overViewCourseModel?.metadata?.let { metadata ->
            if (metadata.isLiked == 1) {
                tvLikeCourse.text = getString(R.string.unlike_course)
                tvLikeCourse.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSecondaryText))
                llLikeCourse.setBackgroundResource(R.drawable.shape_rectangle_filled_white_outline_gray_r5)
            } else {
                tvLikeCourse.text = getString(R.string.like_course)
                tvLikeCourse.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_wp))
                llLikeCourse.setBackgroundResource(R.drawable.shape_rectangle_filled_white_outline_green_r5)
            }
        }
    }

    /**
     * Opens the course content with folder -1 and free-content flag 1, the name shown on screen,
     * and the host's amount.
     */
    private fun openCourseContent() {
        val intent = Intent(requireContext(), ContentActivity::class.java)
        intent.putExtra("PARAM_COURSE_NAME", tv_course_name.text)
        intent.putExtra("PARAM_COURSE_ID", courseId)
        intent.putExtra("PARAM_FOLDER_ID", -1)
        intent.putExtra("PARAM_IS_FREE_CONTENT", 1)
        intent.putExtra("PARAM_AMOUNT", listener?.getAmount())
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for 112 and 104 (the edit flow started in onEditClick) reload the overview; a live class the form
        // starts now is gone live in.
        if (requestCode == 112 && resultCode == Activity.RESULT_OK) {
            refreshContent()
        } else if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            refreshContent()
            data?.getIntExtra("PARAM_LIVE_SESSION_ID", -1)?.takeIf { it > 0 }?.let { presenter.fetchLiveSession(it, false) }
        } else if (requestCode == 122 && resultCode == Activity.RESULT_OK) {
            // Address chosen outside a purchase: stores ADDRESS_ID, which is -1 when the extra is
            // missing, and reloads.
            addressMode = data?.getIntExtra("ADDRESS_ID", -1)
            refreshContent()
        } else if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            // Address chosen during a purchase: stores the id and continues checkout at once
            // without reloading.
            isFirstLoad = false
            addressMode = data?.getIntExtra("ADDRESS_ID", -1)
            onBuyNowClicked(overviewModel?.overViewCourseModel?.metadata?.showSignUp ?: -1, false, false)
        } else if ((requestCode == 122 || requestCode == 123)
            && resultCode == Activity.RESULT_CANCELED) {
            refreshContent()
        }
    }

    /**
     * The content and its eligibility are stored first, so that a grant under request 73 can
     * resume them.
     */
    override fun downloadVideo(contentBaseModel: ContentBaseModel, enableContextualShops: Boolean) {
        pendingContent = contentBaseModel
        isEligible = enableContextualShops
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            handleVideoClick(contentBaseModel, enableContextualShops)
        } else {
            val permissions = presenter.getPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            requestPermissions(73, *permissions)
        }
    }

    override fun onVideoClicked(data: ContentBaseModel) {
        // Limits are read here but not applied
        if (data.videoMaxCount != null) {
            data.videoMaxCount?.toInt()
        }
        if (data.videoMaxDuration != null) {
            data.videoMaxDuration?.let { it > -1L }
        }
        // The source type is written into the content model before any player opens.
        data.sourceType = ViewUtils.sourceType(AppConstants.BatchType.COURSE.value)
        if (presenter.isTutor) {
            AppConstants.logEvent(context, "Video Clicked")
        }else{
            AppConstants.logEventOnly(context, "Video Clicked")
        }
        if (presenter.isStudent){
            AppConstants.logEventOnly(context, "Video play student")
        }
        when {
            // YouTube videos open PlayVideoActivity with the id extracted from the URL. Every
            // other type opens OnlineExoPlayerActivity under request 71.
            data.videoType.contains(InitialsGenerator.ResourceType.YOUTUBE.type) -> {
                startActivity(
                    Intent(context, PlayVideoActivity::class.java)
                        .putExtra("PARAM_SOURCE", "Course")
                        .putExtra("PARAM_SOURCE_ID", this.courseId.toString())
                        .putExtra("PARAM_IS_HIDE_SUGGESTION", true)
                        .putExtra("PARAM_VIDEO_ID", AttachmentUploader.getVideoId(data.url))
                             )
            }
            data.videoType.contains(InitialsGenerator.ResourceType.EXO_HOSTED.type) -> {
                // A video whose last position equals its duration is reset to 0, so a finished
                // video plays from the start.
                data.lastSeek?.let { if (it == data.durationInMiliSecond) data.lastSeek = 0 }
                data.courseId = courseId
                startActivityForResult(OnlineExoPlayerActivity.createIntent(requireContext(),
                                                                            data, 1),
                                       71)
            }
            else -> {
                data.lastSeek?.let { if (it == data.durationInMiliSecond) data.lastSeek = 0 }
                data.courseId = courseId
                startActivityForResult(OnlineExoPlayerActivity.createIntent(requireContext(),
                                                                            data, 1),
                                       71)
            }
        }
    }

    /**
     * Logs the share click with the course status; sharing happens only when shareUrl is
     * non-empty.
     */
    private fun shareCourse(s: String?) {
        val apptype = HashMap<String, Any>()
        apptype["course_id"] = courseId
        apptype["course_name"] = s.toString()
        getCourseStatus()?.let { apptype["courseStatus"] = it }
        WebEngageCentralizedEvents.fireEvent(
            "course_share_click", apptype,requireContext())
        if (!TextUtils.isEmpty(shareUrl))
            InitialsGenerator.get().share(hasCoupon, s, shareUrl, requireContext())
    }

    /**
     * For a non-Testbook test without eligibility: unlimited attempts (-1) open the test unless a
     * score exists, in which case stats open. With limited attempts and some used, students see
     * stats and tutors the test; with none used the test opens. Example: total 3, remaining 1
     * sends a student to stats. isChecked marks a re-entry, so the check is not repeated.
     */
    private fun handleVideoClick(data: ContentBaseModel, isEligible: Boolean, isChecked: Boolean = false) {
        if (data.typeOfTest != AppConstants.TestType.TESTBOOK.value && !isEligible) {
            if (data.totalAttempts == -1) {
                if (data.scoredMarks == null) {
                    openContent(data)
                } else openTestStats(data)
            } else {
                if (data.numberOfAttemptsRemaining < data.totalAttempts) {
                    if (presenter.isTutor)
                        openContent(data)
                    else openTestStats(data)
                } else openContent(data)
            }
        } else if (presenter.isStudent && !isChecked) {
            // A student's eligibility is checked once; its answer routes the content without a
            // second check: eligible (or a Testbook test) opens it, else the attempts decide.
            TestHelper.checkTestEligibility(presenter.dataManager,
                         courseId, data,
                         object : TestHelper.TestCallback {
                override fun onSuccess(isEligible: Boolean) {
                    this@CourseOverviewFragment.isEligible = isEligible
                    pendingContent?.let { handleVideoClick(it, this@CourseOverviewFragment.isEligible!!, true) }
                }

                override fun onFailure() {
                    // A failed check counts as not eligible, so the content takes the attempt-based
                    // branch above.
                    this@CourseOverviewFragment.isEligible = false
                    pendingContent?.let { handleVideoClick(it, this@CourseOverviewFragment.isEligible!!, true) }
                }
            })
        } else {
            openContent(data)
        }
    }

    /**
     * Stores the content first so that a grant under request 72 can open it.
     */
    override fun downloadFromStorage(context: Context, content: ContentBaseModel) {
        pdfModel = content
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            adapter2?.downloadContent(context, content, this)
        } else {
            val permissions = presenter.getPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            requestPermissions(72, *permissions)
        }
    }

    /**
     * Opens the form for editing, with forImmediateClass false, under request 104. It then closes
     * bottomSheetDialog if it is showing, catching any failure.
     */
    override fun onEditClick(liveItem: UpcomingLiveModel, position: Int) {
        startActivityForResult(AgoraLiveClassesActivity.createIntent(
            context = requireContext(),
            entityType = AppConstants.BatchType.MULTIPLE_COURSE.value.toString(),
            classId = liveItem.id.toString(),
            isAgora = liveItem.liveCard?.isAgora,
            type = null,
            forImmediateClass = false).putExtra("PARAM_ENTITY_ID", courseId),
                               104)
        try {
            if (bottomSheetDialog != null && bottomSheetDialog!!.isShowing == true)
                bottomSheetDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var behaviour: BottomSheetBehavior<*>? = null









    /**
     * Joins category names with ", " and no trailing separator: A, B and C give "A, B, C". Any
     * failure is logged and the event is skipped.
     */
    fun trackCourseEvent(eventName: String) {
        try {
            val props = HashMap<String, Any>()
            overviewModel?.overViewCourseModel?.details?.name?.let {
                props["course_name"] = it
            }
            if (courseId != -1)
                props["course_id"] = courseId

            props["screen_name"] = "store"

            var course_category = ""

            overviewModel?.overViewCourseModel?.categories?.let {
                var counter = 0
                for (category in it) {
                    course_category += if (counter != it.size - 1)
                        category.name + ", " else category.name
                    counter++
                }
            }

            props["category_name"] = course_category
            WebEngageCentralizedEvents.fireEvent(eventName, props, requireContext())

        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }


    /**
     * Builds a login deeplink with a fixed screen and paramOne and opens it.
     */
    fun openLoginDeeplink(handlerName: String?) {
        val model = DeeplinkModel()
        model.screen = "UTIL_LOGIN_REGISTRATION"
        model.paramOne = "level_0"
        DeeplinkRouter.openDeeplink(
            requireContext(),
            model,
            null
        )
    }

    /**
     * Animates the rotation from startingAngle to finalAngle over 250 ms.
     */
    fun rotateView(
        imageView: View,
        startingAngle: Float,
        finalAngle: Float
    ) {
        val animator = ValueAnimator.ofFloat(startingAngle, finalAngle)
        animator.duration = 250
        animator.addUpdateListener { valueAnimator -> onRotationUpdate(imageView, valueAnimator) }
        animator.start()
    }

    /**
     * Students log a test attempt first. Native tests open InstructionsActivity under request 69.
     * Others open a web view with the solution URL when a Testbook test has no attempts left and
     * that URL is valid, and with the test URL otherwise.
     */
    fun openContent(model: ContentBaseModel) {
        if (presenter.isStudent()) {
            val props = HashMap<String, Any>()
            props["course_id"] = model.courseId
            model.courseName?.let {
                props["course_name"] = it
            }
            model.name?.let {
                props["test_name"] = it
            }
            props["screen_name"] = "overview_tab"
            WebEngageCentralizedEvents.fireEvent("attempt_test_click", props, requireContext())
            AppConstants.trackEvent(context, "Test attempted OB")
        }

        if (model.isTestNative == AppConstants.ArchiveFlag.YES.value) {
            val intent = Intent(context, InstructionsActivity::class.java)
                .putExtra("PARAM_TEST_ID", model.testId)
                .putExtra("PARAM_CMS_ACT", model.cmsAccessToken)
            startActivityForResult(intent, 69)
        } else {
            val cmsUrl = if (model.typeOfTest == AppConstants.TestType.TESTBOOK.value &&
                model.numberOfAttemptsRemaining == AppConstants.ArchiveFlag.NO.value &&
                isValidUrl(model.solutionUrl)
            ) {
                model.solutionUrl
            } else model.testUrl
            val intent = Intent(context, CMSWebviewActivity::class.java).putExtra("PARAM_CMS_URL", cmsUrl)
            startActivityForResult(intent, 70)
        }
    }

    /**
     * Routes a content tap into handleDownload, with the download flag as the warning switch.
     */
    override fun onContentClick(contentBaseModel: ContentBaseModel, isDownloadClick: Boolean) {
        handleDownload(contentBaseModel, isDownloadClick)
    }

    override fun onContentShared(contentBaseModel: ContentBaseModel) {
    }

    override fun onContentSkipped(contentBaseModel: ContentBaseModel) {
    }

    override fun onContentReady(contentBaseModel: ContentBaseModel) {
    }


    /**
     * Ignored until the upcoming sheet exists. A first page replaces the rows and later pages add
     * to them, according to the adapter. The empty view and the list swap by emptiness.
     */
    override fun showUpcomingLives(
        firstPage: Boolean,
        upcomingLiveModelList: ArrayList<UpcomingLiveModel>
    ) {
        if (::upcomingProgressBar.isInitialized && ::upcomingBottomSheetLiveAdapter.isInitialized) {
            upcomingProgressBar.visibility = View.GONE
            upcomingBottomSheetLiveAdapter.updateList(firstPage, upcomingLiveModelList)

            contentLayout?.visibility = upcomingLiveModelList.isEmpty().toVisibility()
            upcomingSheetRecyclerView.visibility = upcomingLiveModelList.isNotEmpty().toVisibility()
        }
    }



    /**
     * Tutor with isOwner: binds the label, fills the list and sets prices from the first coupon,
     * and isActivated hides the student prices and returns. Tutor without isOwner: the list is
     * replaced through setCouponList. Student with isOwner: fills the sheet's code, heading and
     * action, and wires the apply action and code watcher. Student without isOwner: the sheet's
     * list is replaced.
     */
    override fun showCoupons(isOwner: Boolean, couponsModel: CourseCouponsModel?, isActivated: Boolean) {

        setRefreshing(false)

        couponsModel?.also {

            if (presenter.isTutor()) {
                if (isOwner) {
                    it.data?.label?.let { label ->
                        if (label.text == null) {
                            llCouponAssigned.visibility = View.GONE
                        } else {
                            ViewUtils.loadImage(ivCouponImage, label.image, R.drawable.ic_promo_code_tag)
                            tvCouponCode.text = label.text

                            tvCouponAction.text = label.linkText
                            ViewUtils.applyTextColor(
                                tvCouponAction,
                                label.linkTextColor,
                                "#da4d26"
                            )
                        }
                    }

                    val list = it.data?.couponsList

                    list?.let { couponsList ->
                        if (couponsList.size == 1) {
                            couponsList[0].coupon?.let {
                                stateListAdapter?.setCoupons(couponsList)
                            } ?: run {
                                rv_coupon_display.visibility = View.GONE
                            }
                        } else {
                            stateListAdapter?.setCoupons(couponsList)
                        }

                        // The price rows below always come from the first entry; an empty
                        // couponsList, or an empty price list, leaves them as they are.
                        val model = couponsList.firstOrNull()

                        model?.priceDetails?.let { allPriceList ->

                            if (isActivated) {
                                llStudentPriceDetails.visibility = View.GONE
                                return
                            } else if (allPriceList.isNotEmpty()) {
                                llStudentPriceDetails.visibility = View.VISIBLE
                                llTutorPriceDetails.visibility = View.GONE

                                // Every entry but the last is listed; the last one is the amount payable
                                val priceList = arrayListOf<CouponPriceDetail>()
                                // Example: entries A, B and Total list A and B, and Total becomes
                                // the payable row.
                                for (i in 0 until allPriceList.size - 1) {
                                    priceList.add(allPriceList[i])
                                }

                                // The last price entry is the amount payable.
                                val finalModel = allPriceList[allPriceList.size - 1]
                                tvStudentAmountPayable.text = finalModel.label
                                tvStudentAmountPayableAmount.text = finalModel.value

                                priceDetailsAdapter?.setItems(priceList)
                            }
                        }
                    }
                } else {
                    stateListAdapter?.setCouponList(it.data?.couponsList)
                }


            } else if (presenter.isStudent()) {
                if (isOwner) {

                    containerLayout?.apply {
                        // The edit row shows unless inVisibleCouponCount is 0; missing data keeps
                        // it visible.
                        val noCoupons = it.data?.let { data ->
                            data.inVisibleCouponCount == 0
                        } ?: run { false }

                        visibility = (!noCoupons).toVisibility()
                    }

                    titleText?.apply {
                        text = it.data?.label?.text
                    }
                    couponCodeInput?.apply {
                        setText(it.data?.label?.code)
                    }
                    couponCodeInput?.apply {
                        setSelection(it.data?.label?.code?.length ?: 0)
                    }

                    titleText2?.apply {
                        text = it.data?.label?.linkText
                    }

                    titleText2?.apply {
                        ViewUtils.applyTextColor(
                            this,
                            it.data?.label?.linkTextColor,
                            "#989898"
                        )

                        setOnClickListener { onApplyCouponClicked(this, this@CourseOverviewFragment, couponsModel, it) }
                    }

                    val code = it.data?.label?.code.toString()
                    titleText2?.let { tv ->
                        couponCodeInput?.addTextChangedListener(CouponCodeWatcher(code, tv, couponsModel, this))
                    }
                    couponDialog?.let {
                        couponAdapter?.setCoupons(couponsModel.data?.couponsList)
                    }
                } else {
                    couponDialog?.let {
                        couponAdapter?.setCouponList(couponsModel.data?.couponsList)
                    }
                }
            }
        }
    }



    /**
     * A known address goes to the host first. addressId carries the showSignUp flag: guests log
     * and go to login, and others optionally apply the stored coupon and open checkout. The course
     * price is refetched in both cases.
     */
    fun onBuyNowClicked(addressId: Int, applyAutoCoupon: Boolean, isBuy: Boolean) {
        if (hasValue(addressMode)) {
            listener?.selectAddress(addressMode)
        }

        listener?.logCheckout("fb_mobile_initiated_checkout", courseLiked)
        if (isGuestUser(addressId)) {
            try {

                val props = HashMap<String, Any>()
                props["screen_name"] = "course"
                WebEngageCentralizedEvents.fireEvent(
                    "guest_course_buy_now_click",
                    props,
                    requireContext()
                )
            } catch (e: Exception) {
                ExceptionLogger.log(e)
            }

            openLoginDeeplink("Buy Course")

        } else {
            if (applyAutoCoupon) {
                listener?.applyCoupon(couponState, couponCode)
            }
            listener?.openCheckout("course_overview", isBuy)
        }

        presenter.fetchCoursePrice(courseId)
    }

    /**
     * Success opens the returned content, loading shows the spinner, and an error hides it.
     */
    fun handleContentResult(it: Resource<Pair<Boolean, ContentBaseModel>>) {
        when (it.status) {
            Status.SUCCESS -> {
                it.data?.second?.let(::openContent)
            }
            Status.LOADING -> {
                showRefreshing()
            }
            Status.ERROR -> {
                hideRefreshing()
            }
        }
    }


    override fun onDestroyView() {
        // What onViewCreated subscribed and the pending label switch end with the view.
        disposables?.dispose()
        labelHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }


    /**
     * Newer go-live card with two actions. Each button's text shows only when non-empty, but its
     * listener is set whenever the action exists.
     */
    fun showLiveCard(liveCard: BatchDetailsModel.LiveCard?) {
        if (liveCard != null) {
            ll_live_stream_new.visibility = View.VISIBLE
            val ivImage: ImageView = ll_live_stream_new.findViewById(R.id.iv_thumbnail_live)
            val tvText: TextView = ll_live_stream_new.findViewById(R.id.tv_text_live)
            val tvGoLive: TextView = ll_live_stream_new.findViewById(R.id.tv_go_live)
            val tvSchedule: TextView = ll_live_stream_new.findViewById(R.id.tv_schedule_live)
            tvText.text = liveCard.text
            if (!TextUtils.isEmpty(liveCard.imageUrl)) {
                ivImage.visibility = View.VISIBLE
                ViewUtils.loadImageDrawable(
                    ivImage,
                    liveCard.imageUrl,
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_go_live)
                )
            } else {
                ivImage.visibility = View.GONE
            }
            if (liveCard.cta1 != null) {
                if (!TextUtils.isEmpty(liveCard.cta1.text)) {
                    tvGoLive.visibility = View.VISIBLE
                    tvGoLive.text = liveCard.cta1.text
                }
                tvGoLive.setOnClickListener { view: View? ->
                    onCta1Clicked(
                        liveCard,
                        this@CourseOverviewFragment,
                        view
                    )
                }
            } else {
                tvGoLive.visibility = View.GONE
            }
            if (liveCard.cta2 != null) {
                if (!TextUtils.isEmpty(liveCard.cta2.text)) {
                    tvSchedule.visibility = View.VISIBLE
                    tvSchedule.text = liveCard.cta2.text
                }
                tvSchedule.setOnClickListener { view: View? ->
                    onCta2Clicked(
                        liveCard,
                        this@CourseOverviewFragment,
                        view
                    )
                }
            } else {
                tvSchedule.visibility = View.GONE
            }
        } else {
            ll_live_stream_new.visibility = View.GONE
        }
    }





    private fun onShowDialogFromBanner(fragment: CourseOverviewFragment, v: View) {
        fragment.couponDialog?.show()
    }

    /**
     * Shows whatever bottomSheetDialog holds now. The price breakup sheet is placed there during
     * the bind, unless a later sheet has replaced it.
     */
    private fun onShowInfoDialog(model: GetOverviewModel.OverViewModel, fragment: CourseOverviewFragment, v: View) {
        fragment.bottomSheetDialog?.show()
    }

    private fun onPriceBreakupClick(fragment: CourseOverviewFragment, v: View) {
        fragment.bottomSheetDialog?.show()
    }

    /**
     * Shows the resale pricing sheet that showResalePricing stored in recipientDialog.
     */
    private fun onShowDialogFromTip(fragment: CourseOverviewFragment, v: View) {
        fragment.recipientDialog?.show()
    }

    private fun onShowDialogFromHelp(fragment: CourseOverviewFragment, v: View) {
        fragment.recipientDialog?.show()
    }

    /**
     * Close icon of the student coupon sheet.
     */
    private fun onCloseRestrictionDialog(fragment: CourseOverviewFragment, v: View) {
        fragment.couponDialog?.dismiss()
    }

    companion object Factory {
        private const val PARAM_COURSE_ID: String = "PARAM_COURSE_ID"
        private const val PARAM_COURSE_NAME: String = "PARAM_COURSE_NAME"
        private const val COURSE_PAY_VIA_INSTALLMENTS: String = "course_pay_via_installments"
        private const val GUEST_CHECK_CONTENT_ENGAGE = "guest_check_content_click"
        private const val SCREEN_NAME = "course"
        private const val COURSE_ALL_COURSE_CONTENT_CLICK = "course_all_course_content_click"
        private const val COURSE_SHARE_CLICK = "course_share_click"

        // Request code used when opening the resell permissions screen
        private const val REQUEST_RESELL_PERMISSIONS = 12323

        /**
         * Puts only the course id and name into the arguments; onViewCreated reads the id and the
         * live-class routes read the name.
         */
        fun newInstance(
            courseId: Int,
            flag: Boolean,
            courseName: String?
        ): CourseOverviewFragment {

            return CourseOverviewFragment().apply {
                arguments = Bundle().apply {
                    putInt("PARAM_COURSE_ID", courseId)
                    this.putString("PARAM_COURSE_NAME", courseName)
                }
            }
        }
    }
}
