/*
 * Declares the callbacks a course overview screen gets for details, a successful purchase and
 * errors.
 */
package app.courseoverview

import app.data.model.videostore.course.CourseDetailModel

import app.ui.base.BaseView

interface CourseOverviewMvpView : BaseView {

    fun showCourseDetail(courseDetail: CourseDetailModel)

    fun showPurchaseSuccess()

    fun showError(message: String)

}
