/*
 * Callbacks the timing presenter drives: the timings list or an empty state, two separate progress
 * indicators, and a confirmation that a class was deleted.
 */
package app.batch.timing

import app.ui.base.BaseView

interface TimingView : BaseView {
    fun showTimings()
    fun showEmptyState()
    fun showProgress()
    fun showClassDeleted()
    fun showDay(day: Int)
    fun hideProgress()
    fun showTimingsProgress()
    fun hideTimingsProgress()
}
