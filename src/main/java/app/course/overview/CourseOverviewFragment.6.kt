package app.course.overview

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.uxcam.UxCamTracker
import app.common.ConversionUtils
import app.core.ViewUtils
import app.upcoming.live.adapter.UpcomingLiveAdapter
import app.upcoming.live.adapter.UpcomingLiveAdapter2
import app.ui.base.BaseFragment
import app.videostore.offline.OfflineDownloadHost
import app.data.DataManager
import app.MainApplication
import app.data.model.videostore.content.ContentBaseModel
import app.data.model.videostore.overview.CouponPriceDetail
import app.data.model.videostore.overview.CourseCouponsModel
import app.data.model.videostore.overview.GetOverviewModel
import app.ui.common.videostore.batchdetail.ContentActivity
import app.ui.custom.HeightWrappingViewPager
import co.kevin.hmnzh.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject

class CourseOverviewFragment : BaseFragment(), OverviewView, OfflineDownloadHost.OverviewActionListener,
    StateListAdapter.ItemActionListener, CouponListAdapter.ItemClickListener, FacultyAdapter.FacultyClickListener,
    UpcomingLiveAdapter.UpcomingLiveListener, UpcomingLiveAdapter2.SheetLiveListener,
    CourseValidityAdapter.OnValidityDropDownListener {


    companion object Factory {
        /**
         * isReseller is accepted but not stored in the arguments. orderId is stored under the
         * course-name key.
         */
        fun newInstance(courseId: Int, isReseller: Boolean, orderId: String?): CourseOverviewFragment {
            val args = Bundle()
            val fragment = CourseOverviewFragment()
            args.putInt("PARAM_COURSE_ID", courseId)
            args.putString("PARAM_COURSE_NAME", orderId)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var multipleValidityListAdapter: CourseValidityAdapter
    private var adapter: UpcomingLiveAdapter? = null
    lateinit var upcomingProgressBar: ProgressBar
    private lateinit var contentLayout: LinearLayout
    private lateinit var upcomingSheetRecyclerView: RecyclerView
    private lateinit var upcomingBottomSheetLiveAdapter: UpcomingLiveAdapter2
    private var overviewModel: GetOverviewModel.OverViewModel? = null

    private var couponState: Int = 0
    private var courseName: String? = null
    private var couponCode: String? = null
    private var courseLiked: Boolean = false
    private var searchSubject: io.reactivex.subjects.PublishSubject<String>? = null
    private var disposables: io.reactivex.disposables.CompositeDisposable? = null
    private var bottomSheetDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    private var editValue: Int? = null
    private var isFirstLoad: Boolean = false

    private var bottomSheetDialog2: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    private var cancelDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    private var couponDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    private var titleText2: TextView? = null
    private var inputEditText: EditText? = null
    private var messageText: TextView? = null

    private var priceDetailsAdapter: LiveCardAdapter? = null

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    private var contentPresenter: StateListAdapter? = null

    private var certificateAdapter: FacultyAdapter? = null

    @Inject
    lateinit var uxCamTracker: UxCamTracker

    @Inject
    lateinit var dataManager2: DataManager


    var courseId: Int = -1
    var addressMode: Int? = -1
    private var selectedValidity: Int = -1
    var overviewPresenter: OverviewPresenter? = null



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
            // The other-faculty row keeps its layout default unless the overview model and its
            // coowner list are both present; it is shown only when the presenter allows it and the
            // list is non-empty.
            overviewModel?.overViewCourseModel?.let { couseModel ->
                couseModel.coownerList?.let { ownerList ->
                    otherFacultyLayout.visibility =
                        ConversionUtils.toVisibility(getPresenter().canShowOtherFaculty() && !ownerList.isNullOrEmpty())
                }
            }
            otherFacultySwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
                onUpcomingToggled(compoundButton, isChecked)
            }

            // A new adapter and dialog are created on every call; the earlier instances held in
            // these fields are replaced.
            upcomingBottomSheetLiveAdapter = UpcomingLiveAdapter2(
                this, getPresenter().getDataManager().getUserId(), ConversionUtils.isTrue(
                    getPresenter().getDataManager().getUpcomingLiveFlag()
                )
            )
            upcomingSheetRecyclerView.adapter = upcomingBottomSheetLiveAdapter
            closeIcon.setOnClickListener { onCloseSheetDialog(it) }

            // The dialog is created just above, so these safe calls only guard against the field
            // being reassigned.
            bottomSheetDialog?.setContentView(view)
            bottomSheetDialog?.show()
        }
    }



    override fun onViewCreated(view: View) {
        // Reads 0 when the argument is absent, since getInt defaults to 0, not to the field's -1.
        courseId = requireArguments().getInt("PARAM_COURSE_ID")
        showResellerCoupons()
        searchSubject = io.reactivex.subjects.PublishSubject.d()
        disposables = io.reactivex.disposables.CompositeDisposable()
        // Socket events are subscribed on the io.reactivex.schedulers.Schedulers.b() scheduler and delivered on
        // io.reactivex.android.schedulers.AndroidSchedulers.a(); errors go to swallowError so the stream does not crash the fragment.
        disposables?.b(
            (getApplication() as MainApplication).getSocketEvents().toObservable().subscribeOn(
                io.reactivex.schedulers.Schedulers.b()
            ).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.a()).subscribe({ onSocketEventReceived(it) }) { swallowError(it) })
        // Event-bus results reach onCanEditResult the same way; both subscriptions are added to
        // disposables.
        disposables?.b(
            (getApplication() as MainApplication).getEventBus().toObservable().subscribeOn(io.reactivex.schedulers.Schedulers.b())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.a())
                .subscribe({ onCanEditResult(it) }) { swallowFailure(it) })

        // overviewPresenter may be null here, in which case no data load starts.
        overviewPresenter?.loadData()

        setupFooter()
        (findCachedViewById(co.kevin.hmnzh.R.id.rv_faculties) as RecyclerView).layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        (findCachedViewById(co.kevin.hmnzh.R.id.tv_view_all_faculties) as TextView).setOnClickListener { onFacultiesClick(it) }

        certificateAdapter = FacultyAdapter(this)
        (findCachedViewById(co.kevin.hmnzh.R.id.rv_faculties) as RecyclerView?)?.adapter = certificateAdapter

        // The validity adapter starts with an empty list and map and is filled later through the
        // adapter.
        multipleValidityListAdapter = CourseValidityAdapter(requireContext(), arrayListOf(), HashMap(), this)
        (findCachedViewById(co.kevin.hmnzh.R.id.rv_multiple_validity) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = multipleValidityListAdapter
        }

        (findCachedViewById(co.kevin.hmnzh.R.id.upcoming_tab_layout) as TabLayout?)?.setupWithViewPager(
            findCachedViewById(co.kevin.hmnzh.R.id.upcoming_view_pager) as HeightWrappingViewPager?, true
        )
        // The user id and the upcoming-live flag are read from the presenter's data manager once,
        // when the adapter is built.
        adapter = UpcomingLiveAdapter(
            requireContext(),
            this,
            getPresenter().getDataManager().getUserId(),
            ConversionUtils.isTrue(
                getPresenter().getDataManager().getUpcomingLiveFlag()
            )
        )

        (findCachedViewById(co.kevin.hmnzh.R.id.upcoming_view_pager) as HeightWrappingViewPager?)?.adapter = adapter

        (findCachedViewById(co.kevin.hmnzh.R.id.tv_view_more_upcoming) as TextView).setOnClickListener {
            onViewAllClick(it)
        }

        (findCachedViewById(co.kevin.hmnzh.R.id.swipe_refresh_layout) as SwipeRefreshLayout).setOnRefreshListener {
            onSwipeRefresh()
        }
        (findCachedViewById(co.kevin.hmnzh.R.id.tv_change_delivery) as TextView).setOnClickListener { onEditAddressClick(it) }
        (findCachedViewById(co.kevin.hmnzh.R.id.ll_state_selection) as LinearLayout).setOnClickListener { onAddAddressClick(it) }
    }

    override fun onValiditySelected(valid: Int) {
        // The presenter is called before selectedValidity is updated, so during that call the
        // field still holds the previous choice (-1 before any selection).
        getPresenter().updateValidity(true, courseId, ConversionUtils.isTrue(overviewModel?.overViewCourseModel?.multipleValiditySelected), valid)
        selectedValidity = valid
    }

    override fun onCouponsLoaded(couponsData: CourseCouponsModel?) {
        couponsData?.data?.let { coupon->
            courseLiked = true
            // Hides the assigned-coupon row when the label or its text is missing; the row is
            // never made visible again in this method.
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
            // Falls back to the localized "apply" caption when the label gives no link text; the
            // same string is passed to the click handler below.
            val couponAction = coupon.label?.linkText ?: getString(R.string.apply_caps)
            ViewUtils.setTextColor(
                findCachedViewById(co.kevin.hmnzh.R.id.tvCouponAction) as TextView,
                coupon.label?.linkTextColor,
                "#009AE0"
            )

            // The secondary and hyperlink texts are shown only when secondaryText is present;
            // otherwise both views are hidden.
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
                // Iterates 0 until size-1, so every entry but the last is copied into the list; a
                // single-entry list yields no rows and only the footer below.
                for (index in 0 until (allPriceList.size) - 1) {
                    prices.add(allPriceList[index])
                }
                // An empty priceDetails list throws here, because size-1 is -1; the getOrNull(0)
                // guard above only covers a missing first coupon, not an empty price list.
                val priceFooter = allPriceList[allPriceList.size - 1]

                (findCachedViewById(co.kevin.hmnzh.R.id.tvStudentAmountPayable) as TextView).text = priceFooter.label
                (findCachedViewById(co.kevin.hmnzh.R.id.tvStudentAmountPayableAmount) as TextView).text = priceFooter.value

                priceDetailsAdapter?.updateItems(prices)
            }




            (findCachedViewById(co.kevin.hmnzh.R.id.tvCouponAction) as TextView).setOnClickListener {
                onCouponActionClicked(couponAction, coupon.label)
            }



            // An installment purchase overrides the coupon button: the purchase amount and button
            // text come from installmentPaymentData, and the label's submit button is ignored.
            if (ConversionUtils.isTrue(overviewModel?.overViewCourseModel?.installments?.purchasedViaInstallment) && overviewModel?.overViewCourseModel?.installments?.installmentPaymentData != null) {
                overviewModel?.overViewCourseModel?.installments?.installmentPaymentData?.purchaseAmount?.let {
                    overviewPresenter?.setPurchaseAmount(it.toLong())
                }
                (findCachedViewById(co.kevin.hmnzh.R.id.btn_bottom) as Button).text =
                    overviewModel?.overViewCourseModel?.installments?.installmentPaymentData?.purchaseText
            } else {
                coupon.label?.submitButton?.let {
                    // A submit button with no value sets the purchase amount to 0.
                    overviewPresenter?.setPurchaseAmount(it.value ?: 0L)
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

            // courseName holds the redeem id, not a course name, once the label was read above;
            // the presenter gets it as the coupon code argument.
            overviewPresenter?.setCouponCode(courseName)
            overviewPresenter?.setCouponState(couponState, couponCode)
        }
        // The view counter is bumped before it is read back, so the repeated-view event fires on
        // the third and every later tracked view of the same course.
        if (getPresenter().shouldTrackView()) {
            // courseLiked is true only when coupon data arrived in this call or an earlier one; it
            // is never reset to false here.
            overviewPresenter?.trackEvent("viewed_one_course", courseLiked)
            getDataManager().setCourseViewCount(courseId, getDataManager().getCourseViewCount(courseId) + 1)

            if (getDataManager().getCourseViewCount(courseId) >= 3) {
                overviewPresenter?.trackEvent("viewed_course_repeatedly", courseLiked)
            }
        }
    }

    override fun openContentDetail(contentBaseModel: ContentBaseModel) {
        val intent = Intent(requireContext(), ContentActivity::class.java).apply {
            putExtra("PARAM_IS_DETAIL_VIEW", true)
            // The amount is read from the presenter at tap time and may be null if no presenter is
            // set.
            putExtra("PARAM_AMOUNT", overviewPresenter?.getAmount())
            putExtra("PARAM_TITLE", contentBaseModel.name)
            putExtra("PARAM_CONTENT_MODEL", contentBaseModel)
            putExtra("PARAM_COURSE_ID", courseId)
        }
        // The result comes back under request code 6008.
        startActivityForResult(intent, 6008)
    }



}
