package app.ui.common.chat.chatwindow

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.MainApplication
import app.core.shared.ui.common.files.listeners.DownloadCallback
import app.data.model.base.BaseResponseModel
import app.data.model.chat.DbParticipant
import app.data.model.chatV2.ChatUser
import app.data.model.chatV2.Conversation
import app.data.model.chatV2.MessageStatus
import app.data.model.chatV2.MessageV2
import app.data.model.chatV2.PinnedMessageDetails
import app.data.model.chatV2.ReportAbusiveChat
import app.data.model.chatV2.ReportChatModel
import app.chat.participants.ParticipantsActivity
import app.ui.base.BaseActivity
import app.ui.common.chat.RowsAdapter
import app.ui.common.chatV2.createGroup.CreateGroupActivity
import co.kevin.hmnzh.R
import e.a.a.w.c.chat.window.ChatWindowActivityMembersInjector
import e.a.a.w.c.chat.window.ChatWindowPresenter
import e.a.a.w.c.chat.window.ChatWindowPresenterContract
import e.a.a.w.c.chat.window.ChatWindowView
import java.io.File

/**
 * A chat: opened with a participant ("Participant_Parcel", and the screen it was opened from in
 * "CONVERSATION_SOURCE"/"CONVERSATION_SOURCE_ID"), it shows the conversation's history (a pull
 * at the top loads earlier messages), sends texts and attachments, deletes one's own messages on a
 * long press and reports the chat.
 */
class ChatWindowActivity : BaseActivity(), ChatWindowView {

    lateinit var presenter: ChatWindowPresenterContract<ChatWindowView>

