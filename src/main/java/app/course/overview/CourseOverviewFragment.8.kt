package app.course.overview

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Annotation
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.model.videostore.course.CourseFooterModel
import app.data.model.videostore.overview.CouponPriceDetail
import app.data.model.videostore.overview.GetOverviewModel
import app.ui.custom.ExpandableTextView
import co.kevin.hmnzh.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.data.DataManager
import app.analytics.webengage.WebEngageCentralizedEvents
import app.core.rx.SchedulerProvider
import app.ui.base.BaseFragment
import app.shared.core.ui.feature.common.hasText
import app.ui.base.hide
import app.shared.core.ui.feature.common.isFalse
import app.ui.base.isTrue
import app.shared.core.ui.feature.common.negate
import app.ui.common.toVisibility
import app.ui.common.offline.sync.OfflineSyncRequest
import app.videostore.offline.OfflineDownloadHost
import app.upcoming.live.adapter.UpcomingLiveAdapter
import app.upcoming.live.adapter.UpcomingLiveAdapter2
import app.core.AppConstants
import app.core.DateUtils
import app.shared.core.utils.ImageHelper
import app.core.InitialsGenerator
import app.core.Logger2
import app.shared.core.utils.TextHelper
import javax.inject.Inject
import co.kevin.hmnzh.R as AppR

