package app.ui.tutor.batchdetails

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import androidx.lifecycle.ViewModelProvider
import app.batch.detail.BatchDetailsViewModel
import app.batch.details.BatchDetailsFragment
import app.data.model.batch.list.BatchCoownerSettings
import app.data.model.batch.list.BatchList
import app.data.model.batch.settings.BatchTabsOrderSettings
import app.data.model.days.Day
import app.data.model.notices.history.NoticeHistoryItem
import app.ui.base.BaseActivity
import app.ui.base.Status
import app.ui.resources.ResourcesFragment
import app.ui.tutor.attendance.AttendanceActivity
import app.ui.tutor.batchTimings.BatchTimingActivity
import app.ui.tutor.batchdetails.resources.ytcustom.YTPlayerActivity
import app.ui.tutor.batchdetails.settings.BatchSettingsActivity
import app.ui.tutor.batchdetails.students.RequestedStudentsActivity
import app.ui.tutor.batchdetails.students.addstudent.AddStudentsActivity
import app.ui.tutor.createbatch.batchupdate.UpdateBatchActivity
import co.kevin.hmnzh.R
import com.google.android.material.tabs.TabLayout

/**
 * A tutor's batch: loads the batch named by PARAM_BATCH_CODE, then shows the tabs of its tabs
 * order: the overview (BatchDetailsFragment) and, when the organisation has the resources feature,
 * the batch's resources (ResourcesFragment). It keeps the batch's archived state, which the
 * overview reads through isRefreshing(), loads the user's rights in the batch for both tabs, and
 * opens the screens the overview asks for. With PARAM_YOUTUBE_KEY (a shared video of the batch) it
 * plays that video once the batch says the video is there.
 */
