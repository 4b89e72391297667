/*
 * Shows one batch's details screen for a tutor or a student: header, timings, attendance summary,
 * student and faculty avatars, the newest announcement, two live-class cards and a scoreboard. The
 * batch passed in the fragment arguments is bound straight away. loadData, swipe refresh, bus
 * events, activity results and onResume then ask BatchDetailsViewModel to reload, and the
 * observers wired in observeViewModel rebind the views when results arrive. Taps are checked
 * against ownership, coowner permission flags and the host listener's state, then handled here
 * through dialogs, bottom sheets, deeplinks and activity launches, or passed to the host through
 * BatchDetailsListener. The fields batch, studentCount and pendingRefresh are shared state: the
 * bind methods write them and the click handlers read them.
 */
package app.batch.details

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.MainApplication
import app.data.model.base.StudentBaseModel
import app.data.model.base.UserBaseModel
import app.data.model.batch.list.BatchCoownerSettings
import app.data.model.batch.list.BatchList
import app.data.model.batch.overview.Timing
import app.data.model.batch.settings.BatchOwner
import app.data.model.common.deeplink.DeeplinkModel
import app.data.model.common.deeplink.ParamList
import app.data.model.days.Day
import app.data.model.wellenia.CTAModel
import app.data.model.liveClasses.CreditsExhaustedMessage
import app.data.model.liveClasses.CreditsExhaustedPrompt
import app.data.model.notices.history.NoticeHistory
import app.data.model.notices.history.NoticeHistoryItem
import app.data.model.peerchallenge.ScoreBoardCard
import app.data.model.peerchallenge.ScoreBoardSummary
import app.ui.common.liveClasses.AgoraLiveClassesActivity
import app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity
import app.ui.tutor.batchdetails.students.addstudent.addfromcontacts.AddStudentFromContactsActivity
import co.kevin.hmnzh.R

import app.analytics.uxcam.UxCamTracker
import app.analytics.webengage.WebEngageCentralizedEvents
import app.ui.base.BaseFragment
import app.ui.base.Resource
import app.ui.base.Status
import app.batch.detail.showLiveCardBottomSheet
import app.batch.detail.BatchDetailsViewModel
import app.common.decoration.ItemSpacingDecoration
import app.common.dialog.ConfirmDialog
import app.common.utils.asBoolean
import app.common.utils.isValid
import app.ui.common.toVisibility
import app.core.AppConstants
import app.core.DateUtils
import app.core.DeeplinkRouter
import app.core.InitialsGenerator
import app.core.Logger
import app.core.ViewUtils
import app.client.core.utils.events.BatchCodeEvent
import app.core.bus.RefreshEvent
import app.databinding.FragmentBatchDetailsBinding
import app.livecredits.CreditsWarningBinder

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

import io.reactivex.disposables.Disposable

import java.util.Calendar

import javax.inject.Inject

/**
 * The fragment must be attached to a Context that implements BatchDetailsListener. The role stored
 * in its arguments decides which sections appear and which view-model call reloads the batch.
 */
class BatchDetailsFragment : BaseFragment() {

