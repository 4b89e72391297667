package app.course.overview

import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.MainApplication
import app.data.model.videostore.content.ContentBaseModel
import app.data.model.videostore.overview.GetOverviewModel
import app.data.model.videostore.overview.live.UpcomingLiveModel
import co.kevin.hmnzh.R
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.offline.Download
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.data.DataManager
import app.ui.base.BaseFragment
import app.ui.common.offline.sync.OfflineSyncRequest
import app.ui.common.dialog.ConfirmDialog2
import app.ui.common.dialog.StatusHelper
import app.shared.core.ui.feature.common.hasText
import app.ui.common.toVisibility
import app.videostore.offline.OfflineDownloadHost
import app.upcoming.live.adapter.UpcomingLiveAdapter
import app.upcoming.live.adapter.UpcomingLiveAdapter.UpcomingLiveListener
import app.upcoming.live.adapter.UpcomingLiveAdapter2.SheetLiveListener
import app.analytics.webengage.WebEngageCentralizedEvents
import app.core.AppConstants
import app.core.DeeplinkRouter
import app.core.PriceFormatter
import app.core.loadImageFromUrl
import app.core.setBackgroundColor
import javax.inject.Inject

// Part of the course overview screen: price details, the trial purchase sheet,
// download handling, coupon and delete dialogs, and go-live handling.
// Members used here but declared elsewhere in the class:
//   fun onAddressClicked(fragment: CourseOverviewFragment, position: Int, view: View)
//   fun onCloseInfoDialog(fragment: CourseOverviewFragment, view: View)
//   fun getDialog(fragment: CourseOverviewFragment): BottomSheetDialog?
//   fun getBottomSheetDialog(fragment: CourseOverviewFragment): BottomSheetDialog?
//   val presenter: BasePresenter2<OverviewView>
//   fun refreshContent()

