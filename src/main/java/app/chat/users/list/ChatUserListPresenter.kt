/*
 * Requests pages of chat users and of batch or course filter entries from DataManager on the io
 * scheduler, hands them to the attached view on the ui scheduler, and creates a group conversation
 * from selected user ids. Both fetch methods share one offset, hasMore and loading state, so a
 * non-reset request from one continues from the offset the other left. Each request sets loading,
 * and resets paging if asked, before subscribing. Success updates hasMore and offset and then
 * shows the data, while failures go to handlePaginationFailure with a tag. Results that arrive
 * after the view detaches are ignored.
 */
package app.chat.users.list

import android.os.Bundle
import android.text.TextUtils
import app.data.DataManager
import app.core.rx.SchedulerProvider
import app.MainApplication
import app.data.model.chatV2.ChatUser
import app.data.network.retrofit.RetrofitException
import app.ui.base.BasePresenter
import co.kevin.hmnzh.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ChatUserListPresenter<V : ChatUserListView> @Inject constructor(dataManager: DataManager, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable) :
    BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), ChatUserListMvpPresenter<V> {

    /**
     * Start index of the next page sent to the server; resetPaging zeroes it, and it moves only
     * when a full page arrives.
     */
    private var offset: Int = 0
    private var pageSize: Int = 20
    private var hasMore: Boolean = true
    private var loading: Boolean = false
    private var includeAdmin: Boolean = false

    override fun isLoading(): Boolean = loading

    override fun isHasMore(): Boolean = hasMore

    /**
     * Loads one page of users for the tab, search text and id filters. Non-empty filters are sent
     * as bracketed comma lists, while empty filters and an empty search are sent as null.
     */
    override fun fetchUsers(
        tabType: String?,
        reset: Boolean,
        searchText: String?,
        batchId: HashSet<Int>,
        courseId: HashSet<Int>,
        appDownloadsId: HashSet<Int>,
        userType: HashSet<Int>,
        isBatchTab: Boolean
    ) {
        mvpView.showLoading()
        setLoading(true)
        if (reset) resetPaging()
        if (includeAdmin) userType.add(3)
        // HashSet.toString gives "[5, 12]", so removing spaces sends "[5,12]"; an empty set
        // becomes null instead of "[]".
        val batchIdsString :String?= if (batchId.isEmpty()) null else batchId.toString().replace(" ", "")
        val courseIdString :String? = if (courseId.isEmpty()) null else courseId.toString().replace(" ", "")
        val userTypeString :String? = if (userType.isEmpty()) null else userType.toString().replace(" ", "")
        val appDownloadsString :String? = if(appDownloadsId.isEmpty()) null else appDownloadsId.toString().replace(" ", "")

        compositeDisposable.add(
            dataManager.getChatUsers(
                dataManager.getAccessToken(),
                tabType,
                if (TextUtils.isEmpty(searchText)) null else searchText,
                batchIdsString,
                courseIdString,
                appDownloadsString,
                userTypeString,
                pageSize,
                offset,
                if (tabType != null) 1 else 0
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ model ->
                    if (!isViewAttached()) return@subscribe
                    // A short page ends paging without moving offset. With pageSize 20, a reply of
                    // 13 users sets hasMore to false, while 20 users keep hasMore true and advance
                    // offset.
                    if (model.data.users.size < pageSize) {
                        setHasMore(false)
                    } else {
                        setHasMore(true)
                        // With a tabType, the next offset is taken from the server's reply;
                        // without one it advances locally by pageSize, for example from 40 to 60.
                        tabType?.let { offset = model.data.offset } ?: kotlin.run { offset += pageSize }
                    }
                    mvpView.showUsers(
                        isAppend = !reset,
                        userList = model.data.users,
                        totalCount = model.data.totalCount,
                        recipientAllowed = model.data.recipientAllowed,
                        isBatchView = isBatchTab
                    )
                    mvpView.hideLoading()
                    setLoading(false)
                }, { error ->
                    if (!isViewAttached()) return@subscribe
                    mvpView.hideLoading()
                    setLoading(false)
                    // Failures carry no parameter Bundle, and the safe cast passes null for any
                    // error that is not a RetrofitException.
                    handlePaginationFailure(error as? RetrofitException, null, API_GET_USERS)
                })
        )
    }


    /**
     * Loads filter entries for entityType. pageSize and offset are sent only when entityType is
     * non-empty; otherwise both are null.
     */
    override fun fetchFilteredUsers(
        reset: Boolean,
        entityType: String?,
        searchKey: String?
    ) {
        mvpView.showLoading()
        setLoading(true)
        if (reset) resetPaging()

        compositeDisposable.add(
            dataManager.getChatFilters(
                dataManager.getAccessToken(),
                entityType,
                searchKey,
                if(!TextUtils.isEmpty(entityType)) pageSize else null,
                if(!TextUtils.isEmpty(entityType)) offset else null)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ filterResponse ->
                    if (!isViewAttached()) return@subscribe
                    // Only entityType "1" (batchesList) and "2" (coursesList) can end paging. Any
                    // other value, null included, falls to the else branch and keeps hasMore true.
                    if (entityType == "1" && filterResponse.data.batchData.batchesList.size < pageSize) {
                        setHasMore(false)
                    } else if (entityType == "2" && filterResponse.data.courseData.coursesList.size < pageSize) {
                        setHasMore(false)
                    } else {
                        setHasMore(true)
                        // Unlike fetchUsers, the offset here always advances locally by pageSize.
                        offset += pageSize
                    }
                    mvpView.showFilteredUsers(reset,filterResponse)
                    mvpView.hideLoading()
                    setLoading(false)
                }, { error ->
                    if (!isViewAttached()) return@subscribe
                    mvpView.hideLoading()
                    setLoading(false)
                    handlePaginationFailure(error as? RetrofitException, null, API_GET_USERS)
                })
        )
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun resetPaging() {
        offset = 0
        setHasMore(true)
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    /**
     * Builds {"_conversationId": chatId, "action": actionType, "participantIdList": [...]}. For
     * example, chatId "c1", ids [4, 9] and action 2 give
     * {"_conversationId":"c1","action":2,"participantIdList":[4,9]}. Gson's addProperty stores a
     * null chatId as JSON null.
     */
    fun buildCreateGroupBody(
        chatId: String?,
        participantIdList: ArrayList<Int>,
        actionType: Int
    ): JsonObject {
        val body = JsonObject()
        body.addProperty("_conversationId", chatId)
        body.addProperty("action", actionType)
        val type = object : TypeToken<ArrayList<Int>>() {}.type
        val userListJson = Gson().toJsonTree(participantIdList, type)
        body.add("participantIdList", userListJson.asJsonArray)
        return body
    }


    /**
     * Creates or updates a conversation using the keys of userMap as participant ids, in the map's
     * iteration order. A null or empty map only shows a toast and sends nothing.
     */
    override fun createGroup(
        chatId: String?,
        userMap: HashMap<Int, ChatUser>?,
        actionType: Int
    ) {
        val userList = ArrayList<Int>()
        userMap?.let {
            for (entry in it.entries) {
                userList.add(entry.key)
            }
        }
        if (userList.isNotEmpty()) {
            mvpView.showLoading()
            compositeDisposable.add(
                dataManager.createConversation(
                    dataManager.getAccessToken(),
                    buildCreateGroupBody(chatId, userList, actionType)
                )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ response ->
                        if (!isViewAttached()) return@subscribe
                        mvpView.hideLoading()
                        mvpView.closeScreen()
                    }, { error: Throwable? ->
                        if (!isViewAttached()) return@subscribe
                        mvpView.hideLoading()
                        val errorResponse = error as? RetrofitException
                        // The failed request's conversation id, action and participant ids are
                        // bundled under the companion keys and passed along with the
                        // API_CREATE_GROUP tag.
                        val errorMap: Bundle = Bundle().apply {
                            putString(PARAM_CONVERSATION_ID, chatId)
                            putInt(PARAM_ACTION, actionType)
                            putIntegerArrayList(PARAM_CONVERSATION_LIST, userList)
                        }
                        handlePaginationFailure(errorResponse, errorMap, API_CREATE_GROUP)
                    })
            )
        } else {
            mvpView.showToast(MainApplication.appCtx.getString(R.string.select_atleast_one_participant))
        }
    }

    /**
     * Tags that identify which request failed, and Bundle keys for the group request parameters;
     * all of them are passed to handlePaginationFailure.
     */
    companion object {
        private const val API_GET_USERS = "API_GET_USERS"
        private const val API_CREATE_GROUP = "API_CREATE_GROUP"
        private const val PARAM_CONVERSATION_ID = "PARAM_CONVERSATION_ID"
        private const val PARAM_ACTION = "PARAM_ACTION"
        private const val PARAM_CONVERSATION_LIST = "PARAM_CONVERSATION_LIST"
    }

}