    /**
     * The two factories differ only in the extra they store: coowner settings for tutors, the
     * timings list for students. onViewCreatedBatch reads back whichever extra the stored role
     * calls for.
     */
    companion object {
        val tagName: String = BatchDetailsFragment::class.java.simpleName

        fun newTutorInstance(
            batch: BatchList?,
            coownerSettings: BatchCoownerSettings?
        ): BatchDetailsFragment {
            val arguments = Bundle()
            arguments.putParcelable("param_batch_details", batch)
            arguments.putParcelable("param_coowner_settings", coownerSettings)
            // Stored as a Serializable and cast back to AppConstants.UserRole in
            // onViewCreatedBatch; any role other than TUTOR takes the student paths throughout the
            // fragment.
            arguments.putSerializable("param_user_type", AppConstants.UserRole.TUTOR)
            val fragment = BatchDetailsFragment()
            fragment.arguments = arguments
            return fragment
        }

        fun newStudentInstance(
            batch: BatchList?,
            timings: ArrayList<Timing>?
        ): BatchDetailsFragment {
            val arguments = Bundle()
            arguments.putParcelable("param_batch_details", batch)
            arguments.putParcelableArrayList("param_timings", timings)
            arguments.putSerializable("param_user_type", AppConstants.UserRole.STUDENT)
            val fragment = BatchDetailsFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    private lateinit var viewModel: BatchDetailsViewModel
    private lateinit var binding: FragmentBatchDetailsBinding

    @Inject
    lateinit var uxCamSingleton: UxCamTracker

    /**
     * Current batch. It starts from the arguments and is replaced by setBatch each time
     * bindBatchList runs, so permission checks, analytics and sharing read the latest fetched
     * copy.
     */
    private var batch: BatchList? = null
    /**
     * First announcement from the last non-empty bind. downloadNotice hands this item to the host;
     * it stays null until an announcement has been bound.
     */
    private var noticeHistoryItem: NoticeHistoryItem? = null
    /**
     * Taken from currentStudentsCount in bindBatchList. Zero turns the attendance action into
     * adding students and blocks the live card buttons unless a live-now state holds.
     */
    private var studentCount: Int = 0
    private var listener: BatchDetailsListener? = null
    private var userType: AppConstants.UserRole? = null
    /**
     * Set before leaving for a live class or a deeplinked screen; onResume then reloads the batch
     * once and clears the flag.
     */
    private var pendingRefresh: Boolean = false
    /**
     * Only filled for tutors, from the arguments or updateCoownerSettings. When it is null,
     * editBatch and editBatchDetails refuse non-owners.
     */
    private var coownerSettings: BatchCoownerSettings? = null
    /**
     * Only filled for students. bindHeader rebinds it after bindBatchList has bound the batch's
     * own timings, so this list is the one that stays on screen.
     */
    private var timings: ArrayList<Timing>? = null
    /**
     * Disposed in onDestroy so the application-wide bus stops calling into this fragment after it
     * is gone.
     */
    private var busSubscription: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBatchDetailsBinding.inflate(inflater, container, false)
        val root: RelativeLayout = binding.root
        // Member injection and base view setup run here, before the view model is obtained on the
        // next line.
        bindRootView(root)
        // Scoped to this fragment through ViewModelProvider, so the instance outlives
        // configuration changes of the fragment.
        viewModel = ViewModelProvider(this, viewModelFactory)[BatchDetailsViewModel::class.java]
        return root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws at attach time when the host does not implement BatchDetailsListener, so a wrong
        // host fails at once instead of on the first tap.
        if (context !is BatchDetailsListener) {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
        listener = context
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 435 is the request code used by openCownerDetails and openAddStudentFromContacts, and -1
        // is the value of Activity.RESULT_OK. A successful return from either screen reloads the
        // batch through updateBatchCode.
        if (requestCode == 435 && resultCode == -1) {
            viewModel.updateBatchCode(batch?.batchCode)
        }
    }

    override fun onViewCreatedBatch(view: View) {
        // When the view model reports a live-now or attendance-marking state, the edit icons for
        // batch details and timings are removed before anything is bound.
        if (viewModel.canStartLiveNow() || viewModel.canMarkAttendanceFlag()) {
            binding.ivEditBatch.visibility = View.GONE
            binding.ivEditTimings.visibility = View.GONE
        }

        // Timing chips scroll sideways; the decoration puts the 16dp dimension between items.
        binding.rvTimings.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvTimings.addItemDecoration(
            ItemSpacingDecoration(
                requireContext().resources.getDimension(R.dimen.ayp_16dp).toInt(),
                0
            )
        )

        // Arguments must have been set through one of the companion factories, because
        // requireArguments throws when there are none.
        batch = requireArguments().getParcelable("param_batch_details")
        userType = requireArguments().getSerializable("param_user_type") as AppConstants.UserRole?

        if (userType == AppConstants.UserRole.TUTOR) {
            coownerSettings = requireArguments().getParcelable("param_coowner_settings")
        } else {
            timings = requireArguments().getParcelableArrayList("param_timings")
            // Students never see attendance, live classes, faculty, coowners or the share icon;
            // these are hidden before the first bind.
            hideLiveSections()
        }

        bindHeader()

        binding.swipeRefreshLayout.setOnRefreshListener { onRefreshBatch() }

        listener?.onDetailsRequested()
        updateShareIcon()
        // Binds the batch from the arguments so the screen has content before any fetch returns;
        // fetched copies replace it through the observers.
        bindBatchList(batch)
        subscribeToBus()

        // tvMarkAttendance and tvAttendanceAction both lead to handleAttendance, which picks
        // marking attendance, adding students or unarchiving from the current state.
        binding.tvMarkAttendance.setOnClickListener({ it -> onMarkAttendanceClick(it) })
        binding.tvAttendanceAction.setOnClickListener({ it -> onAttendanceTapped(it) })
        binding.layoutAnnouncement.ivDownload.setOnClickListener({ it -> onNoticeDownloadClick(it) })
        binding.ivEditBatch.setOnClickListener({ it -> onEditDetailsClick(it) })
        binding.ivEditTimings.setOnClickListener({ it -> onEditTimingClick(it) })
        // The edit-timings text and the edit-timings icon both end in editBatchDetails.
        binding.tvEditTimings.setOnClickListener({ it -> onAddSubjectClick(it) })
        binding.llAddFaculty.setOnClickListener({ it -> onAddFacultyClick(it) })
        binding.llAddStudents.setOnClickListener({ it -> onAddStudentsClick(it) })
        binding.tvViewTimings.setOnClickListener({ it -> onBatchSettingsClick(it) })
        binding.ivShare.setOnClickListener({ it -> onShareClick(it) })
        binding.tvViewDetails.setOnClickListener({ it -> onBatchOptionsClick(it) })
        // Wires the five view-model streams; each result rebinds part of the screen.
        observeViewModel()
    }

    /**
     * Tutors reload with updateBatchCode and students with fetchBatchCode; the student call is
     * skipped when the batch has no code.
     */
    override fun loadData() {
        if (userType == AppConstants.UserRole.TUTOR) {
            viewModel.updateBatchCode(batch?.batchCode)
        } else {
            batch?.batchCode?.let { batchCode ->
                viewModel.fetchBatchCode(batchCode)
            }
        }
        // Marks the load as done for BaseFragment whether or not a request was sent.
        setDataLoaded(true)
    }

    /**
     * Opens batch editing through the host with action 12311 when the listener is present and not
     * in the archived state. A non-owner also needs coownerSettings with batchEditPermission set;
     * otherwise the faculty access error is shown and nothing is sent.
     */
    fun editBatch() {
        val currentListener = listener
        if (currentListener != null && !currentListener.isRefreshing()) {
            val isOwner = batch?.let { viewModel.isOwner(it.ownerId) } ?: false
            if (!isOwner) {
                val settings = coownerSettings
                if (settings == null || !settings.batchEditPermission.asBoolean()) {
                    showError(R.string.faculty_access_error)
                    return
                }
            }
            listener?.onActionRequested(12311, false)
        } else {
            // Archived batches cannot be edited, so the archive message is shown instead.
            showError(R.string.archive_batch)
        }
    }

    /**
     * Entry point for the timing edit controls. When canGoLive holds it logs an analytics event,
     * then a batch that already has subjects goes straight to the host's setup screen. Otherwise a
     * non-owner without edit permission gets the access error, and anyone else gets a
     * missing-details dialog whose positive button sends action 1231190 to the host. Without
     * canGoLive it opens setup directly.
     */
    fun editBatchDetails() {
        val currentListener = listener
        if (currentListener != null && !currentListener.isRefreshing()) {

            if (viewModel.canGoLive()) {
                // Any exception while building or firing the event is logged and does not block
                // the edit flow below.
                try {
                    val params = hashMapOf<String, Any>()
                    batch?.let { batch ->
                        params["batch_id"] = batch.batchId
                        params["batch_name"] = batch.name
                        params["batch_subject"] = batch.subjects.toString()
                    }
                    params["tutor_id"] = viewModel.userSession.userId()

                    WebEngageCentralizedEvents.fireEvent(
                        "batch_details_edit_timing_icon_click",
                        params,
                        requireContext()
                    )
                } catch (e: Exception) {
                    Logger.logException(e)
                }

                // Example: subjects [Math] gives size 1, so setup opens and both the permission
                // check and the dialog below are skipped.
                if (batch?.subjects != null && batch?.subjects?.size!! > 0) {
                    listener?.onSetupRequested()
                    return
                }

                val isOwner = batch?.let { viewModel.isOwner(it.ownerId) } ?: false
                if (!isOwner) {
                    val settings = coownerSettings
                    if (settings == null || !settings.batchEditPermission.asBoolean()) {
                        showError(R.string.faculty_access_error)
                        return
                    }
                }

                val confirmDialog =
                    ConfirmDialog(
                        requireContext(),
                        4,
                        R.drawable.ic_delete_dialog,
                        getString(R.string.missing_info),
                        getString(R.string.we_require_few_details),
                        getString(R.string.add_batch_details),
                        object : ConfirmDialog.ConfirmDialogListener {
                            override fun onPositiveBtnClick(actionId: Int) {
                                listener?.onActionRequested(1231190, false)
                            }

                            override fun onNegativeBtnClick(actionId: Int) {}
                        },
                        true,
                        getString(R.string.cancel_caps),
                        true
                    )
                confirmDialog.show()
            } else {
                listener?.onSetupRequested()
            }
        } else {
            showError(R.string.archive_batch)
        }
    }

    /**
     * Only the batch owner may add faculty; a null batch or ownerId counts as not owner. Manual
     * entry opens the coowner form, the other choice opens contact picking in faculty mode, and
     * both return to onActivityResult under code 435.
     */
    fun addFacultyFlow(isManually: Boolean) {

        if (!(batch?.ownerId?.let { viewModel.isOwner(it) } ?: false)) {
            showErrorMessage(getString(R.string.this_activity_can_performed_by_owner))
            return
        }

        AppConstants.trackEvent(
            context,
            "Add faculty click "
        )

        if (isManually) {
            openCownerDetails(null, true)
        } else {
            openAddStudentFromContacts()
        }
    }

    /**
     * Does nothing unless the host allows actions and is not in the archived state. It logs the
     * click with the current student count, then asks the host to add students when
     * canManageStudents passes, or shows the access error.
     */
    fun addStudents() {
        listener?.let {
            if (it.canPerformActions() && !it.isRefreshing()) {
                try {
                    val params = hashMapOf<String, Any>()
                    batch?.let { batch ->
                        params["batch_id"] = batch.batchId
                        params["batch_name"] = batch.name.toString()
                        params["No. of students in batch"] = batch.currentStudentsCount
                    }
                    params["tutor_id"] = viewModel.userSession.userId()
                    params["screen_name"] = "overview_tab"

                    WebEngageCentralizedEvents.fireEvent(
                        "batch_add_students_click",
                        params,
                        requireContext()
                    )
                } catch (e: Exception) {
                    Logger.logException(e)
                }

                if (canManageStudents()) {
                    listener?.onAddStudentsRequested()
                } else {
                    showError(R.string.faculty_access_error)
                }
            }
        }
    }

    /**
     * Archived: shows the archived strip, offers unarchive in the attendance action and dims the
     * edit, faculty and student controls to half opacity. The controls stay clickable; their
     * handlers do the blocking.
     */
    fun updateArchiveState() {
        // The listener reports an archived batch through isRefreshing()
        if (listener?.isRefreshing() == true) {
            binding.llArchived.visibility = View.VISIBLE
            binding.tvAttendanceAction.setText(R.string.unarchive_batch)
            binding.ivEditBatch.alpha = 0.5f
            binding.ivEditTimings.alpha = 0.5f
            binding.llAddFaculty.alpha = 0.5f
            binding.llAddStudents.alpha = 0.5f

        } else {
            binding.llArchived.visibility = View.GONE
            binding.ivEditBatch.alpha = 1f
            binding.ivEditTimings.alpha = 1f
            binding.llAddFaculty.alpha = 1f
            binding.llAddStudents.alpha = 1f

            // The label depends on studentCount, so bindBatchList must store the new count before
            // calling this method.
            if (studentCount > 0) {
                binding.tvAttendanceAction.setText(R.string.mark_attendance)
            } else {
                binding.tvAttendanceAction.setText(R.string.add_students)
            }
        }
    }

    /**
     * Not archived: when the host allows actions, logs the tap and then marks attendance if there
     * are students or adds students if there are none, each behind its own permission check.
     * Archived: only the owner gets a confirm dialog whose positive button asks the view model to
     * change the archive flag, and the result arrives in onArchiveState.
     */
    fun handleAttendance() {
        val currentListener = listener
        if (currentListener != null && !currentListener.isRefreshing()) {
            if (listener?.canPerformActions() == true) {
                val params = buildAnalyticsParams()

                WebEngageCentralizedEvents.fireEvent(
                    "batch_details_mark_attendance_click",
                    params,
                    requireContext()
                )

                if (studentCount > 0) {
                    if (canMarkAttendance()) {
                        listener?.onMarkAttendanceRequested()
                    } else {
                        showError(R.string.faculty_access_error)
                    }
                } else {
                    if (canManageStudents()) {
                        listener?.onAddStudentsRequested()
                    } else {
                        showError(R.string.faculty_access_error)
                    }
                }
            }

        } else {
            val isOwner = batch?.let { viewModel.isOwner(it.ownerId) } ?: false

            if (isOwner) {
                val confirmDialog =
                    ConfirmDialog(
                        requireContext(),
                        4,
                        R.drawable.ic_unarchive_dialog,
                        getString(R.string.unarchive_confirmation),
                        getString(R.string.you_are_about_to_unarchive),
                        getString(R.string.yes_unarchive),
                        object : ConfirmDialog.ConfirmDialogListener {
                            override fun onPositiveBtnClick(actionId: Int) {
                                viewModel.updateArchiveFlag(
                                    batch?.batchCode,
                                    AppConstants.ArchiveFlag.NO.value, AppConstants.ArchiveFlag.YES.value
                                )
                            }

                            override fun onNegativeBtnClick(actionId: Int) {}
                        },
                        true,
                        getString(R.string.cancel_caps),
                        true
                    )

                confirmDialog.show()

            } else {
                // Non-owners are told to ask the owner, and nothing else happens.
                showErrorMessage(getString(R.string.ask_onwer_to_unarchive))
            }
        }
    }

    /**
     * The owner always passes; for anyone else the coowner's studentManagementPermission decides.
     */
    fun canManageStudents(): Boolean {
        return (batch?.let { viewModel.isOwner(it.ownerId) } ?: false) ||
            coownerSettings?.studentManagementPermission.asBoolean()
    }

    /**
     * The owner always passes; for anyone else the coowner's attendancePermission decides.
     */
    fun canMarkAttendance(): Boolean {
        return (batch?.let { viewModel.isOwner(it.ownerId) } ?: false) ||
            coownerSettings?.attendancePermission.asBoolean()
    }

    fun hideCreditsWarning() {
        binding.llLiveStream.llCreditsWarning.visibility = View.GONE
    }

    /**
     * The icon choice matches shareOnWhatsApp: organisations with isGenericShare get the generic
     * icon and the system share path, others the WhatsApp icon and path.
     */
    fun updateShareIcon() {
        val organizationDetails = viewModel.getOrganizationDetails()
        if (organizationDetails?.isGenericShare.asBoolean()) {
            binding.ivShare.setImageResource(R.drawable.ic_share_with_bg)
        } else {
            binding.ivShare.setImageResource(R.drawable.ic_whatsapp_share)
        }
    }

    /**
     * Run by the delayed handler that bindLiveCard posts for the scheduled start. It makes the CTA
     * and its text visible and relabels them for join-now or go-live; when neither flag holds they
     * keep their earlier text.
     */
    fun updateJoinButton() {
        binding.llLiveStream.tvGoLive.visibility = View.VISIBLE
        binding.llLiveStream.tvLiveText.visibility = View.VISIBLE
        if (viewModel.canStartLiveNow()) {
            binding.llLiveStream.tvGoLive.setText(R.string.join_now_caps)
            binding.llLiveStream.tvLiveText.setText(R.string.click_on_join_now)
        } else if (viewModel.canGoLive()) {
            binding.llLiveStream.tvGoLive.setText(R.string.go_live_caps)
            binding.llLiveStream.tvLiveText.setText(R.string.click_on_go_live)
        }
    }

    /**
     * Result of the full details fetch. Every state updates the spinner, and only a successful,
     * non-null BatchList reaches bindBatchList; the cast expects this stream to carry BatchList
     * data.
     */
    fun onBatchDetailsState(it: Resource<*>) = when (it.status) {
        Status.LOADING -> {
            showLoading()
        }

        Status.ERROR -> {
            hideLoading()
        }

        Status.SUCCESS -> {
            hideLoading()
            (it.data as BatchList?)?.let { batch ->
                bindBatchList(batch)
            }
        }

        else -> Unit
    }

    /**
     * CTA handler of the main live card. With no students and no live-now state, managers get the
     * add-students dialog and others a toast. Otherwise liveClassFlag 1 goes to handleCta, an
     * eligible card goes to handleCta after possibly copying isExistingSession into paramThree,
     * and any other card opens the live card bottom sheet.
     */
    fun onLiveCardJoinClick(
        card: BatchList.LiveCard,
        confirmDialog: ConfirmDialog,
        view: View
    ) {

        // The go-live analytics are only sent when canGoLive holds; the navigation below runs
        // either way.
        if (viewModel.canGoLive()) {
            val params = buildAnalyticsParams()

            WebEngageCentralizedEvents.fireEvent(
                "batch_details_go_live_click",
                params,
                requireContext()
            )

            trackBatchEvent(
                "Go Live Overview Click",
                batch
            )
        }

        // Example: studentCount 0 with canStartLiveNow false blocks the live flow; studentCount 3,
        // or a live-now state, lets it through.
        if (!viewModel.canStartLiveNow() && studentCount <= 0) {
            if (canManageStudents()) {
                // isShowing keeps a second tap from stacking another copy of the same dialog.
                if (!confirmDialog.isShowing) {
                    confirmDialog.show()
                }
            } else {
                toast(getString(R.string.please_add_student_to_batch_frist))
            }
        } else {
            if (viewModel.userSession.liveClassFlag() == 1) {
                handleCta(card.cta, card.creditsExhaustedMessage)
            } else if (card.isLiveClassEligible == 1) {
                // An eligible card without a CTA or without a deeplink does nothing.
                if (card.cta != null && card.cta.deeplink != null) {
                    if (card.cta.isExistingSession.asBoolean()) {
                        // Carries isExistingSession in paramThree as its string form before the
                        // deeplink is opened.
                        card.cta.deeplink?.paramThree = card.cta.isExistingSession.toString()
                    }
                    handleCta(card.cta, card.creditsExhaustedMessage)
                }
            } else {
                showLiveCardBottomSheet(
                    card,
                    requireContext(), layoutInflater
                )
            }
        }

    }

    /**
     * CTA handler of the second live card. It applies the same student gate as the main card; past
     * it, the CTA deeplink is routed directly with pendingRefresh set, and a missing deeplink does
     * nothing.
     */
    fun onZoomGoLiveClick(
        card: BatchList.LiveCard,
        confirmDialog: ConfirmDialog,
        view: View
    ) {
        if (viewModel.canGoLive()) {
            val params = buildAnalyticsParams()

            WebEngageCentralizedEvents.fireEvent(
                "batch_details_zoom_go_live_click",
                params,
                requireContext()
            )
        }

        if (!viewModel.canStartLiveNow() && studentCount <= 0) {
            if (canManageStudents()) {
                if (!confirmDialog.isShowing) {
                    confirmDialog.show()
                }
            } else {
                toast(getString(R.string.please_add_student_to_batch_frist))
            }
        } else {
            card.cta.deeplink?.let { deeplink ->
                pendingRefresh = true
                DeeplinkRouter.route(requireContext(), deeplink, null)
            }
        }

    }

    /**
     * Handler for a tap on the body of the second live card. Users without student management get
     * the faculty access error instead of a toast, and no analytics are sent.
     */
    fun onZoomJoinClick(card: BatchList.LiveCard, confirmDialog: ConfirmDialog, view: View) {
        if (!viewModel.canStartLiveNow() && studentCount <= 0) {
            if (canManageStudents()) {
                if (!confirmDialog.isShowing) {
                    confirmDialog.show()
                }
            } else {
                showError(R.string.faculty_access_error)
            }
        } else {
            if (card.cta != null && card.cta.deeplink != null) {
                pendingRefresh = true
                DeeplinkRouter.route(requireContext(), card.cta.deeplink!!, null)
            }
        }
    }

    /**
     * Edit option of the live card menu. With liveClassFlag 1 it needs the parsed paramList and
     * opens the edit screen with its session id and the raw paramList text, stopping after the
     * dismiss when the list is null. Otherwise it opens the session by liveSessionId.
     * pendingRefresh is set before either branch.
     */
    fun onAgoraJoinClick(
        dialog: BottomSheetDialog,
        paramList: ParamList?,
        card: BatchList.LiveCard,
        view: View
    ) {
        dialog.dismiss()
        pendingRefresh = true

        if (viewModel.userSession.liveClassFlag() == 1) {
            if (paramList == null) return
            startActivity(
                AgoraLiveClassesActivity.createEditIntent(
                    requireContext(),
                    paramList.sessionId,
                    card.cta.deeplink?.paramList.toString()
                )
            )
        } else {
            startActivity(
                AgoraLiveClassesActivity.createSessionIntent(
                    requireContext(),
                    card.liveSessionId.toString(),
                    card.isAgora,
                    card.creditsExhaustedMessage
                )
            )
        }
    }

    /**
     * Starts a new live session for this batch under the BATCH entity type and passes the batch
     * name as an extra; pendingRefresh makes the batch reload on return.
     */
    fun onStartNewLiveClick(
        dialog: BottomSheetDialog,
        card: BatchList.LiveCard,
        view: View
    ) {
        dialog.dismiss()
        pendingRefresh = true

        val intent = AgoraLiveClassesActivity.createNewSessionIntent(
            requireContext(),
            AppConstants.EntityType.BATCH.value.toString(),
            batch?.batchId.toString(),
            card.isAgora
        )
        startActivity(intent.putExtra("PARAM_BATCH_NAME", batch?.name))
    }

    /**
     * Delete option of the live card menu, behind a confirmation. With liveClassFlag 1 it deletes
     * the scheduled session described by paramList, with the result in onBatchDeletedState, and
     * skips when that list is null. Otherwise it cancels by liveSessionId, with the result in
     * onDeleteStateChanged.
     */
    fun onCancelLiveSessionClick(
        dialog: BottomSheetDialog,
        paramListModel: ParamList?,
        card: BatchList.LiveCard,
        view: View
    ) {
        dialog.dismiss()

        val confirmDialog =
            ConfirmDialog(
                requireContext(),
                3,
                R.drawable.ic_delete_dialog,
                getString(R.string.remove_confirmation),
                getString(R.string.cancel_this_live_session_msg),
                getString(R.string.yes_remove),
                object : ConfirmDialog.ConfirmDialogListener {
                    override fun onPositiveBtnClick(actionId: Int) {
                        if (viewModel.userSession.liveClassFlag() == 1) {
                            paramListModel?.let { viewModel.deleteScheduledSession(it) }
                        } else {
                            viewModel.cancelLiveSession(card.liveSessionId, card.isAgora)
                        }
                    }

                    override fun onNegativeBtnClick(actionId: Int) {

                    }
                },
                true,
                getString(R.string.cancel_caps),
                true
            )

        confirmDialog.show()
    }

    fun onSheetCancelClick(dialog: BottomSheetDialog, it: View) {
        dialog.dismiss()
    }

    fun onOwnersClick(it: View) {
        listener?.onOwnersRequested()
    }

    /**
     * Shows the pending join requests; onJoinRequestsHideClick on the students row sends false.
     */
    fun onJoinRequestsClick(view: View) {
        listener?.onJoinRequestsToggle(true)
    }

    fun onJoinRequestsHideClick(it: View) {
        listener?.onJoinRequestsToggle(false)
    }

    fun onMarkAttendanceClick(it: View) {
        handleAttendance()
    }

    fun onShareClick(it: View) {
        shareOnWhatsApp()
    }

    fun onBatchOptionsClick(it: View) {
        showBatchOptions()
    }

    fun onAttendanceTapped(it: View) {
        handleAttendance()
    }

    fun onNoticeDownloadClick(it: View) {
        downloadNotice()
    }

    /**
     * A scoreboard CTA without a deeplink is a no-op.
     */
    fun onScoreBoardCtaClick(it: ScoreBoardCard, view: View) {
        it.cta?.deeplink?.let { deeplink ->
            DeeplinkRouter.route(requireContext(), deeplink, null)
        }
    }

    fun onFooterClick(it: ScoreBoardCard, view: View) {
        if (it.footer?.deeplink != null) {
            DeeplinkRouter.route(requireContext(), it.footer?.deeplink!!, null)
        }
    }

    /**
     * The edit-icon tap is logged before editBatch runs its permission checks, so denied attempts
     * are recorded as well.
     */
    fun onEditDetailsClick(view: View) {
        val params = buildAnalyticsParams()

        WebEngageCentralizedEvents.fireEvent(
            "batch_details_edit_icon_click",
            params,
            requireContext()
        )

        editBatch()
    }

    fun onEditTimingClick(view: View) {
        editBatchDetails()
    }

    fun onAddSubjectClick(view: View) {
        editBatchDetails()
    }

    fun onAddFacultyClick(view: View) {
        showAddFacultyMenu()
    }

    fun onAddStudentsClick(view: View) {
        addStudents()
    }

    fun onBatchSettingsClick(view: View) {
        openBatchSetup()
    }

    /**
     * Acts only when canGoLive holds and the batch has no course: it logs the tap and starts
     * editBatch. A set course makes the tap do nothing.
     */
    fun onCourseClick(view: View) {
        if (viewModel.canGoLive()) {
            if (batch?.courseName.isNullOrEmpty()) {
                val params = buildAnalyticsParams()

                WebEngageCentralizedEvents.fireEvent(
                    "batch_details_add_course",
                    params,
                    requireContext()
                )
                editBatch()
            }
        }
    }

    /**
     * Works like onCourseClick for subjects: a non-empty subject list makes the tap do nothing,
     * while an empty or missing one leads to editBatch.
     */
    fun onSubjectsClick(view: View) {
        if (viewModel.canGoLive()) {
            if (batch?.subjects != null && batch?.subjects?.size!! > 0) {
                return
            }
            val params = buildAnalyticsParams()

            WebEngageCentralizedEvents.fireEvent(
                "batch_details_add_subject",
                params,
                requireContext()
            )
            editBatch()
        }
    }

    /**
     * Needs the host to allow actions. With storage write access it hands the cached first
     * announcement to the host for download. Without it, it requests the permissions the view
     * model returns for that name under request type 1, which onPermissionResult checks.
     */
    fun downloadNotice() {
        if (listener != null && listener!!.canPerformActions()) {
            if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                noticeHistoryItem?.let { item ->
                    listener?.onAttachmentDownload(item)
                }
            } else {
                requestPermissions(
                    1,
                    *viewModel.permissionsFor(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                )
            }
        }
    }

    /**
     * Swipe-to-refresh callback. isRefreshing() here is this fragment's override, which returns
     * the opposite of the swipe layout's flag; the gesture has already set that flag, so the check
     * passes and the role-based fetch is sent.
     */
    fun onRefreshBatch() {
        if (!isRefreshing()) {
            when (userType) {
                AppConstants.UserRole.TUTOR -> viewModel.updateBatchCode(batch?.batchCode)
                else -> viewModel.fetchBatchCode(batch?.batchCode)
            }
        }
    }

    /**
     * When canGoLive holds, the section is hidden. Otherwise only the first notice is shown, cut
     * to two lines, with an attachment icon when it has attachments. An empty or null list shows
     * the empty text and leaves noticeHistoryItem unchanged.
     */
    fun bindAnnouncements(list: ArrayList<NoticeHistory>?) {
        if (viewModel.canGoLive()) {
            binding.llAnnouncements.visibility = View.GONE
        } else {
            binding.llAnnouncements.visibility = View.VISIBLE
            if (!list.isNullOrEmpty()) {
                noticeHistoryItem = NoticeHistoryItem(list[0])
                binding.layoutAnnouncement.tvNoticeDescription.maxLines = 2
                binding.layoutAnnouncement.tvNoticeDescription.text = noticeHistoryItem?.description
                noticeHistoryItem?.let { item ->
                    binding.layoutAnnouncement.tvNoticeDate.text = viewModel.formatAnnouncementDate(item)
                }
                if ((noticeHistoryItem?.attachments?.size ?: 0) > 0) {
                    binding.layoutAnnouncement.ivAttachment.visibility = View.VISIBLE
                } else {
                    binding.layoutAnnouncement.ivAttachment.visibility = View.GONE
                }
                binding.llAnnouncementContent.visibility = View.VISIBLE
                binding.tvNoAnnouncements.visibility = View.GONE
            } else {
                binding.llAnnouncementContent.visibility = View.GONE
                binding.tvNoAnnouncements.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Binds the main live card, or hides it when the card is null. Text, images, emblems and
     * option visibility come from the card's fields. The CTA runs onLiveCardJoinClick, and an
     * AGORA_SCHEDULED deeplink also schedules updateJoinButton for its start time.
     */
    @SuppressLint("Range")
    fun bindLiveCard(card: BatchList.LiveCard?) {
        // A new add-students dialog is built on each call, and the CTA listener set below captures
        // this call's dialog and card.
        val confirmDialog =
            ConfirmDialog(
                requireContext(),
                4,
                R.drawable.ic_delete_dialog,
                getString(R.string.no_students_added),
                getString(R.string.there_are_no_students_in_batch),
                getString(R.string.add_students),
                object : ConfirmDialog.ConfirmDialogListener {
                    override fun onPositiveBtnClick(actionId: Int) {
                        listener?.onAddStudentsRequested()
                    }

                    override fun onNegativeBtnClick(actionId: Int) {
                    }
                },
                true,
                getString(R.string.cancel_caps),
                true
            )

        if (card != null) {
            binding.llLiveStream.llGoLive.visibility = View.VISIBLE

            if (card.imageUrl.isValid()) {
                binding.llLiveStream.ivLiveImage.visibility = View.VISIBLE
                ViewUtils.loadImage(
                    binding.llLiveStream.ivLiveImage, card.imageUrl,
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_go_live)
                )
            } else {
                binding.llLiveStream.ivLiveImage.visibility = View.GONE
            }

            // When text1, text2 and scheduledTime are all null, the plain text field is the only
            // source. Otherwise text1 leads, and the formatted schedule and text2 are appended
            // only in the live-now state.
            if (card.text1 == null && card.text2 == null && card.scheduledTime == null) {
                if (card.text != null) {
                    binding.llLiveStream.tvLiveText.visibility = View.VISIBLE
                    binding.llLiveStream.tvLiveText.text = card.text
                } else {
                    binding.llLiveStream.tvLiveText.visibility = View.GONE
                }
            } else {
                binding.llLiveStream.tvLiveText.visibility = View.VISIBLE
                if (viewModel.canStartLiveNow()) {
                    binding.llLiveStream.tvLiveText.text = formatLiveText(card.text1, card.scheduledTime, card.text2)
                } else {
                    binding.llLiveStream.tvLiveText.text = card.text1 ?: ""
                }
            }

            // Only the main card shows a credits warning; bindZoomLiveCard never binds one.
            bindCreditsWarning(card.creditsExhaustedMessage)

            if (card.canEdit.asBoolean()) {
                binding.llLiveStream.ivLiveOptions.visibility = View.VISIBLE
            } else {
                binding.llLiveStream.ivLiveOptions.visibility = View.GONE
            }

            // The sub text shows only with a valid text2 while canGoLive holds.
            if (card.text2.isValid() && viewModel.canGoLive()) {
                binding.llLiveStream.tvSubText.visibility = View.VISIBLE
                binding.llLiveStream.tvSubText.text = card.text2
            } else {
                binding.llLiveStream.tvSubText.visibility = View.GONE
            }

            if (card.cta != null) {
                if (card.cta.text.isValid()) {
                    binding.llLiveStream.tvGoLive.visibility = View.VISIBLE
                    binding.llLiveStream.tvGoLive.text = card.cta.text
                    // Only scheduled cards get the timer. The paramList is parsed first, so
                    // malformed JSON throws into the catch and no timer is set.
                    if (card.cta.deeplink != null && card.cta.deeplink?.screen == "AGORA_SCHEDULED") {
                        try {
                            Gson().fromJson(
                                card.cta.deeplink?.paramList,
                                ParamList::class.java
                            )

                            val currentDate = Calendar.getInstance().timeInMillis

                            // Switch the CTA to its join state once the scheduled start is reached
                            val diff = card.cta.deeplink?.paramOne?.toLongOrNull()?.minus(currentDate)?.let {
                                // Example: a paramOne 5000 ms after now gives a 5000 ms delay; a
                                // start already passed gives a negative difference, raised to 1 ms
                                // so the button updates almost at once. A non-numeric paramOne
                                // gives null and nothing is posted.
                                if (it < 0L) 1L else it
                            }
                            diff?.let {
                                // Handler() uses the looper of the calling thread, the main thread
                                // during binding, so updateJoinButton touches the views on the UI
                                // thread.
                                Handler().postDelayed({
                                    updateJoinButton()
                                }, it)
                            }
                        } catch (e: Exception) {
                            Logger.logException(e)
                        }
                    }
                }
                // The listener is set whenever a CTA exists, even when its text is invalid and the
                // button keeps its earlier visibility.
                binding.llLiveStream.tvGoLive.setOnClickListener { view ->
                    onLiveCardJoinClick(card, confirmDialog, view)
                }
            } else {
                binding.llLiveStream.tvGoLive.visibility = View.GONE
            }

            if (card.emblem != null) {
                binding.llLiveStream.tvEmblem.visibility = View.VISIBLE

                // Both epochs give a time range from formatEmblemDates; neither gives the emblem's
                // own text, or hides the emblem when that is null; exactly one gives a full
                // date-and-time string from formatDateRange.
                if (card.emblem.startDateEpoch != null && card.emblem.endDateEpoch != null) {
                    binding.llLiveStream.tvEmblem.text = formatEmblemDates(
                        card.emblem.startDateEpoch,
                        card.emblem.endDateEpoch,
                        DateUtils.FORMAT_TIME
                    )
                } else if (card.emblem.startDateEpoch == null && card.emblem.endDateEpoch == null) {
                    if (card.emblem.text != null) {
                        binding.llLiveStream.tvEmblem.text = card.emblem.text
                    } else {
                        binding.llLiveStream.tvEmblem.visibility = View.GONE
                    }

                } else {
                    binding.llLiveStream.tvEmblem.text =
                        formatDateRange(card.emblem.startDateEpoch, card.emblem.endDateEpoch)
                }

                if (card.emblem.iconUrl.isValid()) {
                    binding.llLiveStream.ivEmblemIcon.visibility = View.VISIBLE
                    ViewUtils.loadImageWithPlaceholder(
                        binding.llLiveStream.ivEmblemIcon, card.emblem.iconUrl,
                        R.drawable.ic_clock_time_colorsecondarytext
                    )

                } else {
                    binding.llLiveStream.ivEmblemIcon.visibility = View.GONE
                }

            } else {
                binding.llLiveStream.tvEmblem.visibility = View.GONE
                binding.llLiveStream.ivEmblemIcon.visibility = View.GONE
            }

            if (card.emblem2 != null && card.emblem2.text.isValid()) {
                binding.llLiveStream.llEmblem2.visibility = View.VISIBLE
                binding.llLiveStream.tvEmblem2.text = card.emblem2.text
                ViewUtils.setTextColorOrDefault(
                    binding.llLiveStream.tvEmblem2,
                    card.emblem2.color,
                    "#FFFFFF"
                )

                // Color.parseColor throws IllegalArgumentException for a colour string it cannot
                // read; the catch logs it and leaves the background untinted.
                try {
                    ViewUtils.setDrawableTint(
                        binding.llLiveStream.llEmblem2.background,
                        Color.parseColor(card.emblem2.bgColor)
                    )
                } catch (ex: Exception) {
                    Logger.logException(ex)
                }

            } else {
                binding.llLiveStream.llEmblem2.visibility = View.GONE
            }

            // The emblem row is hidden only when the card cannot be edited and has no second
            // emblem.
            if (!card.canEdit.asBoolean() && card.emblem2 == null) {
                binding.llLiveStream.llEmblems.visibility = View.GONE
            } else {
                binding.llLiveStream.llEmblems.visibility = View.VISIBLE
            }

            // This overrides the canEdit-only choice made above: the options icon shows when any
            // of edit, delete or start-new is allowed.
            if (!card.canEdit.asBoolean() && !card.canDelete.asBoolean() && !card.canStartnew.asBoolean()) {
                binding.llLiveStream.ivLiveOptions.visibility = View.GONE
            } else {
                binding.llLiveStream.ivLiveOptions.visibility = View.VISIBLE
            }

            // The options icon opens the shared bottom sheet of showLiveCardMenu.
            binding.llLiveStream.ivLiveOptions.setOnClickListener { view -> onLiveCardEditClick(card, view) }
        } else {
            binding.llLiveStream.llGoLive.visibility = View.GONE
        }
    }

    /**
     * Binds the second live card the same way as bindLiveCard, but without the credits warning or
     * the scheduled-start timer. Its CTA goes to onZoomGoLiveClick and a tap on the rest of the
     * card goes to onZoomJoinClick.
     */
    @SuppressLint("Range")
    fun bindZoomLiveCard(card: BatchList.LiveCard?) {
        val confirmDialog =
            ConfirmDialog(
                requireContext(),
                4,
                R.drawable.ic_delete_dialog,
                getString(R.string.no_students_added),
                getString(R.string.there_are_no_students_in_batch),
                getString(R.string.add_students),
                object : ConfirmDialog.ConfirmDialogListener {
                    override fun onPositiveBtnClick(actionId: Int) {
                        listener?.onAddStudentsRequested()
                    }

                    override fun onNegativeBtnClick(actionId: Int) {

                    }
                },
                true,
                getString(R.string.cancel_caps),
                true
            )

        if (card != null) {
            binding.llZoomLiveStream.llGoLive.visibility = View.VISIBLE

            if (card.imageUrl.isValid()) {
                binding.llZoomLiveStream.ivLiveImage.visibility = View.VISIBLE
                ViewUtils.loadImage(
                    binding.llZoomLiveStream.ivLiveImage, card.imageUrl,
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_go_live)
                )
            } else {
                binding.llZoomLiveStream.ivLiveImage.visibility = View.GONE
            }

            if (card.text1 == null && card.text2 == null && card.scheduledTime == null) {
                if (card.text != null) {
                    binding.llZoomLiveStream.tvLiveText.visibility = View.VISIBLE
                    binding.llZoomLiveStream.tvLiveText.text = card.text
                } else {
                    binding.llZoomLiveStream.tvLiveText.visibility = View.GONE
                }
            } else {
                binding.llZoomLiveStream.tvLiveText.visibility = View.VISIBLE
                if (viewModel.canStartLiveNow()) {
                    binding.llZoomLiveStream.tvLiveText.text = formatLiveText(card.text1, card.scheduledTime, card.text2)
                } else {
                    binding.llZoomLiveStream.tvLiveText.text = card.text1 ?: ""
                }
            }

            if (card.canEdit.asBoolean()) {
                binding.llZoomLiveStream.ivLiveOptions.visibility = View.VISIBLE
            } else {
                binding.llZoomLiveStream.ivLiveOptions.visibility = View.GONE
            }

            if (card.text2.isValid() && viewModel.canGoLive()) {
                binding.llZoomLiveStream.tvSubText.visibility = View.VISIBLE
                binding.llZoomLiveStream.tvSubText.text = card.text2
            } else {
                binding.llZoomLiveStream.tvSubText.visibility = View.GONE
            }

            if (card.cta != null) {
                if (card.cta.text.isValid()) {
                    binding.llZoomLiveStream.tvGoLive.visibility = View.VISIBLE
                    binding.llZoomLiveStream.tvGoLive.text = card.cta.text
                }
                // The CTA has its own click listener, so a tap on it is handled here and does not
                // reach the card listener set just below.
                binding.llZoomLiveStream.tvGoLive.setOnClickListener { view ->
                    onZoomGoLiveClick(card, confirmDialog, view)
                }
            } else {
                binding.llZoomLiveStream.tvGoLive.visibility = View.GONE
            }

            binding.llZoomLiveStream.llGoLive.setOnClickListener { view ->
                onZoomJoinClick(card, confirmDialog, view)
            }

            if (card.emblem != null) {
                binding.llZoomLiveStream.tvEmblem.visibility = View.VISIBLE

                if (card.emblem.startDateEpoch != null && card.emblem.endDateEpoch != null) {
                    binding.llZoomLiveStream.tvEmblem.text = formatEmblemDates(
                        card.emblem.startDateEpoch,
                        card.emblem.endDateEpoch,
                        DateUtils.FORMAT_TIME
                    )
                } else if (card.emblem.startDateEpoch == null && card.emblem.endDateEpoch == null) {
                    if (card.emblem.text != null) {
                        binding.llZoomLiveStream.tvEmblem.text = card.emblem.text
                    } else {
                        binding.llZoomLiveStream.tvEmblem.visibility = View.GONE
                    }
                } else {
                    binding.llZoomLiveStream.tvEmblem.text =
                        formatDateRange(card.emblem.startDateEpoch, card.emblem.endDateEpoch)
                }

                if (card.emblem.iconUrl.isValid()) {
                    binding.llZoomLiveStream.ivEmblemIcon.visibility = View.VISIBLE
                    ViewUtils.loadImageWithPlaceholder(
                        binding.llZoomLiveStream.ivEmblemIcon, card.emblem.iconUrl,
                        R.drawable.ic_clock_time_colorsecondarytext
                    )

                } else {
                    binding.llZoomLiveStream.ivEmblemIcon.visibility = View.GONE
                }

            } else {
                binding.llZoomLiveStream.tvEmblem.visibility = View.GONE
                binding.llZoomLiveStream.ivEmblemIcon.visibility = View.GONE
            }

            if (card.emblem2 != null && card.emblem2.text.isValid()) {
                binding.llZoomLiveStream.llEmblem2.visibility = View.VISIBLE
                binding.llZoomLiveStream.tvEmblem2.text = card.emblem2.text
                ViewUtils.setTextColorOrDefault(
                    binding.llZoomLiveStream.tvEmblem2,
                    card.emblem2.color,
                    "#FFFFFF"
                )

                try {
                    ViewUtils.setDrawableTint(
                        binding.llZoomLiveStream.llEmblem2.background,
                        Color.parseColor(card.emblem2.bgColor)
                    )
                } catch (ex: Exception) {
                    Logger.logException(ex)
                }

            } else {
                binding.llZoomLiveStream.llEmblem2.visibility = View.GONE
            }

            if (!card.canEdit.asBoolean() && card.emblem2 == null) {
                binding.llZoomLiveStream.llEmblems.visibility = View.GONE
            } else {
                binding.llZoomLiveStream.llEmblems.visibility = View.VISIBLE
            }

            if (!card.canEdit.asBoolean() && !card.canDelete.asBoolean() && !card.canStartnew.asBoolean()) {
                binding.llZoomLiveStream.ivLiveOptions.visibility = View.GONE
            } else {
                binding.llZoomLiveStream.ivLiveOptions.visibility = View.VISIBLE
            }

            binding.llZoomLiveStream.ivLiveOptions.setOnClickListener { view -> onZoomEditClick(card, view) }
        } else {
            binding.llZoomLiveStream.llGoLive.visibility = View.GONE
        }
    }

    fun onLiveCardEditClick(card: BatchList.LiveCard, view: View) {
        showLiveCardMenu(card)
    }

    fun onZoomEditClick(card: BatchList.LiveCard, view: View) {
        showLiveCardMenu(card)
    }

    /**
     * Builds a three-option bottom sheet (edit, delete, start new) used by both live cards. Each
     * option shows only when the matching card flag allows it, and each handler dismisses the
     * sheet first.
     */
    fun showLiveCardMenu(card: BatchList.LiveCard) {
        val dialog = BottomSheetDialog(requireContext())

        val inflater = requireActivity().layoutInflater
        val sheetView = inflater.inflate(R.layout.layout_bottomsheet_chats_new, null)

        val tvOption1 = sheetView.findViewById<TextView>(R.id.tv_option_1)
        val tvOption2 = sheetView.findViewById<TextView>(R.id.tv_option_2)
        val tvOption3 = sheetView.findViewById<TextView>(R.id.tv_option_3)
        val tvCancel = sheetView.findViewById<TextView>(R.id.tv_cancel)

        tvOption1.setText(R.string.edit_live_class)
        tvOption2.setText(R.string.delete_live_class)
        tvOption3.setText(R.string.start_new_live_class)

        tvOption1.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_edit_pencil_grey,
            0,
            0,
            0
        )
        tvOption2.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_chat_delete_new2,
            0,
            0,
            0
        )
        tvOption3.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_go_live_bottom_sheet,
            0,
            0,
            0
        )

        tvOption1.visibility = card.canEdit.asBoolean().toVisibility()
        tvOption2.visibility = card.canDelete.asBoolean().toVisibility()
        tvOption3.visibility = card.canStartnew.asBoolean().toVisibility()

        // Parsed once and reused for edit and delete; a null paramList yields null, which the
        // liveClassFlag 1 edit and delete paths then pass over.
        val paramListModel = Gson().fromJson(
            card.cta.deeplink?.paramList, ParamList::class.java
        )

        // Edit reopens the session through onAgoraJoinClick with the paramList parsed above.
        tvOption1.setOnClickListener { onAgoraJoinClick(dialog, paramListModel, card, it) }
        tvOption2.setOnClickListener {
            onCancelLiveSessionClick(
                dialog,
                paramListModel, card, it
            )
        }
        tvOption3.setOnClickListener { onStartNewLiveClick(dialog, card, it) }
        tvCancel.setOnClickListener { onSheetCancelClick(dialog, it) }

        dialog.setContentView(sheetView)
        dialog.show()
    }

