/*
 * Holds the state and requests behind the batch detail screens: batch detail, tab order, resource
 * status, tutor and student overviews, batch settings, archiving and cancelling live sessions.
 * Each request runs on the io scheduler, delivers on the ui scheduler and is added to the shared
 * CompositeDisposable. Most requests publish Resource.loading and then one success or error into
 * their own MutableLiveData. Failures go to the host through handleError. The detail, tabs and
 * resource status calls put their arguments in a Bundle with a tag that retryApi reads back. The
 * other calls keep a retry lambda per tag, and onRetryClicked runs it.
 */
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
import app.data.model.batch.list.BatchCoownerSettings
import app.data.model.batch.list.BatchList
import app.data.model.batch.list.ResourceStatusResponseModel
import app.data.model.batch.overview.Timing
import app.data.model.batch.settings.BatchTabsOrderSettings
import app.data.model.days.Day
import app.data.network.retrofit.RetrofitException
import co.kevin.hmnzh.R
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.data.model.batch.list.BatchDetailResponseModel
import app.data.model.base.StudentBaseModel
import app.data.model.base.UserBaseModel
import app.data.model.login_signup_otp.OrganizationDetails
import app.data.model.batch.settings.BatchOwner
import app.data.model.common.deeplink.ParamList
import app.data.model.notices.history.NoticeHistoryItem
import app.data.model.base.BaseResponseModel
import app.core.DateUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Observable
import q.a.PermissionStatus
import java.text.DateFormatSymbols

/**
 * BaseView2 is delegated to the injected host, so the host's error reporting, role flags and
 * permission checks are the ones this model uses.
 */
