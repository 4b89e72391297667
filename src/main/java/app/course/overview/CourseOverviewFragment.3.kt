package app.course.overview

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.analytics.webengage.WebEngageCentralizedEvents
import app.core.DeeplinkRouter
import app.core.logError
import app.upcoming.live.adapter.UpcomingLiveAdapter
import app.upcoming.live.adapter.UpcomingLiveAdapter2
import app.data.DataManager
import app.ui.base.BaseFragment
import app.ui.base.isTrue
import app.ui.common.offline.sync.OfflineSyncRequest
import app.videostore.offline.OfflineDownloadHost
import app.data.model.base.UserBaseModel
import app.data.model.chat.DbParticipant
import app.data.model.chatV2.events.BaseSocketEvent
import app.data.model.chatV2.events.DownloadSocketEvent
import app.data.model.chatV2.events.DownloadUpdateSocketEvent
import app.data.model.videostore.overview.GetOverviewModel
import app.ui.common.chat.chatwindow.ChatWindowActivity
import app.ui.common.videostore.batchdetail.overview.AddAddressActivity
import app.ui.common.videostore.batchdetail.overview.EditDeleteAddressActivity
import app.ui.common.videostore.recommendCourse.RecommendCourseActivity
import co.kevin.hmnzh.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_overview.*

// Course overview fragment: its factory, the click handlers for the installment,
// chat, share, address, recommend, like and publish controls, the free content
// toggle and the socket event handling.
class CourseOverviewFragment : BaseFragment(), OverviewView, OfflineDownloadHost.OverviewActionListener, StateListAdapter.ItemActionListener, CouponListAdapter.ItemClickListener, FacultyAdapter.ScheduleListener, UpcomingLiveAdapter.UpcomingLiveListener, UpcomingLiveAdapter2.SheetLiveListener, CourseValidityAdapter.OnValidityDropDownListener {

    @Inject
    lateinit var dataManager: DataManager

    private var appComponent: OfflineSyncRequest? = null

    private var overviewModel: GetOverviewModel.OverViewModel? = null
    private var courseId: Int = -1
    private var courseLiked: Boolean = false
    private var adapter: OfflineDownloadHost? = null
    private var adapter2: UpcomingLiveAdapter? = null
    private var bottomSheetView: View? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var installmentDialog: BottomSheetDialog? = null
    private var containerLayout: LinearLayout? = null
    private var titleText: TextView? = null
    private var couponCodeInput: EditText? = null
    private var titleText2: TextView? = null
    private var overviewHelper: CourseOverviewHelper? = null
    private var overviewListener: OverviewFragmentListener? = null

    private var bottomSheetDialog: BottomSheetDialog? = null
    private var cancelDialog: BottomSheetDialog? = null
    private var secondaryDialog: BottomSheetDialog? = null
    private var upcomingProgressBar: ProgressBar? = null

    fun onInstallmentButtonClick(model: GetOverviewModel.OverViewModel, v: View) {
        model.overViewCourseModel?.installments?.paidInstallmentSummary?.buttonModel?.deeplink?.let {
            DeeplinkRouter.openDeeplink(requireContext(), it, null)
        }
    }