    /**
     * Non-empty list: fills the horizontal list, reports the days to the host, and shows the edit
     * link when canGoLive holds or the view link otherwise. Empty or null list: hides both links,
     * shows the no-timings text only in live-now or attendance states, and swaps in an empty
     * adapter so earlier chips disappear.
     */
    fun bindTimings(list: ArrayList<Timing>?) {
        if (!list.isNullOrEmpty()) {
            binding.llTimings.visibility = View.VISIBLE
            binding.tvNoTimings.visibility = View.GONE
            val adapter =
                TimingAdapter(requireContext(), list, 0, false)
            binding.rvTimings.adapter = adapter
            // The host receives the days that the view model derives from these timings.
            listener?.onDaysSelected(viewModel.getDays(list), false)

            if (!viewModel.canGoLive()) {
                binding.tvViewTimings.visibility = View.VISIBLE
                binding.tvEditTimings.visibility = View.GONE
            } else {
                binding.tvViewTimings.visibility = View.GONE
                binding.tvEditTimings.visibility = View.VISIBLE
            }
        } else {
            binding.tvEditTimings.visibility = View.GONE

            if (viewModel.canStartLiveNow() || viewModel.canMarkAttendanceFlag()) {
                binding.llTimings.visibility = View.GONE
                binding.tvNoTimings.visibility = View.VISIBLE
            }

            binding.tvViewTimings.visibility = View.GONE
            val adapter = TimingAdapter(
                requireContext(), ArrayList(), 0, false
            )
            binding.rvTimings.adapter = adapter
        }
    }

