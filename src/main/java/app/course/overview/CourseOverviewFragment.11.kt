package app.course.overview

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.data.model.batch.overview.BatchDetailsModel
import app.data.model.videostore.content.ContentBaseModel
import app.data.model.videostore.course.CourseListModel
import app.data.model.videostore.overview.CouponsModel
import app.data.model.videostore.overview.GetOverviewModel
import app.data.model.videostore.overview.live.UpcomingLiveModel
import app.ui.common.liveClasses.AgoraLiveClassesActivity
import app.ui.common.offline.player.OnlineExoPlayerActivity
import app.ui.common.videostore.batchdetail.ContentActivity
import app.ui.tutor.batchdetails.resources.playvideo.PlayVideoActivity
import co.kevin.hmnzh.R
import app.data.DataManager
import app.analytics.webengage.WebEngageCentralizedEvents
import app.ui.base.BaseFragment
import app.videostore.offline.OfflineDownloadHost
import app.upcoming.live.adapter.UpcomingLiveAdapter
import app.upcoming.live.adapter.UpcomingLiveAdapter2
import app.core.AppConstants
import app.core.AttachmentUploader
import app.core.InitialsGenerator
import app.core.TestHelper
import app.core.ViewUtils
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_online_valrelin.*

class CourseOverviewFragment : BaseFragment(), OverviewView, OfflineDownloadHost.OverviewActionListener, StateListAdapter.ItemActionListener, CouponListAdapter.ItemClickListener, FacultyAdapter.ScheduleListener, UpcomingLiveAdapter2.SheetLiveListener, UpcomingLiveAdapter.UpcomingLiveListener, CourseValidityAdapter.OnValidityDropDownListener {

    companion object Factory {
        fun newInstance(courseId: Int, hasStackOverFlow: Boolean, courseName: String?): CourseOverviewFragment {
            val fragment = CourseOverviewFragment()
            fragment.arguments = Bundle().apply {
                putInt("PARAM_COURSE_ID", courseId)
                putString("PARAM_COURSE_NAME", courseName)
            }
            return fragment
        }
    }

    private var listener: OnlineOverviewFragmentListener? = null

    var disposables: CompositeDisposable? = null

    @Inject
    lateinit var presenter: BasePresenter2<OverviewView>

    @Inject
    lateinit var dataManager2: DataManager

    private var cancelDialog: BottomSheetDialog? = null

    private var courseId: Int = -1

    private var isLoaded = true

    private var isFirstLoad: Boolean = false

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    private lateinit var containerLayout: LinearLayout
    private lateinit var titleText: TextView
    private lateinit var couponDialog: BottomSheetDialog
    private lateinit var couponCodeInput: EditText
    private lateinit var couponActionText: TextView
    private lateinit var couponAdapter: CouponListAdapter
    private var footerAdapter: FooterAdapter? = null
    private var liveSheetAdapter: UpcomingLiveAdapter2? = null
    private var adapter: OfflineDownloadHost? = null
    private var editValue: Int? = null
    private var overviewModel: GetOverviewModel.OverViewModel? = null
    private var hasCoupon = false
    private var pdfModel: ContentBaseModel? = null
    private var testModel: ContentBaseModel? = null
    private var isEligible: Boolean? = null
    private var addressMode: Int? = -1

