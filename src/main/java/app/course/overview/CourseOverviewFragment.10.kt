package app.course.overview

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.model.videostore.content.ContentBaseModel
import app.data.model.videostore.overview.CouponsModel
import app.data.model.videostore.overview.ResalePricingModel
import app.data.model.videostore.overview.faculty.FacultiesInfoModel
import app.data.model.videostore.overview.live.UpcomingLiveModel
import app.ui.common.liveClasses.AgoraLiveClassesActivity
import app.ui.common.videostore.batchdetail.faculties.StoreFacultiesActivity
import co.kevin.hmnzh.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.analytics.webengage.WebEngageCentralizedEvents
import app.analytics.uxcam.UxCamTracker
import app.course.overview.reseller.Coupon2
import app.course.overview.reseller.ResellerCouponsAdapter
import app.videostore.offline.OfflineDownloadHost
import app.upcoming.live.adapter.UpcomingLiveAdapter
import app.upcoming.live.adapter.UpcomingLiveAdapter2
import app.core.AppConstants
import app.core.CurrencyFormatter
import app.core.DateUtils
import app.core.LogUtils
import app.data.DataManager
import app.ui.base.BaseFragment
import app.ui.base.isTrue
import app.ui.common.toVisibility
import kotlinx.android.synthetic.main.fragment_course_overview.*
import javax.inject.Inject
import java.util.ArrayList
import java.util.HashMap