    /**
     * Full bind of one batch, from the arguments or from a fetch. The view model and the batch
     * field are updated first because the header, the permission checks and the share logic below
     * read them. The student count is stored after the avatars and before updateArchiveState,
     * whose attendance label depends on it.
     */
    fun bindBatchList(details: BatchList?) {
        viewModel.setBatchDetails(details)
        setBatch(details)
        bindTimings(details?.timings)

        // Only isArchive equal to 1 counts as archived here; null details report false.
        listener?.onArchiveChanged(details?.isArchive == 1)

        // Example: 12 present and 0 absent shows the formatted summary and the Update label; 0 and
        // 0 shows the no-attendance text and Mark.
        if (details != null && (details.presentStudents > 0 || details.absentStudents > 0)) {
            binding.tvAttendanceSummary.text = viewModel.formatAttendance(
                details.presentStudents, details.absentStudents
            )
            binding.tvMarkAttendance.setText(R.string.update)
        } else {
            binding.tvAttendanceSummary.setText(R.string.no_attendance_marked)
            binding.tvMarkAttendance.setText(R.string.mark)
        }

        if (viewModel.isAttendanceHidden()) {
            binding.llAddFaculty.visibility = View.GONE
        }

        bindHeader()

        bindLiveCard(details?.liveCard)

        bindZoomLiveCard(details?.zoomLiveCard)

        bindAnnouncements(details?.announcements)

        // A null count skips the avatar rows and leaves studentCount at its earlier value.
        details?.currentStudentsCount?.let { currentStudentsCount ->
            bindStudents(details.students, currentStudentsCount)
            bindFaculties(details.faculties, currentStudentsCount)
            studentCount = currentStudentsCount
        }

        updateArchiveState()
        binding.tvStudentsCount.text = getString(R.string.students_count, details?.currentStudentsCount)

        // The join requests row appears only for a positive count. Tapping it shows the requests,
        // and tapping the students row hides them.
        if (details?.requestedStudentsCount != null && details.requestedStudentsCount > 0) {
            binding.llJoinRequests.visibility = View.VISIBLE
            binding.tvJoinRequests.text =
                getString(R.string.x_join_requests, details.requestedStudentsCount)
            binding.tvJoinRequests.setOnClickListener { onJoinRequestsClick(it) }
        } else {
            binding.llJoinRequests.visibility = View.GONE
        }

        binding.llStudents.setOnClickListener { onJoinRequestsHideClick(it) }

        // The share icon is hidden for archived batches and shown only with canGoLive and a valid
        // share message.
        if (batch?.isArchive.asBoolean()) {
            binding.ivShare.visibility = View.GONE
        } else if (viewModel.canGoLive() && batch?.shareMessage.isValid()) {
            binding.ivShare.visibility = View.VISIBLE
        } else {
            binding.ivShare.visibility = View.GONE
        }
    }

