package app.course.overview

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import app.ui.base.Resource
import app.ui.base.Status
import app.common.hasValue
import app.common.isGuestUser
import app.common.isValidUrl
import app.ui.common.toVisibility
import app.core.AppConstants
import app.core.DeeplinkRouter
import app.core.ExceptionLogger
import app.core.ViewUtils
import app.videostore.offline.OfflineDownloadHost
import app.upcoming.live.adapter.UpcomingLiveAdapter
import app.course.overview.upcoming.UpcomingSheetLiveAdapter
import app.data.DataManager
import app.analytics.uxcam.UxCamTracker
import app.analytics.webengage.WebEngageCentralizedEvents
import app.data.model.batch.overview.BatchDetailsModel
import app.data.model.common.deeplink.DeeplinkModel
import app.data.model.videostore.content.ContentBaseModel
import app.data.model.videostore.overview.CouponPriceDetail
import app.data.model.videostore.overview.CourseCouponsModel
import app.data.model.videostore.overview.GetOverviewModel
import app.data.model.videostore.overview.live.UpcomingLiveModel
import app.ui.student.cms.instructions.InstructionsActivity
import app.ui.student.cms.web.CMSWebviewActivity
import co.kevin.hmnzh.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.android.synthetic.main.fragment_course_overview.*
import javax.inject.Inject