class CourseOverviewFragment : BaseFragment(), OverviewView,
    OfflineDownloadHost.OverviewActionListener, StateListAdapter.ItemActionListener,
    CouponListAdapter.ItemClickListener, FacultyAdapter.ScheduleListener,
    UpcomingLiveAdapter.UpcomingLiveListener, UpcomingLiveAdapter2.SheetLiveListener,
    CourseValidityAdapter.OnValidityDropDownListener {
    var adapter: UpcomingLiveAdapter? = null
    var selectedState: GetOverviewModel.States? = null
    var offlineSyncRequest: OfflineSyncRequest? = null
    var courseOverviewCallback: CourseOverviewCallback? = null
    var adapter2: OfflineDownloadHost? = null

    var shareUrl: String? = null

    var overviewModel: GetOverviewModel.OverViewModel? = null
    var footerAdapter: CourseFooterAdapter? = null
    var hasCoupon = false
    lateinit var multipleValidityListAdapter: CourseValidityAdapter

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var appDataManager: DataManager

    var couponDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    var statesDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    var detailsDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null

    var couponAdapter: CouponListAdapter? = null
    var sheetLayout: LinearLayout? = null
    var sheetTextView: TextView? = null
    var sheetEditText: EditText? = null
    var priceDetailsAdapter: LiveCardAdapter? = null

    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    var bottomSheetView: View? = null

    var stateListAdapter: StateListAdapter? = null
    var certificateAdapter: FacultyAdapter? = null
    var courseId = -1
    var isFirstLoad = true

    var addressMode: Int? = -1
    var selectedValidityIndex = -1

    companion object {
        /**
         * Only the id and name are stored. The openedFromStore argument is accepted but not put
         * into the arguments.
         */
        fun newInstance(courseId: Int, openedFromStore: Boolean, courseName: String?): CourseOverviewFragment {
            val bundle = Bundle()
            bundle.putInt("PARAM_COURSE_ID", courseId)
            bundle.putString("PARAM_COURSE_NAME", courseName)
            val fragment = CourseOverviewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showCourseOverview(
        model: GetOverviewModel.OverViewModel?,
        savedSelectedState: GetOverviewModel.States
    ) {
        // Resources and content summary hide when physical delivery equals 2.
        findCachedView(AppR.id.ll_resources).visibility =
            ((model?.overViewCourseModel?.metadata?.isPhysicalDeliveryEnabled == 2).negate()).toVisibility()


        findCachedView(AppR.id.ll_content_summary).visibility =
            ((model?.overViewCourseModel?.metadata?.isPhysicalDeliveryEnabled == 2).negate()).toVisibility()
        findCachedView(AppR.id.ll_data_present).visibility = View.VISIBLE
        findCachedView(AppR.id.ll_no_connection).visibility = View.GONE
        overviewModel = model
        // The click event is tracked on every bind, not only the first.
        trackCourseEvent("content_market_particular_course_clicked")
        (findCachedView(AppR.id.shimmer_view_container) as ShimmerFrameLayout).e()
        findCachedView(AppR.id.shimmer_view_container).visibility = View.GONE

        model?.overViewCourseModel?.metadata?.let {
            courseOverviewCallback?.refreshContentWith(it, model)
            (findCachedView(AppR.id.iv_featured_course) as ImageView).visibility = if (it.isFeatured == AppConstants.ArchiveFlag.YES.value) View.VISIBLE else View.GONE
        }

        // The admin check gates both the click log here and many sections below.
        if (getPresenter().isAdmin()) {
            logCourseEvent(
                "Course Overview Click",
                courseId,
                model?.overViewCourseModel?.details?.name.toString()
            )
        }

        val map = hashMapOf<String, Any>()
        // Any failure while building the analytics map is logged and swallowed, so the event is
        // still sent with whatever keys were added before the failure.
        try {
            map["course_id"] = courseId
            map["course_name"] = model?.overViewCourseModel?.details?.name ?: ""
            model?.overViewCourseModel?.priceDetails?.coursePrice?.let {
                map["course_price"] = it.toFloat()
            }

            // final_amount is totalPayableAmount divided by 100, so 4999 is tracked as 49.99. A
            // missing price is tracked as 0.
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

        // The map is also captured by the installment and content click handlers below, so any
        // keys added here travel with those events too.
        WebEngageCentralizedEvents.trackEvent("course_overview", map, requireContext())

        // -1 when missing. Click handlers receive this value to decide whether to prompt sign-up.
        val showSignUp = model?.overViewCourseModel?.metadata?.showSignUp ?: -1

        val goLiveCard = model?.overViewCourseModel?.goLiveCard
        showLiveCard(goLiveCard)

        // The older live card is bound only when the new-style card was not made visible by
        // showLiveCard.
        if (findCachedView(AppR.id.ll_live_stream_new).visibility != View.VISIBLE) bindLiveCard(
            model?.overViewCourseModel?.liveCard
        )

        val zoomLiveCard = model?.overViewCourseModel?.zoomLiveCard
        showZoomLiveCard(zoomLiveCard)

        // hasCoupon actually mirrors the purchased flag, and it controls the upcoming list and the
        // "change delivery" link.
        hasCoupon = model?.overViewCourseModel?.metadata?.isPurchased == AppConstants.ArchiveFlag.YES.value

        (findCachedView(AppR.id.ll_upcoming_new) as LinearLayout).visibility =
            (model?.overViewCourseModel?.upcomingLiveClasses?.upcomingLiveClasses != null && (model.overViewCourseModel?.upcomingLiveClasses?.upcomingLiveClasses?.isNotEmpty()
                ?: false)).toVisibility()

        model?.overViewCourseModel?.upcomingLiveClasses?.let { upcomingLiveClasses ->
            (findCachedView(AppR.id.tv_upcoming_label) as TextView).text = upcomingLiveClasses.text
            (findCachedView(AppR.id.upcoming_sub_heading) as TextView).text =
                upcomingLiveClasses.subText
            upcomingLiveClasses.upcomingLiveClasses?.let {
                (findCachedView(AppR.id.tv_view_more_upcoming) as TextView).visibility =
                    (it.size > 1 && upcomingLiveClasses.isViewAllEnabled == AppConstants.ArchiveFlag.YES.value).toVisibility()
                // Upcoming classes are passed on only when the adapter already exists. If it does
                // not, they are silently dropped.
                adapter?.setItems(true, hasCoupon, it)
            }
        }

        if (model?.overViewCourseModel?.coownerMeta != null) {
            (findCachedView(AppR.id.tv_faculties_label) as TextView).text =
                model.overViewCourseModel?.coownerMeta?.header
            (findCachedView(AppR.id.iv_faculties_new_badge) as ImageView).visibility =
                (model.overViewCourseModel?.coownerMeta?.isNew == true).toVisibility()
        }

        // A null list hides the faculty sections. A non-null list, even an empty one, replaces the
        // adapter contents.
        val coownerList = model?.overViewCourseModel?.coownerList
        if (coownerList != null) {
            certificateAdapter?.clear()
            certificateAdapter?.addFaculties(requireContext(), coownerList)
        } else {
            (findCachedView(AppR.id.ll_faculties_rv) as LinearLayout).visibility = View.GONE
            (findCachedView(AppR.id.ll_faculties_label) as LinearLayout).visibility = View.GONE
        }

        val likes = model?.overViewCourseModel?.likes
        // Likes need both an icon and a value other than empty or "0".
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

        // A null label hides both views. A present label with empty text hides only the text view,
        // in the block below.
        if (model?.overViewCourseModel?.label == null) {
            (findCachedView(AppR.id.llLabel) as LinearLayout).visibility = View.GONE
            (findCachedView(AppR.id.tv_label_data) as TextView).visibility = View.GONE
        }

        model?.overViewCourseModel?.label?.let {
            if (TextHelper.isTextNotEmpty(it.text)) {
                (findCachedView(AppR.id.tv_label_data) as TextView).visibility =
                    View.VISIBLE
                (findCachedView(AppR.id.tv_label_data) as TextView).text = it.text
                // Color.parseColor throws on a malformed non-empty string, and nothing here
                // catches it.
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
        // Sampling info needs a non-empty text.
        if (samplingLabel != null && samplingLabel.text.isNotEmpty()) {
            (findCachedView(AppR.id.ll_sampling_info) as LinearLayout).visibility = View.VISIBLE
            (findCachedView(AppR.id.tv_sampling_label) as TextView).text = samplingLabel.text
            // Same as above: an invalid colour string from the model would throw here.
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


        model?.overViewCourseModel?.categories?.let { cat ->
            val categories = StringBuilder()
            // Names are joined with trailing spaces, so any category present makes the builder
            // non-empty even when names are blank.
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

        if (model?.overViewCourseModel?.cardData == null) {
            (findCachedView(AppR.id.rv_footer) as RecyclerView).visibility = View.GONE
        } else {
            // Items are copied into a new list before being handed to the footer adapter.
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

        // Starting visibility from the states list; later checks may hide it again.
        model?.overViewCourseModel?.let {
            (findCachedView(AppR.id.ll_state_selection) as LinearLayout).visibility =
                (!it.states.isNullOrEmpty()).toVisibility()
        }

        // The saved state is kept even when its name is empty. In that case only the label is left
        // unchanged.
        selectedState = savedSelectedState
        if (!TextUtils.isEmpty(savedSelectedState.name)) {
            (findCachedView(AppR.id.tv_state_selected) as TextView).text =
                String.format(getString(R.string.purchasing_in), selectedState?.name)
        }

        (findCachedView(AppR.id.cl_offline_delivery)).visibility =
            (model?.overViewCourseModel?.physicalShipment?.isPhysicalDeliveryEnabled.isTrue()).toVisibility()

        (findCachedView(AppR.id.iv_offline_icon) as AppCompatImageView).visibility =
            model?.overViewCourseModel?.physicalShipment?.icon.hasText().toVisibility()

        // This later assignment overrides the state-selection visibility set from the states list
        // above. It is overridden again by the address and installment checks that follow.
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
                (model.overViewCourseModel?.physicalShipment?.isPhysicalDeliveryEnabled.isTrue() && getPresenter().isAdmin()).toVisibility()

        }

        // Cleared before the shipment block so a stale address id is not kept when the new model
        // has no address or the user is not an admin.
        addressMode = null

        // Hidden by default and shown only for an admin with a shipment address.
        findCachedView(AppR.id.cl_shipment_delivery).visibility = View.GONE

        // Only admins see the saved address, which replaces the state selector.
        model?.overViewCourseModel?.userShipmentAddress?.let {
            if (getPresenter().isAdmin()) {
                findCachedView(AppR.id.cl_shipment_delivery).visibility = View.VISIBLE
                (findCachedView(AppR.id.ll_state_selection) as LinearLayout).visibility = View.GONE
                (findCachedView(AppR.id.tv_delivery_phone_number) as TextView).text = it.phoneNumber
                (findCachedView(AppR.id.tv_shipment_address) as TextView).text = it.address
                addressMode = it.deliveryAddressId
                (findCachedView(AppR.id.tv_change_delivery) as TextView).visibility = (!hasCoupon).toVisibility()
            }

        }

        // A known stateOfPurchase always hides state selection. Without one, it is hidden only for
        // international organizations.
        if (model?.overViewCourseModel?.installments?.stateOfPurchase == null) {

            // isInternational is null-safe. A missing organization leaves the earlier visibility
            // untouched.
            if (getPresenter().getOrganizationDetails()?.isInternational.isTrue()) {
                (findCachedView(AppR.id.ll_state_selection) as LinearLayout).visibility = View.GONE
            }
        } else {
            (findCachedView(AppR.id.ll_state_selection) as LinearLayout).visibility = View.GONE
        }

        // `let` is used on a nullable value, so null still enters the block and reaches the else
        // branch that hides the row.
        model?.overViewCourseModel?.installments?.installmentEmblem.let { installmentEmblem ->
            if (installmentEmblem != null) {
                findCachedView(AppR.id.ll_pay_installments).visibility =
                    (getPresenter().isAdmin()).toVisibility()
                if (getPresenter().isAdmin()) {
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
                        (installmentEmblem.icon.hasText()).toVisibility()

                    if (installmentEmblem.arrowIcon.hasText()) {
                        ImageHelper.loadImage(
                            findCachedView(AppR.id.iv_pay_right_arrow) as AppCompatImageView,
                            installmentEmblem.arrowIcon,
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_chevron_right_black)
                        )
                    }
                    // The listener is set only for admins, so a non-admin bind never attaches one.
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
        // The student card shows for admins and the tutor card for tutors. Both read the same
        // installmentData.
        model?.overViewCourseModel?.installments?.installmentData.let { installmentData ->
            if (installmentData != null) {
                findCachedView(AppR.id.view_payment_installments).visibility =
                    (getPresenter().isAdmin()).toVisibility()
                findCachedView(AppR.id.ll_payment_installments_student).visibility =
                    (getPresenter().isAdmin()).toVisibility()
                if (getPresenter().isAdmin()) {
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
                        (installmentData.icon.hasText()).toVisibility()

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
        // A second pass over the same installmentData, this time for the tutor card. The student
        // card above is left unchanged.
        model?.overViewCourseModel?.installments?.installmentData.let { installmentData ->
            if (installmentData != null) {
                (findCachedView(AppR.id.installments_title) as TextView).visibility =
                    getPresenter().isTutor().toVisibility()
                (findCachedView(AppR.id.ll_payment_installments_tutor)).visibility =
                    getPresenter().isTutor().toVisibility()


                if (getPresenter().isTutor()) {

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
                        (installmentData.icon.hasText()).toVisibility()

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


        // The web row is only ever made visible here. It is never hidden again on a later bind.
        if (model?.overViewCourseModel?.details?.isAvailableOnWeb != null && (model.overViewCourseModel?.details?.isAvailableOnWeb == 1)) {
            (findCachedView(AppR.id.ll_view_on_web) as LinearLayout).visibility = View.VISIBLE
        }
        ImageHelper.loadImageRes(
            findCachedView(AppR.id.iv_course_cover) as ImageView,
            model?.overViewCourseModel?.details?.thumbnail,
            R.drawable.course_placeholder
        )
        // A thumbnail removes the frame's foreground overlay. Without a thumbnail, the course name
        // is written on the cover placeholder instead.
        if (!TextUtils.isEmpty(model?.overViewCourseModel?.details?.thumbnail)) (findCachedView(
            AppR.id.layout_iv_cover
        ) as FrameLayout).foreground = null
        else (findCachedView(AppR.id.tv_cover_course_name) as TextView).text =
            model?.overViewCourseModel?.details?.name
        (findCachedView(AppR.id.tv_course_name) as TextView).text =
            model?.overViewCourseModel?.details?.name

        courseOverviewCallback?.setCourseTitle(model?.overViewCourseModel?.details?.name)

        // Without a share URL both share controls are hidden, and the coupon banner listener is
        // not set.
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

        // Share status is shown only when it is not empty.
        if (TextUtils.isEmpty(model?.overViewCourseModel?.details?.shareStatus)) {
            (findCachedView(AppR.id.tv_share_status) as TextView).visibility = View.GONE
        } else {
            (findCachedView(AppR.id.tv_share_status) as TextView).visibility = View.VISIBLE
            (findCachedView(AppR.id.tv_share_status) as TextView).text =
                model?.overViewCourseModel?.details?.shareStatus
        }

        // A missing expiry shows duration and a present one shows the expiry date. Installment
        // purchases show neither, and the views keep their previous visibility.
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
        // An empty description hides the text and the read-more toggle.
        if (TextUtils.isEmpty(model?.overViewCourseModel?.details?.description)) {
            (findCachedView(AppR.id.tv_course_desc) as ExpandableTextView).visibility = View.GONE
            (findCachedView(AppR.id.tv_read_more) as TextView).visibility = View.GONE
        } else {
            (findCachedView(AppR.id.tv_course_desc) as ExpandableTextView).visibility = View.VISIBLE
            // "Read more" appears only when the view has trimmed the text below its original
            // length.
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

        // In sign-up mode the content link is relabelled and its arrow hidden.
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
            // Shows all three resource rows when the counts are all zero or all positive.
            // Otherwise each row whose count is exactly 0 is hidden. The `!!` reads are safe only
            // because the outer check has already rejected a null count.
            if ((model.overViewCourseModel?.resources?.videos!! == 0 && model.overViewCourseModel?.resources?.files!! == 0 && model.overViewCourseModel?.resources?.tests!! == 0) || (model.overViewCourseModel?.resources?.videos!! > 0 && model.overViewCourseModel?.resources?.files!! > 0 && model.overViewCourseModel?.resources?.tests!! > 0)
            ) {
                (findCachedView(AppR.id.video_layout) as RelativeLayout).visibility = View.VISIBLE
                (findCachedView(AppR.id.file_layout) as RelativeLayout).visibility = View.VISIBLE
                (findCachedView(AppR.id.test_layout) as RelativeLayout).visibility = View.VISIBLE
            } else {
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

        // The hint shows if a restriction applies with text, or if sampling is enabled with a hint
        // and hint text.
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

        // The disclaimer needs a model and an admin user.
        val videoDisclaimerModel = model?.overViewCourseModel?.videoDisclaimerModel
        val show2 = videoDisclaimerModel != null && getPresenter().isAdmin()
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
        // Without a creator both faculty rows hide.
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

            // The `!!` follows the null check on the same expression.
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
        // A null priceDetails, or a non-preview, uses the purchase layout. Only a preview reaches
        // the resale layout in the else branch.
        if (model?.overViewCourseModel?.priceDetails == null || model.overViewCourseModel?.priceDetails?.isPreview == AppConstants.ArchiveFlag.NO.value) {
            // With no price details, both price blocks are hidden and nothing below is read.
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
                // Discounts are shown as negative amounts. A zero or missing discount hides the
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

                // Admins see totalPayableAmount and everyone else sees totalAmount. Both are in
                // minor units and divided by 100 with two decimals, so 12345 is shown as 123.45.
                if (getPresenter().isAdmin()) model.overViewCourseModel?.priceDetails?.totalPayableAmount?.let {
                    (findCachedView(AppR.id.tv_final_price) as TextView).text = String.format(
                        "%s", InitialsGenerator.getInstance().formatPriceWithDecimals((it / 100F).toString(), 2)
                    )
                }
                else model.overViewCourseModel?.priceDetails?.totalAmount?.let {
                    // A totalAmount of -1 means no price to show, so the whole price-details block
                    // is hidden instead of formatting -1.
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

                    // getText is cast to SpannedString, which holds only when the resource has
                    // markup. A plain string throws and the failure is logged, leaving the T&C
                    // text unset.
                    try {
                        val text = getText(R.string.video_store_t_c) as SpannedString
                        val spannable = SpannableStringBuilder(text)
                        val annotations =
                            text.getSpans(0, text.length, Annotation::class.java)
                        if (annotations?.isNotEmpty() == true) {
                            for (annotation in annotations) {
                                // Only annotations with key "click" become links. Their start and
                                // end come from the original text, which matches the builder's
                                // copy.
                                if (annotation.key == "click") spannable.setSpan(
                                    object : ClickableSpan() {
                                        // The click is tracked by role before the terms URL opens.
                                        override fun onClick(p0: View) {
                                            if (getPresenter().isTutor()) {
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
                // A price breakup takes priority over resale pricing, and the `!!` follows its own
                // null check.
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
            // The preview layout needs both resale pricing and the price-details flag. Otherwise
            // the purchase layout below is used.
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
                // Here the terms URL comes from priceDetails, not details, unlike the purchase
                // layout.
                if (!TextUtils.isEmpty(model.overViewCourseModel?.priceDetails?.tncUrl)
                ) {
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
                if (model.overViewCourseModel?.priceDetails?.isPriceDetails == AppConstants.ArchiveFlag.YES.value) {
                    (findCachedView(AppR.id.ll_resale_price) as LinearLayout).visibility =
                        View.VISIBLE
                    val coursePrice =
                        model.overViewCourseModel?.priceDetails?.coursePrice
                    val discount = model.overViewCourseModel?.priceDetails?.discount
                    // The resale price row needs both values. If either is missing, the whole row
                    // is hidden.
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
                // This duplicates the purchase layout for previews that lack resale data.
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
                if (getPresenter().isAdmin()) model.overViewCourseModel?.priceDetails?.totalPayableAmount?.let {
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
                                            if (getPresenter().isTutor()) AppConstants.trackTutorEvent(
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


        // Reset on every bind so an index from a previous model does not survive.
        selectedValidityIndex = -1
        model?.overViewCourseModel?.multipleValidity?.let {
            (findCachedView(AppR.id.llStudentPriceDetails) as LinearLayout).visibility = View.GONE
            multipleValidityListAdapter.updateList(it)
            // When several validities are promoted, the last one wins for both the selected id and
            // the adapter position. Note that selectedValidityIndex holds the model's id, not the
            // list index.
            it.forEachIndexed { index, multipleValidityModel ->
                if (multipleValidityModel.isPromoted.isTrue()) {
                    selectedValidityIndex = multipleValidityModel.id

                    multipleValidityListAdapter.setSelectedPosition(index)
                }
            }
        }

        // Paid courses show the receipt. Unpaid courses get a fresh, empty price-details list and
        // the coupon setup.
        model?.overViewCourseModel?.paymentSummary.let { paymentSummary ->
            if (paymentSummary != null) {
                (findCachedView(AppR.id.ll_payment_summary) as LinearLayout).visibility = View.VISIBLE
                (findCachedView(AppR.id.tv_amount_paid) as TextView).text =
                    InitialsGenerator.getInstance().formatPrice(model.overViewCourseModel?.paymentSummary?.amount)
                val date = model.overViewCourseModel?.paymentSummary?.receiptDate

                // The receipt date is expected as an ISO UTC timestamp with milliseconds. An empty
                // date leaves the previous text in place.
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
                // A new adapter is created on every bind, so earlier price rows are discarded.
                priceDetailsAdapter = LiveCardAdapter(priceModels)
                (findCachedView(AppR.id.rvPriceDetails) as RecyclerView).adapter = priceDetailsAdapter
                // Price details are filled in only when the sign-up flag is set.
                if (showSignUp.isTrue()) {
                    populatePriceDetails()
                }
                setupCouponList()


            }
        }
        // Runs after the price sections have been set up, so for installment purchases it
        // overrides their visibility in favour of the paid summary.
        if (model?.overViewCourseModel?.installments?.purchasedViaInstallment.isTrue()) {
            model?.overViewCourseModel?.installments?.paidInstallmentSummary?.let {
                (findCachedView(AppR.id.rlPaymentSummary) as RelativeLayout).visibility = View.GONE

                (findCachedView(AppR.id.ll_un_purchased) as LinearLayout).visibility = View.GONE
                (findCachedView(AppR.id.ll_price_preview) as LinearLayout).visibility = View.GONE
                (findCachedView(AppR.id.ll_payment_summary) as LinearLayout).visibility = View.VISIBLE
                findCachedView(AppR.id.ll_installments_payment_summary).visibility = View.VISIBLE

                // The entries are read in fixed order: [0] total, [1] paid, [2] next. Missing
                // trailing entries hide their rows, so an empty list hides all three.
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
        // The alert is shown only when it is not empty.
        if (TextUtils.isEmpty(model?.overViewCourseModel?.alert)) {
            (findCachedView(AppR.id.ll_alert) as LinearLayout).visibility = View.GONE
        } else {
            (findCachedView(AppR.id.ll_alert) as LinearLayout).visibility = View.VISIBLE
            (findCachedView(AppR.id.tv_alert) as TextView).text =
                model?.overViewCourseModel?.alert
        }

        // The chat entry appears only when there is a chat user.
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

        if (model?.overViewCourseModel?.freeContent != null) {
            val foldersList = model.overViewCourseModel?.freeContent
            if (foldersList != null && foldersList.size > 0) {
                val objectList = ArrayList<Any>()

                // At most the first three folders are shown. The expand flag records that more
                // exist, so the toggle can show the rest.
                val expand: Boolean = foldersList.size > 3
                if (expand) {
                    // foldersList is longer than 3 here, so indices 0..2 are always in range.
                    for (i in 0 until 3) {
                        objectList.add(foldersList[i])
                    }
                } else {
                    objectList.addAll(foldersList)
                }
                val isPurchased = model.overViewCourseModel?.metadata?.isPurchased == AppConstants.ArchiveFlag.YES.value
                // The adapter is rebuilt on every bind. The current offlineSyncRequest must be
                // passed again, or the new adapter would not have it.
                adapter2 = OfflineDownloadHost(
                    objectList,
                    this,
                    isPurchased,
                    getPresenter().isTutor(),
                    model.overViewCourseModel?.metadata?.id ?: 0
                )
                adapter2?.setOfflineSyncRequest(offlineSyncRequest)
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

        // Tutors get one bottom action, chosen in priority order: set selling price, then publish,
        // then add-to-course, otherwise the footer actions.
        if (getPresenter().isTutor()) {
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
                // The bottom button shows only when the purchase was made by installment and the
                // payment data exists. A null flag therefore hides the button.
                if (model?.overViewCourseModel?.installments?.purchasedViaInstallment.isTrue() && model?.overViewCourseModel?.installments?.installmentPaymentData != null) {
                    (findCachedView(AppR.id.ll_bottom_btn) as LinearLayout).visibility = View.VISIBLE
                    (findCachedView(AppR.id.btn_bottom) as Button).text =
                        model.overViewCourseModel?.installments?.installmentPaymentData?.purchaseText
                    model.overViewCourseModel?.installments?.installmentPaymentData?.purchaseAmount?.let {
                        courseOverviewCallback?.setPayableAmount(it)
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
                model?.overViewCourseModel?.priceDetails?.let { priceDetails ->
                    if (priceDetails.totalPayableAmount > 0L) {
                        (findCachedView(AppR.id.ll_bottom_btn) as LinearLayout).visibility =
                            View.VISIBLE

                        courseOverviewCallback?.setPayableAmount(priceDetails.totalPayableAmount)
                        courseOverviewCallback?.setRecommendedCourseAvailable((model.overViewCourseModel?.metadata?.isRecommendedCourseAvailable
                            ?: 0) == AppConstants.ArchiveFlag.YES.value)

                        // The trial purchase sheet appears only when there is something to pay and
                        // an end-session card exists.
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



        // State of purchase is reported last, after all visibility has been decided.
        model?.overViewCourseModel?.installments?.stateOfPurchase?.let {
            courseOverviewCallback?.setStateOfPurchase(it)
        }
    }
}