    /**
     * Joins the formatted start and end with " - ". Example: start only gives "S", end only gives
     * " - E", both give "S - E", and neither gives an empty string. The live cards call it only
     * with both set.
     */
    fun formatEmblemDates(start: Long?, end: Long?, format: String): String {
        var str = ""
        start?.let {
            str += DateUtils.formatEpoch(start, format)
        }

        end?.let {
            str += " - " + DateUtils.formatEpoch(end, format)
        }

        return str
    }

    /**
     * Joins like formatEmblemDates, but each side is a date and a time filled into the
     * comma_separated_full_date_time string. The live cards call it when exactly one epoch is set,
     * so the result is one date-time, or " - " followed by one.
     */
    fun formatDateRange(start: Long?, end: Long?): String {
        var str = ""
        start?.let {
            str += String.format(
                getString(R.string.comma_separated_full_date_time),
                DateUtils.formatEpoch(it, DateUtils.FORMAT_DATE),
                DateUtils.formatEpoch(it, DateUtils.FORMAT_TIME)
            )
        }

        end?.let {
            str += " - " + String.format(
                getString(R.string.comma_separated_full_date_time),
                DateUtils.formatEpoch(it, DateUtils.FORMAT_DATE),
                DateUtils.formatEpoch(it, DateUtils.FORMAT_TIME)
            )
        }
        return str
    }

