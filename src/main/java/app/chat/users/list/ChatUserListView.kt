/*
 * Declares the callbacks the chat user list presenter uses to show user pages and filter results
 * and to close the screen.
 */
package app.chat.users.list

import app.ui.base.BaseView
import app.data.model.chatV2.ChatUser
import app.data.model.chatV2.filters.FiltersData

interface ChatUserListView : BaseView {

    fun showUsers(
        isAppend: Boolean,
        userList: ArrayList<ChatUser>,
        totalCount: Int,
        recipientAllowed: Int,
        isBatchView: Boolean
    )
    fun showFilteredUsers(reset: Boolean, filterResponse: FiltersData)
    fun closeScreen()
}
