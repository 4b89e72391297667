package app.batch.timing

import app.data.model.batch.overview.Timing
import app.ui.base.MvpPresenter

/** Presenter of a batch's class timings: loads a day's timings and deletes a class. */
interface TimingPresenter<V : TimingView> : MvpPresenter<V> {
    var timings: ArrayList<Timing>
    fun deleteClass(classId: Int)
    fun isCurrentUserId(instituteId: Int): Boolean
    fun fetchTimings(day: Int, batchId: Int)
}
