package app.batch.detail

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.base.ActivityHost
import app.ui.base.ApiErrorResource
import app.ui.base.BaseView2
import app.ui.base.Resource
import app.core.AppConstants
import app.core.rx.SchedulerProvider
import app.data.DataManager
import app.MainApplication
import app.data.model.batch.list.BatchList
import app.data.model.batch.list.ResourceStatusResponseModel
import app.data.model.batch.overview.Timing
import app.data.model.batch.settings.BatchTabsOrderSettings
import app.data.model.days.Day
import app.data.network.retrofit.RetrofitException
import co.kevin.hmnzh.R
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Screen state for batch detail. Error dialogs and retry are delegated to ActivityHost through
 * BaseView2.
 */
class BatchDetailViewModel @Inject constructor(private val dataManager: DataManager,
                                               private val compositeDisposable: CompositeDisposable,
                                               private val schedulerProvider: SchedulerProvider,
                                               private val base: ActivityHost) : ViewModel(), BaseView2 by base {


    init {
        // The host is attached at construction so that handleError and retryApi route back to this
        // model.
        base.attachView(this)
    }


    private val batchDetailLiveData = MutableLiveData<Resource<BatchList>>()
    private val resourceStatusLiveData = MutableLiveData<Resource<ResourceStatusResponseModel>>()
    private val tabsOrderLiveData = MutableLiveData<Resource<BatchTabsOrderSettings>>()

    /**
     * A null institute id never matches the current user.
     */
    fun isCurrentUserId(instituteId: Int?): Boolean {
        return instituteId != null && instituteId == dataManager.currentUserId &&
                instituteId == dataManager.currentUserId
    }


    /**
     * Builds one Timing per selected day, keeping the day order. For example, three days with two
     * selected give two timings. No selection gives an empty list.
     */
    fun buildTimings(days: ArrayList<Day>): ArrayList<Timing> {
        val timings = arrayListOf<Timing>()
        if (Day.getSelectedDaysCount(days) > 0) {
            days.filter { day -> day.isSelected }.forEach { day -> timings.add(Timing(day.dayNumber, day.dayStartTime, day.dayEndTime)) }
        }
        return timings
    }


    /**
     * Performs API request to get the Batch tabs order
     *
     * @param batchCode [String] Batch Code
     */
    fun fetchBatchTabs(batchCode: String?) {

        when {
            // A null or empty code posts an error with no cause and makes no request.
            batchCode.isNullOrEmpty() -> {

                tabsOrderLiveData.p(Resource.error(null))
            }
            else -> {

                tabsOrderLiveData.p(Resource.loading())

                compositeDisposable.add(dataManager.getBatchTabsOrder(dataManager.accessToken, batchCode)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ response ->
                            tabsOrderLiveData.p(Resource.success(response))
                        }, { error ->

                            val retrofitError = if (error is RetrofitException) error else null

                            val bundle = Bundle().also {
                                // The tabs error is saved under "BATCH_TABS" with the
                                // "API_BATCH_DETAIL" tag. retryApi only reads "EXTRA_BATCH_CODE",
                                // so a retry of it is not picked up there.
                                it.putString("BATCH_TABS", batchCode)
                            }
                            handleError(retrofitError, bundle, "API_BATCH_DETAIL")
                            tabsOrderLiveData.p(Resource.error(ApiErrorResource(retrofitError)))
                        })
                )

            }
        }

    }

    /**
     * Checks whether the organization has the resources feature enabled
     *
     * @return [Boolean]
     */
    fun hasResourcesFeature(): Boolean {
        // True only when organization details exist and the flag equals ArchiveFlag.YES.
        return when (val details = organizationDetails) {
            null -> false
            else -> when (organizationDetails?.isResourcesFeature) {
                AppConstants.ArchiveFlag.YES.value -> true
                else -> false
            }
        }
    }


    fun dataManager(): DataManager = dataManager

    /**
     * Performs API request to get the Batch Resource Status
     *
     * @param youtubeCode Youtube Video Code : String
     * @param batchCode   Batch code : String
     */
    fun fetchResourceStatus(youtubeCode: String?, batchCode: String?) {

        when {
            // The error message is built from a string resource through the application instance,
            // so it needs no Context.
            youtubeCode.isNullOrEmpty() || batchCode.isNullOrEmpty() -> {

                val error = MainApplication.instance.getString(R.string.invalid_link_message)

                resourceStatusLiveData.p(Resource.error(Error(error)))
            }
            else -> {

                resourceStatusLiveData.p(Resource.loading())

                compositeDisposable.add(dataManager.getResourceStatus(dataManager.accessToken, youtubeCode, batchCode)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ response ->

                            response.youtubeKey = youtubeCode
                            resourceStatusLiveData.p(Resource.success(response))

                        }, { error ->

                            val retrofitError = if (error is RetrofitException) error else null
                            val bundle = Bundle().also {
                                it.putString("EXTRA_BATCH_CODE", batchCode)
                                it.putString("EXTRA_YOUTUBE_KEY", youtubeCode)
                            }
                            handleError(retrofitError, bundle, "API_RESOURCE_STATUS")
                            resourceStatusLiveData.p(Resource.error(ApiErrorResource(retrofitError)))
                        })
                )

            }
        }

    }


    /**
     * Performs API request to get the Batch Detail
     *
     * @param batchCode [String] Batch Code
     */
    fun fetchBatchDetail(batchCode: String?, source: String?) {

        when {
            batchCode.isNullOrEmpty() -> {

                batchDetailLiveData.p(Resource.error(null))
            }
            else -> {

                batchDetailLiveData.p(Resource.loading())

                compositeDisposable.add(dataManager.getBatchDetail(dataManager.accessToken, batchCode)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ response ->

                            when {
                                // A success reply without data is reported as an error, not as an
                                // empty success.
                                response.data != null -> {
                                    batchDetailLiveData.p(Resource.success(response.data))
                                }
                                else -> {

                                    batchDetailLiveData.p(Resource.error(null))
                                }
                            }

                        }, { error ->

                            val retrofitError = if (error is RetrofitException) error else null

                            val bundle = Bundle().also {
                                it.putString("EXTRA_BATCH_CODE", batchCode)
                            }
                            handleError(retrofitError, bundle, "API_BATCH_DETAIL")
                            batchDetailLiveData.p(Resource.error(ApiErrorResource(retrofitError)))
                        })
                )

            }
        }

    }

    fun getBatchDetail(): LiveData<Resource<BatchList>> = batchDetailLiveData

    fun getTabsOrder(): LiveData<Resource<BatchTabsOrderSettings>> = tabsOrderLiveData

    override fun retryApi(data: Bundle?, apiKey: String?) {

        when {
            "API_BATCH_DETAIL" == apiKey && data != null && data.containsKey("EXTRA_BATCH_CODE") -> {

                val batchCode = data.getString("EXTRA_BATCH_CODE")
                fetchBatchDetail(batchCode, data.getString("EXTRA_BATCH_CODE"))
            }
        }

        // This is a separate if and not part of the when above, so a resource-status retry is
        // checked as well.
        if ("API_RESOURCE_STATUS" == apiKey && data != null) {

            // If either key is missing, both values become null and no retry is made.
            val batchCodeKey = when {
                data.containsKey("EXTRA_BATCH_CODE") && data.containsKey("EXTRA_YOUTUBE_KEY") ->
                    Pair(data.getString("EXTRA_BATCH_CODE"), data.getString("EXTRA_YOUTUBE_KEY"))
                else -> null to null
            }

            when {
                batchCodeKey.first != null && batchCodeKey.second != null -> {

                    // The pair is (batch code, youtube key). The arguments are swapped to match
                    // fetchResourceStatus(youtubeCode, batchCode).
                    fetchResourceStatus(batchCodeKey.second, batchCodeKey.first)
                }
            }
        }
    }

    fun getResourceStatus(): LiveData<Resource<ResourceStatusResponseModel>> = resourceStatusLiveData

    companion object

}
