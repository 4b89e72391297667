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

class CourseOverviewFragment : BaseFragment(), OverviewView,
    OfflineDownloadHost.OverviewActionListener,
    StateListAdapter.ItemActionListener, CouponListAdapter.ItemClickListener,
    FacultyAdapter.ScheduleListener, UpcomingLiveAdapter.UpcomingLiveListener,
    UpcomingLiveAdapter2.SheetLiveListener, CourseValidityAdapter.OnValidityDropDownListener {

    private var offlineSyncRequest: OfflineSyncRequest? = null
    private var disposables: io.reactivex.disposables.CompositeDisposable? = null
    private var textSubject: io.reactivex.subjects.PublishSubject<String>? = null
    private var overviewAdapter: OverviewAdapter? = null
    private var adapter: UpcomingLiveAdapter? = null
    private var bottomSheetDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    private var adapter2: OfflineDownloadHost? = null
    private var editValue: Int? = null
    var shareUrl: String? = null
    private var footerAdapter: FooterAdapter? = null
    private var hasCoupon: Boolean = false
    var couponCode: String? = null
    var courseName: String? = null
    var couponState: Int = 0
    var courseLiked: Boolean = false
    var pdfModel: ContentBaseModel? = null
    var pendingContent: ContentBaseModel? = null
    var isEligible: Boolean? = null
    private var multipleValidityAdapter: CourseValidityAdapter? = null

    private var upcomingProgressBar: ProgressBar? = null

    private var contentLayout: LinearLayout? = null

    private var recyclerView: RecyclerView? = null

    private var sectionAdapter: UpcomingLiveAdapter2? = null

    var isFirstLoad: Boolean = false
    private var bottomSheetDialog2: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    private var cancelDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    private var couponDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    private var couponAdapter: CouponListAdapter? = null
    private var containerLayout: LinearLayout? = null
    private var titleText: TextView? = null
    private var couponCodeInput: EditText? = null
    private var titleText2: TextView? = null
    private var priceDetailsAdapter: LiveCardAdapter? = null
    private var installmentDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var bottomSheetView: View? = null
    private var contentPresenter: StateListAdapter? = null
    private var certificateAdapter: FacultyAdapter? = null

    /**
     * This map is mutable and publicly reachable, so other classes may add entries to it.
     */
    val paramsMap = hashMapOf<String, String>()

    /**
     * -1 means no course has been set yet. Analytics events send this value as course_id if they
     * fire before a course is set.
     */
    private var courseId = -1
    private var isLoaded = true
    /**
     * Checked through ViewUtils.isUnset to choose between adding and editing an address.
     */
    private var addressMode: Int? = -1
    private var selectedState: GetOverviewModel.States? = null
    var overviewModel: GetOverviewModel.OverViewModel? = null
    /**
     * -1 means no validity option has been chosen.
     */
    private var selectedValidityIndex = -1

    @Inject
    lateinit var presenter2: BasePresenter2<OverviewView>

    @Inject
    lateinit var dataManager: UxCamTracker

    @Inject
    lateinit var dataManager2: DataManager

    fun onFirstCtaClicked(
        liveCard: BatchDetailsModel.LiveCard,
        fragment: CourseOverviewFragment,
        view: View
    ) {
        // Same routing as the other CTA handlers, but reading cta1. A null deeplink does nothing,
        // with no dialog and no message.
        if (ViewUtils.isFlagEnabled(liveCard.isLiveClassEligible)) {
            fragment.run {
                liveCard.cta1.deeplink?.let {
                    // Only the two live-class screens are started through an explicit intent,
                    // because they need the batch name extra taken from this fragment's arguments.
                    // Every other screen goes through the generic router, which carries no extras.
                    // If getDeeplinkIntent returns null, the null-safe putExtra passes null to
                    // startActivity.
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

    fun onSecondCtaClicked(
        liveCard: BatchDetailsModel.LiveCard,
        fragment: CourseOverviewFragment,
        view: View
    ) {
        // Mirrors onFirstCtaClicked for the second CTA, so a change to the routing rules must be
        // made in both.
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

    fun onLiveButtonClicked(
        fragment: CourseOverviewFragment,
        liveCard: BatchDetailsModel.LiveCard,
        view: View
    ) {

        // The go-live event fires before the eligibility check, so it is recorded even when the
        // user ends up at the dialog instead of the live screen.
        if (fragment.getPresenter().canGoLive()) {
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

        // Eligibility decides between navigating and explaining. Ineligible users always get the
        // live-card dialog, whatever the CTA holds.
        if (ViewUtils.isFlagEnabled(liveCard.isLiveClassEligible)) {
            liveCard.cta.deeplink?.let {
                // An existing session is flagged by writing the same flag value into the
                // deeplink's third parameter before it is routed, so the receiving screen can tell
                // a rejoin from a fresh start. The deeplink object itself is mutated, not a copy.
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

    fun onApplyCouponClicked(
        buttonText: TextView,
        fragment: CourseOverviewFragment,
        couponModel: CourseCouponsModel,
        view: View
    ) {
        // The action is picked by comparing the button's visible label, ignoring case, against
        // localized strings. A label that matches neither "apply" nor "remove" does nothing.
        if (buttonText.text.toString()
                .equals(fragment.getString(R.string.apply_caps), true)
        ) {
            // Analytics failures are swallowed so that a tracking error can never block applying
            // the coupon.
            try {
                val properties = HashMap<String, Any>()
                properties["course_id"] = fragment.courseId
                couponModel.data?.label?.code?.let {
                    properties["coupon_code"] = it
                }
                // The coupon name falls back to an empty string so the property is always present.
                // The code is added only when known.
                properties["coupon_name"] = couponModel.data?.label?.text ?: ""
                WebEngageCentralizedEvents.fireEvent(
                    "course_coupon_applied",
                    properties,
                    fragment.requireContext()
                )
            } catch (e: Exception) {
            }

            // Blank input is rejected locally with a prompt. The presenter is only called with
            // non-blank text.
            if (!fragment.couponCodeInput?.text.toString().isBlank())
                fragment.run {
                    getPresenter().applyCoupon(couponCodeInput?.text.toString(), courseId, courseName)
                    // The field is upper-cased after the request is sent, so the presenter
                    // receives the text exactly as typed. Moving the cursor to the end keeps it
                    // after the rewritten text.
                    couponCodeInput?.setText(couponCodeInput?.text.toString().uppercase(Locale.getDefault()))
                    couponCodeInput?.setSelection(couponCodeInput?.text.toString().length)
                }

            else fragment.showMessage(fragment.getString(R.string.enter_coupon_code))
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
                // Removal needs both the code and the redeem id. If either is missing, the tap is
                // ignored, which makes the !! below safe within this check.
                if (it.code != null && it.redeemId != null)
                    fragment.run {
                        getPresenter().removeCoupon(it.code!!, it.redeemId!!)
                        couponCodeInput?.setText(couponCodeInput?.text.toString().uppercase(Locale.getDefault()))
                        couponCodeInput?.setSelection(couponCodeInput?.text.toString().length)
                    }

            }
        }
    }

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
                // Here the label text stands in as the coupon code for removal, unlike
                // onApplyCouponClicked, which uses label.code.
                if (it.text != null && it.redeemId != null)
                    fragment.run {
                        getPresenter().removeCoupon(it.text!!, it.redeemId!!)
                    }
            }
        } else {
            // Any label other than "remove" opens the coupon list. The fetch is started before the
            // dialog is shown, so the list fills in while it is visible.
            val properties = HashMap<String, Any>()
            properties["course_id"] = fragment.courseId
            WebEngageCentralizedEvents.fireEvent(
                "course_coupons_list_view", properties,
                fragment.requireContext()
            )
            fragment.run {
                getPresenter().fetchCoupons(
                    true,
                    courseId,
                    ViewUtils.isFlagEnabled(overviewModel?.overViewCourseModel?.multipleValiditySelected)
                )
                couponDialog?.show()
            }
        }
    }

    fun onInstallmentClicked(
        map: HashMap<String, Any>,
        fragment: CourseOverviewFragment,
        installmentEmblem: GetOverviewModel.InstallmentEmblem?,
        view: View
    ) {
        // The event fires with the caller's map even when there is no installment deeplink to
        // open.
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

    fun onCtaClicked(
        liveCard: BatchDetailsModel.LiveCard,
        fragment: CourseOverviewFragment,
        view: View
    ) {

        // The outer null check covers the CTA itself. The inner let covers only its deeplink, so a
        // CTA without a deeplink is silently ignored when the user is eligible.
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

    fun updateJoinLabels(
        label: TextView,
        bottomLabel: TextView,
        fragment: CourseOverviewFragment
    ) {
        label.visibility = View.VISIBLE
        bottomLabel.visibility = View.VISIBLE
        // Join takes priority over go-live when both are allowed. If neither is allowed, the
        // labels are made visible but keep their previous text.
        if (fragment.getPresenter().canJoinLive()) {
            label.text = fragment.getString(R.string.join_now).uppercase(Locale.getDefault())
            bottomLabel.text = fragment.getString(R.string.click_on_join_now)
        } else if (fragment.getPresenter().canGoLive()) {
            label.text = fragment.getString(R.string.go_live).uppercase(Locale.getDefault())
            bottomLabel.text = fragment.getString(R.string.click_on_go_live)
        }
    }

    fun onStateClicked(
        fragment: CourseOverviewFragment,
        selectedIndex: Int,
        view: View
    ) {
        fragment.run {
            // For physical delivery, an address must be collected first. The state list goes along
            // serialized, and the result returns through request code 123. Without physical
            // delivery, the purchase starts right away with the selected index.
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
                            // The state extra is omitted, not sent empty, when the overview has no
                            // states.
                            if (overviewModel?.overViewCourseModel?.states != null) it.putExtra(
                                "STATE_ADDRESS",
                                e_2().u(overviewModel?.overViewCourseModel?.states)
                            )
                            // Marks the address screen as part of checkout rather than standalone
                            // address management.
                            it.putExtra("IS_BUY_PROCESS", true)
                            startActivityForResult(it, 123)
                        }
                    } else {
                        // The sheet is dismissed before buying so that it does not stay over the
                        // purchase flow.
                        bottomSheetDialog?.dismiss()
                        onBuyNowClicked(selectedIndex, true, false)
                    }
                }
        }
    }


    companion object Factory {
        /**
         * The flag argument is not stored in the bundle. Only the id and the name reach the
         * fragment's arguments, and the name may be null, so readers of PARAM_COURSE_NAME get null
         * in that case.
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
