/*
 * Holds paging, filter and search state as public mutable properties, with no methods of its own.
 * Every BaseView2 call is forwarded to the injected ActivityHost through Kotlin delegation.
 */
package app.live.session.viewmodel

import app.client.main.utils.filters.items.SelectableItem
import app.client.main.utils.filters.state.FilterState
import app.core.rx.SchedulerProvider

import app.data.DataManager
import app.ui.base.ActivityHost
import app.ui.base.BaseView2

import javax.inject.Inject

class SessionViewModel @Inject constructor(private val dataManager: DataManager,
                       private val compositeDisposable: io.reactivex.disposables.CompositeDisposable,
                       private val schedulerProvider: SchedulerProvider,
                       private val base: ActivityHost) :
        androidx.lifecycle.ViewModel(),
        BaseView2 by base {
    var refreshing: Boolean = true
    var visible = true
    /**
     * A fresh instance starts at page 0 with refreshing, canLoadMore and hasMore all true, so the
     * first load is allowed.
     */
    var pageIndex: Int = 0
    var canLoadMore = true
    var hasMore = true
    /**
     * Reading this before a caller assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var whoCalledMe: String
    var lastPosition: Int = -1

    var filterState: FilterState? = null
    var selectedItem: SelectableItem? = null

    var searchText: String? = null
    /**
     * Nullable with non-null defaults, so readers may see either null or the default.
     */
    var flagged: Boolean? = false
    var categoryId: Int? = -1
}
