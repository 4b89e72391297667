package app.ui.common.videostore.batchdetail

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.MainApplication
import app.analytics.webengage.WebEngageCentralizedEvents
import app.core.InitialsGenerator
import app.course.overview.CourseOverviewFragment
import app.course.overview.OnlineOverviewFragmentListener
import app.course.overview.StateAdapter
import app.data.model.batch.settings.BatchTabsOrderSettings
import app.data.model.bundlerecommendation.DataCart
import app.data.model.bundlerecommendation.GatewaysPayloadResponse
import app.data.model.bundlerecommendation.SignedPayloadData
import app.data.model.videostore.overview.GetOverviewModel
import app.ui.base.BaseActivity
import billing.PaymentCheckout
import co.kevin.hmnzh.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import online.valrelin.presenter.OnlineOverviewPresenter
import online.valrelin.presenter.OnlineOverviewView
import javax.inject.Inject

/**
 * The course screen: shows the overview of the course PARAM_COURSE_ID, and buys it through
 * OnlineOverviewPresenter with what the overview hands over (amount, coupon, address, state):
 * an order, the payment gateways, the checkout payload, its signed payload, the gateway's payment,
 * then the purchase.
 */
class OnlineBatchDetailActivity : BaseActivity(), OnlineOverviewFragmentListener, OnlineOverviewView {

    @Inject
    lateinit var presenter: OnlineOverviewPresenter<OnlineOverviewView>

    private lateinit var overview: CourseOverviewFragment
    private var courseId = -1
    private var model: GetOverviewModel.OverViewModel? = null
    private var purchaseAmount: Long? = null
    private var payableAmount: Long? = null
    private var redemptionId: String? = null
    private var couponCode: String? = null
    private var couponState = 0
    private var addressId: Int? = null
    private var state: GetOverviewModel.States? = null
    private var stateOfPurchase: String? = null
    private var orderId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainApplication.getInstance().component.injectOnlineBatchDetailActivity(this)
        presenter.attachView(this)
        courseId = intent.getIntExtra("PARAM_COURSE_ID", -1)
        overview = CourseOverviewFragment.newInstance(courseId, false, intent.getStringExtra("PARAM_COURSE_NAME"))
        supportFragmentManager.beginTransaction().replace(android.R.id.content, overview).commit()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /** The fragment asks for its first load once its views are set up. */
    override fun loadData() = overview.refreshContent()

    override fun setCourseTitle(title: String?) {
        setTitle(title)
    }

    override fun onLoaded(isLoaded: Boolean) {}
    override fun onAddToCourse() {}

    /** The amount to pay: the coupon's price once the overview has it, else the course's payable amount. */
    override fun getAmount(): Long? = purchaseAmount ?: payableAmount

    override fun shareSocialLinks(socialLinks: Any) = shareLinks(socialLinks)

    /** The course's social links (a map of links, or a list), one a line, shared through any app. */
    private fun shareLinks(socialLinks: Any) {
        val links = (socialLinks as? Map<*, *>)?.values ?: (socialLinks as? Collection<*>) ?: listOf(socialLinks)
        InitialsGenerator.shareHelper().shareDefault(this, links.joinToString("\n"), null)
    }

    /** The whole content of the course, from its top folder. */
    override fun openCourseContent() {
        startActivity(Intent(this, ContentActivity::class.java)
            .putExtra("PARAM_COURSE_ID", courseId)
            .putExtra("PARAM_COURSE_NAME", title)
            .putExtra("PARAM_FOLDER_ID", -1)
            .putExtra("PARAM_AMOUNT", getAmount()))
    }

    override fun onRetry() = overview.refreshContent()
    override fun onPublishCourse() {}
    override fun onShareCourse(socialLinks: Any) = shareLinks(socialLinks)

