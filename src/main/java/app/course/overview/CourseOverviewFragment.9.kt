package app.course.overview

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import app.MainApplication
import app.data.model.liveClasses.LiveSession
import app.data.model.videostore.content.ContentBaseModel
import app.data.model.videostore.course.CourseBaseModel
import app.data.model.videostore.overview.CouponPriceDetail
import app.data.model.videostore.overview.CouponsModel
import app.data.model.videostore.overview.GetOverviewModel
import app.data.model.videostore.overview.PriceBreakupModel
import app.data.model.videostore.overview.live.UpcomingLiveModel
import app.ui.common.liveClasses.AgoraLiveClassesActivity
import app.ui.common.pdfview.PdfViewerActivity
import app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity
import app.ui.common.videostore.teststats.StoreTestStatsActivity
import app.ui.live.GoLiveActivity
import co.kevin.hmnzh.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import app.analytics.webengage.WebEngageCentralizedEvents
import app.ui.base.BaseFragment
import app.ui.common.offline.sync.OfflineSyncRequest
import app.core.ViewUtils
import app.videostore.offline.OfflineDownloadHost
import app.upcoming.live.adapter.UpcomingLiveAdapter
import app.upcoming.live.adapter.UpcomingLiveAdapter2
import app.core.AppConstants
import app.core.DeeplinkRouter
import app.core.InitialsGenerator
import app.data.DataManager
import app.course.overview.coupon.CouponAdapter
import app.course.overview.coupon.CouponItem

import javax.inject.Inject

