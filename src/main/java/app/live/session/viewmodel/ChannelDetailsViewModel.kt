/*
 * Holds screen state as public mutable properties, with no methods or logic of its own. As an
 * androidx ViewModel it outlives configuration changes, and every BaseView2 call is forwarded to
 * the injected ActivityHost through Kotlin delegation.
 */
package app.live.session.viewmodel

import app.core.rx.SchedulerProvider

import app.data.DataManager
import app.ui.base.ActivityHost
import app.ui.base.BaseView2

import javax.inject.Inject

class ChannelDetailsViewModel @Inject constructor(private val dataManager: DataManager,
                              private val compositeDisposable: io.reactivex.disposables.CompositeDisposable,
                              private val schedulerProvider: SchedulerProvider,
                              private val base: ActivityHost) :
        androidx.lifecycle.ViewModel(),
        BaseView2 by base {
    var title: String? = null
    var subtitle: String? = null
    var description: String? = null
    var channelId: String? = null
    var sessionId: String? = null
    /**
     * Counts start at -1 rather than 0, so an unset value can be told apart from a real count of
     * zero.
     */
    var pageSize = -1
    var totalCount = -1

    var name: String = ""
    var label: String = ""
    var status = ""
    var enabled = false
    var searchText: String? = null
    var multiSelect = false
    /**
     * Nullable yet starting at -1, so readers may meet either null or -1 as "no count".
     */
    var selectedCount: Int? = -1
}
