package app.client.core.ui.modules.grow.posters.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.rx.SchedulerProvider
import app.data.DataManager
import app.data.model.grow.common.MarketingFilterTag
import app.data.model.grow.common.PosterFilterTagsResponseModel
import app.data.model.grow.posters.PostersModel
import app.data.network.retrofit.RetrofitException
import app.ui.base.ApiErrorResource
import app.ui.base.Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/** The poster categories and the pages of posters of the selected one. */
class PostersViewModel @Inject constructor(
    private val dataManager: DataManager,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    private val filterTags = MutableLiveData<Resource<PosterFilterTagsResponseModel>>()
    private val posters = MutableLiveData<Resource<PostersModel>>()
    val filterTagsResult: LiveData<Resource<PosterFilterTagsResponseModel>> get() = filterTags
    val postersResult: LiveData<Resource<PostersModel>> get() = posters

    private var selectedTag: MarketingFilterTag? = null
    private var loading = false
    private var morePages = true
    private var offset = 0
    private var postersRequest: Disposable? = null

    fun selectedTag(): MarketingFilterTag? = selectedTag

    fun setSelectedTag(tag: MarketingFilterTag) {
        selectedTag = tag
    }

    fun isLoading(): Boolean = loading

    fun hasMorePages(): Boolean = morePages

    fun loadFilterTags() {
        filterTags.value = Resource.loading()
        compositeDisposable.add(
            dataManager.getPosterTemplateCategories(dataManager.accessToken)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ filterTags.value = Resource.success(it) },
                    { filterTags.value = Resource.error(ApiErrorResource(it as? RetrofitException)) })
        )
    }

    /** toClear starts again from the first page (a new tag or a refresh); otherwise the next page is appended. */
    fun fetchPosters(tagId: Int, toClear: Boolean) {
        if (toClear) {
            // A page still loading for the previous tag must not land in the new list.
            postersRequest?.dispose()
            offset = 0
            morePages = true
        }
        loading = true
        posters.value = Resource.loading()
        postersRequest = dataManager.getMarketingPosters(dataManager.accessToken, tagId, PAGE_SIZE, offset)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ model ->
                val count = model.data?.size ?: 0
                offset += count
                morePages = count >= PAGE_SIZE
                loading = false
                model.toClear = toClear
                posters.value = Resource.success(model)
            }, {
                loading = false
                posters.value = Resource.error(ApiErrorResource(it as? RetrofitException))
            })
        compositeDisposable.add(postersRequest!!)
    }

    override fun onCleared() {
        compositeDisposable.clear()
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
