package app.ui.tutor.batchdetails

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.batch.detail.BatchDetailsViewModel
import app.batch.details.BatchDetailsFragment
import app.data.model.days.Day
import app.data.model.notices.history.NoticeHistoryItem
import app.ui.base.BaseActivity
import app.ui.base.Status
import app.ui.tutor.batchTimings.BatchTimingActivity

/**
 * A tutor's batch: loads the batch named by PARAM_BATCH_CODE through BatchDetailsViewModel, then
 * shows its overview in BatchDetailsFragment. It keeps the batch's archived state, which the
 * fragment reads through isRefreshing().
 */
class BatchDetailsActivity : BaseActivity(), BatchDetailsFragment.BatchDetailsListener {

    private var isArchived = false
    private var batchId = -1
    private var days = ArrayList<Day>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this, viewModelFactory)[BatchDetailsViewModel::class.java]
        viewModel.getBatchDetail().observe(this) { resource ->
            val batch = resource.data
            if (batch != null) batchId = batch.batchId
            if (resource.status == Status.SUCCESS && supportFragmentManager.findFragmentByTag(BatchDetailsFragment.tagName) == null) {
                supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, BatchDetailsFragment.newTutorInstance(batch, null), BatchDetailsFragment.tagName)
                    .commit()
            }
        }
        if (savedInstanceState == null) {
            viewModel.fetchBatchDetail(intent.getStringExtra(PARAM_BATCH_CODE), null)
        }
    }

    override fun onArchiveChanged(isArchive: Boolean) {
        isArchived = isArchive
    }

    override fun isRefreshing(): Boolean = isArchived

    override fun canPerformActions(): Boolean = !isArchived

    override fun onDetailsRequested() {}

    override fun onEditRequested() {}

    /** Opens the batch's class timings, one chip per day that has classes. */
    override fun onSetupRequested() {
        val classDays = days.filter { it.isSelected }
        startActivity(Intent(this, BatchTimingActivity::class.java)
            .putExtra(BatchTimingActivity.PARAM_BATCH_ID, batchId)
            .putExtra(BatchTimingActivity.PARAM_BATCH_CODE, intent.getStringExtra(PARAM_BATCH_CODE))
            .putExtra(BatchTimingActivity.PARAM_DAY_NUMBERS, classDays.map { it.dayNumber }.toIntArray()))
    }

    override fun onActionRequested(actionId: Int, value: Boolean) {}

    override fun onAttachmentDownload(item: NoticeHistoryItem) {}

    override fun onMarkAttendanceRequested() {}

    override fun onDaysSelected(days: ArrayList<Day>, value: Boolean) {
        this.days = days
    }

    override fun onJoinRequestsToggle(hasJoinRequests: Boolean) {}

    override fun onOwnersRequested() {}

    override fun onAddStudentsRequested() {}

    companion object {
        const val PARAM_BATCH_CODE = "PARAM_BATCH_CODE"
    }
}
