/*
 * Builds a searchable copy of the chat room's participants and reports the outcome through
 * LiveData. searchParticipants stores the query, rebuilds the shared participants list from
 * ChatManager, then sets noResults and finally searchDone, so a searchDone observer finds the list
 * already filled. refreshSingleTeacher publishes whether the room holds exactly one participant of
 * userType 0 while no search is active. Both publish with setValue, so they must run on the main
 * thread.
 */
package app.live.session.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData

import app.data.model.antmedia.RoomParticipants

import app.data.DataManager
import app.ui.base.ActivityHost
import app.ui.base.BaseView2
import app.livechat.chat.ChatManager

import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

import javax.inject.Inject

class LiveParticipantsViewModel @Inject constructor(application: Application, private val dataManager: DataManager,
                                private val base: ActivityHost) :
        androidx.lifecycle.AndroidViewModel(application),
        BaseView2 by base {
    /**
     * A CopyOnWriteArrayList lets readers iterate without a ConcurrentModificationException while
     * a search clears and refills it.
     */
    val participants = CopyOnWriteArrayList<RoomParticipants>()
    private var _searchDone = androidx.lifecycle.MutableLiveData<Boolean>()
    val searchDone: LiveData<Boolean>
        get() = _searchDone
    private var _singleTeacher = androidx.lifecycle.MutableLiveData<Boolean>()
    val singleTeacher: LiveData<Boolean>
        get() = _singleTeacher
    private var _noResults = androidx.lifecycle.MutableLiveData<Boolean>()
    val noResults: LiveData<Boolean>
        get() = _noResults
    var searchQuery = ""
        private set

    fun refreshSingleTeacher() {
        // Example: one participant of userType 0 with an empty query gives true; the same room
        // while the query is "a" gives false.
        _singleTeacher.value = isSingleTeacher(ChatManager.getInstance().getParticipants()) && searchQuery.isEmpty()
    }

    fun searchParticipants(searchQuery: String) {
        this.searchQuery = searchQuery

        participants.clear()

        if (searchQuery.isNotEmpty()) {
            val chatParticipants = ChatManager.getInstance().getParticipants()

            chatParticipants.forEach {
                // Case-insensitive substring match under Locale.ROOT, so "an" matches "Joanna"; a
                // participant whose name is null never matches.
                if (it.name?.lowercase(Locale.ROOT)?.contains(searchQuery.lowercase(Locale.ROOT)) == true) {
                    participants.add(it)
                }
            }

            _noResults.value = participants.isEmpty()
        } else {
            // An empty query is not a failed search: noResults is cleared and the full participant
            // list is copied.
            _noResults.value = false
            participants.addAll(ChatManager.getInstance().getParticipants())
        }

        _searchDone.value = true
    }

    fun isSingleTeacher(participants: CopyOnWriteArrayList<RoomParticipants>): Boolean {
        // An empty list gives false, and so does any list of two or more participants.
        return participants.size == 1 && participants[0].userType == 0
    }

}