    private var bottomSheetDialog: BottomSheetDialog? = null
    private var shareUrl: String? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener; attaching to any other host fails
        // immediately.
        if (context !is OnlineOverviewFragmentListener) {
            throw RuntimeException(context.toString() + " must implement OnlineOverviewFragmentListener")
        }
        this.listener = context
    }

    override fun updateCourse(courseId: Int, course: CourseListModel.CourseList) {
        footerAdapter?.updateCourse(courseId, course)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_online_valrelin, container, false)
        initViews(rootView)

        return rootView
    }

    override fun onDestroy() {
        // The presenter is detached before disposing subscriptions, so late results do not reach a
        // fragment being destroyed.
        presenter.detach()
        disposables?.dispose()
        super.onDestroy()
    }

    override fun onPause() {
        // Marks that the fragment has been paused, so the next onResume reloads the overview; the
        // very first resume after creation does not refresh here.
        isFirstLoad = true
        shimmer_view_container.stopShimmer()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes only when returning from a pause, then clears the flag so a single pause
        // triggers one reload.
        if (isFirstLoad) {
            refreshOverview()
            isFirstLoad = false
        }
        shimmer_view_container.startShimmer()
    }

    override fun refreshContent() {
        // The presenter is injected, so this call may arrive before injection; in that case
        // nothing is fetched and isLoaded stays unchanged.
        if (::presenter.isInitialized) {
            // isLoaded starts true and is cleared after the first fetch, so only the first call
            // passes true to the presenter and to the listener's onLoaded.
            presenter.fetchOverview(courseId, isLoaded, editValue)
            listener?.onLoaded(isLoaded)
            isLoaded = false
            setRefreshing(true)
        }
    }

    override fun showRefreshing() {
        swipe_refresh_layout.isRefreshing = true
    }

    private fun showRestrictionSheet(list: List<GetOverviewModel.OverviewRestrictionInfoModel>) {
        // Returns silently when the fragment is detached, because the dialog needs an activity
        // context.
        val fragmentActivity = activity ?: return
        bottomSheetDialog = BottomSheetDialog(fragmentActivity)

        val contentView = layoutInflater.inflate(R.layout.layout_bottom_sheet_recipient_list, null)
        contentView.findViewById<TextView>(R.id.tv_video_restriction_title).visibility = View.VISIBLE
        contentView.findViewById<View>(R.id.divider_video_restriction).visibility = View.VISIBLE

        contentView.let {
            val recyclerView = it.findViewById<RecyclerView>(R.id.recycler_recipients)
            recyclerView.layoutManager = LinearLayoutManager(fragmentActivity)
            recyclerView.itemAnimator = DefaultItemAnimator()
            val listItem = mutableListOf<Any>()
            if (list.isNotEmpty())
                for (item in list) {
                    // Each restriction gets a heading row followed by its text rows, flattened
                    // into one mixed list for a single adapter.
                    listItem.add(RestrictionHeadingItem(item.subHeading, false))
                    // Lines are numbered from 1
                    item.textList?.forEachIndexed { index, text -> listItem.add(RestrictionTextItem(text, index + 1)) }
                }
            val adapter = RestrictionListAdapter(listItem)
            recyclerView.adapter = adapter
            it.findViewById<TextView>(R.id.tv_done).setOnClickListener { view ->
                onDismissOptionsClick(this, view)
            }
        }

        bottomSheetDialog?.setContentView(contentView)
        bottomSheetDialog?.show()
    }

    private fun showLiveCardDialog(liveCard: BatchDetailsModel.LiveCard) {

        val bottomSheetDialogLiveCard = BottomSheetDialog(requireContext())
        val view = layoutInflater.inflate(R.layout.layout_bottom_sheet_video_course_buy, null)

        val buyBtn: Button = view.findViewById(R.id.btn_purchase)
        val nothanksBtn: TextView = view.findViewById(R.id.btn_go_back)
        val title: TextView = view.findViewById(R.id.title_tv)
        val desc: TextView = view.findViewById(R.id.description_tv)
        title.text = getString(R.string.live_classes)
        desc.text = liveCard.eligibilityText

        // A value of 1 shows both recharge and dismiss buttons; any other value leaves a single OK
        // button.
        if (liveCard.showRechargeButton == 1) {
            buyBtn.text = getString(R.string.recharge_now)
            nothanksBtn.text = getString(R.string.do_it_later)

            nothanksBtn.visibility = View.VISIBLE
            buyBtn.visibility = View.VISIBLE
        } else {
            buyBtn.text = getString(R.string.ok)
            nothanksBtn.visibility = View.GONE

            buyBtn.visibility = View.VISIBLE
        }
        nothanksBtn.setOnClickListener { view ->

            onDismissSheetClick(bottomSheetDialogLiveCard, view)

        }

        buyBtn.setOnClickListener { view ->
            onRechargeClick(liveCard, this, bottomSheetDialogLiveCard, view)
        }


        bottomSheetDialogLiveCard.setContentView(view)
        bottomSheetDialogLiveCard.show()
    }

    override fun onAddToCourse() {
        // Tutors go through logEvent, while other roles log nothing for this action.
        if (presenter.isTutor) {
            AppConstants.logEvent(requireContext(), "Add to my course")
        }
        listener?.onAddToCourse()
    }

    override fun onCouponApplied(couponsModel: CouponsModel) {
        couponsModel.coupon?.let { couponModel ->
            if (couponModel.code != null && couponModel.redeemId != null)
                presenter.applyCoupon(couponModel.code!!, couponModel.redeemId!!)
        }
    }

    override fun setLiked(isLiked: Int) {
        refreshOverview()
        // The local metadata is updated right away so the button reflects the new state before the
        // refreshed overview arrives.
        overviewModel?.overViewCourseModel?.metadata?.isLiked = isLiked
        overviewModel?.overViewCourseModel?.metadata?.let { metadata ->
            if (metadata.isLiked == 1) {
                tvLikeCourse.text = getString(R.string.unlike_course)
                tvLikeCourse.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSecondaryText))
                llLikeCourse.setBackgroundResource(R.drawable.shape_rectangle_filled_white_outline_gray_r5)
            } else {
                tvLikeCourse.text = getString(R.string.like_course)
                tvLikeCourse.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_wp))
                llLikeCourse.setBackgroundResource(R.drawable.shape_rectangle_filled_white_outline_green_r5)
            }
        }
    }

    private fun openCourseContent() {
        val intent = Intent(requireContext(), ContentActivity::class.java)
        intent.putExtra("PARAM_COURSE_NAME", tv_course_name.text)
        intent.putExtra("PARAM_COURSE_ID", courseId)
        // A folder id of -1 together with the free-content flag 1 opens the course content.
        intent.putExtra("PARAM_FOLDER_ID", -1)
        intent.putExtra("PARAM_IS_FREE_CONTENT", 1)
        intent.putExtra("PARAM_AMOUNT", listener?.getAmount())
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for 112 and 104 (the edit flow started in onEditClick) only reload the overview.
        if (requestCode == 112 && resultCode == Activity.RESULT_OK) {
            refreshContent()
        } else if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            refreshContent()
        } else if (requestCode == 122 && resultCode == Activity.RESULT_OK) {
            // Address results carry ADDRESS_ID; -1 is used when the extra is absent, and
            // addressMode becomes null when no data Intent comes back.
            addressMode = data?.getIntExtra("ADDRESS_ID", -1)
            refreshContent()
        } else if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            // For 123 the purchase continues directly. Clearing isFirstLoad keeps onResume from
            // starting a second overview reload on top of the buy flow.
            isFirstLoad = false
            addressMode = data?.getIntExtra("ADDRESS_ID", -1)
            // showSignUp falls back to -1 when the overview or its metadata has not been loaded.
            onBuyNowClicked(overviewModel?.overViewCourseModel?.metadata?.showSignUp ?: -1, false, false)
        } else if ((requestCode == 122 || requestCode == 123)
            && resultCode == Activity.RESULT_CANCELED) {
            refreshContent()
        }
    }

    override fun downloadVideo(contentBaseModel: ContentBaseModel, enableContextualShops: Boolean) {
        // The model and eligibility are stored so the request can be resumed once the permission
        // result arrives under request code 73.
        testModel = contentBaseModel
        isEligible = enableContextualShops
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            handleVideoClick(contentBaseModel, enableContextualShops)
        } else {
            val permissions = presenter.getPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // Request code 73 belongs to the test/video path here, and 72 below belongs to the PDF
            // download path; the two must stay distinct.
            requestPermissions(73, *permissions)
        }
    }

    override fun onVideoClicked(data: ContentBaseModel) {
        // Limits are read here but not applied
        if (data.videoMaxCount != null) {
            data.videoMaxCount?.toInt()
        }
        if (data.videoMaxDuration != null) {
            data.videoMaxDuration?.let { it > -1L }
        }
        data.sourceType = ViewUtils.sourceType(AppConstants.BatchType.COURSE.value)
        // Tutors use logEvent and everyone else uses logEventOnly for the same click; students
        // also get a separate play event.
        if (presenter.isTutor) {
            AppConstants.logEvent(context, "Video Clicked")
        }else{
            AppConstants.logEventOnly(context, "Video Clicked")
        }
        if (presenter.isStudent){
            AppConstants.logEventOnly(context, "Video play student")
        }
        when {
            // The type is matched with contains, so the YouTube check wins when a type string
            // matches more than one case.
            data.videoType.contains(InitialsGenerator.ResourceType.YOUTUBE.type) -> {
                startActivity(
                    Intent(context, PlayVideoActivity::class.java)
                        .putExtra("PARAM_SOURCE", "Course")
                        .putExtra("PARAM_SOURCE_ID", this.courseId.toString())
                        .putExtra("PARAM_IS_HIDE_SUGGESTION", true)
                        .putExtra("PARAM_VIDEO_ID", AttachmentUploader.getVideoId(data.url))
                             )
            }
            data.videoType.contains(InitialsGenerator.ResourceType.EXO_HOSTED.type) -> {
                // Playback that had reached the very end restarts from zero instead of reopening
                // at the last frame.
                data.lastSeek?.let { if (it == data.durationInMiliSecond) data.lastSeek = 0 }
                data.courseId = courseId
                startActivityForResult(OnlineExoPlayerActivity.createIntent(requireContext(),
                                                                            data, 1),
                                       71)
            }
            else -> {
                data.lastSeek?.let { if (it == data.durationInMiliSecond) data.lastSeek = 0 }
                data.courseId = courseId
                startActivityForResult(OnlineExoPlayerActivity.createIntent(requireContext(),
                                                                            data, 1),
                                       71)
            }
        }
    }

    private fun shareCourse(s: String?) {
        val apptype = HashMap<String, Any>()
        apptype["course_id"] = courseId
        apptype["course_name"] = s.toString()
        getCourseStatus()?.let { apptype["courseStatus"] = it }
        WebEngageCentralizedEvents.fireEvent(
            "course_share_click", apptype,requireContext())
        // Sharing is skipped when no share URL is known, but the click event is still fired.
        if (!TextUtils.isEmpty(shareUrl))
            InitialsGenerator.get().share(hasCoupon, s, shareUrl, requireContext())
    }

    private fun handleVideoClick(data: ContentBaseModel, isEligible: Boolean) {
        // Non-Testbook content that is not yet eligible is routed by attempts. totalAttempts of -1
        // means unlimited: the test opens until a score exists, after which the stats open.
        if (data.typeOfTest != AppConstants.TestType.TESTBOOK.value && !isEligible) {
            if (data.totalAttempts == -1) {
                if (data.scoredMarks == null) {
                    openContent(data)
                } else openTestStats(data)
            } else {
                // With a limited count, fewer remaining than total means at least one attempt was
                // used. Tutors still open the content; students see their stats.
                if (data.numberOfAttemptsRemaining < data.totalAttempts) {
                    if (presenter.isTutor)
                        openContent(data)
                    else openTestStats(data)
                } else openContent(data)
            }
        } else if (presenter.isStudent) {
            TestHelper.checkTestEligibility(presenter.dataManager,
                         courseId, data,
                         object : TestHelper.TestCallback {
                override fun onSuccess(isEligible: Boolean) {
                    this@CourseOverviewFragment.isEligible = isEligible
                    testModel?.let { handleVideoClick(it, this@CourseOverviewFragment.isEligible!!) }
                }

                override fun onFailure() {
                    // A failed check counts as not eligible, so the retry takes the attempt-based
                    // branch above instead of looping.
                    this@CourseOverviewFragment.isEligible = false
                    testModel?.let { handleVideoClick(it, this@CourseOverviewFragment.isEligible!!) }
                }
            })
        } else {
            openContent(data)
        }
    }

    override fun downloadFromStorage(context: Context, content: ContentBaseModel) {
        pdfModel = content
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            adapter?.downloadContent(context, content, this)
        } else {
            val permissions = presenter.getPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            requestPermissions(72, *permissions)
        }
    }

    override fun onEditClick(liveItem: UpcomingLiveModel, position: Int) {
        startActivityForResult(AgoraLiveClassesActivity.createIntent(
            context = requireContext(),
            batchId = AppConstants.BatchType.MULTIPLE_COURSE.value.toString(),
            classId = liveItem.id.toString(),
            isAgora = liveItem.liveCard?.isAgora,
            type = null,
            forImmediateClass = false).putExtra("PARAM_ENTITY_ID", courseId),
                               104)
        try {
            // The restriction sheet may still be showing when the editor opens, so it is closed.
            // Any exception from dismiss is only logged, so it does not abort the click.
            if (bottomSheetDialog != null && bottomSheetDialog!!.isShowing == true)
                bottomSheetDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
