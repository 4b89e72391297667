/*
 * Declares the course overview presenter's actions: loading details, reading the cart count and
 * purchasing.
 */
package app.courseoverview

import app.ui.base.BaseView
import app.ui.base.MvpPresenter

interface CourseOverviewMvpPresenter<V : BaseView> : MvpPresenter<V> {

    fun fetchCourseDetail(courseId: Int)

    fun getCartCount(): Int

    fun purchaseCourse(courseId: Int, razorpayTransactionId: String, amount: Long)

}
