/*
 * Drives a chat participants screen by sending create-group, rename, remove-participant,
 * reply-status and paged participant-list requests through the data manager and passing each
 * result to the attached view. Each request gets its JSON body from one of the builder methods,
 * runs on the io scheduler and is handled on the ui scheduler. Every error handler packs the
 * original arguments into a Bundle tagged with an API_ constant, so that retryRequest can replay
 * the same call. loadParticipants and onParticipantsLoaded share the paging state (offset,
 * hasMore, loading), and a load with toClear set starts again from offset zero. Every subscription
 * goes into the composite disposable, and each result handler returns early when no view is
 * attached.
 */
package app.chat.participants

import android.os.Bundle
import app.core.rx.SchedulerProvider
import app.data.DataManager
import app.MainApplication
import app.data.model.base.BaseResponseModel
import app.data.model.chat.CreateConversationResponse
import app.data.model.chatV2.ParticipantsResponseModel
import app.data.network.retrofit.RetrofitException
import app.ui.base.BasePresenter
import co.kevin.hmnzh.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The class is generic in the view type, so it serves any view that implements ParticipantsView;
 * the injected dependencies go straight to BasePresenter.
 */
class ChatParticipantsPresenter<V : ParticipantsView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), ParticipantsPresenterContract<V> {


    /**
     * The error handlers write retry bundles with these PARAM_ keys and retryRequest reads them
     * back, so both sides must use the same key. The API_ values are the retry tags given to
     * handleApiError and matched in retryRequest's when.
     */
    companion object {
        const val PARAM_GROUP_NAME = "PARAM_GROUP_NAME"
        const val PARAM_CONVERSATION_ID = "PARAM_CONVERSATION_ID"
        const val PARAM_PARTICIPANT_ID = "PARAM_PARTICIPANT_ID"
        const val PARAM_REPLY_STATUS = "PARAM_REPLY_STATUS"
        const val PARAM_TO_CLEAR = "PARAM_TO_CLEAR"
        const val PARAM_QUERY = "PARAM_QUERY"
        const val API_UPDATE_GROUP_NAME = "API_UPDATE_GROUP_NAME"
        const val API_SWITCH_REPLY_STATUS = "API_SWITCH_REPLY_STATUS"
        const val API_GET_PARTICIPANTS_LIST = "API_GET_PARTICIPANTS_LIST"
        const val API_REMOVE_PARTICIPANT = "API_REMOVE_PARTICIPANT"
        const val PARAM_CONVERSATION_TYPE: String = "PARAM_CONVERSATION_TYPE"
        const val PARAM_CONVERSATION_NAME: String = "PARAM_CONVERSATION_NAME"
        const val PARAM_CONVERSATION_LIST: String = "PARAM_CONVERSATION_LIST"
        const val API_CREATE_GROUP: String = "API_CREATE_GROUP"

    }

    /**
     * Count of participants already paged past; it is sent as the offset of the next
     * getParticipants call and grows by pageSize after each full page.
     */
    private var offset: Int = 0
    /**
     * Set to true when a load starts; the only other writer shown here is the public setLoading.
     */
    private var loading: Boolean = false
    /**
     * Serves both as the request limit and as the threshold for hasMore: a returned list shorter
     * than 20 ends paging.
     */
    private val pageSize: Int = 20
    /**
     * Starts true and is recomputed from the size of each loaded page; resetPaging sets it back to
     * true.
     */
    private var hasMore: Boolean = true

    // Re-issues a failed API call from the arguments saved in its error bundle.
    override fun retryRequest(bundle: Bundle?, tag: String?) {
        // A null bundle makes the call do nothing, and an unknown tag matches no branch and has no
        // effect.
        bundle?.run {
            when (tag) {
                API_UPDATE_GROUP_NAME -> {
                    // Missing string keys fall back to the defaults given here, so the replayed
                    // call gets non-null strings.
                    val conversationId = getString(PARAM_CONVERSATION_ID, "N/A")
                    val groupName = getString(PARAM_GROUP_NAME, "N/A")
                    updateGroupName(conversationId, groupName)
                }
                API_SWITCH_REPLY_STATUS -> {
                    val conversationId = getString(PARAM_CONVERSATION_ID, "N/A")
                    // Bundle.getInt without a default returns 0 when the key is absent.
                    val participantId = getInt(PARAM_PARTICIPANT_ID)
                    // A missing status reads as -1, and buildParticipantsRequest then adds no
                    // canReply field.
                    val replyStatus = getInt(PARAM_REPLY_STATUS, -1)
                    switchReplyStatus(conversationId, participantId, replyStatus)
                }
                API_GET_PARTICIPANTS_LIST -> {
                    val toClear = getBoolean(PARAM_TO_CLEAR, false)
                    val conversationId = getString(PARAM_CONVERSATION_ID, "N/A")
                    val query = getString(PARAM_QUERY, "")
                    loadParticipants(toClear, conversationId, query)
                }
                API_REMOVE_PARTICIPANT -> {
                    val conversationId = getString(PARAM_CONVERSATION_ID, "N/A")
                    val participantId = getInt(PARAM_PARTICIPANT_ID)
                    removeParticipant(conversationId, participantId)
                }
                API_CREATE_GROUP -> {
                    val conversationType = getInt(PARAM_CONVERSATION_TYPE)
                    val conversationName = getString(PARAM_CONVERSATION_NAME, "")
                    // The list is read back from the key under which onCreateGroupError stored it.
                    val conversationList = getIntegerArrayList(PARAM_CONVERSATION_LIST) as ArrayList<Int>
                    createGroup(conversationType, conversationName, conversationList)
                }

            }
        }
    }

