/*
 * Implements the offline content presenter on DataManager with RxJava. Network calls run on the io
 * scheduler, deliver on the ui scheduler and are held in the shared CompositeDisposable. Content
 * listing is paged by an offset that grows by PAGE_SIZE after each full page, with hasMore and
 * isLoadingPage exposed so the view can decide on further requests. Failed calls pass their
 * arguments to the base error handlers in a Bundle under a string tag, and retryApiCall rebuilds
 * the same call from that Bundle. Download records are built by toOfflineContent and written with
 * insertDownload.
 */
package app.videostore.offline

import android.os.Build
import android.os.Bundle
import app.core.AppConstants
import app.core.Logger2
import app.core.rx.SchedulerProvider
import app.data.DataManager
import app.data.local.download.DownloadModel
import app.data.model.videostore.content.ContentBaseModel
import app.data.network.retrofit.RetrofitException
import app.ui.base.BasePresenter
import com.google.gson.JsonObject
import javax.inject.Inject

class OfflineContentPresenterImpl<V : OfflineContentView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: io.reactivex.disposables.CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), OfflineContentPresenter<V> {

    /**
     * Sent as the state filter on every content page request; only setSelectedStateKey changes it.
     */
    private var selectedStateKey: String? = null
    /**
     * Starts true so the first page can be asked for; after each response it is true only if the
     * page came back full.
     */
    private var hasMore = true
    /**
     * Counts items, not pages: it advances by PAGE_SIZE (0, 20, 40) and returns to 0 only through
     * resetPagination.
     */
    private var currentPage = 0
    private val PAGE_SIZE = 20
    /**
     * Set when fetchContentList starts and cleared in its success and error handlers.
     */
    private var isLoadingPage = false

