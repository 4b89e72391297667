package app.ui.common.chatV2.selectrecipient

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.MainApplication
import app.data.model.chat.DbParticipant
import app.data.model.chatV2.ChatUser
import app.ui.common.chat.chatwindow.ChatWindowActivity
import app.ui.common.chatV2.createGroup.CreateGroupActivity
import co.kevin.hmnzh.R

/** Picking the one user to chat with, among the same users as the group picker: the chat with them opens. */
class SelectRecipientActivity : CreateGroupActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.btnDone).visibility = View.GONE
    }

    override fun inject() = MainApplication.getInstance().component.injectSelectRecipientActivity(this)

    override fun onUserPicked(user: ChatUser, position: Int) {
        val participant = DbParticipant()
        participant.userId = user.id
        participant.name = user.name
        startActivity(Intent(this, ChatWindowActivity::class.java).putExtra(ChatWindowActivity.PARAM_PARTICIPANT, participant))
        finish()
    }
}
