/*
 * Backs a resources screen that lists, pages, filters, deletes, hides and renames videos and
 * folders, and publishes each outcome to the UI as a loading, success or error Resource through
 * LiveData. Every request reads state held here (batch code, parentFolderId, selected tags, sort,
 * search query, offset and pageLimit), runs on the IO scheduler and is delivered on the UI
 * scheduler. All subscriptions share one CompositeDisposable, which is cleared in onCleared.
 * Failures go to the ActivityHost with a tag and a bundle of arguments, and retryApi later maps
 * that tag back to the matching call. Search text is debounced before it sets the query and fires
 * searchTrigger, a batch-code event from the application bus updates the batch in place, and the
 * remaining BaseView2 members are forwarded to the ActivityHost.
 */
package app.ui.resources

import android.app.Application
import android.os.Bundle
import android.util.SparseArray

import androidx.lifecycle.LiveData

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import app.MainApplication
import app.data.model.base.BaseResponseModel
import app.data.model.base.BatchBaseModel
import app.data.model.base.NameId
import app.data.model.base.UserBaseModel
import app.data.model.batch.list.BatchCoownerSettings
import app.data.model.freeresources.TagsListModel
import app.data.model.jwplayer.HelpVideoData
import app.data.model.login_signup_otp.OrganizationDetails
import app.data.model.resources.FreeResourceV2ApiModel
import app.data.model.resources.ResourceRenameModel
import app.data.network.retrofit.RetrofitException
import app.ui.common.appSharability.data.AppSharingData

import app.data.DataManager
import app.ui.base.ActivityHost
import app.ui.base.ApiErrorResource
import app.ui.base.BaseView2
import app.ui.base.Resource
import app.core.ViewUtils
import app.core.AppConstants
import app.core.AttachmentUploader
import app.core.InitialsGenerator
import app.client.core.utils.events.BatchCodeEvent
import app.core.rx.SchedulerProvider

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

import q.a.PermissionStatus

import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Serves as its own BaseView2: it attaches itself to the injected ActivityHost in init, and the
 * host answers the view-facing queries declared at the end of the class.
 */