    /** Buying a course with no address step: the student first picks the state they buy in, then checks out. */
    override fun onBuyCourse() {
        val states = model?.overViewCourseModel?.states ?: arrayListOf()
        if (states.isEmpty()) return openCheckout("course_overview", false)
        val sheet = BottomSheetDialog(this)
        val list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@OnlineBatchDetailActivity) }
        list.adapter = StateAdapter(states, states, state, object : StateAdapter.OnStateSelectedListener {
            override fun onStateSelected(states: GetOverviewModel.States) {
                state = states
                sheet.dismiss()
                overview.showSelectedState(states)
                overview.onStateClicked(overview, model?.overViewCourseModel?.states?.indexOf(states) ?: -1, list)
            }
        })
        sheet.setContentView(list)
        sheet.show()
    }

    private fun track(event: String, hasCoupon: Boolean) = WebEngageCentralizedEvents.trackEvent(event,
        hashMapOf("course_id" to courseId, "has_coupon" to hasCoupon), this)

    override fun onCourseLikeChanged(event: String, liked: Boolean) = track(event, liked)
    override fun trackEvent(event: String, liked: Boolean) = track(event, liked)
    override fun logCheckout(event: String, liked: Boolean) = track(event, liked)

    override fun setPurchaseAmount(amount: Long) {
        purchaseAmount = amount
    }

    override fun setPayableAmount(amount: Long) {
        payableAmount = amount
    }

    /** The overview hands over the claimed coupon's redemption id here, and its code with the coupon state. */
    override fun setCouponCode(code: String?) {
        redemptionId = code?.takeIf { it.isNotEmpty() }
    }

    override fun setCouponState(state: Int, code: String?) {
        couponState = state
        couponCode = code?.takeIf { it.isNotEmpty() }
    }

    override fun applyCoupon(state: Int, code: String?) = setCouponState(state, code)

    override fun refreshContentWith(metadata: GetOverviewModel.MetaData, model: GetOverviewModel.OverViewModel?) {
        this.model = model
    }

    override fun setRecommendedCourseAvailable(available: Boolean) {}

    override fun setStateOfPurchase(state: String) {
        stateOfPurchase = state
    }

    override fun selectAddress(addressMode: Int?) {
        addressId = addressMode
    }

    override fun openCheckout(source: String, isBuy: Boolean) =
        presenter.createOrder(courseId, redemptionId, getAmount(), couponCode, couponState, addressId, null)

    override fun onOrderCreated(orderId: String?, gatewayOrderId: String?, gatewayTimeout: Int?) {
        this.orderId = orderId
        presenter.fetchPaymentGateways(null, state?.key)
    }

    override fun onPaymentGatewaysFetched(response: GatewaysPayloadResponse) =
        presenter.fetchCheckoutPayload(response.data?.gateways?.firstOrNull()?.code, courseId, redemptionId, getAmount(),
            couponCode, couponState, addressId, state?.name ?: stateOfPurchase, null, null)

    override fun onCheckoutPayloadFetched(dataCart: DataCart?) {
        orderId = dataCart?.orderId ?: orderId
        presenter.fetchSignedPayload(courseId, redemptionId, getAmount(), couponCode, couponState, orderId, addressId, null, null)
    }

    /** The gateway takes the payment; only a paid answer buys the course. */
    override fun onSignedPayloadFetched(data: SignedPayloadData) = PaymentCheckout.open(data.payload, data.signature) { transactionId ->
        if (transactionId == null) {
            showToast(R.string.payment_not_completed)
        } else {
            presenter.purchaseCourse(orderId ?: "", transactionId, getAmount() ?: 0L, state != null, state?.name ?: stateOfPurchase ?: "",
                state?.key, couponState, redemptionId, couponCode)
        }
    }

    override fun onCoursePurchased() {
        showToast(R.string.course_purchased)
        overview.refreshContent()
    }

    override fun showErrorMessage(message: String?) = showError(message)
    override fun onBatchTabsSettingsFetched(settings: BatchTabsOrderSettings) {}
    override fun onBatchTabsOrderFetched(settings: BatchTabsOrderSettings) {}
    override fun onActiveInstallmentUpdated(updated: Boolean) = overview.refreshContent()
    override fun onCourseFeaturedUpdated(message: String?) {
        showToast(message)
        overview.refreshContent()
    }
    override fun onCourseStatusUpdated(isOpenModal: Int?) = overview.refreshContent()
    override fun refreshCourseDetails() = overview.refreshContent()
    override fun onCourseRemoved() = finish()
}
