package app.chat.participants

import app.data.model.chatV2.ChatUser
import app.data.model.chatV2.ParticipantsResponseModel
import app.ui.base.BaseView

interface ParticipantsView : BaseView {

    fun showProgress()

    fun hideProgress()

    fun openConversation(conversationId: String?)

    fun showParticipants(response: ParticipantsResponseModel, clear: Boolean, participants: ArrayList<ChatUser>)

    fun updateGroupNameInView(groupName: String)

    fun showMessage(message: String)

    fun refreshList()
}