class ResourcesViewModel @Inject internal constructor(
    val dataManager: DataManager,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val baseDelegate: ActivityHost,
    private val application: Application
) : ViewModel(), BaseView2 {

    /**
     * Written only by onSearchQuery after the debounce; when it is null or empty, buildQueryParams
     * sends no search key.
     */
    var searchQuery: String? = null
        private set
    /**
     * Start row of the next page request; each full page moves it forward by pageLimit and
     * resetPagination sets it back to 0, so a new folder, tag set, sort or search must start from
     * a reset or the request skips rows already counted for the old list.
     */
    var offset = 0
    var isEditable = false
    var isEnabled = false
    var helpVideo: HelpVideoData? = null
        private set
    var sortBy: String? = null
    /**
     * Folder whose contents the three fetch methods list; the error handlers also put it in their
     * retry bundles.
     */
    var parentFolderId = 0
    var itemPosition = 0
    /**
     * Supplies the batch code read by the batch requests at call time, so a null batch passes a
     * null code; onBatchUpdated may replace the code in place.
     */
    var batch: BatchBaseModel? = null
    var coownerSettings: BatchCoownerSettings? = null
    /**
     * Switches behaviour in several places: fetchFreeResources runs only when it is true,
     * deleteResource picks the bulk video delete, fetchTags drops the archive flag, and batch-code
     * events are ignored.
     */
    var isCoOwner = false
    /**
     * Set true when a fetch starts and false when it ends, whether it succeeds or fails; hasMore
     * turns true only after a page comes back full.
     */
    var isLoading = false
    var hasMore = false
    /**
     * Filled from the listing response by the student and free-resource handlers.
     */
    var sharingData: AppSharingData? = null
    /**
     * Used both as the request size and as the threshold that decides whether a page counts as
     * full.
     */
    var pageLimit = 20

    /**
     * Receives raw search text through getSearchPublisher; subscribeToSearch debounces it before
     * it reaches onSearchQuery.
     */
    private val searchPublisher = PublishSubject.create<String>()
    private val resourcesResult = MutableLiveData<Resource<FreeResourceV2ApiModel>>()
    private val deleteResourceResult = MutableLiveData<Resource<BaseResponseModel>>()
    private val searchTrigger = MutableLiveData<Boolean>()
    private val renameResult = MutableLiveData<Resource<ResourceRenameModel>>()
    private val tagsResult = MutableLiveData<Resource<ArrayList<NameId>>>()
    private val activeStatusResult = MutableLiveData<Resource<Boolean>>()
    private val folderActionResult = MutableLiveData<Resource<Boolean>>()
    /**
     * After each tag load, mergeSelectedTags replaces this with the full tag list carrying
     * isSelected flags; joinSelectedTagIds sends only the flagged ones.
     */
    var selectedTags: ArrayList<NameId> = arrayListOf()

    /**
     * attachView runs before findHelpVideo, so the host already has this view attached when
     * getHelpVideos is delegated to it.
     */
    init {
        baseDelegate.attachView(this)
        subscribeToSearch()
        findHelpVideo()
        subscribeToBatchEvents()
    }

    /**
     * Disposes every subscription added here, including the event-bus and search streams, so no
     * callback sets LiveData after the ViewModel is gone.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    /**
     * Each event on the application bus reaches onBatchUpdated until onCleared; the cast requires
     * the Application to be a MainApplication, otherwise construction throws ClassCastException.
     */
    private fun subscribeToBatchEvents() {
        compositeDisposable.add(
            (application as MainApplication).getEventBus().toObservable().subscribe { event ->
                onBatchUpdated(event)
            }
        )
    }

    private fun onBatchUpdated(data: Any) {
        // Events of any other type are dropped, co-owners keep their current code, and a null
        // batch means nothing changes; the batch calls made after this read the new code.
        val event = data as? BatchCodeEvent ?: return
        if (isCoOwner) return
        batch?.batchCode = event.batchCode
    }

    private fun findHelpVideo() {
        // Takes the first non-null entry whose type is ADD_BATCH_MATERIAL; the return leaves the
        // whole method, so later matches never override it, and a null list leaves helpVideo null.
        getHelpVideos()?.let { lits ->
            lits.forEach {
                it?.let { video ->
                    if (video.type == AppConstants.HelpVideoType.ADD_BATCH_MATERIAL.value) {
                        helpVideo = video
                        return
                    }
                }
            }
        }
    }

    fun isCurrentUser(userId: Int): Boolean {
        return dataManager.getUserId() == userId
    }

    //region search functionality
    private fun subscribeToSearch() {
        // Only the last text is emitted, once 750 ms pass with no new input: "ab" then "abc" typed
        // inside that window yield only "abc". Delivery on the main thread is required because
        // onSearchQuery calls setValue. An error prints the trace and ends the stream, so later
        // text starts no search.
        compositeDisposable.add(
            searchPublisher
                .debounce(750L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onSearchQuery(it)
                }, { it.printStackTrace() })
        )
    }

    fun getSearchPublisher(): PublishSubject<String> = searchPublisher

    /**
     * The query is stored before the trigger fires, so a fetch started by an observer of
     * searchTrigger already reads the new text through buildQueryParams.
     */
    private fun onSearchQuery(query: String) {
        searchQuery = query
        searchTrigger.setValue(true)
    }

    fun getSearchTrigger(): LiveData<Boolean> = searchTrigger

    //endregion

    fun fetchStudentBatchResources() {
        // Publishes loading before the request, then sends the student endpoint the current
        // folder, tags, page window, sort and search.
        isLoading = true
        resourcesResult.setValue(Resource.loading())
        val token = dataManager.getAccessToken()
        val batchCode = batch?.batchCode
        val tagNames = joinSelectedTagIds()
        // -1 is the studentId argument; buildQueryParams adds it to the body only if
        // ViewUtils.isValidId accepts it.
        compositeDisposable.add(
            dataManager.getStudentBatchResources(
                token, batchCode, parentFolderId,
                buildQueryParams(tagNames, pageLimit, offset, sortBy, searchQuery, -1)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    onStudentResourcesLoaded(it)
                }, {
                    onStudentResourcesError(it)
                })
        )
    }

    /**
     * Fewer items than pageLimit marks the last page and leaves offset alone. Example with
     * pageLimit 20: 15 videos plus 5 folders count as 20, so hasMore is true and offset goes 0 to
     * 20; 8 plus 4 make 12, so hasMore is false.
     */
    private fun onStudentResourcesLoaded(response: FreeResourceV2ApiModel) {
        isLoading = false
        sharingData = response.data.shareabilityDialogData
        val contentSize = response.data.videos.size + response.data.folders.size
        if (contentSize < pageLimit) {
            hasMore = false
        } else {
            hasMore = true
            offset += pageLimit
        }
        resourcesResult.setValue(Resource.success(response))
    }

    /**
     * A throwable that is not a RetrofitException is still published as an error, but with a null
     * inner exception and a null argument to handleApiError.
     */
    private fun onStudentResourcesError(throwable: Throwable) {
        isLoading = false
        val isApiError = throwable is RetrofitException
        resourcesResult.setValue(Resource.error(ApiErrorResource(throwable as? RetrofitException)))
        val bundle = Bundle()
        bundle.putString("PARAM_PARENT_FOLDER_ID", parentFolderId.toString())
        bundle.putString("PARAM_BATCH_ID", batch?.batchCode)
        // The tag routes retryApi back to fetchStudentBatchResources, which rebuilds the request
        // from the current fields rather than from this bundle.
        handleApiError(if (isApiError) throwable as RetrofitException else null, bundle, "GET_BATCH_RESOURCES_API_FOR_STUDENT")
    }
    fun fetchBatchResources() {
        isLoading = true
        resourcesResult.setValue(Resource.loading())
        val token = dataManager.getAccessToken()
        val batchCode = batch?.batchCode
        val tagNames = joinSelectedTagIds()
        compositeDisposable.add(
            dataManager.getBatchResources(
                token, batchCode, parentFolderId,
                buildQueryParams(tagNames, pageLimit, offset, sortBy, searchQuery, -1)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    onBatchResourcesLoaded(it)
                }, {
                    onBatchResourcesError(it)
                })
        )
    }

    /**
     * Same paging rule as the student handler: offset advances only when videos plus folders reach
     * pageLimit. This handler leaves sharingData as it is.
     */
    private fun onBatchResourcesLoaded(response: FreeResourceV2ApiModel) {
        isLoading = false
        val contentSize = response.data.videos.size + response.data.folders.size
        if (contentSize < pageLimit) {
            hasMore = false
        } else {
            hasMore = true
            offset += pageLimit
        }
        resourcesResult.setValue(Resource.success(response))
    }

    /**
     * Reports with tag GET_BATCH_RESOURCES_API, which retryApi maps to fetchBatchResources.
     */
    private fun onBatchResourcesError(throwable: Throwable) {
        isLoading = false
        val isApiError = throwable is RetrofitException
        resourcesResult.setValue(Resource.error(ApiErrorResource(throwable as? RetrofitException)))
        val bundle = Bundle()
        bundle.putString("PARAM_PARENT_FOLDER_ID", parentFolderId.toString())
        bundle.putString("PARAM_BATCH_ID", batch?.batchCode)
        handleApiError(if (isApiError) throwable as RetrofitException else null, bundle, "GET_BATCH_RESOURCES_API")
    }

    fun fetchFreeResources() {
        // When the caller is not a co-owner this returns before publishing anything, so observers
        // see no loading or result.
        if (!isCoOwner) return
        isLoading = true
        resourcesResult.setValue(Resource.loading())
        val token = dataManager.getAccessToken()
        val tagNames = joinSelectedTagIds()
        compositeDisposable.add(
            dataManager.getFreeResources(
                token, parentFolderId,
                buildQueryParams(tagNames, pageLimit, offset, sortBy, searchQuery, -1)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    onFreeResourcesLoaded(it)
                }, {
                    onFreeResourcesError(it)
                })
        )
    }

    /**
     * Same paging rule as the other loaders, and sharingData is refreshed from this response.
     */
    private fun onFreeResourcesLoaded(response: FreeResourceV2ApiModel) {
        isLoading = false
        sharingData = response.data.shareabilityDialogData
        val contentSize = response.data.videos.size + response.data.folders.size
        if (contentSize < pageLimit) {
            hasMore = false
        } else {
            hasMore = true
            offset += pageLimit
        }
        resourcesResult.setValue(Resource.success(response))
    }

    private fun onFreeResourcesError(throwable: Throwable) {
        isLoading = false
        val isApiError = throwable is RetrofitException
        resourcesResult.setValue(Resource.error(ApiErrorResource(throwable as? RetrofitException)))
        val bundle = Bundle()
        // The folder id is stored as a Serializable Int here; the retry for this tag calls
        // fetchFreeResources and does not read it.
        bundle.putSerializable("PARAM_PARENT_FOLDER_ID", parentFolderId)
        handleApiError(if (isApiError) throwable as RetrofitException else null, bundle, "GET_FREE_RESOURCES_API")

    }

    /**
     * Joins the ids of flagged tags with commas, for example ids 3 and 7 flagged and 5 not give
     * "3,7". An empty list gives null, while a non-empty list with nothing flagged gives an empty
     * string.
     */
    private fun joinSelectedTagIds(): String? {
        if (selectedTags.isNotEmpty()) {
            val tagNames = StringBuilder()
            for (tag in selectedTags) {
                if (tag.isSelected) {
                    if (tagNames.isEmpty()) {
                        tagNames.append(tag.id)
                    } else {
                        tagNames.append(",").append(tag.id)
                    }
                }
            }
            return tagNames.toString()
        }
        return null
    }

    /**
     * tags, limit and offset are always present, and Gson stores a null tags value as JsonNull.
     * With no tags, limit 20, offset 40, sortBy "name" and no query the body is
     * {"tags":null,"limit":20,"offset":40,"sortBy":"name"}.
     */
    fun buildQueryParams(
        tags: String?, limit: Int, offset: Int, sortBy: String?, query: String?,
        studentId: Int
    ): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("tags", tags)
        jsonObject.addProperty("limit", limit)
        jsonObject.addProperty("offset", offset)
        if (ViewUtils.isNotNullOrEmpty(sortBy)) jsonObject.addProperty("sortBy", sortBy)
        if (ViewUtils.isNotNullOrEmpty(query)) jsonObject.addProperty("search", query)
        if (ViewUtils.isValidId(studentId)) jsonObject.addProperty("studentId", studentId)
        return jsonObject
    }

    /**
     * Also puts pageLimit back to 20, which undoes any other page size set before.
     */
    fun resetPagination() {
        offset = 0
        pageLimit = 20
        hasMore = false
        isLoading = false
    }

    fun getResourcesResult(): LiveData<Resource<FreeResourceV2ApiModel>> = resourcesResult

    //region delete batch folder
    fun deleteBatchFolder(folderId: Int) {
        // Shares folderActionResult with deleteFolder, so one observer receives the outcome of
        // both kinds of folder delete.
        folderActionResult.setValue(Resource.loading())
        try {
            val token = dataManager.getAccessToken()
            val batchCode = batch?.batchCode
            compositeDisposable.add(
                dataManager.deleteBatchFolder(token, batchCode, buildFolderIdBody(folderId))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({
                        onBatchFolderDeleted(it)
                    }, {
                        onBatchFolderDeleteError(folderId, it)
                    })
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wraps the one id in an array, so 12 becomes {"folderIdColl":[12]}.
     */
    fun buildFolderIdBody(folderId: Int): JsonObject? {
        try {
            val jsonObject = JsonObject()
            val folderIdColl = JsonArray()
            folderIdColl.add(folderId)
            jsonObject.add("folderIdColl", folderIdColl)
            return jsonObject
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun onBatchFolderDeleted(response: BaseResponseModel) {
        folderActionResult.setValue(Resource.success(true))
    }

    private fun onBatchFolderDeleteError(folderId: Int, throwable: Throwable) {
        folderActionResult.setValue(Resource.error(ApiErrorResource(throwable as? RetrofitException)))
        val bundle = Bundle()
        // retryApi reads PARAM_FOLDER_ID back from this bundle to repeat deleteBatchFolder.
        bundle.putInt("PARAM_FOLDER_ID", folderId)
        handleApiError(if (throwable is RetrofitException) throwable else null, bundle, "API_DELETE_BATCH_RESOURCE_FOLDER")
    }
    //endregion

    fun getDeleteResourceResult(): LiveData<Resource<BaseResponseModel>> = deleteResourceResult

    /**
     * Produces {"videosIdColl":[id]}; only the co-owner branch of deleteResource sends it.
     */
    private fun buildVideoIdsBody(videoId: Int): JsonObject {
        val jsonObject = JsonObject()
        val videosIdColl = JsonArray()
        videosIdColl.add(videoId)
        jsonObject.add("videosIdColl", videosIdColl)
        return jsonObject
    }

    fun deleteResource(id: Int) {
        deleteResourceResult.setValue(Resource.loading())
        // A co-owner deletes through the bulk endpoint with an id array; anyone else deletes one
        // resource within the current batch code.
        val observable: Observable<BaseResponseModel> = if (isCoOwner) {
            dataManager.deleteResources(dataManager.getAccessToken(), buildVideoIdsBody(id))
        } else {
            val token = dataManager.getAccessToken()
            val batchCode = batch?.batchCode
            dataManager.deleteBatchResource(token, batchCode, id)
        }
        compositeDisposable.add(
            observable
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    onResourceDeleted(it)
                }, {
                    // The id goes into the error bundle so retryApi can repeat the same delete.
                    onResourceDeleteError(id, it)
                })
        )
    }

    private fun onResourceDeleted(response: BaseResponseModel) {
        deleteResourceResult.setValue(Resource.success(response))
    }

    private fun onResourceDeleteError(id: Int, throwable: Throwable) {
        val isApiError = throwable is RetrofitException
        deleteResourceResult.setValue(Resource.error(ApiErrorResource(throwable as? RetrofitException)))
        val bundle = Bundle()
        bundle.putInt("PARAM_VIDEO_ID", id)
        handleApiError(if (isApiError) throwable as RetrofitException else null, bundle, "DELETE_RESOURCES_API")
    }


    /**
     * isVideoResource picks the free-folder endpoint; otherwise the general folder delete is
     * called, both with the same folderIdColl body.
     */
    fun deleteFolder(folderId: Int, isVideoResource: Boolean) {
        folderActionResult.setValue(Resource.loading())
        val observable: Observable<BaseResponseModel> = if (isVideoResource) {
            dataManager.deleteFreeFolder(dataManager.getAccessToken(), buildFolderIdBody(folderId))
        } else {
            dataManager.deleteFolder(dataManager.getAccessToken(), buildFolderIdBody(folderId))
        }
        compositeDisposable.add(
            observable
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    onFolderDeleted(it)
                }, {
                    onFolderDeleteError(folderId, isVideoResource, it)
                })
        )
    }

    fun getFolderActionResult(): LiveData<Resource<Boolean>> = folderActionResult

    private fun onFolderDeleted(response: BaseResponseModel) {
        folderActionResult.setValue(Resource.success(true))
    }

    private fun onFolderDeleteError(folderId: Int, isVideoResource: Boolean, throwable: Throwable) {
        val isApiError = throwable is RetrofitException
        folderActionResult.setValue(Resource.error(ApiErrorResource(throwable as? RetrofitException)))
        val bundle = Bundle()
        bundle.putInt("PARAM_FOLDER_ID", folderId)
        // Both arguments are saved so the retry calls the same endpoint for the same folder.
        bundle.putBoolean("PARAM_IS_VIDEO_RESOURCE", isVideoResource)
        handleApiError(if (isApiError) throwable as RetrofitException else null, bundle, "API_DELETE_FOLDER")
    }

    fun getTagsResult(): LiveData<Resource<ArrayList<NameId>>> = tagsResult

    //region tags functioality
    fun fetchTags() {
        tagsResult.setValue(Resource.loading())
        val token = dataManager.getAccessToken()
        // A co-owner sends a null archive flag; anyone else sends ArchiveFlag.YES. The last
        // argument to getTags is always null here.
        val isArchived = if (isCoOwner) null else AppConstants.ArchiveFlag.YES.value
        val batchCode = batch?.batchCode
        compositeDisposable.add(
            dataManager.getTags(token, isArchived, batchCode, null)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    onTagsLoaded(it)
                }, {
                    onTagsError(it)
                })
        )
    }

    /**
     * The merge runs before publishing and changes the same NameId objects, so the published list
     * already carries the restored selection flags.
     */
    private fun onTagsLoaded(response: TagsListModel) {
        mergeSelectedTags(response.tagsList.list)
        tagsResult.setValue(Resource.success(response.tagsList.list))
    }

    private fun onTagsError(throwable: Throwable) {
        val isApiError = throwable is RetrofitException
        tagsResult.setValue(Resource.error(ApiErrorResource(throwable as? RetrofitException)))
        handleApiError(if (isApiError) throwable as RetrofitException else null, Bundle(), "GET_TAGS_API")
    }

    /**
     * Indexes the fresh tags by id, sets isSelected on each fresh tag whose id was flagged before,
     * then makes the whole fresh list the new selectedTags. Example: flagged id 7 before, server
     * returns 3, 7 and 9, so the result holds 3, 7 and 9 with 7 flagged. A null list leaves
     * selectedTags as it was.
     */
    private fun mergeSelectedTags(allTags: ArrayList<NameId>?) {
        if (allTags != null) {
            val mapOfTags = SparseArray<NameId>()
            for (nameId in allTags) {
                // When ids repeat, the later entry replaces the earlier one, so each id appears at
                // most once.
                mapOfTags.put(nameId.id, nameId)
            }
            for (nameId in selectedTags) {
                if (nameId.isSelected) {
                    val selectedTag = mapOfTags.get(nameId.id, null)
                    selectedTag?.setIsSelected(true)
                }
            }
            val newList = ArrayList<NameId>()
            // SparseArray keeps its keys in ascending order, so the rebuilt list is sorted by id
            // rather than kept in server order.
            for (index in 0 until mapOfTags.size()) {
                val next = mapOfTags.valueAt(index)
                if (next != null) newList.add(next)
            }
            selectedTags = newList
        }
    }

    //endregion

    fun getActiveStatusResult(): LiveData<Resource<Boolean>> = activeStatusResult

    /**
     * The request carries the current batch code and an isHidden body built from the requested
     * state.
     */
    fun setVideoActive(videoId: Int, isActive: Boolean) {
        activeStatusResult.setValue(Resource.loading())
        val token = dataManager.getAccessToken()
        val bathCode = batch?.batchCode
        compositeDisposable.add(
            dataManager.updateVideoActiveStatus(token, bathCode, videoId, buildHiddenParams(isActive))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    onVisibilityUpdated(isActive, it)
                }, {
                    onVisibilityUpdateError(videoId, isActive, it)
                })
        )
    }

    private fun buildHiddenParams(isActive: Boolean): JsonObject {
        val jsonObject = JsonObject()
        // The flag is inverted: making a video active sends isHidden as ArchiveFlag.NO, and
        // deactivating it sends ArchiveFlag.YES.
        jsonObject.addProperty("isHidden", if (isActive) AppConstants.ArchiveFlag.NO.value else AppConstants.ArchiveFlag.YES.value)
        return jsonObject
    }

    /**
     * Publishes the requested state, not a value read from the response.
     */
    private fun onVisibilityUpdated(isActive: Boolean, baseResponse: BaseResponseModel) {
        activeStatusResult.setValue(Resource.success(isActive))
    }

    private fun onVisibilityUpdateError(videoId: Int, isActive: Boolean, throwable: Throwable) {
        val isApiError = throwable is RetrofitException
        activeStatusResult.setValue(Resource.error(ApiErrorResource(throwable as? RetrofitException)))
        val bundle = Bundle()
        bundle.putInt("PARAM_VIDEO_ID", videoId)
        bundle.putBoolean("PARAM_ACTIVE_INACTIVE", isActive)
        handleApiError(if (isApiError) throwable as RetrofitException else null, bundle, "API_ACTIVE_INACTIVE")
    }

    fun getRenameResult(): LiveData<Resource<ResourceRenameModel>> = renameResult

    /**
     * Sends the new name under the "name" key; the position travels only to the callbacks and is
     * not part of the request.
     */
    fun renameBatchResource(videoId: Int, updatedName: String, itemPosition: Int) {
        renameResult.setValue(Resource.loading())
        val token = dataManager.getAccessToken()
        compositeDisposable.add(
            dataManager.renameBatchResource(token, videoId, buildNameBody(updatedName))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    onBatchResourceRenamed(updatedName, itemPosition, it)
                }, {
                    onBatchResourceRenameError(videoId, itemPosition, updatedName, it)
                })
        )
    }

    fun buildNameBody(name: String): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("name", name)
        return jsonObject
    }

    /**
     * The result carries the new name, the server message and the row position, so the view can
     * update that row in place.
     */
    private fun onBatchResourceRenamed(updatedName: String, itemPosition: Int, baseResponse: BaseResponseModel) {
        renameResult.setValue(Resource.success(ResourceRenameModel(updatedName, baseResponse.message, itemPosition)))
    }

    /** Errors that are not RetrofitException are not reported through handleApiError. */
    private fun onBatchResourceRenameError(videoId: Int, itemPosition: Int, updatedName: String, throwable: Throwable) {
        val bundle = Bundle()
        bundle.putInt("PARAM_VIDEO_ID", videoId)
        bundle.putInt("PARAM_ITEM_POSITION", itemPosition)
        bundle.putString("PARAM_RESOURCE_NAME", updatedName)
        val isApiError = throwable is RetrofitException
        renameResult.setValue(Resource.error(ApiErrorResource(throwable as? RetrofitException)))
        if (isApiError) {
            handleApiError(throwable as RetrofitException, bundle, "API_RENAME_BATCH_RESOURCE")
        }
    }

    /**
     * Same flow as renameBatchResource, but through the free-resource endpoint with the name under
     * a "title" key.
     */
    fun renameFreeResource(videoId: Int, updatedName: String, itemPosition: Int) {
        renameResult.setValue(Resource.loading())
        val token = dataManager.getAccessToken()
        compositeDisposable.add(
            dataManager.renameFreeResource(token, videoId, buildTitleBody(updatedName))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    onFreeResourceRenamed(updatedName, itemPosition, it)
                }, {
                    onFreeResourceRenameError(videoId, itemPosition, updatedName, it)
                })
        )
    }

    fun buildTitleBody(title: String): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("title", title)
        return jsonObject
    }

    private fun onFreeResourceRenamed(updatedName: String, itemPosition: Int, baseResponse: BaseResponseModel) {
        renameResult.setValue(Resource.success(ResourceRenameModel(updatedName, baseResponse.message, itemPosition)))
    }

    /**
     * As with batch renames, errors other than RetrofitException are published to renameResult but
     * are not passed to handleApiError.
     */
    private fun onFreeResourceRenameError(videoId: Int, itemPosition: Int, updatedName: String, throwable: Throwable) {
        val bundle = Bundle()
        bundle.putInt("PARAM_VIDEO_ID", videoId)
        bundle.putInt("PARAM_ITEM_POSITION", itemPosition)
        bundle.putString("PARAM_RESOURCE_NAME", updatedName)
        val isApiError = throwable is RetrofitException
        renameResult.setValue(Resource.error(ApiErrorResource(throwable as? RetrofitException)))
        if (isApiError) {
            handleApiError(throwable as RetrofitException, bundle, "API_RENAME_FREE_RESOURCE")
        }
    }

    /**
     * A null bundle or tag does nothing, and unknown tags fall through. The fetch tags replay from
     * the current fields, while the others read their arguments from the keys the matching error
     * handler stored.
     */
    override fun retryApi(bundle: Bundle?, tag: String?) {
        if (bundle != null && tag != null) {
            when (tag) {
                "GET_FREE_RESOURCES_API" -> fetchFreeResources()
                "GET_BATCH_RESOURCES_API" -> fetchBatchResources()
                "GET_BATCH_RESOURCES_API_FOR_STUDENT" -> fetchStudentBatchResources()
                "DELETE_RESOURCES_API" -> deleteResource(bundle.getInt("PARAM_VIDEO_ID"))
                "API_DELETE_FOLDER" -> deleteFolder(bundle.getInt("PARAM_FOLDER_ID"), bundle.getBoolean("PARAM_IS_VIDEO_RESOURCE"))
                "API_ACTIVE_INACTIVE" -> setVideoActive(bundle.getInt("PARAM_VIDEO_ID"), bundle.getBoolean("PARAM_ACTIVE_INACTIVE"))
                "GET_TAGS_API" -> fetchTags()
                "API_RENAME_FREE_RESOURCE" -> {
                    // The rename retry reads back the same keys that onFreeResourceRenameError
                    // puts in its bundle; the !! throws if PARAM_RESOURCE_NAME is absent.
                    renameFreeResource(
                        bundle.getInt("PARAM_VIDEO_ID"),
                        bundle.getString("PARAM_RESOURCE_NAME")!!,
                        bundle.getInt("PARAM_ITEM_POSITION")
                    )
                }
                "API_RENAME_BATCH_RESOURCE" -> {
                    // Reads the same three keys that onBatchResourceRenameError stores; the !!
                    // throws if the name is missing.
                    renameBatchResource(
                        bundle.getInt("PARAM_VIDEO_ID"),
                        bundle.getString("PARAM_RESOURCE_NAME")!!,
                        bundle.getInt("PARAM_ITEM_POSITION")
                    )
                }
                "API_DELETE_BATCH_RESOURCE_FOLDER" -> {
                    // Replays the delete with the folder id that onBatchFolderDeleteError stored.
                    deleteBatchFolder(bundle.getInt("PARAM_FOLDER_ID"))
                }
            }
        }
    }

    /**
     * Text with any letter is formatted by InitialsGenerator. Anything else is parsed as HH:mm:ss
     * and rebuilt one unit at a time, and an unparsable value returns an empty string.
     */
    fun formatDuration(duration: String): String {
        if (Regex(".*[a-zA-Z].*").matches(duration)) {
            return InitialsGenerator.getInstance().format(duration)
        } else {
            var initialDuration = ""
            val date = AttachmentUploader.parseDate(duration, "HH:mm:ss")
            if (date != null) {
                val calendar = Calendar.getInstance()
                calendar.time = date
                // Each nonzero unit goes through AttachmentUploader.padZero and each zero unit
                // becomes "00", so "00:00:00" is rebuilt as "00:", then "00:00:", then "00:00:00".
                initialDuration = if (calendar[Calendar.HOUR_OF_DAY] != 0) {
                    initialDuration.plus(AttachmentUploader.padZero(calendar[Calendar.HOUR_OF_DAY].toString()) + ":")
                } else {
                    "00:"
                }

                initialDuration = if (calendar[Calendar.MINUTE] != 0) {
                    initialDuration.plus(AttachmentUploader.padZero(calendar[Calendar.MINUTE].toString()) + ":")
                } else {
                    initialDuration.plus("00:")
                }

                initialDuration = if (calendar[Calendar.SECOND] != 0) {
                    initialDuration.plus(AttachmentUploader.padZero(calendar[Calendar.SECOND].toString()))
                } else {
                    initialDuration.plus("00")
                }
                if (initialDuration == "00") initialDuration = "00:00"
            }
            return initialDuration
        }
    }

    /** Fills the {videoName} and {videoId} placeholders of [template]. */
    fun fillPlaceholders(template: String?, videoName: String?, videoId: String?): String {
        // A null template gives an empty result; a null name, or a null from
        // ViewUtils.formatVideoId, removes its placeholder. Example: "Watch {videoName}" with
        // "Intro" gives "Watch Intro".
        val text = template ?: ""
        val formattedId = ViewUtils.formatVideoId(videoId) ?: ""
        return text.replace("{videoName}", videoName ?: "").replace("{videoId}", formattedId)
    }

    /**
     * The tag passed here is the value retryApi later switches on, and the bundle holds the
     * arguments it reads back.
     */
    override fun handleApiError(
        throwable: RetrofitException?,
        bundle: Bundle?,
        tagAtCallEnd: String?
    ) = baseDelegate.handleApiError(throwable, bundle, tagAtCallEnd)

    /**
     * Each of these BaseView2 queries is answered directly by the ActivityHost; nothing is cached
     * in this class.
     */
    override fun getHelpVideos(): ArrayList<HelpVideoData?>? = baseDelegate.getHelpVideos()
    override fun isFreeAccount(): Boolean = baseDelegate.isFreeAccount()
    override fun getOrganizationDetails(): OrganizationDetails? = baseDelegate.getOrganizationDetails()
    override fun getAlternateOrganizationDetails(): OrganizationDetails? = baseDelegate.getAlternateOrganizationDetails()

    override fun isLoggedIn(): Boolean = baseDelegate.isLoggedIn()
    override fun getUserBaseModel(): UserBaseModel = baseDelegate.getUserBaseModel()
    override fun isTeacher(): Boolean = baseDelegate.isTeacher()

    override fun isStudent(): Boolean = baseDelegate.isStudent()

    override fun isGuestMode(): Boolean = baseDelegate.isGuestMode()

    override fun hasAppAccess(): Boolean = baseDelegate.hasAppAccess()

    /**
     * The spread operator passes the received vararg array straight through to the host.
     */
    override fun checkPermissions(vararg permission: String): Array<PermissionStatus> = baseDelegate.checkPermissions(*permission)

}
