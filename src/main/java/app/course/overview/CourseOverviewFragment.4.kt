package app.course.overview

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.base.BaseFragment
import app.common.FlagUtils
import app.core.AppConstants
import app.core.DateUtils
import app.core.Logger2
import app.core.ViewUtils
import app.core.events.BooleanEvent
import app.videostore.offline.OfflineDownloadHost
import app.upcoming.live.adapter.UpcomingLiveAdapter
import app.upcoming.live.adapter.UpcomingLiveAdapter2
import app.data.DataManager
import app.analytics.uxcam.UxCamTracker
import app.analytics.webengage.WebEngageCentralizedEvents
import app.data.model.batch.overview.BatchDetailsModel
import app.data.model.videostore.overview.GetOverviewModel
import app.data.model.videostore.overview.live.UpcomingLiveModel
import app.ui.common.videostore.batchdetail.faculties.StoreFacultiesActivity
import app.ui.common.videostore.batchdetail.overview.AddAddressActivity
import app.ui.common.videostore.batchdetail.overview.EditDeleteAddressActivity
import app.ui.tutor.smsrecharge.SmsRechargeActivity
import co.kevin.hmnzh.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import java.util.Calendar
import javax.inject.Inject

class CourseOverviewFragment : BaseFragment(), OverviewView, OfflineDownloadHost.OverviewActionListener,
    StateListAdapter.ItemActionListener, CouponListAdapter.ItemClickListener, FacultyAdapter.ScheduleListener,
    UpcomingLiveAdapter.UpcomingLiveListener, UpcomingLiveAdapter2.SheetLiveListener,
    CourseValidityAdapter.OnValidityDropDownListener {
    private var adapter: UpcomingLiveAdapter? = null

    private var selectedState: GetOverviewModel.States? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var editValue: Int? = null
    private var shareUrl: String? = null
    private var overviewModel: GetOverviewModel.OverViewModel? = null
    @Inject
    lateinit var dataManager: UxCamTracker
    
    companion object {
        fun newInstance(
            courseId: Int,
            alreadyPurchased: Boolean,
            from: String?
        ): CourseOverviewFragment {
            val frag = CourseOverviewFragment()
            val bundle = Bundle()
            // Only the id and the "from" value go into the arguments, with "from" stored under the
            // course-name key. Readers must use these exact keys.
            bundle.putInt("PARAM_COURSE_ID", courseId)
            bundle.putString("PARAM_COURSE_NAME", from)
            frag.arguments = bundle
            return frag
        }
    }
    private fun onSwipeRefresh(fragment: CourseOverviewFragment) {
        // A refresh is skipped while a load is in progress, so repeated swipes don't start
        // duplicate requests.
        if (!fragment.isLoading()) {
            fragment.refreshContent()
        }
    }
    private fun onRotationUpdate(target: View, animator: ValueAnimator) {
        // The animator must produce Float values. An int animator would fail this cast.
        val rotation = animator.animatedValue as Float
        target.rotation = rotation
    }

    @Inject
    lateinit var dataManager2: DataManager
    private var bottomSheetDialog2: BottomSheetDialog? = null
    private var cancelDialog: BottomSheetDialog? = null
    private var couponDialog: BottomSheetDialog? = null
    private var couponCodeInput: EditText? = null
    private var titleText2: TextView? = null
    private var priceDetailsAdapter: LiveCardAdapter? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var bottomSheetView: View? = null

    private var courseId = -1
    private var addressMode: Int? = -1
    private var selectedValidityIndex: Int = -1
    fun bindLiveCard(card: BatchDetailsModel.LiveCard?) {
        // A null card hides the whole live-stream block, and the method stops before any child
        // view is touched.
        if (card == null) {
            findCachedViewById(co.kevin.hmnzh.R.id.ll_live_stream).visibility = View.GONE
            return
        }

        findCachedViewById(co.kevin.hmnzh.R.id.ll_live_stream).visibility = View.VISIBLE
        val ivThumbnail = findCachedViewById(co.kevin.hmnzh.R.id.ll_live_stream).findViewById<ImageView>(R.id.iv_thumbnail)
        val tvLive = findCachedViewById(co.kevin.hmnzh.R.id.ll_live_stream).findViewById<TextView>(R.id.tv_live_text)
        val GoLive = findCachedViewById(co.kevin.hmnzh.R.id.ll_live_stream).findViewById<TextView>(R.id.tv_go_live)
        val tvBottom = findCachedViewById(co.kevin.hmnzh.R.id.ll_live_stream).findViewById<TextView>(R.id.tv_bottom_text)
        val ivBottomIcon = findCachedViewById(co.kevin.hmnzh.R.id.ll_live_stream).findViewById<ImageView>(R.id.iv_bottom_text)
        val tv_center = findCachedViewById(co.kevin.hmnzh.R.id.ll_live_stream).findViewById<TextView>(R.id.tv_center)
        val tv_label = findCachedViewById(co.kevin.hmnzh.R.id.ll_live_stream).findViewById<TextView>(R.id.tv_label)
        val llLabel = findCachedViewById(co.kevin.hmnzh.R.id.ll_live_stream).findViewById<LinearLayout>(R.id.llLabel)
        val llRightAction = findCachedViewById(co.kevin.hmnzh.R.id.ll_live_stream).findViewById<LinearLayout>(R.id.ll_right_action)
        val ivDots = findCachedViewById(co.kevin.hmnzh.R.id.ll_live_stream).findViewById<ImageView>(R.id.iv_dots)

        // Thumbnail handling
        if (!TextUtils.isEmpty(card.imageUrl)) {
            ivThumbnail.visibility = View.VISIBLE
            ViewUtils.loadImageWithDrawable(ivThumbnail, card.imageUrl, ContextCompat.getDrawable(requireContext(), R.drawable.ic_go_live))
        } else {
            ivThumbnail.visibility = View.GONE
        }

        // Live text handling
        if (card.text1 != null || card.scheduledTime != null || card.text2 != null) {
            tvLive.visibility = View.VISIBLE
            // With detailed text off, only text1 is shown, or an empty string when it is null.
            tvLive.text = if (presenter.isDetailedTextEnabled()) {
                buildDescription(card.text1, card.scheduledTime, card.text2)
            } else card.text1 ?: ""
        } else if (!TextUtils.isEmpty(card.text)) {
            tvLive.visibility = View.VISIBLE
            tvLive.text = card.text
        } else {
            tvLive.visibility = View.GONE
        }
        if(card.canEdit==AppConstants.ArchiveFlag.YES.value){
            ivDots.visibility=View.VISIBLE
        }else{
            ivDots.visibility=View.GONE
        }

        if (!TextUtils.isEmpty(card.text2)) {
            tv_center.visibility = View.VISIBLE
            tv_center.setText(card.text2)
        } else {
            tv_center.visibility = View.GONE
        }



        if (card.cta != null) {
            if (!TextUtils.isEmpty(card.cta?.text)) {
                GoLive.visibility = View.VISIBLE
                GoLive.text = card.cta?.text

                // The delayed label switch applies only to this deeplink screen. Other CTAs just
                // get their text and the click handler.
                if(card.cta?.deeplink!=null && card.cta?.deeplink?.screen=="AGORA_SCHEDULED"){
                    // An empty paramOne is set to "0" so that toLong() can parse it. That gives a
                    // negative delay, so the join labels are updated right away.
                    if(TextUtils.isEmpty(card.cta?.deeplink?.paramOne)) {
                        card.cta?.deeplink?.paramOne = "0"
                    }
                    try {
                        val cal = Calendar.getInstance()
                        val currTime = cal.timeInMillis
                        // paramOne is read as an epoch time in milliseconds, so the delay is the
                        // time left until it. For example, paramOne 1,700,000,060,000 with now at
                        // 1,700,000,000,000 gives 60,000 ms. A time already past gives a negative
                        // delay, which is raised to 1 ms so the labels update almost at once. A
                        // value that is not a number throws, and the catch below logs it without
                        // scheduling anything.
                        var delay = card.cta?.deeplink?.paramOne?.toLong()!!-currTime
                        if(delay<0){
                            delay=1L
                        }
                        val fragment=this
                        Handler().postDelayed(Runnable { updateJoinLabels(GoLive, tvLive, fragment) }, delay)
                    }catch (e:Exception){
                        Logger2.logException(e)
                    }

                }
            }
            // The click handler is attached even when the CTA text is empty and the button keeps
            // its previous visibility.
            val fragment = this
            GoLive.setOnClickListener {
                this.onLiveButtonClicked(fragment,card,it)
            }
        } else {
            GoLive.visibility = View.GONE
        }

        val fragment = this
        findCachedViewById(co.kevin.hmnzh.R.id.ll_live_stream).setOnClickListener {
            this.onCtaClicked(card,fragment,it)
        }

        // text 3 Date


        if (card.emblem != null) {
            tvBottom.visibility = View.VISIBLE
            // With both epochs present, the range uses the display format. With neither, the
            // emblem's own text is shown, or the row is hidden when that text is empty. With
            // exactly one, formatDateRange gets the pair with one side null.
            if (card.emblem?.startDateEpoch!=null && card.emblem?.endDateEpoch!=null) {
                tvBottom.text = formatDateRangeWithFormat(
                    card.emblem?.startDateEpoch,
                    card.emblem?.endDateEpoch,
                    DateUtils.DISPLAY_FORMAT
                )
            }
            else if(card.emblem?.startDateEpoch==null && card.emblem?.endDateEpoch==null){
                if(!TextUtils.isEmpty(card.emblem?.text)){
                    tvBottom.text=card.emblem?.text
                }else{
                    tvBottom.visibility = View.GONE
                }
            }else {
                tvBottom.text = formatDateRange(
                    card.emblem?.startDateEpoch,
                    card.emblem?.endDateEpoch
                )
            }

            if (!TextUtils.isEmpty(card.emblem?.iconUrl)) {
                ivBottomIcon.visibility = View.VISIBLE
                ViewUtils.loadImageWithResource(
                    ivBottomIcon,
                    card.emblem?.iconUrl,
                    R.drawable.ic_clock_time_colorsecondarytext
                )
            } else {
                ivBottomIcon.visibility = View.GONE
            }
        } else {
            tvBottom.visibility = View.GONE
            ivBottomIcon.visibility = View.GONE
        }

        if (card.emblem2 != null  && !TextUtils.isEmpty(card.emblem2!!.text)) {
            llLabel.visibility = View.VISIBLE
            tv_label.text = card.emblem2?.text
            // When emblem2 gives no usable colour, the label text falls back to white.
            ViewUtils.setTextColor(tv_label,card.emblem2?.color,"#FFFFFF")

            try {
                ViewUtils.setDrawableColor(
                    llLabel.background,
                    Color.parseColor(card.emblem2?.bgColor)
                )
            }catch (e:Exception){
                Logger2.logException(e)
            }


        } else {
            llLabel.visibility = View.GONE
        }

          // The right-hand action area is hidden only when the card is not editable and has no
          // emblem2. Either condition alone keeps it visible.
          if(card.canEdit!=AppConstants.ArchiveFlag.YES.value && card.emblem2==null){
              llRightAction.visibility=View.GONE
          }else{
              llRightAction.visibility=View.VISIBLE
          }

        if(card.canEdit!=AppConstants.ArchiveFlag.YES.value && card.canDelete!=AppConstants.ArchiveFlag.YES.value && card.canStartnew!=AppConstants.ArchiveFlag.YES.value){
            ivDots.visibility=View.GONE
        }else{
            ivDots.visibility=View.VISIBLE
        }

        // The dots menu stays hidden whatever the flags above say
        ivDots.visibility=View.GONE

    }
    private fun onDeleteOptionClick(popupWindow: PopupWindow, fragment: CourseOverviewFragment, upcomingLiveModel: UpcomingLiveModel, props: HashMap<String, Any>, v: View) {
        popupWindow.dismiss()
        fragment.showDeleteLiveClassDialog(upcomingLiveModel)
        WebEngageCentralizedEvents.fireEvent("live_class_delete_click", props, fragment.requireActivity())
    }
    override fun onPopupDismissed() {
      bottomSheetDialog?.dismiss()
        refreshContent()
    }

    private fun onEditItemClick(fragment: CourseOverviewFragment,position:Int, view: View) {
        fragment.onBuyNowClicked(position, false, true)
    }

    private fun onStartLiveClick(fragment: CourseOverviewFragment,upcomingLiveModel:UpcomingLiveModel,position:Int, view: View) {
        // The cancel sheet is closed first, so the edit flow doesn't open on top of it.
        fragment.cancelDialog?.cancel()
        fragment.onEditClick2(upcomingLiveModel,position)
    }

    private fun onDeleteItemClick(fragment: CourseOverviewFragment, upcomingLiveModel: UpcomingLiveModel, view: View) {
        fragment.showDeleteLiveClassDialog(upcomingLiveModel)
    }

    private fun onDuplicateItemClick(fragment: CourseOverviewFragment, upcomingLiveModel: UpcomingLiveModel, view: View) {
        fragment.cancelDialog?.cancel()
        fragment.openAgoraLive(upcomingLiveModel)
    }
    private fun onCanEditResult(fragment: CourseOverviewFragment, it: Any?) {
        if (it is BooleanEvent) {
            val b = it.value
            if (b != null) {
                // A null event value leaves editValue unchanged, but the content is still
                // refreshed.
                fragment.editValue =
                    if (b) AppConstants.ArchiveFlag.YES.value else AppConstants.ArchiveFlag.NO.value
            }
            fragment.refreshContent()

        }
    }
    private fun handleAddressClick(
        overviewModel: GetOverviewModel.OverViewModel,
        fragment: CourseOverviewFragment,
        adapterPosition: Int,
        itemView: View
    ) {
        // Physical delivery routes the buyer through an address screen first. Without it, the
        // purchase goes straight to onBuyNowClicked.
        if (FlagUtils.isEnabled(overviewModel.overViewCourseModel?.physicalShipment?.isPhysicalDeliveryEnabled)) {
            val intent =
                Intent(
                    fragment.requireContext(),
                    if (FlagUtils.isDisabled(fragment.addressMode)) AddAddressActivity::class.java else EditDeleteAddressActivity::class.java
                )
            // States are passed as JSON so the address screen can offer the list. The extra is
            // omitted when the list is null.
            if (overviewModel.overViewCourseModel?.states != null) {
                intent.putExtra(
                    "STATE_ADDRESS",
                    Gson().toJson(overviewModel.overViewCourseModel?.states))
            }
            intent.putExtra("IS_BUY_PROCESS", true)
            // Request code 123 marks the result as coming from the address step of the buy flow.
            fragment.startActivityForResult(intent, 123)
        } else {
            fragment.onBuyNowClicked(adapterPosition, false, false)
        }
    }

    private fun onFacultiesClick(fragment: CourseOverviewFragment,it:View) {
        val intent = Intent(fragment.context, StoreFacultiesActivity::class.java)
        intent.putExtra("param_course_id", fragment.courseId)
        // Request code 112 marks the result as coming from the faculties screen.
        fragment.startActivityForResult(intent, 112)
    }

    private fun onViewAllClick(fragment: CourseOverviewFragment, it: View) {
        // The sheet is shown before the fetch so that the results arriving later have a place to
        // go.
        fragment.showUpcomingBottomSheet()
        fragment.presenter.fetchUpcomingLiveClasses(true, fragment.courseId, null)

        val webEngageEventMap = HashMap<String, Any>()
        val context = fragment.requireContext()
        WebEngageCentralizedEvents.fireEvent("live_class_view_all_details", webEngageEventMap, context)
    }

    private fun onCancelSheetClick(fragment: CourseOverviewFragment, it: View) {
        fragment.cancelDialog?.cancel()
    }

    private fun onEditOptionClick(
        popupWindow: PopupWindow,
        fragment: CourseOverviewFragment,
        upcomingLiveModel: UpcomingLiveModel,
        position: Int,
        props: HashMap<String, Any>,
        v: View
    ) {
        popupWindow.dismiss()
        fragment.onEditClick(upcomingLiveModel, position)
        WebEngageCentralizedEvents.fireEvent("live_class_edit_click", props, fragment.requireActivity())
    }

    private fun onDuplicateOptionClick(
        popupWindow: PopupWindow,
        props: HashMap<String, Any>,
        fragment: CourseOverviewFragment,
        upcomingLiveModel: UpcomingLiveModel,
        v: View
    ) {
        popupWindow.dismiss()
        WebEngageCentralizedEvents.fireEvent("live_class_duplicate_click", props, fragment.requireActivity())
        fragment.openAgoraLive(upcomingLiveModel)
    }

    private fun onDismissOptionsClick(fragment: CourseOverviewFragment,it:View) {
        fragment.bottomSheetDialog?.dismiss()
    }

    private fun onDismissSheetClick(bottomSheetDialog: BottomSheetDialog, it: View) {
        bottomSheetDialog.dismiss()
    }
    private fun onRechargeClick(
        liveCard: BatchDetailsModel.LiveCard,
        fragment: CourseOverviewFragment,
        bottomSheetDialog: BottomSheetDialog,
        it: View
    ) {
        // Recharge opens only when showRechargeButton is exactly 1. The sheet is dismissed in
        // every case.
        if (liveCard.showRechargeButton == 1)
            fragment.startActivity(Intent(fragment.requireContext(), SmsRechargeActivity::class.java).putExtra("live", true))
        bottomSheetDialog.dismiss()
    }

    override fun onUpcomingMenuClick(
        anchorView: View,
        upcomingLiveModel: UpcomingLiveModel,
        position: Int
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.popup_menu_layout, null)
        // A focusable popup closes on an outside touch or on back.
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        popupWindow.showAsDropDown(anchorView)
        val menuOption1 = view.findViewById<TextView>(R.id.menu_option_1)
        val menuOption2 = view.findViewById<TextView>(R.id.menu_option_2)
        val menuOption3 = view.findViewById<TextView>(R.id.menu_option_3)

        menuOption1.text = getString(R.string.edit)
        menuOption1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_edit_course, 0, 0, 0)

        menuOption2.text = getString(R.string.duplicate_text)
        menuOption2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_duplicate, 0, 0, 0)

        menuOption3.text = getString(R.string.delete)
        menuOption3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_delete_new, 0, 0, 0)

        val props = HashMap<String, Any>()
        // The same props map is shared by the menu-open event and all three option events, so they
        // carry identical course fields.
        props["course_id"] = courseId
        // Before the overview has loaded, the course name is sent as an empty string.
        props["course_name"] = overviewModel?.overViewCourseModel?.details?.name ?: ""

        val fragment=this
        menuOption1.setOnClickListener { onEditOptionClick(popupWindow,fragment, upcomingLiveModel, position, props,it) }
        menuOption2.setOnClickListener { onDuplicateOptionClick(popupWindow, props, fragment, upcomingLiveModel,it) }
        menuOption3.setOnClickListener { onDeleteOptionClick(popupWindow, fragment, upcomingLiveModel, props,it) }

        WebEngageCentralizedEvents.fireEvent("live_class_more_options_click", props, requireActivity())

    }

    fun copyToClipboard() {
        // An empty or null URL copies nothing and shows no toast.
        if (!TextUtils.isEmpty(shareUrl)) {
            Logger2.copyText(requireContext(),shareUrl)
            showToast(getString(R.string.copied_to_clipboard))
        }
    }

    override fun onCouponApplied(code: String, couponTitle: String?) {
        if(couponTitle!=null) {
            couponDialog?.dismiss()
            // A null title keeps the coupon dialog open and shows no applied-coupon message.
            showCouponApplied(code)
        }
        // The overview is fetched again whether or not a title came back, so the prices reflect
        // the coupon result.
        this.presenter.fetchOverview(this.courseId)
    }
}
