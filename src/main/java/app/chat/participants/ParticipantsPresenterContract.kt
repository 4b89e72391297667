package app.chat.participants

import app.ui.base.MvpPresenter

interface ParticipantsPresenterContract<V : ParticipantsView> : MvpPresenter<V> {

    fun createGroup(conversationType: Int, conversationName: String, conversationList: ArrayList<Int>)

    fun updateGroupName(conversationId: String, groupName: String)

    fun removeParticipant(conversationId: String, participantId: Int)

    fun switchReplyStatus(conversationId: String, participantId: Int, replyStatus: Int)

    fun loadParticipants(toClear: Boolean, conversationId: String, query: String)

    fun getLoading(): Boolean

    fun getHasMore(): Boolean

    fun setLoading(loading: Boolean)
}