    override fun createGroup(
        conversationType: Int,
        conversationName: String,
        conversationList: ArrayList<Int>
    ) {
        // Progress is hidden in both the success and the error handlers.
        mvpView.showProgress()
        // The request body is built once, before subscription. Success opens the new conversation,
        // and an error saves all three arguments for a retry.
        compositeDisposable.add(
            dataManager.createConversation(
                dataManager.accessToken,
                buildCreateGroupRequest(conversationType, conversationName, conversationList)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    onCreateGroupSuccess(response)
                }, { throwable ->
                    onCreateGroupError(conversationType, conversationName, conversationList, throwable)
                })
        )
    }

    /**
     * Passes participantId -1, replyStatus -1 and action -1, so the body holds only
     * _conversationId and the name. For example, groupName "Team" gives {"_conversationId": id,
     * "conversationName": "Team"}, while an empty name sends only the id.
     */
    override fun updateGroupName(conversationId: String, groupName: String) {
        compositeDisposable.add(
            this.dataManager.updateConversationName(
                this.dataManager.accessToken,
                buildConversationRequest(conversationId, -1, groupName, -1, -1)
            )
                .subscribeOn(this.schedulerProvider.io())
                .observeOn(this.schedulerProvider.ui())
                .subscribe(
                    { baseResponseModel ->
                        this.onUpdateGroupNameSuccess(groupName, baseResponseModel)
                    }
                ) { throwable ->
                    this.onUpdateGroupNameError(conversationId, groupName, throwable)
                }
        )
    }

    /**
     * With an empty name and action 0, the body is _conversationId, a one-element
     * participantIdList and action 0. For example, participant 42 gives "participantIdList": [42],
     * "action": 0.
     */
    override fun removeParticipant(conversationId: String, participantId: Int) {
        compositeDisposable.add(
            this.dataManager.removeParticipant(
                this.dataManager.accessToken,
                buildConversationRequest(conversationId, participantId, "", -1, 0)
            ).subscribeOn(this.schedulerProvider.io()).observeOn(this.schedulerProvider.ui())
                .subscribe(
                    { baseResponseModel ->
                        this.onRemoveParticipantSuccess(baseResponseModel)
                    }
                ) { throwable ->
                    this.onRemoveParticipantError(
                        conversationId,
                        participantId,
                        throwable
                    )
                }
        )
    }

    /**
     * Uses buildParticipantsRequest, which sends the participant as a scalar participantId.
     * Because the name is empty and action is -1, canReply carries replyStatus unless it is -1.
     */
    override fun switchReplyStatus(conversationId: String, participantId: Int, replyStatus: Int) {
        compositeDisposable.add(
            this.dataManager.updateParticipantStatus(
                this.dataManager.accessToken,
                buildParticipantsRequest(conversationId, participantId, "", replyStatus, -1)
            ).subscribeOn(this.schedulerProvider.io()).observeOn(this.schedulerProvider.ui())
                .subscribe(
                    { baseResponseModel ->
                        this.onSwitchReplyStatusSuccess(
                            replyStatus,
                            baseResponseModel
                        )
                    }
                ) { throwable ->
                    this.onSwitchReplyStatusError(
                        conversationId,
                        participantId,
                        replyStatus,
                        throwable
                    )
                }
        )
    }

    /**
     * Fetches one page of up to pageSize participants for the conversation, filtered by query. The
     * same toClear flag is handed to the success handler, which forwards it to the view.
     */
    override fun loadParticipants(toClear: Boolean, conversationId: String, query: String) {
        this.mvpView.showProgress()
        setLoading(true)
        // Resetting must come before the request is built, so a cleared load asks for offset 0. A
        // non-cleared load uses the offset that the previous full page advanced.
        if (toClear) resetPaging()
        compositeDisposable.add(
            this.dataManager.getParticipants(
                this.dataManager.accessToken,
                conversationId,
                query,
                this.pageSize,
                this.offset
            )
                .subscribeOn(this.schedulerProvider.io()).observeOn(this.schedulerProvider.ui())
                .subscribe(
                    { participantsResponseModel: ParticipantsResponseModel ->
                        onParticipantsLoaded(
                            toClear,
                            participantsResponseModel
                        )
                    }
                ) { throwable: Throwable ->
                    this.onParticipantsError(
                        toClear,
                        conversationId,
                        query,
                        throwable
                    )
                }
        )
    }

    /**
     * Plain read of the loading flag; nothing in this class reads it.
     */
    override fun getLoading(): Boolean {
        return this.loading
    }

    /**
     * Reflects the size of the last page with a list: false once a page came back shorter than
     * pageSize.
     */
    override fun getHasMore(): Boolean {
        return this.hasMore
    }

    override fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /**
     * Restarts paging by setting offset to 0 and marking more pages as available; loadParticipants
     * calls it when toClear is set.
     */
    fun resetPaging() {
        this.offset = 0
        setHasMore(true)
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    /**
     * Builds the create body from the type, the name and participantList, a JSON array of the ids
     * such as [3, 7]. conversationSource is added only when isChatSourceEnabled() returns true.
     */
    fun buildCreateGroupRequest(
        conversationType: Int,
        conversationName: String,
        conversationList: ArrayList<Int>
    ): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("conversationType", conversationType)
        jsonObject.addProperty("conversationName", conversationName)
        if (isChatSourceEnabled()) {
            jsonObject.addProperty("conversationSource", 8)
        }
        // Passing the TypeToken's type tells Gson the element type of the generic list, and
        // asJsonArray turns the resulting tree into the array property.
        jsonObject.add(
            "participantList",
            Gson().toJsonTree(conversationList, ParticipantListTypeToken().type).asJsonArray
        )
        return jsonObject
    }

    // Only one of name, action and replyStatus is sent, in that order of precedence.
    fun buildConversationRequest(
        conversationId: String,
        participantId: Int,
        name: String,
        replyStatus: Int,
        action: Int
    ): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("_conversationId", conversationId)
        // -1 means that no participant is given. Any other id, including 0, is wrapped in a
        // one-element participantIdList.
        if (participantId != -1) {
            val gson = Gson()
            val participants = ArrayList<Int>()
            participants.add(participantId)
            jsonObject.add(
                "participantIdList",
                gson.toJsonTree(participants, ParticipantIdListTypeToken().type).asJsonArray
            )
        }
        when {
            // Example: name "", action 0 and replyStatus 1 send only "action": 0, and name "A"
            // wins over both. When all three are unset, only the id and any participant list are
            // sent.
            name.isNotEmpty() -> jsonObject.addProperty("conversationName", name)
            action != -1 -> jsonObject.addProperty("action", action)
            replyStatus != -1 -> jsonObject.addProperty("canReply", replyStatus)
        }
        return jsonObject
    }

    /**
     * Works like buildConversationRequest, except that the participant is sent as a single
     * participantId number instead of a list; the same precedence of name, action and replyStatus
     * applies.
     */
    fun buildParticipantsRequest(
        conversationId: String,
        participantId: Int,
        name: String,
        replyStatus: Int,
        action: Int
    ): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("_conversationId", conversationId)
        if (participantId != -1) jsonObject.addProperty("participantId", participantId)
        when {
            name.isNotEmpty() -> jsonObject.addProperty("conversationName", name)
            action != -1 -> jsonObject.addProperty("action", action)
            replyStatus != -1 -> jsonObject.addProperty("canReply", replyStatus)
        }
        return jsonObject
    }

    private fun onCreateGroupError(
        conversationType: Int,
        conversationName: String,
        conversationList: ArrayList<Int>,
        throwable: Throwable
    ) {
        // When the view is detached, the handler returns before hideProgress and the retry bundle
        // is not built.
        if (!isViewAttached) {
            return
        }
        mvpView.hideProgress()
        // Throwables that are not RetrofitException become null, and null is still passed to
        // handleApiError.
        val error: RetrofitException? = (throwable as? RetrofitException)
        val args = Bundle().apply {
            putInt(PARAM_CONVERSATION_TYPE, conversationType)
            putString(PARAM_CONVERSATION_NAME, conversationName)
            putIntegerArrayList(PARAM_CONVERSATION_LIST, conversationList)
        }
        handleApiError(error, args, API_CREATE_GROUP)
    }

    private fun onCreateGroupSuccess(response: CreateConversationResponse) {
        if (!isViewAttached) return
        mvpView.hideProgress()
        // The new conversation's id is read from the response detail and handed to the view to
        // open.
        val conversationId = response.conversationDetail.conversationId
        mvpView.openConversation(conversationId)
    }

    private fun onParticipantsLoaded(clear: Boolean, participantsResponseModel: ParticipantsResponseModel) {
        if (!isViewAttached) return
        // hasMore and offset change only when the response carries a list. With pageSize 20 and
        // offset 0, a page of 20 moves offset to 20 and keeps hasMore true, while a page of 7 sets
        // hasMore to false and leaves offset at 0.
        participantsResponseModel.participantsResponse?.participantList?.let {
            if (it.size < this.pageSize) setHasMore(false)
            else {
                setHasMore(true)
                this.offset += this.pageSize
            }
        }
        mvpView.hideProgress()
        val participants = participantsResponseModel.participantsResponse
        // A missing response or list becomes an empty list, so the view always receives a non-null
        // ArrayList, built as a fresh copy.
        val participantsList = participants?.participantList?.toList() ?: emptyList()

        mvpView.showParticipants(
            participantsResponseModel,
            clear,
            ArrayList(participantsList)
        )

    }

    private fun onParticipantsError(toClear: Boolean, conversationId: String, query: String, e: Throwable) {
        if (!isViewAttached) return
        this.mvpView.hideProgress()
        val error = e as? RetrofitException
        // The bundle holds the conversation id, query and toClear, and retryRequest reads back the same
        // keys for API_GET_PARTICIPANTS_LIST.
        val args = Bundle()
        args.putString(PARAM_CONVERSATION_ID, conversationId)
        args.putString(PARAM_QUERY, query)
        args.putBoolean(PARAM_TO_CLEAR, toClear)
        this.handleApiError(error, args, API_GET_PARTICIPANTS_LIST)
    }

    private fun onUpdateGroupNameSuccess(groupName: String, baseResponseModel: BaseResponseModel) {
        if (!isViewAttached) return
        // The view is updated with the requested name, not with any value from the response.
        mvpView.updateGroupNameInView(groupName)
        mvpView.hideProgress()
    }

    private fun onUpdateGroupNameError(conversationId: String, groupName: String, e: Throwable) {
        if (!isViewAttached) return
        mvpView.hideProgress()
        val error = e as? RetrofitException
        val args = Bundle()
        args.putString(PARAM_CONVERSATION_ID, conversationId)
        args.putString(PARAM_GROUP_NAME, groupName)
        handleApiError(error, args, API_UPDATE_GROUP_NAME)
    }

    private fun onSwitchReplyStatusError(conversationId: String, participantId: Int, replyStatus: Int, e: Throwable) {
        if (!isViewAttached) return
        this.mvpView.hideProgress()
        val error = e as? RetrofitException
        val args = Bundle()
        args.putString(PARAM_CONVERSATION_ID, conversationId)
        args.putInt(PARAM_PARTICIPANT_ID, participantId)
        args.putInt(PARAM_REPLY_STATUS, replyStatus)
        this.handleApiError(error, args, API_SWITCH_REPLY_STATUS)
    }

    private fun onSwitchReplyStatusSuccess(replyStatus: Int, baseResponseModel: BaseResponseModel) {
        if (!isViewAttached) return
        // A status of 0 shows a toast by resource id. Any other value shows a message whose text
        // is resolved through the application instance.
        if (replyStatus == 0) mvpView.showToast(R.string.replies_are_turned_off)
        else mvpView.showMessage(MainApplication.instance.getString(R.string.replies_are_turned_on))
        // After a status change succeeds, the view is asked to refresh its list.
        mvpView.refreshList()
        mvpView.hideProgress()
    }

    private fun onRemoveParticipantError(conversationId: String, participantId: Int, e: Throwable) {
        if (!isViewAttached) return
        this.mvpView.hideProgress()
        val error = e as? RetrofitException
        val args = Bundle()
        args.putString(PARAM_CONVERSATION_ID, conversationId)
        args.putInt(PARAM_PARTICIPANT_ID, participantId)
        this.handleApiError(error, args, API_REMOVE_PARTICIPANT)
    }

    private fun onRemoveParticipantSuccess(baseResponseModel: BaseResponseModel) {
        if (!isViewAttached) return
        // On success the view shows a message and refreshes, so the removed participant is
        // reloaded out of the list.
        mvpView.showMessage(MainApplication.instance.getString(R.string.participant_removed))
        mvpView.refreshList()
        mvpView.hideProgress()
    }

    /**
     * These subclasses carry the generic ArrayList<Int> type to Gson.toJsonTree, which type
     * erasure would otherwise hide; both builders that serialise id lists use one of them.
     */
    class ParticipantListTypeToken : TypeToken<ArrayList<Int>>()
    class ParticipantIdListTypeToken : TypeToken<ArrayList<Int>>()
}
