package app.ui.common.chatV2.createGroup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.MainApplication
import app.chat.participants.ParticipantsActivity
import app.chat.users.list.ChatUserListMvpPresenter
import app.chat.users.list.ChatUserListView
import app.data.model.chatV2.ChatUser
import app.data.model.chatV2.Conversation
import app.data.model.chatV2.filters.FiltersData
import app.ui.base.BaseActivity
import co.kevin.hmnzh.R
import javax.inject.Inject

/**
 * Picking the users of a chat from those the backend offers, searched by name and filtered by a
 * batch or a course, more loaded on scrolling, up to the recipients allowed. Picked, they make a
 * new group (named on the next screen), or, opened for a group ([PARAM_CHAT_ID]), are added to it.
 */
open class CreateGroupActivity : BaseActivity(), ChatUserListView {

    @Inject
    lateinit var presenter: ChatUserListMvpPresenter<ChatUserListView>

    private val users = ArrayList<ChatUser>()
    /** The users picked, by id. */
    protected val picked = HashMap<Int, ChatUser>()
    private val batchIds = HashSet<Int>()
    private val courseIds = HashSet<Int>()
    private var recipientAllowed = Int.MAX_VALUE
    private lateinit var adapter: ArrayAdapter<String>
    private lateinit var list: ListView
    private lateinit var search: EditText

    /** The group users are added to; none for a new one. */
    private val chatId: String? by lazy { intent.getStringExtra(PARAM_CHAT_ID) }

    /** The kind of conversation the picked users start. */
    protected open val conversationType = Conversation.TYPE_GROUP

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_group)
        list = findViewById(R.id.usersList)
        list.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, ArrayList())
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ -> onUserPicked(users[position], position) }
        list.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

            override fun onScroll(view: AbsListView, first: Int, visible: Int, total: Int) {
                if (total > 0 && first + visible >= total && !presenter.isLoading() && presenter.isHasMore()) fetchUsers(false)
            }
        })
        search = findViewById(R.id.etSearch)
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = fetchUsers(true)
        })
        findViewById<View>(R.id.btnBatches).setOnClickListener { presenter.fetchFilteredUsers(true, FILTER_BATCHES, null) }
        findViewById<View>(R.id.btnCourses).setOnClickListener { presenter.fetchFilteredUsers(true, FILTER_COURSES, null) }
        val done = findViewById<Button>(R.id.btnDone)
        if (chatId != null) done.setText(R.string.add)
        done.setOnClickListener { onDone() }
        inject()
        presenter.attachView(this)
        fetchUsers(true)
    }

    protected open fun inject() = MainApplication.getInstance().component.injectCreateGroupActivity(this)

    /** The users not in the group yet, when one is named. */
    private fun fetchUsers(reset: Boolean) = presenter.fetchUsers(chatId, reset, search.text.toString(), batchIds, courseIds,
        HashSet(), HashSet(), batchIds.isNotEmpty())

    /** A tap picks the user, or unpicks them; no more than the recipients allowed are picked. */
    protected open fun onUserPicked(user: ChatUser, position: Int) {
        if (picked.remove(user.id) == null) {
            if (picked.size < recipientAllowed) picked[user.id] = user
            else showToast(getString(R.string.up_to_recipients, recipientAllowed))
        }
        list.setItemChecked(position, picked.containsKey(user.id))
    }

    /** Adds the picked users to the group, or goes on to name the new conversation. */
    private fun onDone() {
        if (chatId != null) {
            presenter.createGroup(chatId, picked, ACTION_ADD)
        } else if (picked.isNotEmpty()) {
            startActivity(ParticipantsActivity.createNewIntent(this, conversationType, ArrayList(picked.values)))
            finish()
        }
    }

    override fun showUsers(isAppend: Boolean, userList: ArrayList<ChatUser>, totalCount: Int, recipientAllowed: Int, isBatchView: Boolean) {
        if (!isAppend) {
            users.clear()
            adapter.clear()
        }
        this.recipientAllowed = recipientAllowed
        users.addAll(userList)
        adapter.addAll(userList.map { it.name })
        users.forEachIndexed { index, user -> list.setItemChecked(index, picked.containsKey(user.id)) }
    }

    /** The batches or courses to filter by: the one picked shows only its users. */
    override fun showFilteredUsers(reset: Boolean, filterResponse: FiltersData) {
        val batches = filterResponse.data.batchData?.batchesList
        val filters = batches ?: filterResponse.data.courseData.coursesList
        AlertDialog.Builder(this)
            .setItems(filters.map { it.name }.toTypedArray()) { _, which ->
                batchIds.clear()
                courseIds.clear()
                (if (batches != null) batchIds else courseIds).add(filters[which].id)
                findViewById<TextView>(R.id.tvFilter).text = filters[which].name
                fetchUsers(true)
            }
            .show()
    }

    override fun closeScreen() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    companion object {
        /** The group the picked users are added to. */
        const val PARAM_CHAT_ID = "PARAM_CHAT_ID"
        const val ACTION_ADD = 1
        const val FILTER_BATCHES = "1"
        const val FILTER_COURSES = "2"

        fun createAddIntent(activity: Activity, chatId: String?): Intent =
            Intent(activity, CreateGroupActivity::class.java).putExtra(PARAM_CHAT_ID, chatId)
    }
}