    private val messages = ArrayList<MessageV2>()
    private lateinit var toolbar: Toolbar
    private lateinit var rvMessages: RecyclerView
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var etMessage: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_window)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        rvMessages = findViewById(R.id.rvMessages)
        rvMessages.layoutManager = LinearLayoutManager(this)
        rvMessages.adapter = RowsAdapter(messages, R.layout.item_chat_message, ::bindMessage)
        swipeRefresh = findViewById(R.id.swipeRefresh)
        swipeRefresh.setOnRefreshListener { presenter.refreshMessages() }
        etMessage = findViewById(R.id.etMessage)
        findViewById<View>(R.id.btnSend).setOnClickListener {
            presenter.sendMessage(etMessage.text.toString())
            etMessage.text.clear()
        }
        findViewById<View>(R.id.btnAttach).setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), REQUEST_ATTACHMENT)
        }
        ChatWindowActivityMembersInjector(MainApplication.getInstance().component.chatWindowPresenter()).injectMembers(this)
        presenter.attachView(this)
        intent.getParcelableExtra<DbParticipant>(PARAM_PARTICIPANT)?.let { presenter.addParticipant(it) }
        intent.getStringExtra(PARAM_CONVERSATION_ID)?.let { openConversation(it) }
    }

    /** Shows the conversation from its newest messages on. */
    private fun openConversation(conversationId: String) {
        presenter.conversation = Conversation().apply { this.conversationId = conversationId }
        presenter.refreshMessages()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_chat_window, menu)
        menu.findItem(R.id.menu_group_info).isVisible = presenter.isGroupChat
        menu.findItem(R.id.menu_add_participant).isVisible = presenter.isGroupChat
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_report -> presenter.reportAbusiveChat(ReportAbusiveChat(chatId, null))
            R.id.menu_group_info -> startActivityForResult(
                ParticipantsActivity.createIntent(this, chatId, presenter.conversation.conversationName), REQUEST_GROUP_CHANGE)
            R.id.menu_add_participant -> startActivityForResult(CreateGroupActivity.createAddIntent(this, chatId), REQUEST_GROUP_CHANGE)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * A picked attachment is copied into the app's cache, then sent from there; a group changed in
     * its info or picker is shown again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_GROUP_CHANGE && resultCode == Activity.RESULT_OK) openConversation(chatId!!)
        val uri = data?.data
        if (requestCode == REQUEST_ATTACHMENT && resultCode == Activity.RESULT_OK && uri != null) {
            val file = File(cacheDir, uri.lastPathSegment!!.substringAfterLast('/'))
            contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            presenter.sendMediaMessage(file.path, contentResolver.getType(uri), null, DOC_TYPE_FILE, 0)
        }
    }

    // region ChatWindowView

    override fun getBaseActivity(): BaseActivity = this

    override fun getChatId(): String? = presenter.conversation?.conversationId

    /** The chat has no message search: the query is always empty. */
    override fun getSearchQuery(): String = ""

    override fun showConversation(conversation: Conversation) {
        toolbar.title = conversation.conversationName
        findViewById<View>(R.id.llInput).visibility = if (presenter.isChatEnabled) View.VISIBLE else View.GONE
        invalidateOptionsMenu()
    }

    override fun showParticipants(users: List<ChatUser>) {
        toolbar.subtitle = users.joinToString { it.name }
    }

    override fun showPinnedMessage(pinnedMessageDetails: PinnedMessageDetails?) {
        val pinned = findViewById<TextView>(R.id.tvPinnedMessage)
        pinned.text = pinnedMessageDetails?.message
        pinned.visibility = if (pinnedMessageDetails == null) View.GONE else View.VISIBLE
    }

    override fun setTyping(isTyping: Boolean) {
        toolbar.subtitle = if (isTyping) getString(R.string.typing) else null
    }

    override fun updateMessages(isFirstPage: Boolean, messages: ArrayList<MessageV2>) {
        if (isFirstPage) this.messages.clear()
        this.messages.addAll(0, messages)
        rvMessages.adapter!!.notifyDataSetChanged()
    }

    /** A message being sent is added at the bottom; its later state replaces it. */
    override fun onMessageSent(messageV2: MessageV2) {
        val index = messages.indexOfFirst { it.tempId != null && it.tempId == messageV2.tempId }
        if (index < 0) messages.add(messageV2) else messages[index] = messageV2
        rvMessages.adapter!!.notifyDataSetChanged()
        scrollToBottom()
    }

    override fun deleteMessage(messageV2: MessageV2) {
        messages.removeAll { it.messageId == messageV2.messageId }
        rvMessages.adapter!!.notifyDataSetChanged()
    }

    override fun clearMessages() {
        messages.clear()
        rvMessages.adapter!!.notifyDataSetChanged()
    }

    override fun scrollToBottom() {
        if (messages.isNotEmpty()) rvMessages.scrollToPosition(messages.size - 1)
    }

    override fun updateScrollPosition(position: Int, offset: Int) {
        (rvMessages.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, offset)
    }

    override fun showLoading() {
        swipeRefresh.isRefreshing = true
    }

    override fun hideLoading() {
        swipeRefresh.isRefreshing = false
    }

    override fun hideKeyboard() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(etMessage.windowToken, 0)
    }

    override fun onApiResponse(baseResponseModel: BaseResponseModel) {
        showToast(baseResponseModel.message)
    }

    /** The reasons a chat may be reported for: the one picked reports it. */
    override fun onReportSubmitted(reportChatModel: ReportChatModel) {
        val reasons = reportChatModel.reasons.toTypedArray()
        AlertDialog.Builder(this).setTitle(R.string.report_reason)
            .setItems(reasons) { _, which -> presenter.reportAbusiveChat(ReportAbusiveChat(chatId, reasons[which])) }
            .show()
    }

    /** A message with OK; asked to confirm a delete, it deletes the message whose id is selectedItem. */
    override fun showMessageDialog(requestCode: Int, selectedItem: String?, message: String?) {
        val dialog = AlertDialog.Builder(this).setMessage(message)
        if (requestCode == ChatWindowPresenter.REQUEST_DELETE_MESSAGE) {
            dialog.setPositiveButton(R.string.delete) { _, _ -> presenter.removeMessage(selectedItem) }
                .setNegativeButton(android.R.string.cancel, null)
        } else {
            dialog.setPositiveButton(R.string.ok, null)
        }
        dialog.show()
    }

    override fun finishChat() = finish()

    // endregion

    /** A message of the list (oldest first): the sender in a group, the text or file, and its state until it is sent. */
    private fun bindMessage(row: View, message: MessageV2) {
        row.findViewById<TextView>(R.id.tvSender).text = if (presenter.isGroupChat) message.senderName else null
        row.findViewById<TextView>(R.id.tvMessage).text = presenter.getMessageText(message)
        row.findViewById<TextView>(R.id.tvStatus).text = when (message.messageStatus) {
            MessageStatus.SENDING.status -> getString(R.string.sending)
            MessageStatus.NOT_SENT.status -> getString(R.string.not_sent)
            else -> null
        }
        row.setOnClickListener {
            message.messageAttachmentUrl?.let { url -> presenter.openAttachmentPreview(url, AttachmentOpener()) }
        }
        row.setOnLongClickListener {
            presenter.isMessageDeletable(message).also { deletable ->
                if (deletable) presenter.showMessageDialog(ChatWindowPresenter.REQUEST_DELETE_MESSAGE, message.messageId,
                    getString(R.string.delete_this_message))
            }
        }
    }

    /** Opens a downloaded attachment in the app that views its type. */
    private inner class AttachmentOpener : DownloadCallback {
        override fun onDownloadSuccess(downloadFilePath: String) {
            val uri = FileProvider.getUriForFile(this@ChatWindowActivity, ATTACHMENTS_AUTHORITY, File(downloadFilePath))
            startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, contentResolver.getType(uri))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        }

        override fun onDownloadError(errorMessage: String?) = showError(errorMessage)

        override fun showDownloadFailure(errorMessage: String?) = showError(errorMessage)
    }

    companion object {
        const val PARAM_PARTICIPANT = "Participant_Parcel"
        /** The conversation to open, instead of one with a participant. */
        const val PARAM_CONVERSATION_ID = "PARAM_CONVERSATION_ID"
        const val REQUEST_GROUP_CHANGE = 102
        const val REQUEST_ATTACHMENT = 101
        const val DOC_TYPE_FILE = 1
        /** The manifest's provider of downloaded files: the attachments in the cache, the contents in the app's files. */
        const val ATTACHMENTS_AUTHORITY = "co.kevin.hmnzh.attachments"
    }
}
