package app.ui.student.batchdetails

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.batch.detail.BatchDetailsViewModel
import app.batch.details.BatchDetailsFragment
import app.data.model.days.Day
import app.data.model.notices.history.NoticeHistoryItem
import app.ui.base.BaseActivity
import app.ui.base.Status
import app.ui.tutor.batchdetails.BatchDetailsActivity

/**
 * A student's batch: loads the batch named by PARAM_BATCH_CODE through BatchDetailsViewModel,
 * then shows it with its class timings in BatchDetailsFragment, which adds the student's overview
 * (announcements, live cards, scoreboard).
 */
class StudentBatchDetailsActivity : BaseActivity(), BatchDetailsFragment.BatchDetailsListener {

    private var isArchived = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this, viewModelFactory)[BatchDetailsViewModel::class.java]
        viewModel.getBatchDetail().observe(this) { resource ->
            val batch = resource.data
            if (resource.status == Status.SUCCESS && supportFragmentManager.findFragmentByTag(BatchDetailsFragment.tagName) == null) {
                supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, BatchDetailsFragment.newStudentInstance(batch, batch?.timings), BatchDetailsFragment.tagName)
                    .commit()
            }
        }
        if (savedInstanceState == null) {
            viewModel.fetchBatchDetail(intent.getStringExtra(BatchDetailsActivity.PARAM_BATCH_CODE), null)
        }
    }

    override fun onArchiveChanged(isArchive: Boolean) {
        isArchived = isArchive
    }

    override fun isRefreshing(): Boolean = isArchived

    override fun canPerformActions(): Boolean = !isArchived

    override fun onDetailsRequested() {}

    override fun onEditRequested() {}

    override fun onSetupRequested() {}

    override fun onActionRequested(actionId: Int, value: Boolean) {}

    override fun onAttachmentDownload(item: NoticeHistoryItem) {}

    override fun onMarkAttendanceRequested() {}

    override fun onDaysSelected(days: ArrayList<Day>, value: Boolean) {}

    override fun onJoinRequestsToggle(hasJoinRequests: Boolean) {}

    override fun onOwnersRequested() {}

    override fun onAddStudentsRequested() {}
}