    /**
     * Submits a finished payment as a course purchase; on failure every argument goes into a
     * Bundle so retryApiCall can submit it again under the same tag.
     */
    fun purchaseCourse(
        orderId: String,
        razorpayTransactionId: String,
        amount: Long,
        setDefault: Boolean,
        selectedState: String,
        stateKey: String?
    ) {
        getView().showLoading()
        getCompositeDisposable().add(
            getDataManager().submitCoursePurchase(
                getDataManager().getAccessToken(),
                buildPurchaseParams(orderId, razorpayTransactionId, amount, selectedState)
            )
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                    {
                        // Results that arrive after the view detached are dropped before any view
                        // call.
                        if (!isViewAttached()) return@subscribe
                        getView().hideLoading()
                        if (setDefault) {
                            // The default state is saved only when the caller asked for it, and
                            // before onPurchaseComplete is called.
                            getDataManager().saveDefaultState(stateKey, selectedState)
                        }
                        getView().onPurchaseComplete()
                    },
                    { throwable ->
                        if (!isViewAttached()) return@subscribe
                        getView().hideLoading()
                        // Errors that are not RetrofitException become null here and still go to
                        // handleError.
                        val retrofitException = throwable as? RetrofitException
                        val params = Bundle().apply {
                            putString("PARAM_ORDER_ID", orderId)
                            putString("PARAM_TRANSACTION_ID", razorpayTransactionId)
                            putLong("PARAM_AMOUNT", amount)
                            putBoolean("PARAM_SET_DEF", setDefault)
                            putString("PARAM_SELECTED_STATE_NAME", selectedState)
                            putString("PARAM_SELECTED_STATE_KEY", stateKey)
                        }
                        handleError(retrofitException, params, "API_PURCHASE_COURSE")
                    }
                )
        )
    }

    /**
     * Both handlers are empty, so a failed event is neither shown nor retried; the device model
     * from Build.MODEL is sent with the ids.
     */
    override fun postCourseEvent(courseId: Int, contentId: Int, contentType: Int) {
        val params = JsonObject().apply {
            addProperty("courseId", courseId)
            addProperty("contentId", contentId)
            addProperty("deviceName", Build.MODEL)
            addProperty("contentType", contentType)
        }
        getCompositeDisposable().add(
            getDataManager().postDeviceContentEvent(getDataManager().getAccessToken(), params)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe({}, {})
        )
    }

    override fun setSelectedStateKey(key: String?) {
        selectedStateKey = key
    }

    override fun getSelectedStateKey(): String? = selectedStateKey

    /**
     * Posts a course content event for the folder; the response is not used, and errors go to
     * handleBackgroundError under a tag that retryApiCall handles.
     */
    override fun fetchFolderDetails(courseId: Int, contentId: Int, contentType: Int, folderId: Int) {
        getCompositeDisposable().add(
            getDataManager().postCourseContentEvent(
                getDataManager().getAccessToken(),
                courseId,
                buildCourseEventParams(folderId, contentId, contentType)
            )
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                    { response ->
                        if (!isViewAttached()) {
                        }
                    },
                    { throwable ->
                        if (!isViewAttached()) return@subscribe
                        val retrofitException = throwable as? RetrofitException
                        val params = Bundle().apply {
                            putInt("PARAM_COURSE_ID", courseId)
                            putInt("PARAM_FOLDER_ID", folderId)
                            putInt("PARAM_CONTENT_ID", contentId)
                            putInt("PARAM_CONTENT_TYPE", contentType)
                        }
                        handleBackgroundError(retrofitException, params, "API_POST_COURSE_EVENT")
                    }
                )
        )
    }

    /**
     * Requests the page at currentPage; a folderId of -1 is sent as null, and isFree is sent only
     * when it equals 1. Example: folderId 12 and isFree 0 ask for folder 12 with no free filter.
     */
    override fun fetchContentList(folderId: Int, courseId: Int?, isFree: Int?) {
        isLoadingPage = true
        getView().showLoading()
        getCompositeDisposable().add(
            getDataManager().getBatchContents(
                getDataManager().getAccessToken(),
                if (folderId == -1) null else folderId,
                PAGE_SIZE,
                currentPage,
                selectedStateKey,
                courseId,
                if (isFree == 1) isFree else null
            )
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                    { response ->
                        if (!isViewAttached()) return@subscribe
                        isLoadingPage = false
                        getView().hideLoading()
                        // A full page means more content may follow
                        hasMore = response.batchContentModel!!.contentList!!.size >= PAGE_SIZE
                        if (hasMore) {
                            // Example: 20 items at offset 0 move the offset to 20; 7 items leave
                            // it unchanged and clear hasMore.
                            currentPage += PAGE_SIZE
                        }
                        getView().showContentList(response.batchContentModel)
                    },
                    { throwable ->
                        if (!isViewAttached()) return@subscribe
                        isLoadingPage = false
                        getView().hideLoading()
                        val retrofitException = throwable as? RetrofitException
                        // A 406 shows the server's message and is not offered for retry; every
                        // other failure goes to handleError with the request arguments.
                        if (retrofitException != null && retrofitException.getResponseCode() == 406) {
                            getView().showErrorMessage(retrofitException.getErrorMessage())
                        } else {
                            val params = Bundle().apply {
                                putInt("PARAM_FOLDER_ID", folderId)
                                // Null arguments are left out, so retryApiCall can tell null from
                                // a value by containsKey.
                                courseId?.let { putInt("PARAM_COURSE_ID", it) }
                                isFree?.let { putInt("PARAM_IS_FREE_CONTENT", it) }
                            }
                            handleError(retrofitException, params, "API_GET_CONTENT")
                        }
                    }
                )
        )
    }

    /**
     * Only the offset is reset; hasMore keeps its last value until the next response arrives.
     */
    override fun resetPagination() {
        currentPage = 0
    }

    /**
     * Local record calls go straight to DataManager, without the Rx schedulers used by the network
     * calls.
     */
    override fun removeDownload(id: String) {
        getDataManager().deleteDownload(id)
    }

    override fun hasMoreContent(): Boolean = hasMore

    override fun isLoading(): Boolean = isLoadingPage

    override fun getContentStatus(id: String): Int = getDataManager().getDownloadStatus(id)

    override fun downloadContentOffline(
        contentBaseModel: ContentBaseModel,
        offset: Int,
        folderId: String?
    ) {
        // The offset is stored on the record as given; a non-null folderId turns the record into a
        // document entry.
        val offlineContent = toOfflineContent(contentBaseModel, offset, folderId)
        getDataManager().insertDownload(offlineContent)
    }

    /** Stores a finished attachment download (status already set by the caller) with its local file. */
    fun updateDownloadedContent(contentBaseModel: ContentBaseModel, parentId: String?, filePath: String) {
        // The offset is fixed at 0, parentId acts as the folder id, and the local path is set as
        // the PDF URL after conversion.
        getDataManager().insertDownload(toOfflineContent(contentBaseModel, 0, parentId).apply { setPdfUrl(filePath) })
    }

    /**
     * Builds the download record: VIDEO type by default, status -1 when the model has none, and -1
     * placeholders for category, download, subject, section, chapter and batch ids.
     */
    fun toOfflineContent(
        contentBaseModel: ContentBaseModel,
        offset: Int,
        folderId: String?
    ): DownloadModel {
        // The duration string is parsed first; if parsing throws, the model's millisecond value is
        // used.
        val duration = try {
            Logger2.parseDuration(contentBaseModel.getDuration())
        } catch (e: Exception) {
            contentBaseModel.getDurationInMiliSecond()
        }

        return DownloadModel(
            contentBaseModel.id.toString(),
            contentBaseModel.getName(),
            contentBaseModel.getDescription(),
            contentBaseModel.status ?: -1,
            AppConstants.ContentType.VIDEO.getValue().toString(),
            contentBaseModel.getUrl(),
            offset,
            contentBaseModel.getVidKey(),
            duration,
            contentBaseModel.getCourseName(),
            contentBaseModel.getExpiryDate(),
            0,
            0L
        ).apply {
            setHost(contentBaseModel.getHost())
            setLastSeek(contentBaseModel.getLastSeek())
            // A missing available count is stored as -1.
            setVideoCountAvailable(contentBaseModel.getVideoCountAvailable() ?: -1)
            setVideoDurationAvailable(contentBaseModel.getVideoDurationAvailable())
            setVideoMaxDuration(contentBaseModel.getVideoMaxDuration())
            setVideoMaxCount(contentBaseModel.getVideoMaxCount())
            // A maximum of -1 means no limit and gives a flag of 0; any other value gives 1.
            // Example: max count 5 gives countLimited 1, max duration -1L gives durationLimited 0.
            setCountLimited(if (contentBaseModel.getVideoMaxCount() == -1) 0 else 1)
            setDurationLimited(if (contentBaseModel.getVideoMaxDuration() == -1L) 0 else 1)
            setSecuredDownloads(contentBaseModel.getSecuredDownloads())
            setCategoryId(-1)
            setDownloadId(-1L)
            setSubjectId("-1")
            setSectionId("-1")
            setChapterId("-1")
            setBatchId("-1")
            // Only records with a folder id become documents and carry the outside-app PDF flag;
            // the others stay VIDEO.
            folderId?.let {
                setFolderId(it)
                setContentType(AppConstants.ContentType.DOCUMENT.getValue().toString())
                setAllowOutsideAppPdfDownload(contentBaseModel.isAllowOutSideAppPdfDownload)
            }
        }
    }

    fun buildCourseEventParams(folderId: Int, contentId: Int, contentType: Int): JsonObject {
        return JsonObject().apply {
            addProperty("folderId", folderId)
            addProperty("contentId", contentId)
            addProperty("contentType", contentType)
        }
    }

    fun buildPurchaseParams(
        orderId: String,
        transactionId: String,
        amount: Long,
        selectedState: String
    ): JsonObject {
        return JsonObject().apply {
            addProperty("orderId", orderId)
            addProperty("paymentTransactionId", transactionId)
            addProperty("totalAmount", amount)
            addProperty("state", selectedState)
            // isCouponApplied is always sent as 0 from this path.
            addProperty("isCouponApplied", 0)
        }
    }

    /**
     * Rebuilds the failed call from the Bundle saved under its tag; unknown tags do nothing.
     */
    override fun retryApiCall(params: Bundle?, tag: String?) {
        when (tag) {
            "API_GET_CONTENT" -> params!!.let {
                fetchContentList(
                    it.getInt("PARAM_FOLDER_ID"),
                    if (it.containsKey("PARAM_COURSE_ID")) it.getInt("PARAM_COURSE_ID") else null,
                    if (it.containsKey("PARAM_IS_FREE_CONTENT")) it.getInt("PARAM_IS_FREE_CONTENT") else null
                )
            }
            "API_PURCHASE_COURSE" -> params?.let {
                // Missing strings fall back to empty, the amount to 0 and setDefault to false; the
                // state key may come back null.
                purchaseCourse(
                    it.getString("PARAM_ORDER_ID", ""),
                    it.getString("PARAM_TRANSACTION_ID", ""),
                    it.getLong("PARAM_AMOUNT"),
                    it.getBoolean("PARAM_SET_DEF"),
                    it.getString("PARAM_SELECTED_STATE_NAME", ""),
                    it.getString("PARAM_SELECTED_STATE_KEY")
                )
            }
            // Sends the course event again with the failed call's arguments
            "API_POST_COURSE_EVENT" -> params?.let {
                fetchFolderDetails(
                    it.getInt("PARAM_COURSE_ID"),
                    it.getInt("PARAM_CONTENT_ID"),
                    it.getInt("PARAM_CONTENT_TYPE"),
                    it.getInt("PARAM_FOLDER_ID")
                )
            }
        }
    }
}