    fun onChatTutorClick(mediaCount: Int, tutorData: UserBaseModel?, v: View) {
        // A true mediaCount means the user has to sign up before chatting, so no chat or
        // permission request happens in that case.
        if (mediaCount.isTrue()) {
            showSignUp("Talk to tutor")
        } else if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.CAMERA)) {
            // The tutor is optional; with a null tutor the participant keeps default fields and
            // the chat still opens.
            val newParticipant = DbParticipant().also {
                it.name = tutorData?.name
                tutorData?.let { tutor -> it.userId = tutor.id }
                it.imageUrl = tutorData?.imageUrl
            }
            startActivity(
                Intent(requireContext(), ChatWindowActivity::class.java)
                    .putExtra("Participant_Parcel", newParticipant)
                    .putExtra("CONVERSATION_SOURCE", 3)
                    .putExtra("CONVERSATION_SOURCE_ID", courseId)
            )
        } else {
            // When either permission is missing, both are passed to getPermissionRequests, which
            // returns the list that askPermissions asks for under request code 1.
            getPresenter().getPermissionRequests(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).also {
                askPermissions(1, *it)
            }
        }
    }


    fun onDismissClick2(v: View) {
        bottomSheetDialog?.dismiss()
    }

    fun toggleFreeContent(freeContentExist: Boolean, webEngageFireEventsMap: HashMap<String, Any>, it: View?) {
        val freeContentVisibilityState = rvFreeContent.visibility

        // The free content list toggles between shown and hidden; the arrow turns to 180 degrees
        // when open and back to 0 when closed, starting from its current rotation.
        if (freeContentVisibilityState == View.VISIBLE) {
            with(ivFreeContentDropDown) {
                val initialRotation = rotation
                val finalRotation = 0F
                rotateView(this, initialRotation, finalRotation)
            }

            rvFreeContent.visibility = View.GONE

            // The "view all" link is shown or hidden only when free content exists; otherwise its
            // visibility is left as it is.
            if (freeContentExist) {
                tvViewAllFreeContent.visibility = View.GONE
            }

        } else {
            with(ivFreeContentDropDown) {
                val initialRotation = rotation
                val finalRotation = 180F
                rotateView(this, initialRotation, finalRotation)
            }

            rvFreeContent.visibility = View.VISIBLE

            if (freeContentExist) {
                tvViewAllFreeContent.visibility = View.VISIBLE

                // The listener is set again on every expand; this replaces the earlier one and
                // passes the latest event map.
                tvViewAllFreeContent.setOnClickListener {
                    onFreeContentViewAllClick(webEngageFireEventsMap, it)
                }
            }
        }
    }

    fun onFreeContentViewAllClick(webEngageFireEventsMap: HashMap<String, Any>, it: View?) {
        WebEngageCentralizedEvents.fireEvent("course_free_content_view", webEngageFireEventsMap, requireContext())
        showAllFreeContent()
    }

    fun onCancelClick(it: View?) {
        bottomSheetDialog?.dismiss()
    }

    fun onRetryClick(v: View) {
        overviewListener?.onRetry()
    }

    fun onPublishClick(model: GetOverviewModel.OverViewModel?, v: View?) {
        // Only a canPublishCourse value of exactly 1 allows publishing; a null model or metadata
        // falls through to the owner-only toast.
        if (model?.overViewCourseModel?.metadata?.canPublishCourse == 1) {
            overviewListener?.onPublishCourse()
        } else {
            showToast(getString(R.string.only_owner_can_publish_this_course))
        }
    }

    fun onCloseDialogClick(it: View) {
        installmentDialog?.dismiss()
    }

    fun onResaleAgreeClick(it: View) {
        logEvent("content_market_course_imported")

        when {
            // The course is imported only after the terms checkbox is ticked, but the import event
            // is logged on every click.
            cb_resale_t_c.isChecked -> getPresenter().importCourse(courseId)
            else -> showToast(getString(R.string.agree_terms_conditions))
        }
    }

    private fun onSocketEventReceived(event: BaseSocketEvent) {
        when (event) {
            is DownloadSocketEvent -> {
                // A download event with no id is ignored; any other one redraws the whole list.
                event.id?.let { adapter?.notifyDataSetChanged() }
            }
            is DownloadUpdateSocketEvent -> {
                // A deleted download needs the overview rebuilt, and a failure there is logged
                // instead of thrown. Any other update only redraws the list.
                when (event.isDeleted) {
                    true -> {
                        try {
                            refreshOverview()
                        } catch (ex: Exception) {
                            ex.logError()
                        }
                    }
                    else -> {
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun onRecommendClick(model: GetOverviewModel.OverViewModel?, it: View) {
        val recommendCourseEventMap = HashMap<String, Any>().also {
            it["course_id"] = courseId
            model?.overViewCourseModel?.details?.name?.let { courseName -> it["course_name"] = courseName }
            getCourseStatus()?.let { courseStatus -> it["course_status"] = courseStatus }
            // isTrue turns a null flag into false, so the event always carries both boolean keys.
            it["has_coupon"] = model?.overViewCourseModel?.metadata?.hasCoupon.isTrue()
            it["has_viewed"] = model?.overViewCourseModel?.metadata?.hasViewed.isTrue()
        }

        WebEngageCentralizedEvents.fireEvent("course_recommend_click", recommendCourseEventMap, requireContext())

        startActivity(
                RecommendCourseActivity.createIntent(
                        requireContext(),
                        model?.overViewCourseModel?.metadata?.id ?: -1,
                        model?.overViewCourseModel?.details?.name ?: "",
                        model?.overViewCourseModel?.metadata?.recommendTitle,
                        model?.overViewCourseModel?.metadata?.recommendMessage
                )
        )
    }

    fun onEditAddressClick(it: View) {
        startActivityForResult(Intent(requireContext(), EditDeleteAddressActivity::class.java).also {
            // The states go into the extra as Gson JSON and are left out when null. 122 is the
            // request code that the result handler matches.
            overviewModel?.overViewCourseModel?.states?.let { data -> it.putExtra("STATE_ADDRESS", Gson().toJson(data)) }
        }, 122)
    }

    fun onShareClick2(model: GetOverviewModel.OverViewModel?, it: View) {
        when (model?.overViewCourseModel?.metadata?.toShowShareObjects.isTrue()) {
            // With share objects enabled but no social links, nothing is shared at all.
            true -> model?.overViewCourseModel?.socialLinks?.let { it1 -> overviewListener?.onShareCourse(it1) }
            else -> shareCourse(model?.overViewCourseModel?.details?.name.toString())
        }
    }

    fun onAddAddressClick(it: View) {
        // Without metadata the click does nothing. With physical delivery enabled it asks for an
        // address; otherwise it goes to sign-up or to buying the course.
        overviewModel?.overViewCourseModel?.metadata?.let {
            when (it.isPhysicalDeliveryEnabled.isTrue()) {
                true -> startActivityForResult(Intent(requireContext(), AddAddressActivity::class.java).also {
                    overviewModel?.overViewCourseModel?.states?.let { states -> it.putExtra("STATE_ADDRESS", Gson().toJson(states)) }
                }, 122)
                else -> when (it.showSignUp.isTrue()) {
                    true -> showSignUp(null)
                    else -> overviewListener?.onBuyCourse()
                }
            }
        }
    }

    fun onLikeClick(mediaCount: Int, courseMetaData: GetOverviewModel.MetaData, model: GetOverviewModel.OverViewModel, v: View) {
        when (mediaCount.isTrue()) {
            true -> showSignUp(null)
            else -> {
                val eventMap = HashMap<String, Any>().also {
                    it["course_id"] = courseMetaData.id
                    it["course_Name"] = model.overViewCourseModel?.details?.name.toString()
                    // isLiked is treated as 0 or 1, so 1 - isLiked is the requested new state: 0
                    // becomes 1 (like) and 1 becomes 0 (unlike).
                    it["status"] = (1 - courseMetaData.isLiked).toString()
                    getCourseStatus()?.let { courseStatus -> it["course_status"] = courseStatus }
                }

                WebEngageCentralizedEvents.fireEvent("course_like_click", eventMap, requireContext())
                getPresenter().updateCourseLike(courseId, (1 - courseMetaData.isLiked))
            }
        }

        // This check runs on both branches, so a guest who was sent to sign-up can still trigger
        // the like-changed callback with the current courseLiked value.
        if (getPresenter().shouldNotifyLikeChange()) {
            overviewListener?.onCourseLikeChanged("liked_course", courseLiked)
        }
    }

    companion object Factory {
        /**
         * isLive is accepted but never stored in the arguments; only the course id and the
         * nullable course name go into the bundle.
         */
        fun newInstance(courseId: Int, isLive: Boolean, courseName: String?) = CourseOverviewFragment().apply {
            arguments = Bundle()
                    .also {
                        it.putInt("PARAM_COURSE_ID", courseId)
                        it.putString("PARAM_COURSE_NAME", courseName)
                    }
        }
    }
}