    /**
     * Concatenates text1, the scheduled epoch as a date and time, and text3 after a space, with no
     * separator between the first two. Example: text1 "Starts ", an epoch and text3 "Join now"
     * give "Starts " + date-time + " Join now"; all null gives an empty string.
     */
    fun formatLiveText(text1: String?, text2: Long?, text3: String?): String {
        var str = ""
        text1?.let {
            str += text1
        }

        if (text2 != null) {
            str += String.format(
                getString(R.string.comma_separated_full_date_time),
                DateUtils.formatEpoch(text2, DateUtils.FORMAT_DATE),
                DateUtils.formatEpoch(text2, DateUtils.FORMAT_TIME)
            )
        }

        return if (text3 != null) "$str $text3" else str
    }

    /**
     * Ignores the tap when the host blocks actions or is archived. Only the owner gets the
     * add-faculty sheet, whose two choices lead into addFacultyFlow after the sheet is dismissed.
     */
    fun showAddFacultyMenu() {

        if (listener == null || !listener!!.canPerformActions() || listener!!.isRefreshing()) {
            return
        }

        val isOwner = batch?.let { viewModel.isOwner(it.ownerId) } ?: false

        if (isOwner) {
            val attachBottomSheet = BottomSheetDialog(requireContext())
            val attachView: View =
                layoutInflater.inflate(R.layout.layout_bottomsheet_2_option_new, null)

            val bottomHeader = attachView.findViewById<TextView>(R.id.tv_option_header)
            val option1 = attachView.findViewById<TextView>(R.id.tv_option_1)
            val option2 = attachView.findViewById<TextView>(R.id.tv_option_2)
            val tvCancel = attachView.findViewById<TextView>(R.id.tv_cancel)

            bottomHeader.text = getString(R.string.add_new_faculty)
            option1.setText(R.string.add_manually)
            option2.text = getString(R.string.add_from_contacts)
            option1.visibility = View.VISIBLE
            option2.visibility = View.VISIBLE
            bottomHeader.visibility = View.VISIBLE

            option1.setOnClickListener { onAddManuallyClick(attachBottomSheet, it) }
            option2.setOnClickListener { onAddFromContactsClick(attachBottomSheet, it) }
            tvCancel.setOnClickListener { onSheetDismissClick(attachBottomSheet, it) }
            attachBottomSheet.setContentView(attachView)
            attachBottomSheet.show()

        } else {
            showErrorMessage(getString(R.string.this_activity_can_performed_by_owner))
        }
    }

    fun onAddManuallyClick(
        dialog: BottomSheetDialog,
        it: View
    ) {
        // The sheet is dismissed before the flow starts so it is gone before any activity opens.
        dialog.dismiss()
        addFacultyFlow(true)
    }

    fun onAddFromContactsClick(
        dialog: BottomSheetDialog,
        it: View
    ) {
        dialog.dismiss()
        addFacultyFlow(false)
    }

    fun onSheetDismissClick(dialog: BottomSheetDialog, it: View) {
        dialog.dismiss()
    }

    /**
     * Student view: removes the tutor-only sections. bindBatchList later sets ivShare again from
     * canGoLive and the share message.
     */
    fun hideLiveSections() {
        binding.llAttendance.visibility = View.GONE
        binding.llLiveClasses.visibility = View.GONE
        binding.llFacultySection.visibility = View.GONE
        binding.llCoowners.visibility = View.GONE
        binding.ivShare.visibility = View.GONE
    }

    /**
     * Looks up the warning text inside the main live card and lets CreditsWarningBinder fill it; a
     * null message hides the whole warning container.
     */
    fun bindCreditsWarning(it: CreditsExhaustedMessage?) {
        if (it != null) {
            val tvCreditsWarning = binding.llLiveStream.llGoLive
                .findViewById<TextView>(co.kevin.hmnzh.R.id.tvCreditsWarning)
            CreditsWarningBinder.bind(
                tvCreditsWarning,
                it,
                requireContext()
            )
        } else {
            hideCreditsWarning()
        }
    }

    /**
     * Shows the names text from formatStudents, which gets the list and the total count, plus
     * avatars for up to the first three entries. Unused avatar slots are hidden, and an empty or
     * null list hides the whole row.
     */
    fun bindStudents(students: ArrayList<StudentBaseModel>?, studentCount: Int) {
        if (!students.isNullOrEmpty() && students.size > 0) {
            binding.llStudents.visibility = View.VISIBLE
            binding.tvStudentNames.text = viewModel.formatStudents(students, studentCount)
            // Each entry is read as a UserBaseModel for its image URL and name.
            var student: UserBaseModel = students[0] as UserBaseModel
            ViewUtils.loadProfileImage(binding.ivStudent1, student.imageUrl, student.name)
            binding.ivStudent1.visibility = View.VISIBLE
            if (students.size >= 2) {
                student = students[1] as UserBaseModel
                ViewUtils.loadProfileImage(binding.ivStudent2, student.imageUrl, student.name)
                binding.ivStudent2.visibility = View.VISIBLE
                if (students.size >= 3) {
                    student = students[2] as UserBaseModel
                    ViewUtils.loadProfileImage(binding.ivStudent3, student.imageUrl, student.name)
                    binding.ivStudent3.visibility = View.VISIBLE
                } else {
                    binding.ivStudent3.visibility = View.GONE
                }
            } else {
                binding.ivStudent2.visibility = View.GONE
                binding.ivStudent3.visibility = View.GONE
            }

        } else {
            binding.llStudents.visibility = View.GONE
        }
    }

    fun openBatchSetup() {
        listener?.onSetupRequested()
    }

    /**
     * Opens the coowner screen for the current batch. A manual add sends type 78 and no coowner;
     * any other call sends type 79 with the given coowner. Result code 435 brings the batch back
     * through onActivityResult.
     */
    fun openCownerDetails(coowner: BatchOwner?, isManuallyAdd: Boolean) {
        val cownerDetails = Intent(context, CownerDetailsActivity::class.java)
        cownerDetails.putExtra("param_batch_details", batch)
        if (isManuallyAdd) {
            cownerDetails.putExtra("param_cowner_type", 78)
        } else {
            cownerDetails.putExtra("param_cowner_type", 79)
            cownerDetails.putExtra("param_cowner_details", coowner)
        }
        startActivityForResult(cownerDetails, 435)
    }

