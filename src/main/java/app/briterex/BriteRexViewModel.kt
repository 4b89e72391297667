package app.briterex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.rx.SchedulerProvider
import app.data.DataManager
import app.data.model.liveClasses.BriteRexDataModel
import app.data.network.retrofit.RetrofitException
import app.ui.base.ApiErrorResource
import app.ui.base.Resource
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/** Pages the BriteRex folders of some courses under a parent folder, optionally filtered by a search. */
class BriteRexViewModel @Inject constructor(
    private val dataManager: DataManager,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    private val folderData = MutableLiveData<Resource<BriteRexDataModel>>()
    val folderDataState: LiveData<Resource<BriteRexDataModel>> get() = folderData

    var isLoading = false
        private set
    var hasMorePages = true
        private set
    private var query: String? = null
    val searchQuery: String? get() = query
    private var offset = 0

    fun setSearchQuery(searchQuery: String?) {
        query = searchQuery
    }

    fun fetchFolders(reset: Boolean, courseIds: ArrayList<Int>, parentFolderId: Int, searchQuery: String?) {
        if (reset) {
            offset = 0
            hasMorePages = true
        }
        isLoading = true
        folderData.value = Resource.loading()
        compositeDisposable.add(
            dataManager.getBriteRexList(dataManager.accessToken, courseIds.joinToString(","), parentFolderId, searchQuery, PAGE_SIZE, offset)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    val count = response.data?.folderDetailsResult?.size ?: 0
                    offset += count
                    hasMorePages = count >= PAGE_SIZE
                    isLoading = false
                    folderData.value = Resource.success(response.data)
                }, { throwable ->
                    isLoading = false
                    folderData.value = Resource.error(ApiErrorResource(throwable as? RetrofitException))
                })
        )
    }

    override fun onCleared() {
        compositeDisposable.clear()
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
