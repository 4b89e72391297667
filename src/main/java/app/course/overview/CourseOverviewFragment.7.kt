package app.course.overview

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewUtils as AppViewUtils
import app.common.Utilities
import app.common.decoration.SpacingItemDecoration
import app.videostore.offline.OfflineDownloadHost
import app.course.overview.live.LiveSessionsAdapter
import app.upcoming.live.adapter.UpcomingLiveAdapter
import app.data.DataManager
import app.analytics.uxcam.UxCamTracker
import app.ui.base.BaseFragment
import app.data.model.batch.overview.BatchDetailsModel
import app.data.model.videostore.overview.CouponPriceDetail
import app.data.model.videostore.overview.CourseCouponsModel
import app.data.model.videostore.overview.CourseMaxCouponModel
import app.data.model.videostore.overview.CourseMaxDiscountCouponModel
import app.data.model.videostore.overview.GetOverviewModel
import app.ui.tutor.feemanagement.downloadreceipt.DownloadPaymentReceiptService
import co.kevin.hmnzh.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Course overview screen: the zoom live card, the receipt download, the coupon and
 * validity handling, and the setup of the coupon list.
 */
class CourseOverviewFragment : BaseFragment(), OverviewView,
    OfflineDownloadHost.OverviewActionListener,
    StateListAdapter.ItemActionListener,
    CouponListAdapter.ItemClickListener,
    OverviewSectionAdapter.Listener,
    UpcomingLiveAdapter.ScheduleListener,
    LiveSessionsAdapter.UpcomingLiveListener,
    MultipleValidityListAdapter.OnValidityDropDownListener {

    @Inject
    lateinit var tracker: UxCamTracker

    @Inject
    lateinit var dataManager: DataManager

    private var containerLayout: LinearLayout? = null

    private var couponCodeInput: EditText? = null
    private var couponMessageText: TextView? = null
    private var adapter: UpcomingLiveAdapter? = null

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var stateListAdapter: StateListAdapter? = null

    private var couponAdapter: CouponListAdapter? = null

    lateinit var multipleValidityListAdapter: MultipleValidityListAdapter
    private var courseId = -1
    private var overviewModel: GetOverviewModel.OverViewModel? = null
    private var selectedValidityIndex = -1

    companion object {
        /**
         * isEmbedded is not put into the arguments; only the course id and name are.
         */
        fun newInstance(courseId: Int, isEmbedded: Boolean, courseName: String?): CourseOverviewFragment {
            val fragment = CourseOverviewFragment()
            val bundle = Bundle()
            bundle.putInt("PARAM_COURSE_ID", courseId)
            bundle.putString("PARAM_COURSE_NAME", courseName)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    fun showZoomLiveCard(card: BatchDetailsModel.LiveCard?) {
        requireView().also {
            card?.also { liveCard ->
                val zoomLiveLayout = it.findViewById<View>(R.id.ll_zoom_live_new)
                zoomLiveLayout.visibility = View.VISIBLE
                val thumbnail = zoomLiveLayout.findViewById<ImageView>(R.id.iv_thumbnail_zoom)
                val description = zoomLiveLayout.findViewById<TextView>(R.id.tv_zoom_text)
                val btnGoLive = zoomLiveLayout.findViewById<TextView>(R.id.tv_start_zoom)

                // When text1, scheduledTime and text2 are all null the plain text is used, and
                // only if it is not empty; otherwise students get the combined description and
                // everyone else gets text1 alone.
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

                // The click listener is set whenever a cta exists, even when its text is empty and
                // the button keeps its current visibility.
                if (liveCard.cta != null) {
                    if (!TextUtils.isEmpty(liveCard.cta?.text)) {
                        btnGoLive.visibility = View.VISIBLE
                        btnGoLive.text = liveCard.cta?.text
                    }

                    btnGoLive.setOnClickListener { onLiveCardClick(liveCard, this, it) }
                } else {
                    btnGoLive.visibility = View.GONE
                }

                // The outer ll_zoom_live view gets its own handler, while ll_zoom_live_new is the
                // one shown or hidden.
                it.findViewById<View>(R.id.ll_zoom_live).setOnClickListener {
                    onLiveCardCtaClick(liveCard, this@CourseOverviewFragment, it)
                }
            } ?: run {
                it.findViewById<View>(R.id.ll_zoom_live_new).visibility = View.GONE
            }
        }
    }

    fun downloadReceipt(downloadUrl: String?) {
        // An empty URL means the receipt isn't ready yet; otherwise the download starts only once
        // write storage permission is granted.
        if (TextUtils.isEmpty(downloadUrl)) {
            showToast(R.string.receipt_not_generated_yet)
        } else {
            // The URL is passed inside a nested bundle under param_bundle, not as a direct extra.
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
     * Coupons are only shown for tutors; a first call resets the list and later calls append a
     * page. Loading is cleared before anything else, including when the model is null.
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
                            // An empty list returns early, so the price details below are left as
                            // they were.
                            if(it.size<=0) {
                                return
                            }
                            else if(it.size==1){
                                // With a single coupon the list is filled only when that entry has
                                // a coupon; otherwise the recycler view is hidden.
                                stateListAdapter?.takeIf { cond-> it.get(0).coupon!= null }?.also { stateListAdapter ->
                                    stateListAdapter.setCoupons(it)
                                } ?: run {
                                    requireView().findViewById<RecyclerView>(R.id.rv_coupon_display).visibility= View.GONE
                                }

                            }else{
                                stateListAdapter?.also { stateListAdapter ->
                                    stateListAdapter.setCoupons(it)
                                }
                                // With more than one coupon the first entry is scrolled to and
                                // selected.
                                if(Utilities.isGreaterThan(it.size,0)) {
                                    view?.findViewById<RecyclerView>(R.id.rv_coupon_display)?.scrollToPosition(0)
                                    stateListAdapter?.setSelectedPosition(0)
                                }

                            }
                            // Only the first coupon's price details are used, keyed by the
                            // requested validity index, and they replace the adapter's price
                            // details.
                            it.get(0).priceDetails?.let { priceDetails ->
                                var obj = HashMap<Int, ArrayList<CouponPriceDetail>>()
                                obj.put(index, priceDetails)
                                multipleValidityListAdapter?.also {
                                    it.setPriceDetails(obj)
                                }

                            }
                        }
                    }
                }else{
                    // Later pages are added after the existing coupons without resetting the
                    // selection.
                    stateListAdapter?.also {
                        it.addCoupons(couponModel.data?.couponsList)
                    }
                }


            }
        }
    }

    override fun onMaxDiscountCouponLoaded(couponModel: CourseMaxDiscountCouponModel?) {
        couponModel?.data?.optimumCouponModel?.let { optimumCouponModel ->
            try {
                overviewModel?.overViewCourseModel?.also {
                    // totalPayableAmount is divided by 100 and rounded to a whole number, e.g.
                    // 129950 becomes 1300 (1299.5 rounds half up); a missing amount gives 0.
                    val discountedAmt = ((it.priceDetails?.totalPayableAmount ?: 0f).toFloat() / 100f).roundToInt()
                    val couponModel = CourseMaxCouponModel(
                        dataManager.getOrgId(),
                        presenter.getOrganizationDetails()?.orgName,
                        courseId,
                        discountedAmt.toString(),
                        it.metadata?.price?.roundToInt()
                            .toString(),
                        it.details?.name,
                        optimumCouponModel.hasCoupon,
                        if(Utilities.isNotTrue(optimumCouponModel.hasCoupon)) 0 else optimumCouponModel.maxDiscount.toInt(),
                        if(Utilities.isNotTrue(optimumCouponModel.hasCoupon)) "" else optimumCouponModel.coupon?.code)
                    // The result is stored as a JSON string in the data manager; any exception
                    // while building it is printed and swallowed, so nothing is written in that
                    // case.
                    dataManager.setMaxCouponData(Gson().toJson(couponModel))
                }
            }catch (ex : Exception){
                ex.printStackTrace()
            }

        }
    }

    fun setupCouponList() {
        requireView().findViewById<RelativeLayout>(R.id.llCouponAssigned).visibility = View.VISIBLE
        var recViewItemDecoration : SpacingItemDecoration? = null
        if(presenter.isTutor()) {
            showCouponSheet()

            // The first fetch uses the same rule as the paging fetch, so the first page and later
            // pages use the same validity.
            if (Utilities.toBoolean(overviewModel?.overViewCourseModel?.multipleValiditySelected) && selectedValidityIndex != -1) {
                presenter.fetchCourseCoupons(true, courseId, Utilities.toBoolean(overviewModel?.overViewCourseModel?.multipleValiditySelected), selectedValidityIndex)
            } else {
                presenter.fetchCourseCoupons(true, courseId, Utilities.toBoolean(overviewModel?.overViewCourseModel?.multipleValiditySelected))
            }
            requireView().findViewById<RecyclerView>(R.id.rv_coupon_display).apply {
                layoutManager = LinearLayoutManager(this@CourseOverviewFragment.context, RecyclerView.HORIZONTAL, false)
                this@CourseOverviewFragment.context?.resources?.also {
                    recViewItemDecoration = SpacingItemDecoration(
                        it.getDimension(R.dimen.ayp_8dp).toInt(), 0
                    )
                }
                recViewItemDecoration?.also {
                    addItemDecoration(it)
                }

                // The adapter starts empty and is replaced on every call, so coupons from an
                // earlier setup are dropped; onCouponsLoaded fills it.
                stateListAdapter = StateListAdapter(requireContext(), ArrayList(), this@CourseOverviewFragment)
                adapter = stateListAdapter
                addOnScrollListener(object:RecyclerView.OnScrollListener(){
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        // Loads the next page only when the last item is fully in view and the
                        // presenter is neither busy nor out of pages, so repeated scroll callbacks
                        // don't start overlapping fetches.
                        if (layoutManager.findLastVisibleItemPosition()+1==recyclerView.adapter?.getItemCount()){
                            if(!presenter.isLoading() && presenter.hasMoreItems()){
                                // The validity index is only passed when multiple validity is on
                                // and an index has been chosen; -1 means none chosen.
                                if (Utilities.toBoolean(overviewModel?.overViewCourseModel?.multipleValiditySelected) && selectedValidityIndex != -1){
                                    presenter.fetchCourseCoupons(false,courseId,Utilities.toBoolean(overviewModel?.overViewCourseModel?.multipleValiditySelected),selectedValidityIndex)
                                }else{
                                    presenter.fetchCourseCoupons(false,courseId,Utilities.toBoolean(overviewModel?.overViewCourseModel?.multipleValiditySelected))
                                }
                            }
                        }
                    }
                })

            }
        } else if(presenter.isStudent()){
            // Students never get the paged list: both coupon lists are hidden and only the best
            // discount coupon is fetched.
            presenter.fetchMaxDiscountCoupon(courseId)
            requireView().findViewById<View>(R.id.couponRecyclerView).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_coupon_display).visibility = View.GONE
            showStudentCouponSheet()

            requireView().findViewById<TextView>(R.id.tvAnotherCoupon).setOnClickListener {
                onMultipleValidityClick(this, it)
            }
        }
    }
}
