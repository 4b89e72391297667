package app.chat.participants

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.MainApplication
import app.data.model.chatV2.ChatUser
import app.data.model.chatV2.ParticipantsResponseModel
import app.ui.base.BaseActivity
import app.ui.common.chat.RowsAdapter
import app.ui.common.chat.chatwindow.ChatWindowActivity
import co.kevin.hmnzh.R
import javax.inject.Inject

/**
 * A group's info: its name, which can be changed, and its participants (more loaded on scrolling),
 * each of whom can be removed or have replies turned off. Opened with the users picked for a new
 * conversation instead, it names it and creates it, then opens its chat.
 */
class ParticipantsActivity : BaseActivity(), ParticipantsView {

    @Inject
    lateinit var presenter: ParticipantsPresenterContract<ParticipantsView>

    private val participants = ArrayList<ChatUser>()
    private lateinit var groupName: EditText
    private lateinit var list: RecyclerView
    private val conversationId: String? by lazy { intent.getStringExtra(PARAM_CONVERSATION_ID) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_participants)
        MainApplication.getInstance().component.injectParticipantsActivity(this)
        presenter.attachView(this)
        groupName = findViewById(R.id.etGroupName)
        groupName.setText(intent.getStringExtra(PARAM_CONVERSATION_NAME))
        list = findViewById(R.id.rvParticipants)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = RowsAdapter(participants, R.layout.item_chat_participant, ::bindParticipant)
        val save = findViewById<Button>(R.id.btnSaveName)
        val id = conversationId
        if (id == null) {
            // a new conversation of the users picked
            save.setText(R.string.create)
            participants.addAll(intent.getIntArrayExtra(PARAM_USER_IDS)!!.zip(intent.getStringArrayExtra(PARAM_USER_NAMES)!!) { userId, name ->
                ChatUser().apply { this.id = userId; this.name = name }
            })
            save.setOnClickListener {
                presenter.createGroup(intent.getIntExtra(PARAM_CONVERSATION_TYPE, 0), groupName.text.toString(), ArrayList(participants.map { it.id }))
            }
        } else {
            save.setOnClickListener { presenter.updateGroupName(id, groupName.text.toString()) }
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!recyclerView.canScrollVertically(1) && !presenter.getLoading() && presenter.getHasMore()) {
                        presenter.loadParticipants(false, id, "")
                    }
                }
            })
            refreshList()
        }
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    // region ParticipantsView

    override fun showParticipants(response: ParticipantsResponseModel, clear: Boolean, participants: ArrayList<ChatUser>) {
        if (clear) this.participants.clear()
        this.participants.addAll(participants)
        list.adapter!!.notifyDataSetChanged()
    }

    override fun refreshList() {
        presenter.loadParticipants(true, conversationId!!, "")
    }

    /** The chat shown when this screen closes has the new name. */
    override fun updateGroupNameInView(groupName: String) {
        this.groupName.setText(groupName)
        setResult(Activity.RESULT_OK)
    }

    override fun showMessage(message: String) = showToast(message)

    override fun openConversation(conversationId: String?) {
        startActivity(Intent(this, ChatWindowActivity::class.java).putExtra(ChatWindowActivity.PARAM_CONVERSATION_ID, conversationId))
        finish()
    }

    // endregion

    /** A participant: their name, and for a group, their replies switch and a remove button. */
    private fun bindParticipant(row: View, user: ChatUser) {
        row.findViewById<TextView>(R.id.tvName).text = user.name
        val replies = row.findViewById<SwitchCompat>(R.id.swReplies)
        val remove = row.findViewById<View>(R.id.btnRemove)
        val id = conversationId
        replies.visibility = if (id == null) View.GONE else View.VISIBLE
        remove.visibility = replies.visibility
        if (id != null) {
            replies.setOnCheckedChangeListener(null)
            replies.isChecked = user.canReply == 1
            replies.setOnCheckedChangeListener { _, checked -> presenter.switchReplyStatus(id, user.id, if (checked) 1 else 0) }
            remove.setOnClickListener { presenter.removeParticipant(id, user.id) }
        }
    }

    companion object {
        const val PARAM_CONVERSATION_ID = "PARAM_CONVERSATION_ID"
        const val PARAM_CONVERSATION_NAME = "PARAM_CONVERSATION_NAME"
        const val PARAM_CONVERSATION_TYPE = "PARAM_CONVERSATION_TYPE"
        const val PARAM_USER_IDS = "PARAM_USER_IDS"
        const val PARAM_USER_NAMES = "PARAM_USER_NAMES"

        /** The info of the group. */
        fun createIntent(activity: Activity, conversationId: String?, name: String?): Intent =
            Intent(activity, ParticipantsActivity::class.java).putExtra(PARAM_CONVERSATION_ID, conversationId)
                .putExtra(PARAM_CONVERSATION_NAME, name)

        /** Naming a new conversation of the type with the users. */
        fun createNewIntent(activity: Activity, conversationType: Int, users: List<ChatUser>): Intent =
            Intent(activity, ParticipantsActivity::class.java).putExtra(PARAM_CONVERSATION_TYPE, conversationType)
                .putExtra(PARAM_USER_IDS, users.map { it.id }.toIntArray())
                .putExtra(PARAM_USER_NAMES, users.map { it.name }.toTypedArray())
    }
}