class CourseOverviewFragment : BaseFragment(), OverviewView, OfflineDownloadHost.OverviewActionListener,
    StateListAdapter.ItemActionListener, CouponListAdapter.ItemClickListener, FacultyAdapter.ScheduleListener,
    UpcomingLiveAdapter.UpcomingLiveListener, UpcomingLiveAdapter2.SheetLiveListener,
    CourseValidityAdapter.OnValidityDropDownListener {

    private var courseName: String? = null
    private var courseId: Int = -1
    private var overviewModel: GetOverviewModel.OverViewModel? = null

    private var containerLayout: LinearLayout? = null
    private var couponCodeInput: EditText? = null
    private var titleText: TextView? = null
    private var titleText2: TextView? = null
    private var bottomSheetDialog2: BottomSheetDialog? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var cancelDialog: BottomSheetDialog? = null
    private var couponAdapter: CouponListAdapter? = null
    private var footerAdapter: FooterAdapter? = null
    private var priceDetailsAdapter: LiveCardAdapter? = null
    private var couponDialog: BottomSheetDialog? = null
     lateinit var multipleValidityListAdapter: CourseValidityAdapter

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    private lateinit var appComponent: OfflineSyncRequest

    @Inject
    lateinit var dataManager2: DataManager

    companion object {
        /**
         * Only the course id and name are written to the arguments. PARAM_COURSE_NAME is read back
         * later when a go-live deeplink is opened.
         */
        fun newInstance(courseId: Int, isCloneCourse: Boolean, courseName: String?): CourseOverviewFragment {
            val args: Bundle = Bundle()
            // PARAM_COURSE_ID and PARAM_COURSE_NAME must match the keys used when the arguments
            // are read.
            args.putInt("PARAM_COURSE_ID", courseId)
            args.putString("PARAM_COURSE_NAME", courseName)
            val fragment = CourseOverviewFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Every field of the live session is forwarded as an extra for GoLiveActivity to read. The
     * extra keys must match the ones that activity reads.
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

    @SuppressLint("InflateParams")
    private fun showStudentCouponSheet() {
        // Each call builds a new dialog and overwrites the stored view references (container,
        // title, input, adapter) from the previous sheet.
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
        // The adapter starts empty; coupons are supplied to it later.
        couponAdapter = CouponListAdapter(ArrayList(), this)
        couponRecyclerView?.adapter = couponAdapter
    }

    override fun showCoupons(couponsModel: CouponsModel) {
        val priceDetails = ArrayList<CouponPriceDetail>()
        couponsModel.priceDetails?.let {
            // When the course has a valid multipleValiditySelected and a validity is picked in the
            // adapter (id not -1), the price details go into a map keyed by that validity id. The
            // main price rows and payable text are then left as they were.
            if (ViewUtils.isValidId(overviewModel?.overViewCourseModel?.multipleValiditySelected) && multipleValidityListAdapter.getSelectedValidityId() != -1) {
                // A fresh map holds only the currently selected validity's entry for each
                // response.
                val map = hashMapOf<Int, ArrayList<CouponPriceDetail>>()
                map[multipleValidityListAdapter.getSelectedValidityId()] = it
                multipleValidityListAdapter.setPriceDetailsMap(map)
            } else {
            // The last entry of priceDetails is the amount payable, and every earlier entry is a
            // breakup row. With 3 entries, indices 0 and 1 go to priceDetailsAdapter and index 2
            // fills the payable label and value.
            for (i in 0 until it.size - 1) {
                priceDetails.add(it[i])
            }
            (findCachedView(co.kevin.hmnzh.R.id.tvStudentAmountPayable) as TextView).text = it[it.size - 1].label
            (findCachedView(co.kevin.hmnzh.R.id.tvStudentAmountPayableAmount) as TextView).text = it[it.size - 1].value
            priceDetailsAdapter?.setItems(priceDetails)
            }
        }
    }

    override fun openFile(item: ContentBaseModel) {
        // The file click is logged only when the presenter has file tracking enabled.
        if (presenter.isFileTrackingEnabled()) {
            AppConstants.trackEvent(context, "File click student")
        }

        // A null or empty url shows an error instead of opening the PDF viewer.
        if (!TextUtils.isEmpty(item.url)) {
            startActivity(Intent(context, PdfViewerActivity::class.java).putExtra("PARAM_DOC_URL", item.url))
        } else {
            showError(getString(R.string.invalid_url))
        }
    }

    private fun openAgoraLive(liveModel: UpcomingLiveModel) {
        // Request code 104 identifies this launch when the result comes back.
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

    private fun logCourseEvent(eventName: String, courseId: Int, courseName: String?) {
        val params = HashMap<String, Any>()
        params["courseId"] = courseId
        // courseName is left out of the params when it is null, rather than logged as null.
        courseName?.let { params["courseName"] = it }
        uxCam.logEvent(eventName, params)
    }

    @SuppressLint("InflateParams")
    private fun showCouponSheet() {
        // Each call replaces the previous bottomSheetDialog2 with a new dialog.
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

    override fun onGoLiveClick2(item: UpcomingLiveModel, pos: Int) {
        // The event is fired only when course tracking is enabled. course_name is added only if
        // the overview model carries a name.
        if (presenter.isCourseTrackingEnabled()) {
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

        // Nothing happens unless liveCard, cta and deeplink are all non-null.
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
     * ButterKnife binding and injection must run before attachView, because the presenter is used
     * by the view callbacks that follow.
     */
    private fun initViews(view: View) {
        unbinder = ButterKnife.bind(this, view)
        getAppComponent().injectCourseOverviewFragment(this)
        presenter.attachView(this)
        rootView = view as ViewGroup
        // The application is cast to MainApplication, so this needs an attached activity
        // hosted by that application class.
        appComponent = ((activity?.application) as MainApplication).getAppComponent()
    }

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

            override fun onCourseAction(position: Int, id: String?) {
                // A null id is ignored, so selectValidity only receives a non-null id.
                id?.let { presenter.selectValidity(position, it) }
            }
        })

        (findCachedView(co.kevin.hmnzh.R.id.rv_footer) as RecyclerView).apply{
            setLayoutManager(layoutManager)
            adapter = footerAdapter
            // Nested scrolling is turned off so the footer list scrolls with its parent instead of
            // on its own.
            isNestedScrollingEnabled = false
        }
    }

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

    override fun onContentClicked(content: ContentBaseModel, position: Int, from: String?) {
        // The click is tracked before the content is opened, using the same position.
        presenter.trackContentClick(content, position, from)
        presenter.openContent(position, content.id, content.type)
    }

    private fun showPriceBreakup(priceBreakupModel: PriceBreakupModel) {
        // requireActivity() is used as the dialog context, so this must be called while the
        // fragment is attached.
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

        // The handling-charges row is hidden whenever the text contains the character "0".
        // Otherwise the row is shown with the rupee-formatted value.
        if (priceBreakupModel.handlingCharges.contains("0")){
            sheetView.findViewById<LinearLayout>(R.id.ll_internet_handling_charges).visibility = View.GONE
        }else {
            sheetView.findViewById<LinearLayout>(R.id.ll_internet_handling_charges).visibility = View.VISIBLE
            sheetView.findViewById<TextView>(R.id.tv_internet_handling_charges).text = String.format(
                "%s", InitialsGenerator.instance.getRupeeIcon(priceBreakupModel.handlingCharges)
            )
        }
        sheetView.findViewById<TextView>(R.id.btn_done).setOnClickListener { onDismissClick(this, it) }
        // The content is attached here, but the dialog is not shown by this method.
        bottomSheetDialog?.setContentView(sheetView)

    }

    /**
     * The data section is hidden and the no-connection section is shown, with the given message
     * (which may be null).
     */
    override fun showNoConnection(message: String?) {
        (findCachedView(co.kevin.hmnzh.R.id.ll_data_present) as LinearLayout).visibility = View.GONE
        (findCachedView(co.kevin.hmnzh.R.id.ll_no_connection) as LinearLayout).visibility = View.VISIBLE
        (findCachedView(co.kevin.hmnzh.R.id.tv_no_connection_msg) as TextView).text = message
    }

}