class BatchDetailsViewModel @Inject constructor(private val dataManager: DataManager,
                                               private val compositeDisposable: CompositeDisposable,
                                               private val schedulerProvider: SchedulerProvider,
                                               private val base: ActivityHost) : ViewModel(), BaseView2 by base {


    init {
        // Attaches this model to the host as soon as it is built, ahead of any request whose
        // errors the host receives.
        base.attachView(this)
    }


    /**
     * Filled by fetchBatchDetail and observed through getBatchDetail.
     */
    private val batchDetailLiveData = MutableLiveData<Resource<BatchList>>()
    /**
     * Filled by fetchResourceStatus. A successful value carries the YouTube code it was requested
     * for.
     */
    private val resourceStatusLiveData = MutableLiveData<Resource<ResourceStatusResponseModel>>()
    /**
     * Filled by fetchBatchTabs and observed through getTabsOrder.
     */
    private val tabsOrderLiveData = MutableLiveData<Resource<BatchTabsOrderSettings>>()

    /**
     * A null id always gives false. Otherwise the result is true only when the id equals
     * dataManager.currentUserId.
     */
    fun isCurrentUserId(instituteId: Int?): Boolean {
        return instituteId != null && instituteId == dataManager.currentUserId &&
                instituteId == dataManager.currentUserId
    }


    /**
     * Only selected days become Timing entries, in list order, each with its day number, start
     * time and end time. With no day selected the list is empty. getDays turns timings back into
     * days.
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
            batchCode.isNullOrEmpty() -> {

                // A null or empty code publishes an error with no payload and sends no request.
                tabsOrderLiveData.setValue(Resource.error(null))
            }
            else -> {

                tabsOrderLiveData.setValue(Resource.loading())

                compositeDisposable.add(dataManager.getBatchTabsOrder(dataManager.accessToken, batchCode)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ response ->
                            tabsOrderLiveData.setValue(Resource.success(response))
                        }, { error ->

                            val retrofitError = if (error is RetrofitException) error else null

                            val bundle = Bundle().also {
                                // The tabs error is saved under "BATCH_TABS" with the
                                // "API_BATCH_TABS" tag, which retryApi reads back.
                                it.putString("BATCH_TABS", batchCode)
                            }
                            // The host is told about the failure before the error value is
                            // published.
                            handleError(retrofitError, bundle, "API_BATCH_TABS")
                            tabsOrderLiveData.setValue(Resource.error(ApiErrorResource(retrofitError)))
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
        // No organization details gives false. Otherwise the result is true only when
        // isResourcesFeature equals ArchiveFlag.YES's value, so null or any other value gives
        // false.
        return when (val details = organizationDetails) {
            null -> false
            else -> when (organizationDetails?.isResourcesFeature) {
                AppConstants.ArchiveFlag.YES.value -> true
                else -> false
            }
        }
    }


    /**
     * Hands out the injected DataManager to callers.
     */
    fun dataManager(): DataManager = dataManager

    /**
     * Performs API request to get the Batch Resource Status
     *
     * @param youtubeCode Youtube Video Code : String
     * @param batchCode   Batch code : String
     */
    fun fetchResourceStatus(youtubeCode: String?, batchCode: String?) {

        when {
            youtubeCode.isNullOrEmpty() || batchCode.isNullOrEmpty() -> {

                // Bad input becomes a plain Error holding the localized invalid-link text, not an
                // ApiErrorResource. Error payloads on this LiveData can therefore be either type.
                val error = MainApplication.instance.getString(R.string.invalid_link_message)

                resourceStatusLiveData.setValue(Resource.error(Error(error)))
            }
            else -> {

                resourceStatusLiveData.setValue(Resource.loading())

                compositeDisposable.add(dataManager.getResourceStatus(dataManager.accessToken, youtubeCode, batchCode)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ response ->

                            response.youtubeKey = youtubeCode
                            // The video code is stamped on the response before it is published, so
                            // the status carries the code it was asked for.
                            resourceStatusLiveData.setValue(Resource.success(response))

                        }, { error ->

                            val retrofitError = if (error is RetrofitException) error else null
                            // Both codes are stored so that retryApi can rebuild the same request.
                            val bundle = Bundle().also {
                                it.putString("EXTRA_BATCH_CODE", batchCode)
                                it.putString("EXTRA_YOUTUBE_KEY", youtubeCode)
                            }
                            handleError(retrofitError, bundle, "API_RESOURCE_STATUS")
                            resourceStatusLiveData.setValue(Resource.error(ApiErrorResource(retrofitError)))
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

                // A null or empty code publishes an error with no payload and sends no request.
                batchDetailLiveData.setValue(Resource.error(null))
            }
            else -> {

                batchDetailLiveData.setValue(Resource.loading())

                compositeDisposable.add(dataManager.getBatchDetail(dataManager.accessToken, batchCode)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ response ->

                            when {
                                // A response whose data is null ends as error(null), the same as
                                // an empty code.
                                response.data != null -> {
                                    batchDetailLiveData.setValue(Resource.success(response.data))
                                }
                                else -> {

                                    batchDetailLiveData.setValue(Resource.error(null))
                                }
                            }

                        }, { error ->

                            val retrofitError = if (error is RetrofitException) error else null

                            val bundle = Bundle().also {
                                it.putString("EXTRA_BATCH_CODE", batchCode)
                            }
                            handleError(retrofitError, bundle, "API_BATCH_DETAIL")
                            batchDetailLiveData.setValue(Resource.error(ApiErrorResource(retrofitError)))
                        })
                )

            }
        }

    }

    fun getBatchDetail(): LiveData<Resource<BatchList>> = batchDetailLiveData

    fun getTabsOrder(): LiveData<Resource<BatchTabsOrderSettings>> = tabsOrderLiveData

    /**
     * Reruns a request that failed with a bundle. The tag chooses the call and the bundle supplies
     * its arguments. A tabs retry with no BATCH_TABS key passes null, which ends in error(null)
     * through the empty-code branch.
     */
    override fun retryApi(data: Bundle?, apiKey: String?) {

        when {
            "API_BATCH_DETAIL" == apiKey && data != null && data.containsKey("EXTRA_BATCH_CODE") -> {

                val batchCode = data.getString("EXTRA_BATCH_CODE")
                fetchBatchDetail(batchCode, data.getString("EXTRA_BATCH_CODE"))
            }
            "API_BATCH_TABS" == apiKey && data != null -> fetchBatchTabs(data.getString("BATCH_TABS"))
        }

        if ("API_RESOURCE_STATUS" == apiKey && data != null) {

            val batchCodeKey = when {
                // The pair holds the batch code first and the YouTube code second. If either key
                // is missing, both become null and no request is made.
                data.containsKey("EXTRA_BATCH_CODE") && data.containsKey("EXTRA_YOUTUBE_KEY") ->
                    Pair(data.getString("EXTRA_BATCH_CODE"), data.getString("EXTRA_YOUTUBE_KEY"))
                else -> null to null
            }

            when {
                batchCodeKey.first != null && batchCodeKey.second != null -> {

                    // The codes are swapped back into fetchResourceStatus's order, which takes the
                    // YouTube code first.
                    fetchResourceStatus(batchCodeKey.second, batchCodeKey.first)
                }
            }
        }
    }

    fun getResourceStatus(): LiveData<Resource<ResourceStatusResponseModel>> = resourceStatusLiveData

    // region batch overview of BatchDetailsFragment

    private val batchDetailsLiveData = MutableLiveData<Resource<BatchList>>()
    /**
     * Filled by fetchBatchCode, the student overview.
     */
    private val batchSummaryLiveData = MutableLiveData<Resource<BatchList>>()
    /**
     * Filled by deleteScheduledSession.
     */
    private val deleteSessionLiveData = MutableLiveData<Resource<BaseResponseModel>>()
    /**
     * Filled by cancelLiveSession.
     */
    private val cancelSessionLiveData = MutableLiveData<Resource<BaseResponseModel>>()
    /**
     * On success it holds the isArchive value that was sent, not data from the response.
     */
    private val archiveLiveData = MutableLiveData<Resource<Int>>()
    /**
     * Holds the last batch passed to setBatchDetails.
     */
    private var batchDetails: BatchList? = null

    /** The signed-in user as the overview needs it. */
    val userSession = UserSession()

    inner class UserSession {
        fun userId(): Any = dataManager.userId

        /** 1 when live classes run on the new live service. */
        fun liveClassFlag(): Int = dataManager.hmsV3Flag
    }

    /** Tutors start live classes. */
    fun canGoLive(): Boolean = isTutorMode

    /** Students join live classes that are running. */
    fun canStartLiveNow(): Boolean = isStudentMode

    /** Parents follow their child's attendance. */
    fun canMarkAttendanceFlag(): Boolean = isParentMode

    /**
     * Attendance is hidden in every mode except tutor mode.
     */
    fun isAttendanceHidden(): Boolean = !isTutorMode

    fun isOwner(ownerId: Int): Boolean = ownerId == dataManager.userId

    /**
     * Forwards to the host's permission check for a single permission.
     */
    fun permissionsFor(permission: String): Array<PermissionStatus> = checkPermissions(permission)

    fun setBatchDetails(batch: BatchList?) {
        batchDetails = batch
    }

    fun batchDetailsState(): LiveData<Resource<BatchList>> = batchDetailsLiveData

    fun batchSummaryState(): LiveData<Resource<BatchList>> = batchSummaryLiveData

    fun deleteSessionState(): LiveData<Resource<BaseResponseModel>> = deleteSessionLiveData

    fun cancelSessionState(): LiveData<Resource<BaseResponseModel>> = cancelSessionLiveData

    fun archiveState(): LiveData<Resource<Int>> = archiveLiveData

    /** Loads the whole overview of the batch (tutor). */
    fun updateBatchCode(batchCode: String?) {
        // Tutor overview. If it fails, the stored retry calls this method again with the same code
        // under API_BATCH_OVERVIEW.
        loadOverview(batchCode, batchDetailsLiveData, "API_BATCH_OVERVIEW", { updateBatchCode(batchCode) }) {
            dataManager.getBatchDetail(dataManager.accessToken, it)
        }
    }

    /** Loads the overview of the batch for the student (announcements, live cards, scoreboard). */
    fun fetchBatchCode(batchCode: String?) {
        loadOverview(batchCode, batchSummaryLiveData, "API_STUDENT_BATCH_OVERVIEW", { fetchBatchCode(batchCode) }) {
            // Student overview. It sends dataManager.studentId along with the code and uses its
            // own tag and LiveData.
            dataManager.getStudentBatchDetail(dataManager.accessToken, it, dataManager.studentId)
        }
    }

    /**
     * Shared flow of both overview loads. A null or empty code publishes error(null) without a
     * request. Otherwise the flow is loading, then success with response.data, error(null) when
     * data is null, or the ApiErrorResource from onFailure when the call fails. request receives
     * the code only after it has been checked as non-empty.
     */
    private fun loadOverview(batchCode: String?, liveData: MutableLiveData<Resource<BatchList>>, tag: String, retry: () -> Unit,
                             request: (String) -> Observable<BatchDetailResponseModel<BatchList>>) {
        if (batchCode.isNullOrEmpty()) {
            liveData.setValue(Resource.error(null))
            return
        }
        liveData.setValue(Resource.loading())
        compositeDisposable.add(request(batchCode)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    liveData.setValue(if (response.data != null) Resource.success(response.data) else Resource.error(null))
                }, { error -> liveData.setValue(Resource.error(onFailure(error, tag, retry))) }))
    }

    /** Archives (YES) or unarchives (NO) the batch; currentFlag is its state before. */
    fun updateArchiveFlag(batchCode: String?, isArchive: Int, currentFlag: Int) {
        // With code B1, isArchive 1 and currentFlag 0, the body is
        // {"batchCodes":["B1"],"isArchive":1,"currentStatus":0}.
        val body = JsonObject().apply {
            add("batchCodes", JsonArray().apply { add(batchCode) })
            addProperty("isArchive", isArchive)
            addProperty("currentStatus", currentFlag)
        }
        archiveLiveData.setValue(Resource.loading())
        // The response content is ignored. Success publishes the isArchive value that was sent, so
        // observers learn the batch's new state.
        compositeDisposable.add(dataManager.archiveBatches(dataManager.accessToken, body)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ archiveLiveData.setValue(Resource.success(isArchive)) }, { error ->
                    val failure = onFailure(error, "API_ARCHIVE_BATCH") { updateArchiveFlag(batchCode, isArchive, currentFlag) }
                    // The retry stored under API_ARCHIVE_BATCH repeats the call with the same
                    // three arguments.
                    archiveLiveData.setValue(Resource.error(failure))
                }))
    }

    /**
     * Starts as null and changes only when a settings call succeeds.
     */
    private val settingsLiveData = MutableLiveData<BatchCoownerSettings?>()

    /** What the signed-in user may manage in the batch, as the batch settings give it. */
    fun batchSettingsState(): LiveData<BatchCoownerSettings?> = settingsLiveData

    fun fetchBatchSettings(batchCode: String?) {
        // A null or empty code sends nothing and leaves the current value as it is.
        if (batchCode.isNullOrEmpty()) return
        // This call publishes no loading state. A failure only reports through onFailure, and the
        // last settings value stays.
        compositeDisposable.add(dataManager.getBatchSettings(dataManager.accessToken, batchCode)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ settingsLiveData.setValue(it.data) }, { error ->
                    onFailure(error, "API_BATCH_SETTINGS") { fetchBatchSettings(batchCode) }
                }))
    }

    /** Deletes a session scheduled on the new live service. */
    fun deleteScheduledSession(paramList: ParamList) {
        // Only stackType goes in the body. A sessionId that is null or not a number reaches
        // cancelLiveClass as null.
        val body = JsonObject().apply { addProperty("stackType", paramList.stackType) }
        runSessionRequest(deleteSessionLiveData, dataManager.cancelLiveClass(dataManager.accessToken,
                paramList.sessionId?.toIntOrNull(), body)) { deleteScheduledSession(paramList) }
    }

    fun cancelLiveSession(liveSessionId: Int?, isAgora: Int?) {
        // Agora sessions with a known id use their own cancel call. Every other case, including an
        // Agora session with a null id, uses cancelLiveClass with an empty body.
        val request = if (isAgora == 1 && liveSessionId != null) {
            dataManager.cancelAgoraLiveClass(dataManager.accessToken, liveSessionId)
        } else {
            dataManager.cancelLiveClass(dataManager.accessToken, liveSessionId, JsonObject())
        }
        // The retry rebuilds the request from the same arguments rather than reusing this one.
        runSessionRequest(cancelSessionLiveData, request) { cancelLiveSession(liveSessionId, isAgora) }
    }

    /**
     * Delete and cancel both report under the tag API_LIVE_SESSION. The retry map therefore keeps
     * only the retry of whichever failed last.
     */
    private fun runSessionRequest(liveData: MutableLiveData<Resource<BaseResponseModel>>, request: Observable<BaseResponseModel>,
                                  retry: () -> Unit) {
        liveData.setValue(Resource.loading())
        compositeDisposable.add(request
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ liveData.setValue(Resource.success(it)) }, { error ->
                    liveData.setValue(Resource.error(onFailure(error, "API_LIVE_SESSION", retry)))
                }))
    }

    /** The failed requests of the overview, by tag, that the host's Retry runs again. */
    private val retries = HashMap<String, () -> Unit>()

    /**
     * Stores the retry under the tag, replacing any earlier one, then reports to the host with an
     * empty Bundle, so these failures come back through onRetryClicked and not retryApi. An error
     * that is not a RetrofitException becomes null in both handleError and the returned resource.
     */
    private fun onFailure(error: Throwable, tag: String, retry: () -> Unit): ApiErrorResource {
        val retrofitError = error as? RetrofitException
        retries[tag] = retry
        handleError(retrofitError, Bundle(), tag)
        return ApiErrorResource(retrofitError)
    }

    override fun onRetryClicked(bundle: Bundle?, tag: String?) {
        // The retry is removed before it runs, so each stored retry runs at most once until a new
        // failure stores it again. An unknown or null tag does nothing.
        retries.remove(tag)?.invoke()
    }

    /**
     * Reads an ISO timestamp with a literal Z and formats it with DateUtils.FORMAT_DATE. If
     * conversion gives null, the result is an empty string.
     */
    fun formatAnnouncementDate(item: NoticeHistoryItem): String =
            DateUtils.convertDateFormat(item.createdAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", DateUtils.FORMAT_DATE) ?: ""

    /**
     * Fills the attendance_summary string with the present and absent counts, in that order.
     */
    fun formatAttendance(present: Int, absent: Int): String =
            MainApplication.instance.getString(R.string.attendance_summary, present, absent)

    /** Up to three names, then how many more there are in count. */
    fun formatStudents(students: ArrayList<StudentBaseModel>, count: Int): String = formatNames(students, count)

    fun formatFaculties(owners: ArrayList<BatchOwner>, count: Int): String = formatNames(owners, count)

    /**
     * count is the full total, not the list size. With 5 users and count 8, three names show and
     * more = 8 - 3 = 5. With 2 users and count 2, more = 0 and only the names show. A null user or
     * name is left out of the text but still counts toward the three.
     */
    private fun formatNames(users: List<UserBaseModel?>, count: Int): String {
        val names = users.take(3).mapNotNull { it?.name }.joinToString(", ")
        val more = count - minOf(users.size, 3)
        return if (more > 0) MainApplication.instance.getString(R.string.names_and_more, names, more) else names
    }

    /** The seven days of the week (1 is Monday), selected with their times where the batch has a class. */
    fun getDays(timings: ArrayList<Timing>): ArrayList<Day> {
        val days = arrayListOf<Day>()
        // Each day number maps to its DateFormatSymbols weekday by dayNumber % 7 + 1. Monday 1
        // gives 2, Saturday 6 gives 7, and Sunday 7 gives 0 + 1 = 1.
        for (dayNumber in 1..7) {
            // DateFormatSymbols counts from Sunday (1) to Saturday (7).
            val day = Day(dayNumber, DateFormatSymbols.getInstance().weekdays[dayNumber % 7 + 1])
            // Only the first timing for a day is used. Days without a timing stay unselected and
            // have no times.
            timings.firstOrNull { it.dayNumber == dayNumber }?.let { timing ->
                day.isSelected = true
                day.dayStartTime = timing.dayStartTime
                day.dayEndTime = timing.dayEndTime
            }
            days.add(day)
        }
        return days
    }

    // BaseView2's members are Java default methods, which `by base` does not forward; these go to the host.
    override fun isTutorMode(): Boolean = base.isTutorMode

    override fun isStudentMode(): Boolean = base.isStudentMode

    override fun isParentMode(): Boolean = base.isParentMode

    /**
     * Every error this model reports, from both retry paths, reaches the host here.
     */
    override fun handleError(exception: RetrofitException?, bundle: Bundle?, tag: String?) = base.handleError(exception, bundle, tag)

    /**
     * hasResourcesFeature reads the organization details through this forward.
     */
    override fun getOrganizationDetails(): OrganizationDetails? = base.organizationDetails

    /**
     * The vararg is spread so the host receives the same permissions one by one.
     */
    override fun checkPermissions(vararg permissions: String?): Array<PermissionStatus> = base.checkPermissions(*permissions)

    // endregion

    companion object

}
