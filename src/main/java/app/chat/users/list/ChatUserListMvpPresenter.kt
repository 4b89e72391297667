package app.chat.users.list

import app.data.model.chatV2.ChatUser
import app.ui.base.MvpPresenter

interface ChatUserListMvpPresenter<V : ChatUserListView> : MvpPresenter<V> {

    fun isLoading(): Boolean

    fun isHasMore(): Boolean

    fun fetchUsers(
        tabType: String?,
        reset: Boolean,
        searchText: String?,
        batchId: HashSet<Int>,
        courseId: HashSet<Int>,
        appDownloadsId: HashSet<Int>,
        userType: HashSet<Int>,
        isBatchTab: Boolean
    )

    fun fetchFilteredUsers(reset: Boolean, entityType: String?, searchKey: String?)

    fun createGroup(chatId: String?, userMap: HashMap<Int, ChatUser>?, actionType: Int)
}