class CourseOverviewFragment : BaseFragment(), OverviewView, OfflineDownloadHost.OverviewActionListener,
    CouponDisplayAdapter.ItemActionListener, CouponListAdapter.ItemClickListener, FacultyAdapter.ScheduleListener,
    UpcomingLiveAdapter.UpcomingLiveListener, UpcomingSheetLiveAdapter.SheetLiveListener,
    ValidityDropDown.OnValidityDropDownListener {
    private var courseId = -1
    var overviewModel: GetOverviewModel.OverViewModel? = null

    private var behaviour: BottomSheetBehavior<*>? = null

    private var bottomSheetView: View? = null

    private var couponAdapter: CouponListAdapter? = null
    private var couponDisplayAdapter: CouponDisplayAdapter? = null
    var addressMode: Int? = -1

    var overviewCallback: OverviewCallback? = null

    private var couponContainer: LinearLayout? = null
    private var couponTitle: TextView? = null
    private var couponCodeInput: EditText? = null
    private var couponLink: TextView? = null

    private var couponDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null

    private var couponCode: String? = null

    private var couponState: Int = 0
    private var courseLiked = false


    fun trackCourseEvent(eventName: String) {
        // Any failure while building or firing the event is logged and swallowed, so analytics
        // never breaks the screen; requireContext() throws here once the fragment is detached.
        try {
            val props = HashMap<String, Any>()
            overviewModel?.overViewCourseModel?.details?.name?.let {
                props["course_name"] = it
            }
            // -1 is the unset value of courseId, so "course_id" is left out of the event until a
            // real id is held.
            if (courseId != -1)
                props["course_id"] = courseId

            props["screen_name"] = "store"

            var course_category = ""

            // Category names are joined with ", " and no trailing separator; for categories A, B
            // and C the result is "A, B, C". With no categories the property is sent as an empty
            // string.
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


    fun openLoginDeeplink(handlerName: String) {
        val model = DeeplinkModel()
        // handlerName is not used; every caller lands on the same login screen.
        model.screen = "UTIL_LOGIN_REGISTRATION"
        model.paramOne = "level_0"
        DeeplinkRouter.openDeeplink(
            requireContext(),
            model,
            null
        )
    }

    fun animateView(
        imageView: View,
        startingAngle: Float,
        finalAngle: Float
    ) {
        val animator = ValueAnimator.ofFloat(startingAngle, finalAngle)
        animator.duration = 250
        // Each frame forwards the animated angle to onRotationUpdate; the turn runs over 250 ms.
        animator.addUpdateListener { valueAnimator -> onRotationUpdate(imageView, valueAnimator) }
        animator.start()
    }

    fun openContent(model: ContentBaseModel) {
        // Test-attempt events fire only in the student view; opening the content does not depend
        // on it.
        if (presenter.isStudentView()) {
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

        // Native tests open the instruction screen with request code 69; all others open the web
        // view with 70, so result handling can tell them apart.
        if (model.isTestNative == AppConstants.ArchiveFlag.YES.value) {
            val intent = Intent(context, InstructionsActivity::class.java)
                .putExtra("PARAM_TEST_ID", model.testId)
                .putExtra("PARAM_CMS_ACT", model.cmsAccessToken)
            startActivityForResult(intent, 69)
        } else {
            // The solution link replaces the test link only for this test type when the attempts
            // count equals the NO flag value and the link is a valid URL.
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

    override fun onContentClick(contentBaseModel: ContentBaseModel, isDownloadClick: Boolean) {
        handleDownload(contentBaseModel, isDownloadClick)
    }

    override fun onContentShared(contentBaseModel: ContentBaseModel) {
    }

    override fun onContentSkipped(contentBaseModel: ContentBaseModel) {
    }

    override fun onContentReady(contentBaseModel: ContentBaseModel) {
    }

    private lateinit var upcomingProgressBar: ProgressBar
    private lateinit var upcomingNoLiveClassFound: LinearLayout
    private lateinit var upcomingSheetRecyclerView: RecyclerView

    override fun showUpcomingLives(
        firstPage: Boolean,
        upcomingLiveModelList: ArrayList<UpcomingLiveModel>
    ) {
        // Results can come back before the bottom sheet is built; until both the views and the
        // adapter exist the page is dropped.
        if (::upcomingProgressBar.isInitialized && ::upcomingBottomSheetLiveAdapter.isInitialized) {
            upcomingProgressBar.visibility = View.GONE
            upcomingBottomSheetLiveAdapter.updateList(firstPage, upcomingLiveModelList)

            // Exactly one of the empty-state view and the list is visible.
            upcomingNoLiveClassFound.visibility = upcomingLiveModelList.isEmpty().toVisibility()
            upcomingSheetRecyclerView.visibility = upcomingLiveModelList.isNotEmpty().toVisibility()
        }
    }

    private lateinit var upcomingBottomSheetLiveAdapter: UpcomingSheetLiveAdapter

    var adapter: UpcomingLiveAdapter? = null

    override fun showCoupons(isOwner: Boolean, couponsModel: CourseCouponsModel?, isActivated: Boolean) {

        presenter.setRefreshing(false)

        couponsModel?.let {

            if (presenter.isTutorView()) {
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
                                couponDisplayAdapter?.setCoupons(couponsList)
                            } ?: run {
                                rv_coupon_display.visibility = View.GONE
                            }
                        } else {
                            couponDisplayAdapter?.setCoupons(couponsList)
                        }

                        // Reads the first coupon unguarded, so an empty couponsList throws here;
                        // the price rows below always come from that first entry.
                        val model = couponsList[0]

                        model.priceDetails?.let { allPriceList ->

                            if (isActivated) {
                                llStudentPriceDetails.visibility = View.GONE
                                return
                            } else {
                                llStudentPriceDetails.visibility = View.VISIBLE
                                llTutorPriceDetails.visibility = View.GONE

                                // Every entry but the last is listed; the last one is the amount payable
                                val priceList = arrayListOf<CouponPriceDetail?>()
                                // For four price entries, indices 0 to 2 are listed as rows and
                                // entry 3 becomes the payable total.
                                for (i in 0 until allPriceList.size - 1) {
                                    priceList.add(allPriceList[i])
                                }

                                // The last price entry is the amount payable; an empty price list
                                // makes the index -1 and throws.
                                val finalModel = allPriceList[allPriceList.size - 1]
                                tvStudentAmountPayable.text = finalModel.label
                                tvStudentAmountPayableAmount.text = finalModel.value

                                priceDetailsAdapter?.setItems(priceList)
                            }
                        }
                    }
                } else {
                    couponDisplayAdapter?.setCouponList(it.data?.couponsList)
                }


            } else if (presenter.isStudentView()) {
                if (isOwner) {

                    couponContainer?.apply {
                        // The container is shown unless the invisible coupon count is exactly
                        // zero; missing data counts as "has coupons", so the container stays
                        // visible.
                        val noCoupons = it.data?.let { data ->
                            data.inVisibleCouponCount == 0
                        } ?: run { false }

                        visibility = (!noCoupons).toVisibility()
                    }

                    couponTitle?.apply {
                        text = it.data?.label?.text
                    }
                    couponCodeInput?.apply {
                        setText(it.data?.label?.code)
                    }
                    couponCodeInput?.apply {
                        // Puts the cursor after the prefilled code; with no code the selection
                        // falls back to 0.
                        setSelection(it.data?.label?.code?.length ?: 0)
                    }

                    couponLink?.apply {
                        text = it.data?.label?.linkText
                    }

                    couponLink?.apply {
                        ViewUtils.applyTextColor(
                            this,
                            it.data?.label?.linkTextColor,
                            "#989898"
                        )

                        setOnClickListener { onApplyCouponClicked(this, couponsModel, it) }
                    }

                    // toString() on a null code gives the text "null", which the watcher gets as
                    // its starting code.
                    val code = it.data?.label?.code.toString()
                    couponLink?.let { tv ->
                        couponCodeInput?.addTextChangedListener(CouponCodeWatcher(code, tv, couponsModel, this))
                    }
                    // The dialog's adapter is fed only while the coupon dialog exists; otherwise
                    // the list is dropped.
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

    private var priceDetailsAdapter: PriceDetailsAdapter? = null


    fun onBuyNowClicked(addressId: Int, applyAutoCoupon: Boolean, isBuy: Boolean) {
        // The address mode is only forwarded when it holds a value; its default of -1 is passed to
        // hasValue like any other.
        if (hasValue(addressMode)) {
            overviewCallback?.selectAddress(addressMode)
        }

        overviewCallback?.logCheckout("fb_mobile_initiated_checkout", courseLiked)
        // Guests get an event and are sent to login instead of checkout; the coupon and checkout
        // calls below run only for signed-in users.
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
                // Applies the stored coupon state and code before opening checkout, so checkout
                // opens with the coupon applied.
                overviewCallback?.applyCoupon(couponState, couponCode)
            }
            overviewCallback?.openCheckout("course_overview", isBuy)
        }

        // Runs on both the guest and the checkout path.
        presenter.onCourseSelected(courseId)
    }

    fun handleContentResult(it: Resource<Pair<Boolean, ContentBaseModel>>) {
        when (it.status) {
            Status.SUCCESS -> {
                // Only the content half of the pair is used; a missing payload opens nothing.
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

    private var bottomSheetDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }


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
                // An empty label keeps the button's current visibility, but the click handler is
                // still set.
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


    companion object {
        /**
         * isFromNotification is never put into the arguments; only the id and name reach the
         * fragment.
         */
        fun newInstance(
            courseId: Int,
            isFromNotification: Boolean,
            courseName: String?
        ): CourseOverviewFragment {
            val fragment = CourseOverviewFragment()
            val args = Bundle()
            args.putInt("PARAM_COURSE_ID", courseId)
            args.putString("PARAM_COURSE_NAME", courseName)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var uxCamTracker: UxCamTracker

    @Inject
    lateinit var dataManager: DataManager
}