class CourseOverviewFragment :
    BaseFragment(),
    OverviewView,
    OfflineDownloadHost.OverviewActionListener,
    StateListAdapter.ItemActionListener,
    CouponListAdapter.ItemClickListener,
    FacultyAdapter.ScheduleListener,
    UpcomingLiveAdapter.UpcomingLiveListener,
    UpcomingLiveAdapter2.SheetLiveListener,
    CourseValidityAdapter.OnValidityDropDownListener {

    companion object Factory {
        private const val PARAM_COURSE_ID = "PARAM_COURSE_ID"
        private const val PARAM_COURSE_NAME = "PARAM_COURSE_NAME"

        /**
         * The course id and name are put in the arguments bundle so they are restored when the
         * fragment is recreated.
         */
        fun newInstance(courseId: Int, collapseToolbar: Boolean, courseName: String?) =
            CourseOverviewFragment().apply {
                arguments = Bundle().apply {
                    putInt(PARAM_COURSE_ID, courseId)
                    putString(PARAM_COURSE_NAME, courseName)
                }
            }
    }

    private var courseName: String? = null
    /**
     * -1 means no course id has been read yet.
     */
    private var courseId: Int = -1
    private var offlineDownloadHost: OfflineDownloadHost? = null
    private var courseLiked: Boolean = false
    private var pendingContent: ContentBaseModel? = null
    private var pdfModel: ContentBaseModel? = null
    private var isEligible: Boolean? = null

    @Inject
    lateinit var presenter: BasePresenter2<OverviewView>

    @Inject
    lateinit var uxCamSingleton: UxCamTracker

    @Inject
    lateinit var dataManager: DataManager

    private var cancelDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    private var couponDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    private var couponAdapter: CouponListAdapter? = null
    private var recipientDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    private var couponCodeInput: EditText? = null
    private var installmentDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    private var titleText2: TextView? = null
    private var bottomSheetView: View? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Edit, duplicate and delete rows are each shown only when the matching flag in
     * upcomingDotMenu is true. A null menu or null flag hides that option.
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
        // Passes the class's isAgora value to the presenter before any option is tapped, so the
        // edit, duplicate and delete handlers see it. A missing live card or value is sent as -1.
        presenter.setIsAgora(upcomingLiveModel.liveCard?.isAgora?:-1)
        tvOption1.setOnClickListener {
            onEditLiveClassClick(upcomingLiveModel,position,it)
        }
        tvOption2.setOnClickListener {
            onDuplicateLiveClassClick(upcomingLiveModel,it)
        }
        tvOption3.setOnClickListener {
            onDeleteLiveClassClick(upcomingLiveModel,it)
        }
        tvCancel.setOnClickListener {
            onCancelOptionClick(it)
        }
        cancelDialog?.setContentView(view)
        cancelDialog?.show()
    }

    /**
     * Joins whichever ends are present into one string. With both set it reads "start - end", with
     * only an end it starts with " - ", and with neither it returns an empty string. Each end goes
     * through the comma_separated_full_date_time resource, filled with the full date and then the
     * time.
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
     * The course details are fetched again on both success and error, so the screen shows the
     * server's coupon state either way. On error the coupon dialog is closed and the
     * coupon_removed toast is shown.
     */
    override fun onCouponResult(couponCode: String, errorMsg: String?) {
        if (errorMsg != null) {
            couponDialog?.dismiss()
            showToast(getString(R.string.coupon_removed))
        }
        presenter.fetchCourseDetails(courseId)
    }

    /**
     * Builds a flat list of mixed row types. Each non-empty group becomes a header followed by its
     * recipients. A divider is added only when both groups are present. If both lists are empty,
     * the sheet opens with no rows.
     */
    private fun showRecipientList(videoRecipients: List<String>, previewRecipients: List<String>) {
        // Returns without showing anything if the fragment is not attached to an activity.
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
            // Only separates two groups; a preview-only list gets no leading divider.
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
     * The analytics event is wrapped in try/catch so a tracking failure only gets logged and never
     * stops the coupon from being applied. A coupon without a code is still tracked, but nothing
     * is sent to the presenter.
     */
    override fun applyCoupon(couponModel: CouponsModel) {
        try {
            WebEngageCentralizedEvents.fireEvent("course_coupon_applied", HashMap<String, Any>().apply {
                put("course_id", courseId)
                couponModel.coupon?.code?.let {
                    put("coupon_code", it)
                }
                // A missing name is sent as an empty string so the key is always present, while
                // coupon_code is only added when a code exists.
                put("coupon_name", couponModel.coupon?.name?:"")
            },requireContext())
        }catch (e: Exception){
            LogUtils.logException(e)
        }
        couponModel.coupon?.code?.let { code ->
            presenter.applyCouponCode(code,courseId,courseName)
        }
    }

    /**
     * Refresh is allowed only when the swipe layout exists, which it does not before the view is
     * created or after it is destroyed, and the h() check returns false.
     */
    override fun canRefresh(): Boolean {
        return swipe_refresh_layout != null && swipe_refresh_layout.h().not()
    }

    /**
     * Concatenates the parts with no separators, so any spacing must already be in from and to.
     * Null parts are skipped, and all-null input returns an empty string.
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
     * Uses recipientDialog as its holder, so it replaces any recipient list dialog kept there. The
     * price share is shown as a percentage; a value of 20 is shown as "20%".
     */
    private fun showResalePricing(model: ResalePricingModel) {
        recipientDialog = com.google.android.material.bottomsheet.BottomSheetDialog(requireActivity())
        val view = layoutInflater.inflate(R.layout.layout_bottom_sheet_resale_pricing, null)
        val tvPrice: TextView = view.findViewById(R.id.tv_price)
        tvPrice.text = String.format("%s", CurrencyFormatter.getInstance().formatPrice(model.minPrice))
        val tvDiscount: TextView = view.findViewById(R.id.tv_discount)
        tvDiscount.text = String.format("%s%%", model.priceShare)

        // The extra price-info row is shown only for a non-empty description; null or "" hides it.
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
     * Same joining rules as formatDateRange, but each timestamp is formatted with the caller's
     * pattern instead of the date-plus-time resource. Both null gives an empty string.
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
     * Each request code has its own message or follow-up. On a grant, the action that asked for
     * permission is run again: the chat click, the saved PDF, or the saved test.
     */
    override fun onPermissionResult(permissionResult: Int, permissionGranted: Boolean) {
        if (permissionResult == 1) {
            if (permissionGranted.not()) {
                showToast(getString(R.string.camera_storage_permission_required_for_chat_funtionality))
            } else {
                tv_chat.performClick()
            }
        }
        if (permissionResult == 69 && permissionGranted.not()) {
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
                    offlineDownloadHost?.openPdf(requireContext(), it, this)
                }
            }
        }
        if (permissionResult == 73) {
            if (permissionGranted.not()) {
                showToast(getString(R.string.storage_permission_required_test_msg))
            } else {
                // The test is reopened only if both the pending content and the eligibility flag
                // were saved before the permission request; if either is null, nothing happens.
                pendingContent?.let { safeContent ->
                    isEligible?.let { safeEligible ->
                        openTest(safeContent, safeEligible)
                    }
                }
            }
        }
    }

    fun showResellerCoupons() {
        installmentDialog = com.google.android.material.bottomsheet.BottomSheetDialog(requireContext())
        bottomSheetView = layoutInflater.inflate(R.layout.reseller_coupons, null)
        installmentDialog?.setContentView(bottomSheetView!!)
        // The sheet's content is put inside a parent container, which is made transparent so the
        // layout's own background shows. The behavior is then attached to that parent.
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

        bottomSheetBehavior?.q0(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN)

        parent.findViewById<ImageView>(R.id.button).setOnClickListener(View.OnClickListener {
            installmentDialog?.dismiss()
        })

    }

    /**
     * Only an id of -11 starts the add-faculty screen; every other id is ignored here. Its result
     * comes back with request code 112.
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
     * Opens the live class editor for this course with request code 104. The course id is added as
     * PARAM_ENTITY_ID next to the batch type and class id.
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

}