    /**
     * Reuses the contacts screen with PARAM_ADD_FACULTY set to true, passing the batch code and
     * id; it returns under the same code 435.
     */
    fun openAddStudentFromContacts() {
        startActivityForResult(
            Intent(context, AddStudentFromContactsActivity::class.java)
                .putExtra("PARAM_BATCH_CODE", batch?.batchCode)
                .putExtra("PARAM_ADD_FACULTY", true)
                .putExtra("PARAM_BATCH_ID", batch?.batchId),
            435
        )
    }

    /**
     * The permission checks read this field at call time, so new settings apply to the next tap
     * without a rebind.
     */
    fun updateCoownerSettings(settings: BatchCoownerSettings?) {
        coownerSettings = settings
    }

    fun setBatch(batch: BatchList?) {
        this.batch = batch
    }

    /**
     * Result of cancelLiveSession: success shows the delete message and reloads the batch.
     */
    fun onDeleteStateChanged(resource: Resource<*>) = when (resource.status) {
        Status.LOADING -> {
            showLoading()
        }

        Status.ERROR -> {
            hideLoading()

        }

        Status.SUCCESS -> {
            hideLoading()
            showSnack(R.string.delete_success)
            refreshBatch()
        }

        else -> Unit
    }

    /**
     * Uses the fragment itself as lifecycle owner. cancelSessionState feeds onDeleteStateChanged
     * and deleteSessionState feeds onBatchDeletedState.
     */
    fun observeViewModel() {
        viewModel.batchDetailsState().observe(this) { onBatchDetailsState(it) }
        viewModel.batchSummaryState().observe(this) { onBatchDetailsStateSummary(it) }
        viewModel.deleteSessionState().observe(this) { onBatchDeletedState(it) }
        viewModel.cancelSessionState().observe(this) { onDeleteStateChanged(it) }
        viewModel.archiveState().observe(this) { onArchiveState(it) }
    }

    /**
     * On success the data is the new archive value: a true value shows the archived message, a
     * false one the unarchived message, and null neither. Every success reloads the batch so the
     * archived strip updates.
     */
    fun onArchiveState(resource: Resource<*>) = when (resource.status) {
        Status.LOADING -> {
            showLoading()
        }

        Status.ERROR -> {
            hideLoading()
        }

        Status.SUCCESS -> {
            hideLoading()
            (resource.data as Int?)?.let {
                if (it.asBoolean()) {
                    showSnack(R.string.batch_archived)
                } else {
                    showSnack(R.string.batch_unarchived)
                }
            }
            refreshBatch()
        }

        else -> Unit
    }


    /**
     * A summary result only rebinds announcements, the two live cards and the scoreboard, not the
     * header, timings or people rows.
     */
    fun onBatchDetailsStateSummary(it: Resource<*>) = when (it.status) {
        Status.LOADING -> {
            showLoading()
        }

        Status.ERROR -> {
            hideLoading()
        }

        Status.SUCCESS -> {
            hideLoading()
            (it.data as BatchList?)?.let {
                bindBatchDetails(it)
            }

        }

        else -> Unit
    }

    /**
     * A null summary hides the title and the card. Otherwise icons fall back to local drawables,
     * text colours default to blue for the CTA and black for the footer, and a missing footer
     * hides its row. With a null scoreboardCard, the title and an unfilled card still show.
     */
    fun bindScoreboard(it: ScoreBoardSummary?) {

        if (it != null) {
            binding.tvScoreboardTitle.visibility = View.VISIBLE
            binding.layoutScoreboard.llScoreboard.visibility = View.VISIBLE
            binding.tvScoreboardTitle.text = it.title

            it.scoreboardCard?.let { card ->
                ViewUtils.loadImage(
                    binding.layoutScoreboard.ivInfoIcon,
                    card.info?.icon,
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_rank)
                )
                binding.layoutScoreboard.tvInfoSubHeading.text = card.info?.subHeading
                binding.layoutScoreboard.tvInfoHeading.text = card.info?.heading

                ViewUtils.loadImage(
                    binding.layoutScoreboard.ivInfo2Icon,
                    card.info2?.icon,
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_price_cut)
                )
                binding.layoutScoreboard.tvInfo2SubHeading.text = card.info2?.subHeading
                binding.layoutScoreboard.tvInfo2Text.text = card.info2?.heading

                ViewUtils.loadBackgroundImage(binding.layoutScoreboard.ivScoreboardBackground, card.backgroundUrl)

                binding.layoutScoreboard.tvCta.text = card.cta?.text
                ViewUtils.setTextColorOrDefault(
                    binding.layoutScoreboard.tvCta,
                    card.cta?.textColor,
                    "#009AE0"
                )

                binding.layoutScoreboard.tvCta.setOnClickListener { onScoreBoardCtaClick(card, it) }

                if (card.footer != null) {
                    binding.layoutScoreboard.llFooter.visibility = View.VISIBLE
                    ViewUtils.loadImage(
                        binding.layoutScoreboard.ivFooterLeft,
                        card.footer?.leftIcon,
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_win_points)
                    )
                    ViewUtils.loadImage(
                        binding.layoutScoreboard.ivFooterRight,
                        card.footer?.rightIcon,
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_navigate_next_black
                        )
                    )

                    binding.layoutScoreboard.tvFooterText.text = card.footer?.text

                    ViewUtils.setTextColorOrDefault(
                        binding.layoutScoreboard.tvFooterText,
                        card.footer?.textColor,
                        "#000000"
                    )

