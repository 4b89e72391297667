/*
 * Declares what the course-plan screen's presenter does: edit the list of course plans, read back
 * all or only the visible plans, recompute delete flags and set a shared handling factor. It also
 * starts the overview, tax options, course update and active-installment network requests.
 */
package app.ui.videostore.courseplan

import app.data.model.videostore.course.MultipleValidityModel

import app.ui.base.BaseView
import app.ui.base.MvpPresenter

import com.google.gson.JsonObject

interface CoursePlanContract<V : BaseView> : MvpPresenter<V> {
    fun updateCourse(updateModel: JsonObject, courseId: Int?, activeInstallmentId: Int?)

    fun refreshDeleteStates()

    fun setHandlingFactor2(handlingFactor: Float)

    fun fetchOverview(courseId: Int, isSyllabusRequired: Boolean)

    fun addPlan(multipleValidityModel: MultipleValidityModel)

    fun getPlans(): ArrayList<MultipleValidityModel>

    fun fetchTaxGstOptions()

    fun updateActiveInstallment(courseId: Int?, activeInstallmentId: Int?)

    fun removePlan(multipleValidityModel: MultipleValidityModel)

    fun replacePlan(currentCoursePlan: MultipleValidityModel)

    fun setPlans(plans: ArrayList<MultipleValidityModel>)

    fun getVisiblePlans(): ArrayList<MultipleValidityModel>
}
