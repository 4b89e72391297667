/*
 * Callbacks the batch schedule presenter uses to refresh lists and report results.
 */
package app.batch.schedule

import app.ui.base.BaseView

interface BatchScheduleView : BaseView {
    fun showFaculties()
    fun clearSelection()
    fun onClassAdded()
    fun showSubjects()
    fun onClassUpdated()
}
