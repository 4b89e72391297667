/*
 * Presenter that loads a batch's subjects and faculties and submits new or edited classes for that
 * batch. Each request runs on the io scheduler, is observed on the ui scheduler and is tracked in
 * compositeDisposable. Results go to private success or error handlers that do nothing once the
 * view is detached. The selection fields are filled by the view, or by auto-selection when exactly
 * one option loads, and must be set before addClass or updateClass because the request bodies read
 * them at call time. A failed request stores its arguments in a Bundle under a tag that retryApi
 * maps back to the same call.
 */
package app.batch.schedule

import android.os.Bundle
import app.core.AppConstants
import app.core.rx.SchedulerProvider
import app.data.DataManager
import app.core.ViewUtils
import app.data.model.base.BaseResponseModel
import app.data.model.base.NameId
import app.data.model.base.NameIdModel
import app.data.model.days.DayV2
import app.data.network.retrofit.RetrofitException
import app.ui.base.BasePresenter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class BatchSchedulePresenterImpl<V : BatchScheduleView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), BatchScheduleContract<V> {

    /**
     * Both selections stay null until chosen; a null selection is sent as JSON null by the body
     * builders.
     */
    override var selectedSubject: NameId? = null
    override var selectedFaculty: NameId? = null
    /**
     * The times are read only by buildUpdateClassBody; adding a class takes its times from the
     * DayV2 list instead.
     */
    override var endTime: String = ""
    override var startTime: String = ""
    override var faculties = ArrayList<NameId>()
    override var subjects = ArrayList<NameId>()

    /**
     * Holds the tags passed to handleError and matched in retryApi, plus the Bundle keys that
     * store each call's arguments.
     */
    companion object {
        private const val PARAM_TIMINGS = "PARAM_TIMINGS"
        private const val GET_BATCH_FACULTIES_API = "GET_BATCH_FACULTIES_API"
        private const val ADD_CLASS_API = "ADD_CLASS_API"
        private const val UPDATE_CLASS_API = "UPDATE_CLASS_API"
        private const val Get_Subjects_API = "Get_Subjects_API"
        private const val PARAM_CLASS = "PARAM_CLASS"
        private const val PARAM_BATCH = "PARAM_BATCH"
    }

    /**
     * Replays a failed call from the Bundle saved by its error handler. A null bundle yields
     * AppConstants.ArchiveFlag.INVALID for ids, which the called method then checks, and an empty
     * DayV2 list for timings. The faculty retry passes position -1 and an empty owner name.
     */
    override fun retryApi(bundle: Bundle?, tag: String?) {
        when (tag) {
            Get_Subjects_API -> fetchSubjects(
                bundle?.getInt(PARAM_BATCH)
                    ?: AppConstants.ArchiveFlag.INVALID.value
            )
            GET_BATCH_FACULTIES_API -> fetchFaculties(bundle?.getString(PARAM_BATCH), -1,"")

            ADD_CLASS_API -> addClass(
                bundle?.getSerializable(PARAM_TIMINGS) as? ArrayList<DayV2> ?: ArrayList<DayV2>(),
                bundle?.getInt(PARAM_BATCH) ?: AppConstants.ArchiveFlag.INVALID.value
            )

            UPDATE_CLASS_API -> updateClass(bundle?.getInt(PARAM_CLASS) ?: AppConstants.ArchiveFlag.INVALID.value,
                    bundle?.getInt(PARAM_BATCH) ?: AppConstants.ArchiveFlag.INVALID.value)

            else -> {

            }
        }
    }

    private fun onUpdateClassSuccess(baseResponseModel: BaseResponseModel) {
        if (!isViewAttached()) {
            return
        }
        mvpView.hideLoading()
        mvpView.onClassUpdated()
        mvpView.onRequestSuccess()
    }

    private fun onUpdateClassError(classId: Int, batchId: Int, throwable: Throwable) {
        if (!isViewAttached()) {
            return
        }
        // The ids are saved under UPDATE_CLASS_API so that retryApi can call updateClass with the
        // same ids.
        val b = Bundle()
        b.putInt(PARAM_CLASS,classId)
        b.putInt(PARAM_BATCH,batchId)
        handleError(throwable as? RetrofitException, b, UPDATE_CLASS_API)
        mvpView.hideLoading()
    }

    /**
     * Returns silently if either id fails ViewUtils.isInvalid, before any loading indicator is
     * shown. The body is built at call time from the current selection and times, so a retry sends
     * whatever is selected at that moment, not what was selected at the first attempt.
     */
    override fun updateClass(classId: Int, batchId: Int) {
        if (ViewUtils.isInvalid(classId)
            || ViewUtils.isInvalid(batchId)) {
            return
        }
        mvpView.showLoading()
        compositeDisposable.add(getDataManager().updateBatchClass(
            getDataManager().getAccessToken(),
            buildUpdateClassBody(classId, batchId)
        ).subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe({
                onUpdateClassSuccess(it)
            }, {
                onUpdateClassError(classId, batchId, it)
            })
        )
    }

    private fun onAddClassSuccess(baseResponseModel: BaseResponseModel) {
        if (!isViewAttached()) {
            return
        }
        mvpView.hideLoading()
        mvpView.onClassAdded()
        mvpView.onRequestSuccess()
    }

    private fun onAddClassError(days: ArrayList<DayV2>, batchId: Int, throwable: Throwable) {
        if (!isViewAttached()) {
            return
        }
        val b = Bundle()
        // The DayV2 list is stored as Serializable so that a retry can rebuild the timings body.
        b.putSerializable(PARAM_TIMINGS, days)
        b.putInt(PARAM_BATCH, batchId)
        handleError(throwable as? RetrofitException, b, ADD_CLASS_API)
        mvpView.hideLoading()
    }

    /**
     * Only the batch id is checked; an empty days list still sends a request with an empty timings
     * array.
     */
    override fun addClass(days: ArrayList<DayV2>, batchId: Int) {
        if (ViewUtils.isInvalid(batchId)) {
            return
        }
        mvpView.showLoading()
        compositeDisposable.add(getDataManager().addBatchClass(
            getDataManager().getAccessToken(),
            buildAddClassBody(batchId, days)
        ).subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe({
                onAddClassSuccess(it)
            }, {
                onAddClassError(days, batchId, it)
            })
        )
    }

    private fun onFacultiesError(batchId: String, throwable: Throwable) {
        if (!isViewAttached()) {
            return
        }
        val b = Bundle()
        b.putString(PARAM_BATCH,batchId)
        handleError(throwable as? RetrofitException, b, GET_BATCH_FACULTIES_API)
        // On failure the faculty list is emptied and the view clears its selection. No loading
        // indicator is hidden here, which matches fetchFaculties because that call shows none.
        faculties = ArrayList<NameId>()
        mvpView.clearSelection()
    }

    private fun onFacultiesLoaded(nameIdModel: NameIdModel) {
        if (!isViewAttached()) {
            return
        }
        // Copies the response list into a fresh ArrayList. Auto-selection happens only when
        // nothing was chosen and exactly one faculty came back: one faculty with selectedFaculty
        // null picks faculties[0], while two faculties leave the selection null.
        faculties = ArrayList<NameId>()
        faculties.addAll(nameIdModel.data.list)
        if (selectedFaculty == null
            && faculties.size == 1) {
            selectedFaculty = faculties[0]
        }
        mvpView.showFaculties()
    }

    /**
     * Takes the batch id as a String, unlike the Int id of the other calls; a null id returns
     * without a request. No loading indicator is shown for this call.
     */
    override fun fetchFaculties(batchId: String?, position: Int,batchOwnerName:String) {
        if (batchId==null) {
            return
        }
        compositeDisposable.add(getDataManager().getBatchFaculties(
            getDataManager().getAccessToken(),
            batchId, 0
        )
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe({
                onFacultiesLoaded(it)
            }, {
                onFacultiesError(batchId, it)
            })
        )
    }

    private fun onSubjectsError(batchId: Int, throwable: Throwable) {
        if (!isViewAttached()) {
            return
        }
        val b = Bundle()
        b.putInt(PARAM_BATCH,batchId)
        handleError(throwable as? RetrofitException, b, Get_Subjects_API)
        subjects = ArrayList<NameId>()
        mvpView.clearSelection()
        mvpView.hideLoading()
    }

    private fun onSubjectsLoaded(nameIdModel: NameIdModel) {
        if (!isViewAttached()) {
            return
        }
        mvpView.hideLoading()
        // Takes the response's list directly rather than copying it as onFacultiesLoaded does,
        // then auto-selects the single subject when none is chosen.
        subjects = nameIdModel.data.list
        if (subjects.size == 1
            && selectedSubject == null) {
            selectedSubject = subjects[0]
        }
        mvpView.showSubjects()
    }

    override fun fetchSubjects(batchId: Int) {
        if (ViewUtils.isInvalid(batchId)) {
            return
        }
        mvpView.showLoading()
        // Here the 0 comes before the batch id, the reverse of the argument order in
        // getBatchFaculties.
        compositeDisposable.add(getDataManager().getBatchSubjects(
            getDataManager().getAccessToken(), 0, batchId
        )
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe({
                onSubjectsLoaded(it)
            }, {
                onSubjectsError(batchId, it)
            }))
    }

    /**
     * Produces a flat object with classId, batchId, subjectId, facultyId, startTime and endTime.
     * For example, with no subject chosen it gives {classId:5, batchId:2, subjectId:null, ...}.
     */
    private fun buildUpdateClassBody(classId: Int, batchId: Int): JsonObject {
        return JsonObject().also {
            it.addProperty("classId", classId)
            it.addProperty("batchId", batchId)
            it.addProperty("subjectId", selectedSubject?.id)
            it.addProperty("facultyId", selectedFaculty?.id)
            it.addProperty("startTime", startTime)
            it.addProperty("endTime", endTime)
        }
    }

    /**
     * Nests each day as {day, classTimings:[{start, end}]}. A days list with one day holding two
     * timings yields one timings entry with two classTimings. The subject and faculty come from
     * the current selection, as in the update body.
     */
    private fun buildAddClassBody(batchId: Int, days: ArrayList<DayV2>): JsonObject {
        return JsonObject().also { jsonObject ->
            jsonObject.apply {
                addProperty("batchId", batchId)
                addProperty("subjectId", selectedSubject?.id)
                addProperty("facultyId", selectedFaculty?.id)
                add("timings", JsonArray().also { jsonArray ->
                    days.forEach { day ->
                        jsonArray.add(JsonObject().also { jsonObject1 ->
                            jsonObject1.apply {
                                addProperty("day", day.dayNumber)
                                add("classTimings", JsonArray().also { timingsArray ->
                                    day.timingList.forEach { timing ->
                                        timingsArray.add(JsonObject().also { timingObject ->
                                            timingObject.addProperty("start", timing.dayStartTime)
                                            timingObject.addProperty("end", timing.dayEndTime)
                                        })
                                    }
                                })
                            }
                        })
                    }
                })

            }
        }
    }


}