                    binding.layoutScoreboard.llFooter.setOnClickListener { onFooterClick(card, it) }
                } else {
                    binding.layoutScoreboard.llFooter.visibility = View.GONE
                }
            }
        } else {
            binding.tvScoreboardTitle.visibility = View.GONE
            binding.layoutScoreboard.llScoreboard.visibility = View.GONE
        }
    }

    /**
     * The swipe indicator also serves as state: isRefreshing() reads it, so showLoading and
     * hideLoading change what that check returns.
     */
    override fun showLoading() {
        showProgress()
        binding.swipeRefreshLayout.setRefreshing(true)
    }

    override fun hideLoading() {
        hideProgress()
        binding.swipeRefreshLayout.setRefreshing(false)
    }

    /**
     * Updates the view model and the sections carried by the summary stream; batch, studentCount
     * and the header stay as they were.
     */
    fun bindBatchDetails(batchDetails: BatchList) {
        viewModel.setBatchDetails(batchDetails)
        bindAnnouncements(batchDetails.announcements)
        bindLiveCard(batchDetails.liveCard)
        bindZoomLiveCard(batchDetails.zoomLiveCard)
        bindScoreboard(batchDetails.scoreboardSummary)
    }

    /**
     * A credits prompt takes priority and shows the warning dialog. Otherwise the deeplink opens
     * directly, and a CTA without one does nothing.
     */
    fun handleCta(cta: CTAModel, message: CreditsExhaustedMessage?) {
        if (cta.creditsExhaustedPrompt != null) {
            showCreditsDialog(cta, message)
        } else {
            cta.deeplink?.let { deeplink ->
                openDeeplink(deeplink)
            }
        }
    }

    /**
     * Shows nothing when the prompt or its title is missing; a missing message or button text
     * becomes empty. Confirming sets pendingRefresh and opens the deeplink's intent with the
     * credits message and batch name attached.
     */
    fun showCreditsDialog(cta: CTAModel, message: CreditsExhaustedMessage?) {
        val prompt: CreditsExhaustedPrompt = cta.creditsExhaustedPrompt ?: return
        val title = prompt.title ?: return
        val description = prompt.message ?: ""
        val buttonText = prompt.buttonText ?: ""
        ConfirmDialog(
            requireContext(),
            0,
            R.drawable.ic_live_session_warning,
            title,
            description,
            buttonText,
            object : ConfirmDialog.ConfirmDialogListener {
                override fun onPositiveBtnClick(actionId: Int) {
                    pendingRefresh = true
                    cta.deeplink?.let { deeplink ->
                        val intent = DeeplinkRouter.getDeeplinkIntent(requireContext(), deeplink)
                            ?.putExtra("PARAM_CREDIT_EXHAUST_MESSAGE", message)
                            ?.putExtra("PARAM_BATCH_NAME", batch?.name)
                        startActivity(intent)
                    }
                }

                override fun onNegativeBtnClick(actionId: Int) {}
            },
            false,
            "",
            true
        ).show()
    }

    /**
     * Sets pendingRefresh and stores the batch name in paramSeven on both paths. With
     * liveClassFlag 1, MM_LIVE_NEW, MM_NEW_SCHEDULED and MM_SCHEDULED open the intent directly for
     * the agora or hms stack and are routed otherwise, MM_LIVE opens only for those two stacks,
     * and other screens start nothing. Without the flag, AGORA_NEW and AGORA_LIVE open the intent
     * and everything else is routed.
     */
    fun openDeeplink(model: DeeplinkModel) {
        pendingRefresh = true

        if (viewModel.userSession.liveClassFlag() == 1) {
            // A null paramList makes the parsed model null, and the MM screens then read no
            // stackType.
            val paramListOption1 = Gson().fromJson(
                model.paramList, ParamList::class.java
            )
            model.paramSeven = batch?.name

            when (model.screen) {
                "MM_LIVE_NEW", "MM_NEW_SCHEDULED", "MM_SCHEDULED" -> {
                    // The agora and hms stacks skip the router and start the deeplink intent
                    // directly with the batch name extra.
                    if (paramListOption1?.stackType == "agora") {
                        startActivity(
                            DeeplinkRouter.getDeeplinkIntent(requireContext(), model)
                                ?.putExtra("PARAM_BATCH_NAME", batch?.name)
                        )
                    } else if (paramListOption1?.stackType == "hms") {
                        startActivity(
                            DeeplinkRouter.getDeeplinkIntent(requireContext(), model)
                                ?.putExtra("PARAM_BATCH_NAME", batch?.name)
                        )
                    } else {
                        // An unknown or missing stackType falls back to the router.
                        DeeplinkRouter.route(requireContext(), model)
                    }
                }

                "MM_LIVE" -> {
                    if (paramListOption1?.stackType == "agora") {
                        startActivity(
                            DeeplinkRouter.getDeeplinkIntent(requireContext(), model)
                                ?.putExtra("PARAM_BATCH_NAME", batch?.name)
                        )
                    } else if (paramListOption1?.stackType == "hms") {
                        startActivity(
                            DeeplinkRouter.getDeeplinkIntent(requireContext(), model)
                                ?.putExtra("PARAM_BATCH_NAME", batch?.name)
                        )
                    }
                }
            }
        } else {
            model.paramSeven = batch?.name
            when (model.screen) {
                "AGORA_NEW", "AGORA_LIVE" -> {
                    startActivity(
                        DeeplinkRouter.getDeeplinkIntent(requireContext(), model)
                            ?.putExtra("PARAM_BATCH_NAME", batch?.name)
                    )
                }

                else -> {
                    DeeplinkRouter.route(requireContext(), model)
                }
            }
        }
    }

    /**
     * Logs the tap even when nothing is shared. Sharing needs a valid share message and follows
     * the same isGenericShare choice as updateShareIcon.
     */
    fun shareOnWhatsApp() {
        val params = buildAnalyticsParams()

        WebEngageCentralizedEvents.fireEvent(
            "batch_details_whatsapp_share",
            params,
            requireContext()
        )

        if (batch?.shareMessage.isValid()) {
            if (viewModel.getOrganizationDetails()?.isGenericShare.asBoolean()) {
                InitialsGenerator.getInstance()
                    .shareText(requireContext(), batch?.shareMessage)
            } else {
                InitialsGenerator.getInstance()
                    .shareViaWhatsApp(batch?.shareMessage, requireContext())
            }
        }
    }

    /**
     * Works like bindStudents for owners and uses the list size for both the names text and the
     * faculty count. The count shows 0 when the list is empty, and a tap on the row opens the
     * owners list through the host.
     */
    fun bindFaculties(owners: ArrayList<BatchOwner>?, facultyCount: Int) {
        if (!owners.isNullOrEmpty() && owners.size > 0) {
            binding.llFaculties.visibility = View.VISIBLE
            binding.tvFacultyNames.text = viewModel.formatFaculties(owners, owners.size)
            binding.tvFacultiesCount.text = getString(R.string.faculties_and_size, owners.size)
            var faculty: UserBaseModel = owners[0] as UserBaseModel
            ViewUtils.loadProfileImage(binding.ivFaculty1, faculty.imageUrl, faculty.name)
            binding.ivFaculty1.visibility = View.VISIBLE
            if (owners.size >= 2 && owners[1] != null) {
                faculty = owners[1] as UserBaseModel
                ViewUtils.loadProfileImage(binding.ivFaculty2, faculty.imageUrl, faculty.name)
                binding.ivFaculty2.visibility = View.VISIBLE
                if (owners.size >= 3) {
                    faculty = owners[2] as UserBaseModel
                    ViewUtils.loadProfileImage(binding.ivFaculty3, faculty.imageUrl, faculty.name)
                    binding.ivFaculty3.visibility = View.VISIBLE
                } else {
                    binding.ivFaculty3.visibility = View.GONE
                }
            } else {
                binding.ivFaculty2.visibility = View.GONE
                binding.ivFaculty3.visibility = View.GONE
            }

        } else {
            binding.llFaculties.visibility = View.GONE
            binding.tvFacultiesCount.text = getString(R.string.faculties_and_size, 0)
        }

        binding.llFaculties.setOnClickListener { onOwnersClick(it) }
    }

    /**
     * Base analytics payload: batch id and name when a batch is set, and tutor_id only when
     * canGoLive holds.
     */
    fun buildAnalyticsParams(): HashMap<String, Any> {

        val params = hashMapOf<String, Any>()

        batch?.let { batch ->
            params["batch_id"] = batch.batchId
            params["batch_name"] = batch.name
        }
        if (viewModel.canGoLive()) {
            params["tutor_id"] = viewModel.userSession.userId()
        }

        return params
    }

    /**
     * Result of deleteScheduledSession, with the same loading and success handling as
     * onDeleteStateChanged.
     */
    fun onBatchDeletedState(it: Resource<*>) = when (it.status) {
        Status.LOADING -> {
            showLoading()
        }

        Status.ERROR -> {
            hideLoading()

        }

        Status.SUCCESS -> {
            hideLoading()

            showSnack(R.string.delete_success)
            refreshBatch()
        }

        else -> Unit
    }

    /**
     * Subscribes to the application's event bus; the subscription is kept in busSubscription and
     * ended in onDestroy.
     */
    fun subscribeToBus() {
        busSubscription = (requireActivity().applicationContext as MainApplication)
            .getBus().toObservable().subscribe { onBusEvent(it) }
    }

    /**
     * A BatchCodeEvent first stores the new code in the batch so the reload uses it; a
     * RefreshEvent only reloads. Other events are ignored.
     */
    fun onBusEvent(it: Any) {
        if (it is BatchCodeEvent) {
            batch?.batchCode = it.batchCode
            refreshBatch()
        }
        if (it is RefreshEvent) {
            refreshBatch()
        }
    }

    /**
     * Returns true while the swipe layout is not refreshing and false while it is; onRefreshBatch
     * and refreshBatch rely on this inverted reading.
     */
    override fun isRefreshing(): Boolean {
        return !binding.swipeRefreshLayout.isRefreshing()
    }

    fun refreshBatch() {
        binding.swipeRefreshLayout.setRefreshing(true)

        // The indicator was switched on just above, so isRefreshing() returns false here and the
        // fetch goes ahead. Tutors reload with updateBatchCode, everyone else with fetchBatchCode.
        if (!isRefreshing()) {
            when (userType) {
                AppConstants.UserRole.TUTOR -> viewModel.updateBatchCode(batch?.batchCode)
                else -> viewModel.fetchBatchCode(batch?.batchCode)
            }
        }
    }

    /**
     * Draws the name, subjects, course, batch code and created date from the batch field. For
     * missing subjects or course it shows an add prompt when canGoLive holds, and hides the row
     * otherwise. For students it also rebinds the argument timings, and it installs the course and
     * subject tap handlers.
     */
    fun bindHeader() {
        binding.llSubjects.visibility = View.VISIBLE
        binding.llCourse.visibility = View.VISIBLE

        // The trim with it <= ' ' strips spaces and control characters from both ends.
        binding.tvBatchName.text = batch?.name?.trim { it <= ' ' }

        if (batch?.subjects != null && batch?.subjects?.size!! > 0) {
            // listOf wraps the subject list as a single element, so the join yields the list's own
            // toString. Example: [Math, Physics] becomes "[Math, Physics]", and the replaces below
            // strip the brackets to "Math, Physics".
            val subjectsText: String = org.apache.commons.lang3.StringUtils.join(listOf(batch?.subjects), ", ")
            binding.tvSubjects.text =
                subjectsText.replace("[", "").replace("]", "").trim { it <= ' ' }
            binding.llTimings.visibility = View.VISIBLE
            binding.tvNoTimings.visibility = View.GONE

            binding.tvSubjects.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        } else {
            if (viewModel.canGoLive()) {
                binding.tvSubjects.setText(R.string.add_subjects)
                binding.tvSubjects.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.progress_front
                    )
                )

                binding.llTimings.visibility = View.VISIBLE
                binding.tvNoTimings.visibility = View.GONE
            } else {
                binding.llSubjects.visibility = View.GONE
                binding.llTimings.visibility = View.GONE
                binding.tvNoTimings.visibility = View.VISIBLE
            }
        }

        if (batch?.courseName.isValid()) {
            binding.tvCourse.text = batch?.courseName
            binding.tvCourse.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        } else {
            if (viewModel.canGoLive()) {
                binding.tvCourse.setText(R.string.add_course)
                binding.tvCourse.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.progress_front
                    )
                )
            } else {
                binding.llCourse.visibility = View.GONE
            }
        }
        binding.tvBatchCode.text = batch?.batchCode
        // The created date is parsed with the ISO pattern that has a literal T and Z, then shown
        // in the app's date format.
        binding.tvCreatedDate.text =
            DateUtils.convertDateFormat(batch?.createdDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateUtils.FORMAT_DATE)

        if (userType == AppConstants.UserRole.STUDENT) {
            bindTimings(timings)
        }

        binding.tvCourse.setOnClickListener { onCourseClick(it) }
        binding.tvSubjects.setOnClickListener { onSubjectsClick(it) }
    }

    /**
     * Injects this fragment's members before setupRootView runs.
     */
    fun bindRootView(view: View?) {
        appComponent.injectBatchDetailsFragment(this)
        setupRootView(view as ViewGroup)
    }

    /**
     * Disposes the bus subscription and drops the host reference; the listener calls in this
     * fragment check for null.
     */
    override fun onDestroy() {
        busSubscription?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        listener = null
        super.onDestroy()
    }

    /**
     * Reloads once after returning from a screen that set pendingRefresh, then clears the flag so
     * later resumes do not reload again.
     */
    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            refreshBatch()
            pendingRefresh = false
        }
    }

    override fun onPermissionResult(type: Int, isAlwaysDenied: Boolean) {
        // Request type 1 is the storage request made for notice downloads; the message is shown
        // for it when it was not granted.
        if (type == 1 && !isAlwaysDenied) {
            showError(R.string.storage_permission_for_announcements)
        }
    }

    /**
     * With canGoLive the host must allow actions before the edit request is sent; otherwise the
     * request goes out without that check.
     */
    fun showBatchOptions() {
        if (viewModel.canGoLive()) {
            if (listener != null && listener!!.canPerformActions()) {
                listener?.onEditRequested()
            }
        } else {
            listener?.onEditRequested()
        }
    }

    /**
     * Logs a UXCam event with whichever of the batch id, code and name are present.
     */
    fun trackBatchEvent(s: String, batchList: BatchList?) {
        val hashMap: HashMap<String, Any> = hashMapOf()
        batchList?.let {
            hashMap.put("batchId", it.batchId)
        }

        batchList?.batchCode?.let {
            hashMap.put("batchCode", it)
        }

        batchList?.name?.let {
            hashMap.put("batchName", it)
        }

        uxCamSingleton?.logEvent(s, hashMap)
    }

    /**
     * Callbacks the hosting activity provides, which onAttach enforces. canPerformActions and
     * isRefreshing gate most actions here, and the on…Requested calls hand navigation to the host.
     */
    interface BatchDetailsListener {
        fun onDetailsRequested()
        fun onArchiveChanged(isArchive: Boolean)
        fun onEditRequested()
        fun onSetupRequested()
        fun onActionRequested(actionId: Int, value: Boolean)
        fun onAttachmentDownload(item: NoticeHistoryItem)
        fun onMarkAttendanceRequested()
        fun canPerformActions(): Boolean
        /**
         * Receives the days the view model derives from the bound timings.
         */
        fun onDaysSelected(days: ArrayList<Day>, value: Boolean)
        fun onJoinRequestsToggle(hasJoinRequests: Boolean)
        fun onOwnersRequested()
        fun onAddStudentsRequested()
        fun isRefreshing(): Boolean
    }
}