open class BatchDetailsActivity : BaseActivity(), BatchDetailsFragment.BatchDetailsListener,
    ResourcesFragment.ResourceFragmentListener {

    private lateinit var viewModel: BatchDetailsViewModel
    private lateinit var tabLayout: TabLayout
    private var batch: BatchList? = null
    private var coownerSettings: BatchCoownerSettings? = null
    private var isArchived = false
    private var days = ArrayList<Day>()
    private var videoStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batch_details)
        tabLayout = findViewById(R.id.tabLayout)
        videoStarted = savedInstanceState?.getBoolean(STATE_VIDEO_STARTED) ?: false
        viewModel = ViewModelProvider(this, viewModelFactory)[BatchDetailsViewModel::class.java]
        viewModel.getBatchDetail().observe(this) { resource ->
            if (resource.status == Status.SUCCESS && batch == null) {
                batch = resource.data
                // A recreated screen reads the tabs and the video's status that its view model already asked for.
                if (viewModel.getTabsOrder().value == null) {
                    viewModel.fetchBatchTabs(batch?.batchCode)
                    intent.getStringExtra(PARAM_YOUTUBE_KEY)?.let { viewModel.fetchResourceStatus(it, batch?.batchCode) }
                }
            }
        }
        viewModel.getTabsOrder().observe(this) { if (it.status == Status.SUCCESS) showTabs(it.data) }
        viewModel.getResourceStatus().observe(this) {
            if (it.status == Status.SUCCESS && !videoStarted) {
                videoStarted = true
                startActivity(YTPlayerActivity.start(this, false, false, it.data?.youtubeKey, batch?.batchId.toString(), "Batch", 0, null))
            }
        }
        viewModel.batchSettingsState().observe(this) { settings ->
            coownerSettings = settings
            (supportFragmentManager.findFragmentByTag(BatchDetailsFragment.tagName) as BatchDetailsFragment?)?.updateCoownerSettings(settings)
            resourcesTab()?.setCoownerSettings(settings)
        }
        if (savedInstanceState == null) {
            viewModel.fetchBatchDetail(intent.getStringExtra(PARAM_BATCH_CODE), null)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_VIDEO_STARTED, videoStarted)
    }

    /** The batch overview of this user's role. */
    protected open fun overview(batch: BatchList?): BatchDetailsFragment = BatchDetailsFragment.newTutorInstance(batch, coownerSettings)

    /** One tab per tab of the order that this app has; the first is shown. */
    private fun showTabs(order: BatchTabsOrderSettings?) {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.tag as String, true)

            override fun onTabUnselected(tab: TabLayout.Tab) = showTab(tab.tag as String, false)

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        order?.tabs?.filter { it.type == TAB_OVERVIEW || it.type == TAB_RESOURCES && viewModel.hasResourcesFeature() }
            ?.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.name).setTag(it.type)) }
    }

    /** Shows or hides the tab's fragment, made when the tab is first shown. */
    private fun showTab(type: String, show: Boolean) {
        val tag = if (type == TAB_OVERVIEW) BatchDetailsFragment.tagName else type
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        val transaction = supportFragmentManager.beginTransaction()
        when {
            fragment == null && show -> transaction.add(R.id.flContainer,
                if (type == TAB_OVERVIEW) overview(batch) else ResourcesFragment.newInstance(batch, coownerSettings, false, 0), tag)
            fragment == null -> return
            show -> transaction.show(fragment)
            else -> transaction.hide(fragment)
        }
        transaction.commit()
    }

    private fun resourcesTab(): ResourcesFragment? = supportFragmentManager.findFragmentByTag(TAB_RESOURCES) as ResourcesFragment?

    /** The batch on its way to another screen, under the overview's own extra name. */
    private fun batchIntent(screen: Class<*>): Intent = Intent(this, screen).putExtra("param_batch_details", batch)

    override fun onArchiveChanged(isArchive: Boolean) {
        isArchived = isArchive
    }

    override fun isRefreshing(): Boolean = isArchived

    override fun canPerformActions(): Boolean = !isArchived

    /** Loads what the user may do in the batch; the tabs get it when it comes. */
    override fun onDetailsRequested() = viewModel.fetchBatchSettings(batch?.batchCode)

    override fun onEditRequested() {
        startActivity(batchIntent(BatchSettingsActivity::class.java).putExtra("param_coowner_settings", coownerSettings))
    }

    /** Opens the batch's class timings, one chip per day that has classes. */
    override fun onSetupRequested() {
        val classDays = days.filter { it.isSelected }
        startActivity(Intent(this, BatchTimingActivity::class.java)
            .putExtra(BatchTimingActivity.PARAM_BATCH_ID, batch?.batchId ?: -1)
            .putExtra(BatchTimingActivity.PARAM_BATCH_CODE, batch?.batchCode)
            .putExtra(BatchTimingActivity.PARAM_DAY_NUMBERS, classDays.map { it.dayNumber }.toIntArray()))
    }

    /** Editing the batch (12311) and adding its missing details (1231190) both open the batch editor. */
    override fun onActionRequested(actionId: Int, value: Boolean) {
        startActivity(batchIntent(UpdateBatchActivity::class.java))
    }

    /** Downloads each attachment of the announcement into Downloads. */
    override fun onAttachmentDownload(item: NoticeHistoryItem) {
        val downloads = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        item.attachments?.forEach { attachment ->
            downloads.enqueue(DownloadManager.Request(Uri.parse(attachment.url))
                .setTitle(attachment.fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, attachment.fileName))
        }
    }

    override fun onMarkAttendanceRequested() {
        startActivity(batchIntent(AttendanceActivity::class.java))
    }

    override fun onDaysSelected(days: ArrayList<Day>, value: Boolean) {
        this.days = days
    }

    /** The batch's join requests (true) or its students (false). */
    override fun onJoinRequestsToggle(hasJoinRequests: Boolean) {
        startActivity(batchIntent(RequestedStudentsActivity::class.java).putExtra(PARAM_JOIN_REQUESTS, hasJoinRequests))
    }

    /** The batch's faculties are kept in its settings. */
    override fun onOwnersRequested() = onEditRequested()

    override fun onAddStudentsRequested() {
        startActivity(batchIntent(AddStudentsActivity::class.java))
    }

    // region the resources tab

    /** The resources tab gets every action; its own rights checks decide what the user may do. */
    override fun isOwner(): Boolean = true

    override fun onBatchReady() {
        resourcesTab()?.loadResources()
    }

    /** The resources tab shows the filter mark while a tag filter is on. */
    override fun setFilterActive(isActive: Boolean) {
        (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!! }.firstOrNull { it.tag == TAB_RESOURCES }
            ?.setIcon(if (isActive) R.drawable.ic_filter_green_dot_color_stroke else 0)
    }

    // endregion

    companion object {
        const val PARAM_BATCH_CODE = "PARAM_BATCH_CODE"
        const val PARAM_YOUTUBE_KEY = "PARAM_YOUTUBE_KEY"
        const val PARAM_JOIN_REQUESTS = "PARAM_JOIN_REQUESTS"
        const val TAB_OVERVIEW = "OVERVIEW"
        const val TAB_RESOURCES = "RESOURCES"
        private const val STATE_VIDEO_STARTED = "STATE_VIDEO_STARTED"
    }
}
