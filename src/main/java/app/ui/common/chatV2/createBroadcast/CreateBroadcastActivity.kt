package app.ui.common.chatV2.createBroadcast

import app.MainApplication
import app.data.model.chatV2.Conversation
import app.ui.common.chatV2.createGroup.CreateGroupActivity

/** Picking the recipients of a broadcast, up to those allowed, among the same users as the group picker. */
class CreateBroadcastActivity : CreateGroupActivity() {

    override val conversationType = Conversation.TYPE_BROADCAST

    override fun inject() = MainApplication.getInstance().component.injectCreateBroadcastActivity(this)
}
