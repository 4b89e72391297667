/*
 * Presenter for a batch's class timings. It loads the timings for one day of a batch and deletes a
 * class, calling dataManager on the io scheduler and handling results on the ui scheduler. A
 * successful load stores the list in timings for the view to read after showTimings. Failures go
 * to handleError with a Bundle of the request's arguments and a tag, and retryApi reads both back
 * to run the same call again. Result handlers return early once the view is detached.
 */
package app.batch.timing

import android.os.Bundle
import app.core.ViewUtils
import app.core.AppConstants
import app.core.rx.SchedulerProvider
import app.data.DataManager
import app.data.model.base.BaseResponseModel
import app.data.model.batch.batchtiming.BatchTimingModel
import app.data.model.batch.overview.Timing
import app.data.network.retrofit.RetrofitException
import app.ui.base.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class TimingPresenterImpl<V : TimingView> @Inject constructor(dataManager: DataManager,
                                                              schedulerProvider: SchedulerProvider,
                                                              compositeDisposable: CompositeDisposable)
    : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), TimingPresenter<V> {

    /**
     * Replaced only by a successful load that returns a non-empty list. An empty or failed load
     * leaves the previous list in place.
     */
    override var timings = arrayListOf<Timing>()


    override fun deleteClass(classId: Int) {
        view.showProgress()

        compositeDisposable.add(dataManager.deleteClass(dataManager.accessToken, classId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response -> onDeleteClassSuccess(response) },
                        { throwable -> onDeleteClassError(classId, throwable) }))
    }

    private fun onDeleteClassSuccess(response: BaseResponseModel) {
        // Nothing is shown once the view has gone.
        if (!isViewAttached) return
        view.hideProgress()
        view.showClassDeleted()
        view.hideLoading()
    }

    private fun onDeleteClassError(classId: Int, throwable: Throwable) {
        if (!isViewAttached) return
        val bundle = Bundle().also {
            it.putInt("PARAM_CLASS_ID", classId)
        }
        // The class id is kept under DELETE_CLASS_API so that retryApi can repeat the delete.
        handleError(if (throwable is RetrofitException) throwable else null, bundle, "DELETE_CLASS_API")
        view.hideProgress()
    }

    override fun isCurrentUserId(instituteId: Int): Boolean {
        return instituteId == dataManager.currentUserId
    }

    override fun fetchTimings(day: Int, batchId: Int) {

        // When ViewUtils.isInvalidId flags either value, nothing is requested and no progress is
        // shown.
        if (ViewUtils.isInvalidId(day) || ViewUtils.isInvalidId(batchId)) return

        view.showTimingsProgress()

        compositeDisposable.add(dataManager.getTimings(dataManager.accessToken, batchId, day)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response -> onFetchTimingSuccess(response) },
                        { throwable -> onFetchTimingError(day, batchId, throwable) }))
    }

    private fun onFetchTimingSuccess(response: BatchTimingModel) {

        if (!isViewAttached) return
        when {
            // A null data block, a null list or an empty list all lead to the empty state.
            response.data?.timings.let { timings -> timings == null || timings.size == 0 } -> {
                view.showEmptyState()
            }
            else -> {
                timings = response.data?.timings ?: arrayListOf()
                view.showTimings()
            }
        }
        view.hideTimingsProgress()
        view.hideLoading()
    }


    private fun onFetchTimingError(day: Int, batchId: Int, throwable: Throwable) {
        if (!isViewAttached) return
        // A failed load shows the empty state before the error is reported.
        view.showEmptyState()
        val bundle = Bundle().also {
            it.putInt("PARAM_DAY", day)
            it.putInt("PARAM_BATCH_ID", batchId)
        }
        handleError(if (throwable is RetrofitException) throwable else null, bundle, "FETCH_CLASS_TIMING")
        view.hideTimingsProgress()
    }

    override fun retryApi(data: Bundle?, apiTag: String?) {
        if ("FETCH_CLASS_TIMING" == apiTag) {
            // A missing key reads as -1, and a missing bundle yields ArchiveFlag.INVALID's value.
            // Either way, the value goes through fetchTimings' own id check.
            fetchTimings(data?.getInt("PARAM_DAY", -1) ?: AppConstants.ArchiveFlag.INVALID.value,
                    data?.getInt("PARAM_BATCH_ID", -1) ?: AppConstants.ArchiveFlag.INVALID.value)
        } else if ("DELETE_CLASS_API" == apiTag) {
            deleteClass(data?.getInt("PARAM_CLASS_ID", -1) ?: AppConstants.ArchiveFlag.INVALID.value)
        }
    }

    companion object

}
