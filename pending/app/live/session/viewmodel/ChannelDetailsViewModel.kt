package app.live.session.viewmodel

import app.client.main.utils.rx.SchedulerProvider

import app.client.main.data.DataManager
import app.client.main.ui.base.ActivityHost
import app.client.main.ui.base.BaseView2

import javax.inject.Inject

/**
 * Plain state holder for a channel details screen; no work is done here.
 */
class ChannelDetailsViewModel @Inject constructor(private val dataManager: DataManager,
                              private val compositeDisposable: i.e.a0.a,
                              private val schedulerProvider: SchedulerProvider,
                              private val base: ActivityHost) :
        c.u.f0(),
        BaseView2 by base {
    var title: String? = null
    var subtitle: String? = null
    var description: String? = null
    var channelId: String? = null
    var sessionId: String? = null
    /**
     * -1 is the starting value for both counts, before any value is set.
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
     * Starts at -1 and is nullable, so -1 and null are separate states.
     */
    var selectedCount: Int? = -1
}
