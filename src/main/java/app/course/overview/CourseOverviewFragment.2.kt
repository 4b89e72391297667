package app.course.overview

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.data.model.batch.overview.BatchDetailsModel
import app.data.model.videostore.overview.GetOverviewModel
import app.ui.common.videostore.batchdetail.overview.permissions.CourseResellPermissionsActivity
import app.ui.custom.ExpandableTextView
import co.kevin.hmnzh.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.data.DataManager
import app.analytics.webengage.WebEngageCentralizedEvents
import app.ui.base.BaseFragment
import org.learning.app.ui.common.utils.isTruthy
import app.videostore.offline.OfflineDownloadHost
import app.upcoming.live.adapter.UpcomingLiveAdapter
import app.upcoming.live.adapter.UpcomingLiveAdapter2
import app.core.DeeplinkRouter
import app.core.InitialsGenerator
import app.core.Logger2
import org.learning.app.util.ToastHelper
import javax.inject.Inject

/**
 * Hosts the course overview screen and receives callbacks from its adapters, share sheet, validity
 * picker and offline-download host through the implemented listener interfaces.
 */
class CourseOverviewFragment :
    BaseFragment(), OfflineDownloadHost.OverviewActionListener,
    StateListAdapter.ItemActionListener,
    CouponListAdapter.ItemClickListener, OverviewView, FacultyAdapter.ScheduleListener,
    UpcomingLiveAdapter.UpcomingLiveListener,
    UpcomingLiveAdapter2.SheetLiveListener,
    CourseValidityAdapter.OnValidityDropDownListener {

    companion object {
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
         * Only the course id and name go into the arguments bundle, so they are the only values
         * restored from arguments when the fragment is recreated.
         */
        fun newInstance(
            courseId: Int,
            hasCoupon: Boolean,
            courseName: String?
        ): CourseOverviewFragment {
            val bundle = Bundle()
            bundle.putInt(PARAM_COURSE_ID, courseId)
            bundle.putString(PARAM_COURSE_NAME, courseName)
            val fragment = CourseOverviewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var dataManager2: DataManager

    /**
     * -1 marks a course id that has not been set yet; it is sent as is in analytics maps and
     * presenter calls.
     */
    var courseId: Int = -1
    private var overviewModel: GetOverviewModel.OverViewModel? = null
    private var hasCoupon: Boolean = false
    private var overviewListener: OverviewListener? = null
    private lateinit var upcomingProgressBar: ProgressBar

    /*Share Sheet*/
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private lateinit var bottomSheetView: View

    private var couponAdapter: CouponListAdapter? = null
    private var bottomSheetDialog: a? = null
    private var bottomSheetDialog2: a? = null
    private var cancelDialog: a? = null
    private var couponDialog: a? = null
    private var installmentDialog: a? = null
    private var titleText: TextView? = null
    private var titleText2: TextView? = null

    /*Content Layer*/
    private lateinit var contentPresenter: StateListAdapter

    private fun onPayViaInstallmentsClick(
        properties: HashMap<String, Any>,
        data: GetOverviewModel.InstallmentsData?
    ) {
        // The event is tracked before the deeplink check, so it is recorded even when no deeplink
        // is present and nothing opens.
        WebEngageCentralizedEvents.trackEvent(COURSE_PAY_VIA_INSTALLMENTS, properties, requireContext())
        data?.deeplink?.let {
            DeeplinkRouter.openDeeplink(requireContext(), it, null)
        }
    }

    private fun dismissInstallmentDialog() {
        installmentDialog?.dismiss()
    }

    private fun onInstallmentsInfoClick(data: GetOverviewModel.InstallmentsData?) {
        data?.deeplink?.let {
            DeeplinkRouter.openDeeplink(requireContext(), it, null)
        }
    }

    private fun onWhatsAppShareClick(model: GetOverviewModel.OverViewModel?) {
        // When share objects are enabled, the social links go to the host listener and no share
        // event is tracked; only the plain WhatsApp path tracks one.
        if (model?.overViewCourseModel?.metadata?.toShowShareObjects.isTruthy()) {
            model?.overViewCourseModel?.socialLinks?.let {
                overviewListener?.shareSocialLinks(it)
            }
        } else {
            val map = HashMap<String, Any>()
            map["share_from"] = "WhatsApp Share"
            map["course_id"] = courseId
            // Kotlin's toString on a null String? gives the text "null", so the event always
            // carries a non-null course_name.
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

    private fun onUpcomingNotificationToggle(isChecked: Boolean) {
        // The progress bar is shown before the request so the toggle shows feedback while the
        // notification setting is sent.
        upcomingProgressBar.visibility = View.VISIBLE
        getPresenter().setLiveNotification(true, courseId, isChecked)
    }

    private fun onShareClick() {
        bottomSheetDialog?.show()
        bottomSheetBehavior?.q0(3)
        bottomSheetBehavior?.m0(0)
    }

    private fun onDefaultShareClick(model: GetOverviewModel.OverViewModel?) {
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

    private fun onReadMoreClick(isGuest: Int) {
        // Guests are sent to login with a reason label instead of expanding the description.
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

    private fun onLiveCardClick(data: BatchDetailsModel.LiveCard) {
        // The non-null check guards the !! below; without a deeplink the tap does nothing.
        if (data.cta.deeplink != null) {
            DeeplinkRouter.openDeeplink(requireContext(), data.cta.deeplink!!, null)
        }
    }

    private fun onCourseContentClick(isGuest: Int) {
        // Guests get no action here, unlike the all-content click, which routes them to login.
        if (!isGuest.isTruthy()) {
            overviewListener?.openCourseContent()
        }
    }

    private fun onLiveCardCtaClick(data: BatchDetailsModel.LiveCard) {
        if (data.cta != null && data.cta.deeplink != null) {
            DeeplinkRouter.openDeeplink(requireContext(), data.cta.deeplink!!, null)
        }
    }

    private fun onAllCourseContentClick(isGuest: Int, properties: HashMap<String, Any>) {
        if (isGuest.isTruthy()) {
            // Tracking failures are only logged, so the guest is still sent to login.
            try {
                val map = HashMap<String, Any>()
                map["screen_name"] = SCREEN_NAME
                WebEngageCentralizedEvents.trackEvent(GUEST_CHECK_CONTENT_ENGAGE, map, requireContext())
            } catch (e: Exception) {
                Logger2.v(e)
            }
            // This label is passed to the login deeplink as the reason for the prompt.
            openLoginDeeplink("Click on Sign Up to see course contents")
        } else {
            WebEngageCentralizedEvents.trackEvent(COURSE_ALL_COURSE_CONTENT_CLICK, properties, requireContext())
            overviewListener?.openCourseContent()
        }
    }

    private fun onSamplingInfoClick(
        isClickable: Boolean,
        data: GetOverviewModel.SamplingData?,
        model: GetOverviewModel.VideoRestrictionModel?
    ) {
        // Non-clickable rows ignore the tap entirely, and no sheet is shown.
        if (!isClickable) {
            return
        }
        val samplingText = ArrayList<String>()
        // The hint is added only when sampling is enabled and has non-null hint text, so the list
        // passed on may be empty.
        if (data?.isEnabled.isTruthy() && data != null) {
            data.hintText?.let { samplingText.add(it) }
        }
        // A null model yields an empty restriction list rather than skipping the sheet.
        showRecipientList(model?.restrictionTexts ?: emptyList(), samplingText)
    }

    private fun onMultipleValidityClick() {
        // The fetch is started before the sheet is shown, so the sheet may appear before its
        // validities arrive.
        getPresenter().fetchCourseValidities(
            true,
            courseId,
            overviewModel?.overViewCourseModel?.multipleValiditySelected.isTruthy()
        )
        bottomSheetDialog2?.show()
    }

    private fun onDisclaimerClick(
        isClickable: Boolean,
        model: GetOverviewModel.VideoDisclaimerModel?
    ) {
        if (!isClickable) {
            return
        }
        // The sheet shows the views restriction first and the duration restriction second, and it
        // leaves out whichever is null.
        val toInfoList = ArrayList<GetOverviewModel.OverviewRestrictionInfoModel>()
        model?.restrictionViewsModel?.let { toInfoList.add(it) }
        model?.restrictionDurationModel?.let { toInfoList.add(it) }
        showRestrictionSheet(toInfoList)
    }

    private fun onResellerCallClick(data: GetOverviewModel.OverViewModel) {
        // The toast differs by reseller status, but the number is dialled in both cases.
        if (getPresenter().isReseller()) {
            ToastHelper.showToast(requireContext(), "Reseller call click")
        } else {
            ToastHelper.showErrorToast(requireContext(), "Reseller call click")
        }
        // The creator's phone number may be null here; it is passed through unchanged.
        Logger2.dialNumber(
            requireContext(),
            data.overViewCourseModel?.createdBy?.phoneNumber
        )
    }

    private fun dismissValidityDialog() {
        bottomSheetDialog2?.dismiss()
    }

    private fun onResellPermissionsClick(model: GetOverviewModel.OverViewModel) {
        // A missing permission flag defaults to 0, so only an explicit 1 opens the screen in edit
        // mode; anything else opens it read-only with mode 0.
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
                // Edit and view modes share one request code, so the result handler cannot tell
                // them apart by code alone.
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
                // The intent is null when the course name is null; it is still passed to
                // startActivityForResult.
                activity.startActivityForResult(intent, REQUEST_RESELL_PERMISSIONS)
            }
        }
    }

    private fun onResellContactClick(model: GetOverviewModel.OverViewModel) {
        model.overViewCourseModel?.details?.name.toString()
        // This tap opens the same installment dialog as showInstallmentDialog.
        installmentDialog?.show()
    }

    private fun dismissCancelDialog() {
        cancelDialog?.dismiss()
    }

    private fun showInstallmentDialog() {
        installmentDialog?.show()
    }

    private fun onReceiptClick(model: GetOverviewModel.OverViewModel) {
        // The receipt URL may be null when there is no payment summary; it is passed through
        // unchanged.
        downloadReceipt(model.overViewCourseModel?.paymentSummary?.receiptUrl)
    }
}