class CourseOverviewFragment : BaseFragment(), OverviewView, OfflineDownloadHost.OverviewActionListener,
    StateListAdapter.ItemActionListener, CouponListAdapter.ItemClickListener,
    FacultyAdapter.ScheduleListener, UpcomingLiveListener, SheetLiveListener,
    CourseValidityAdapter.OnValidityDropDownListener {

    private var courseId: Int = -1

    @Inject
    lateinit var dataManager: DataManager

    private var couponCodeInput: EditText? = null
    private var couponDialog: BottomSheetDialog? = null
    private var selectedState: GetOverviewModel.States? = null
    private var overviewModel: GetOverviewModel.OverViewModel? = null
    private var adapter: UpcomingLiveAdapter? = null
    private var downloadHelper: OfflineSyncRequest? = null
    private var cancelDialog: BottomSheetDialog? = null
    private var titleText2: TextView? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var priceDetailsAdapter: LiveCardAdapter? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null



    private val paramsMap = HashMap<String, String>()



    companion object Factory {
        // flag is not stored in the arguments; only the course id and name are.
        fun newInstance(courseId: Int, flag: Boolean, courseName: String?): CourseOverviewFragment {
            val bundle = Bundle()
            bundle.putInt("PARAM_COURSE_ID", courseId)
            bundle.putString("PARAM_COURSE_NAME", courseName)
            val CourseOverviewFragment = CourseOverviewFragment()
            CourseOverviewFragment.arguments = bundle
            return CourseOverviewFragment
        }
    }

    private fun populatePriceDetails() {
        overviewModel?.overViewCourseModel?.priceDetailsForGuest?.let { priceDetailsForGuest ->
            priceDetailsForGuest.couponsList?.getOrNull(0)?.let { promoPriceDetail ->
                promoPriceDetail.priceDetails?.let { priceDetails ->
                    requireView().findViewById<LinearLayout>(co.kevin.hmnzh.R.id.llStudentPriceDetails).visibility = View.VISIBLE
                    // The last entry of priceDetails is shown as the payable total; an empty list
                    // would throw here because size - 1 is -1.
                    priceDetails[priceDetails.size - 1].let { label ->
                        requireView().findViewById<TextView>(co.kevin.hmnzh.R.id.tvStudentAmountPayable).text = label.label
                        requireView().findViewById<TextView>(co.kevin.hmnzh.R.id.tvStudentAmountPayableAmount).text = label.value
                    }
                    // The total row is removed from the shared model list itself, so the adapter
                    // shows only the breakdown rows; running this twice on the same model drops
                    // one more row each time.
                    priceDetails.removeAt(priceDetails.lastIndex)
                    priceDetailsAdapter?.updateList(priceDetails)
                }
            }
            // The submit button text swaps the promo code row for the price details row; without a
            // submitButton both rows keep their current visibility.
            priceDetailsForGuest.label?.let { label ->
                label.submitButton?.let { submitButton ->
                    requireView().findViewById<Button>(co.kevin.hmnzh.R.id.btn_bottom).text = submitButton.text
                    requireView().findViewById<LinearLayout>(co.kevin.hmnzh.R.id.ll_price_details).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(co.kevin.hmnzh.R.id.ll_promo_code).visibility = View.GONE
                }
            }
        }
    }

    private fun getCourseStatus() =
        if (presenter.isTutor()) {
            overviewModel?.overViewCourseModel?.metadata?.let {
                // For a tutor, a label exists only for courses not owned (isOwn 0); owned courses,
                // or a missing metadata block, give null.
                if (it.isOwn == 0) {
                    if (it.isReselling == AppConstants.ArchiveFlag.YES.value)
                        getString(R.string.imported)
                    else getString(R.string.non_imported)
                } else null
            }
        } else {
            // For a student, missing metadata counts as 0, so the course shows as new unless it is
            // marked purchased.
            if ((overviewModel?.overViewCourseModel?.metadata?.isPurchased ?: 0) == AppConstants.ArchiveFlag.YES.value)
                getString(R.string.purchased_caps)
            else
                getString(R.string.new_caps)
        }

    fun showSelectedState(state: GetOverviewModel.States) {
        selectedState = state
        // The state is stored even when its name is empty, but the "purchasing in" text is then
        // left as it was.
        if (state.name.isNotEmpty()) {
            val stateSelected = String.format(getString(R.string.purchasing_in), state.name)
            requireView().findViewById<TextView>(co.kevin.hmnzh.R.id.tv_state_selected).text = stateSelected
        }
    }


    private fun showTrialPurchaseSheet(cardData: GetOverviewModel.EndSessionCard, position: Int) {
        // Returns without showing anything once the fragment is detached from its activity.
        val context = activity ?: return
        // Any earlier sheet is cancelled before a new one is built, so repeated taps never stack
        // several sheets.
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
            // A missing price or discount counts as 0, so a card without prices shows zero with no
            // strike-through and hides the discount views.
            val price = cardData.price?.toFloat() ?: 0f
            val discount = cardData.discount?.toFloat() ?: 0f
            tvHandlingChargesTextView.visibility = cardData.handlingChargesText.hasText().toVisibility()
            tvHandlingChargesTextView.text = cardData.handlingChargesText ?: ""
            priceTextView.text = "%s".format(PriceFormatter.getInstance().formatPrice(price.toString(), 0))
            discountedPriceTextView.visibility = (discount != 0f).toVisibility()
            discountTextView.visibility = (discount != 0f).toVisibility()
            // Strike-through is set first and cleared only for a zero discount, so the original
            // price is crossed out exactly when a discounted price is shown.
            priceTextView.paintFlags =
                priceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            if (discount == 0f)
                priceTextView.paintFlags =
                    priceTextView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            discountedPriceTextView.text =
                "%s".format(PriceFormatter.getInstance().formatPrice((price - discount).toString()))
            // Percent off is discount / price * 100, e.g. 200 off 1000 gives "20.0". A zero price
            // gives NaN or Infinity, but that text stays hidden only when the discount is also 0.
            discountTextView.text =
                ("%.1f" + requireContext().getString(R.string.percent_off)).format(discount / price * 100)
            tvBuyCoursetxtTextView.text = cardData.text

            btnTrialBuyNowButton.text = cardData.buttonText

            // The coupon card shows only when the card data carries a footer; its emblem is
            // optional and leaves the default text and colour when absent.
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

            btnTrialBuyNowButton.setOnClickListener { onAddressClicked(this@CourseOverviewFragment, position, it) }
            closeTrialSheetIcon.setOnClickListener { onCloseInfoDialog(this@CourseOverviewFragment, it) }
        }
        bottomSheetDialog?.setContentView(view)
        bottomSheetDialog?.show()
    }

    override fun handleDownload(contentBaseModel: ContentBaseModel, isWarningNeeded: Boolean) {
        // The renderers factory is built before any branch because both the warning dialog
        // listener and the direct download paths pass it to startDownload.
        val componentReal = (activity?.application as MainApplication).buildRenderersFactory(true)
        (getApplication() as MainApplication).setSecuredDownloads(contentBaseModel.securedDownloads
                ?: -1)
        (getApplication() as MainApplication).setDrmVendor(2)
        val downloadId = contentBaseModel.id
        // With a warning needed, nothing is downloaded here; the dialog's listener cancels and
        // restarts the download only when the user confirms.
        if (isWarningNeeded) {
            StatusHelper.newInstance(getString(R.string.no), getString(R.string.yes), getString(R.string.are_you_sure_wanna_cancel_offline_download), null).run {
                setListener(DownloadListener(this, this@CourseOverviewFragment, downloadId, contentBaseModel, componentReal, isWarningNeeded))
                show(this@CourseOverviewFragment.childFragmentManager, "DD")
            }
        } else if (downloadHelper?.isDownloaded(Uri.parse(contentBaseModel.url)) == false && presenter.getDownloadStatus(downloadId.toString()) == -1) {
            presenter.removeDownload(downloadId.toString())
            presenter.saveDownload(contentBaseModel, courseId)
            downloadHelper?.startDownload(childFragmentManager,
                    contentBaseModel.name,
                    Uri.parse(contentBaseModel.url),
                    ".m3u8",
                    componentReal,
                    false, contentBaseModel.host, downloadId.toString(), contentBaseModel.courseId, contentBaseModel.type)
        } else if (downloadHelper?.isDownloaded(Uri.parse(contentBaseModel.url)) == true && presenter.getDownloadStatus(downloadId.toString()) == -1) {
            contentBaseModel.status = Download.STATE_COMPLETED
            presenter.saveDownload(contentBaseModel, courseId)
        } else if (downloadHelper?.isDownloaded(Uri.parse(contentBaseModel.url)) == false && presenter.getDownloadStatus(downloadId.toString()) == Download.STATE_COMPLETED) {
            presenter.removeDownload(downloadId.toString())
            presenter.saveDownload(contentBaseModel, courseId)
            downloadHelper?.startDownload(childFragmentManager, contentBaseModel.name, Uri.parse(contentBaseModel.url), ".m3u8", componentReal, false, contentBaseModel.host, downloadId.toString(), contentBaseModel.courseId, contentBaseModel.type)
        } else if (presenter.getDownloadStatus(downloadId.toString()) == Download.STATE_QUEUED) {
            presenter.saveDownload(contentBaseModel, courseId)
            downloadHelper?.startDownload(childFragmentManager, contentBaseModel.name, Uri.parse(contentBaseModel.url), ".m3u8", componentReal, false, contentBaseModel.host, downloadId.toString(), contentBaseModel.courseId, contentBaseModel.type)
        }
    }

    fun refreshOverview() {
        // Loading is turned off before the refresh starts.
        setLoading(false)
        refreshContent()
    }

    override fun hideRefreshing() {
        requireView().findViewById<SwipeRefreshLayout>(co.kevin.hmnzh.R.id.swipe_refresh_layout).isRefreshing = false
    }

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
        // The dialog cannot be dismissed by back or an outside tap, so the user has to press its
        // button.
        dialog.setCancelable(false)
        if (!dialog.isShowing)
            dialog.show()
    }

    override fun onGoLiveClick(upcomingLiveModel: UpcomingLiveModel, position: Int) {
        // The go-live analytics event fires only for tutors; the deeplink opens for everyone when
        // present.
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
                        // Both open sheets are closed before the delete request so the list is not
                        // left showing the class being deleted.
                        getBottomSheetDialog(this@CourseOverviewFragment)?.cancel()
                        getDialog(this@CourseOverviewFragment)?.cancel()
                        // A live class without an id is sent for deletion as -1.
                        presenter.deleteLiveClass(liveModel.id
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



    private class DownloadListener(val dialog: StatusHelper, private val fragment: CourseOverviewFragment, val id: Int, val contentBaseModel: ContentBaseModel, val componentReal: RenderersFactory, private val isWarningNeeded: Boolean) : StatusHelper.WarningDialogListener {
        override fun onNegativeClicked(dialog: StatusHelper) {
            dialog.dismiss()
        }

        override fun onPositiveClicked(dialog: StatusHelper) {
            // The returned status is not used; cancel and restart run whatever it is.
            fragment.presenter.getDownloadStatus(id.toString())
            // The download is cancelled and then started again with the same arguments, passing
            // isWarningNeeded through.
            fragment.downloadHelper?.cancelDownload(dialog, Uri.parse(contentBaseModel.url), contentBaseModel.name)
            fragment.downloadHelper?.startDownload(fragment.childFragmentManager, contentBaseModel.name, Uri.parse(contentBaseModel.url), ".m3u8", componentReal, isWarningNeeded, contentBaseModel.host, id.toString(), contentBaseModel.courseId, contentBaseModel.type)
            dialog.dismiss()
        }
    }

    private class CouponAppliedListener : ConfirmDialog2.ConfirmDialogListener {
        override fun onConfirm(requestCode: Int) {
        }

        override fun onCancel(requestCode: Int) {

        }
    }


}
