package app.ui.student.batchdetails

import app.batch.details.BatchDetailsFragment
import app.data.model.batch.list.BatchList
import app.ui.tutor.batchdetails.BatchDetailsActivity

/**
 * A student's batch: the tutor's batch screen with the student's overview, which shows the batch
 * with its class timings and adds the student's announcements, live cards and scoreboard.
 */
class StudentBatchDetailsActivity : BatchDetailsActivity() {

    override fun overview(batch: BatchList?): BatchDetailsFragment = BatchDetailsFragment.newStudentInstance(batch, batch?.timings)
}
