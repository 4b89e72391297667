package app.ui.common.chatV2.createGroup

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import app.MainApplication
import app.chat.users.list.ChatUserListMvpPresenter
import app.chat.users.list.ChatUserListView
import app.data.model.chatV2.ChatUser
import app.data.model.chatV2.filters.FiltersData
import app.ui.base.BaseActivity
import co.kevin.hmnzh.R
import javax.inject.Inject

/** Picking the users of a new group chat: the users the backend offers, by name. */
class CreateGroupActivity : BaseActivity(), ChatUserListView {

    @Inject
    lateinit var presenter: ChatUserListMvpPresenter<ChatUserListView>

    private val users = ArrayList<ChatUser>()
    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_group)
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList())
        findViewById<ListView>(R.id.usersList).adapter = adapter
        MainApplication.getInstance().component.injectCreateGroupActivity(this)
        presenter.attachView(this)
        presenter.fetchUsers(null, true, null, HashSet(), HashSet(), HashSet(), HashSet(), false)
    }

    override fun showUsers(isAppend: Boolean, userList: ArrayList<ChatUser>, totalCount: Int, recipientAllowed: Int, isBatchView: Boolean) {
        if (!isAppend) {
            users.clear()
            adapter.clear()
        }
        users.addAll(userList)
        adapter.addAll(userList.map { it.name })
    }

    override fun showFilteredUsers(reset: Boolean, filterResponse: FiltersData) {}

    override fun closeScreen() = finish()

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
