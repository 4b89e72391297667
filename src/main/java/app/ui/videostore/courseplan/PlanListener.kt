/*
 * Callbacks from the plan list rows: a plan is selected, a plan is deleted, or the add row is
 * tapped.
 */
package app.ui.videostore.courseplan

import app.data.model.videostore.course.MultipleValidityModel

interface PlanListener {
    fun onPlanSelected(plan: MultipleValidityModel)
    fun onPlanDeleted(position: MultipleValidityModel)
    fun onAddClicked()
}
