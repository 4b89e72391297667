/*
 * Declares the presenter operations for a batch class schedule: loading a batch's subjects and
 * faculties, adding or updating a class, and holding the chosen subject, faculty and times.
 */
package app.batch.schedule

import app.ui.base.MvpPresenter
import app.data.model.base.NameId
import app.data.model.days.DayV2

interface BatchScheduleContract<V : BatchScheduleView> : MvpPresenter<V> {
    fun fetchSubjects(batchId: Int)
    fun fetchFaculties(batchId: String?, position: Int,batchOwnerName:String)
    fun addClass(days: ArrayList<DayV2>, batchId: Int)
    fun updateClass(classId: Int, batchId: Int)

    var faculties: ArrayList<NameId>
    var subjects: ArrayList<NameId>
    var selectedFaculty: NameId?
    var selectedSubject: NameId?
    var startTime: String
    var endTime: String

}
