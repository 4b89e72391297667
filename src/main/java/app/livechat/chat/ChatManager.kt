/*
 * Keeps one live session's socket.io connection and the chat, hand-raise and participant state
 * built from it. initSession stores the session and user identity, and initSocketConnection then
 * builds the socket URL, attaches a tutor or a student set of listeners and connects. Each
 * listener reposts its payload to the main thread. There a handle method parses it with Gson,
 * drops it unless its session id matches, updates chatMessages, participants, handCount and the
 * LiveData fields, and posts events on eventPublisher. The emit methods send this user's own
 * actions back, and disconnectSocket removes the listeners and, unless keepAlive is set, drops the
 * shared instance.
 */
package app.livechat.chat

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.MainApplication
import app.data.model.antmedia.ClassEnded
import app.data.model.antmedia.ClassStarted
import app.data.model.antmedia.EmitMessageDetails
import app.data.model.antmedia.EndClass
import app.data.model.antmedia.Events
import app.data.model.antmedia.JoinSession
import app.data.model.antmedia.LiveConversationDetails
import app.data.model.antmedia.LiveSessionSocketCommonMessage
import app.data.model.antmedia.LiveSessionSocketEmitMessage
import app.data.model.antmedia.LiveSessionSocketMessage
import app.data.model.antmedia.Messages
import app.data.model.antmedia.RoomParticipants
import app.data.model.antmedia.SendNewMessage
import app.data.model.antmedia.SessionDetails
import app.data.model.antmedia.SubmitPollData
import app.data.model.antmedia.User
import app.data.model.hms.HMSMetaData
import app.data.model.hms.HmsStudentMetaData
import co.kevin.hmnzh.R
import app.core.DateUtils
import app.core.Logger
import app.edu.core.ui.antmedia.events.ChatDisabledEvent2
import app.edu.core.ui.antmedia.events.ChatEnabledEvent2
import app.edu.core.ui.antmedia.events.ChatErrorEvent
import app.livechat.events.ChatEventBus
import app.livechat.events.ClassEndedEvent
import app.livechat.events.EndLiveSessionEvent
import app.livechat.events.HandRaiseAcceptedEvent
import app.livechat.events.HandRaiseRejectedEvent
import app.livechat.events.ParticipantMutedEvent
import app.livechat.events.PollEvent
import app.livechat.events.RaisedHandUpdateEvent
import app.livechat.events.RawEventMessage
import app.livechat.events.SessionDetailsEvent
import app.livechat.events.StreamStartedEvent
import app.livechat.events.StudentUnmutedEvent
import app.edu.core.ui.antmedia.events.VideoDisabledEvent
import app.edu.core.ui.antmedia.events.VideoEnabledEvent
import app.edu.core.ui.antmedia.events.ViewerCountEvent
import app.livechat.model.ChatItemType
import app.live.session.viewmodel.LiveSessionViewModel
import app.network.api.ApiConfig
import com.google.gson.Gson
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import live.hms.video.sdk.models.HMSPeer
import org.json.JSONArray
import org.json.JSONObject
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ThreadLocalRandom
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the socket connection, chat history and participant list for one live session. One shared
 * instance is handed out by getInstance. The LiveData setters use `.value`, so callers and
 * socket handlers that reach them must run on the main thread.
 */
@SuppressLint("All")
class ChatManager {
    private var orgId: String? = null
    private var isTutor = false
    /**
     * Local role code, 1 by default. handleStudentEvents compares it with 1 or 0 to decide which
     * student_events types apply here, and every Events this client emits carries it.
     */
    private var userType = 1
    private var userName = ""
    private var token: String? = null
    /**
     * Set by initSession. When true, participants are matched by uniqueID rather than hmsUniqueID,
     * and students also keep a full participants list. Counting of new messages also moves from
     * addMessage to the socket handlers.
     */
    private var isHmsEnabled = false
    /**
     * Created by onConnectListener on each connect to drive the ping loop. It is null until the
     * first connect, and disconnectSocket clears its pending callbacks.
     */
    private var handler: Handler? = null
    private var initialized: Boolean = false
    private var batchName = ""
    /**
     * Read only by disconnectSocket: when true, the shared instance is kept after disconnecting.
     */
    private var keepAlive: Boolean = false
    /**
     * lateinit, so initSession must run before initSocketConnection, any emit or any socket
     * handler; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var sessionId: String
    private var userId = 0
    /**
     * Filled from class_started or session_details payloads. endClass reads it, so calling
     * endClass before either arrives throws UninitializedPropertyAccessException.
     */
    private lateinit var streamKey: String
    /**
     * CopyOnWriteArrayList copies on each write, so set, add and removeAt here never disturb a
     * reader that is iterating a snapshot. The index loops in this class re-read size on each
     * pass.
     */
    private var participants = CopyOnWriteArrayList<RoomParticipants>()
    private var participantCountLive = MutableLiveData<Int>()
    private var participantsLiveData = MutableLiveData<List<RoomParticipants>>()
    private var studentCountLive = MutableLiveData<Int>()
    private var eventPublisher: ChatEventBus = ChatEventBus()
    /**
     * Replaced in initSocketConnection by a random 13-digit string. It goes into every Events this
     * client emits, and handleStudentEvents uses it to tell this client's own echoes and the
     * permission events addressed to it.
     */
    private var connectionId = "-412312412312"

    private val gson = Gson()

    /** Socket events arrive on the socket's thread; their handlers set LiveData, so they run on the main thread. */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Mutable list shared by reference: getChatMessages, getChatHistory and setChatMessages all
     * hand out or take the same object, so outside edits change this state without a chatChanged
     * signal.
     */
    private var chatMessages: ArrayList<Messages> = ArrayList()
    /**
     * Set to true after a message is added or changed. Set to false right after one is removed,
     * when lastRemovedIndex holds the removed position.
     */
    private var chatChanged = MutableLiveData<Boolean>()
    private var chatReady = MutableLiveData<Boolean>()
    /**
     * Starts at 0 and counts new incoming messages and raise-hand events; resetHandCount sets it
     * back to 0.
     */
    private var handCount: MutableLiveData<Int> = MutableLiveData<Int>(0)
    /**
     * Holds the negation of the enabled flag, so true means student chat is off. chatEnabledAtomic
     * mirrors it for readers off the main thread, and every writer here sets both together.
     */
    private var chatEnabled = MutableLiveData<Boolean>()
    private var chatEnabledAtomic: AtomicBoolean = AtomicBoolean(false)
    /**
     * Carries the plain enabled flag, not the negated one. It is set with postValue, so observers
     * receive it after the current main-thread task.
     */
    private var chatToggled = MutableLiveData<Boolean>()
    private var joinedStudentCount = 2
    /**
     * Ids of other users seen in this session, used for the viewer count when this client is
     * neither tutor nor HMS. Because it is a set, an id that joins twice counts once.
     */
    private var joinedStudentIds = HashSet<String>()
    /**
     * Set to true by acceptHandRaise and to false by rejectUser with any chatMode other than 96;
     * getSpeakerAllowed exposes it.
     */
    private var speakerAllowed = false
    /**
     * Returns the AtomicBoolean itself, so callers read the live negated flag without going
     * through LiveData.
     */
    fun getChatEnabledAtomic(): AtomicBoolean {
        return chatEnabledAtomic
    }

    fun getChatChanged(): LiveData<Boolean> {
        return chatChanged
    }

    fun getChatToggled(): LiveData<Boolean> {
        return chatToggled
    }

    /**
     * Swaps the list reference without signalling chatChanged; observers notice only on the next
     * add or notifyChatChanged.
     */
    fun setChatMessages(chatMessages: ArrayList<Messages>) {
        this.chatMessages = chatMessages
    }

    /**
     * Appends the message and signals chatChanged. Without HMS it also raises handCount by one
     * through updateHandCount with the INCOMING_MESSAGE type, which skips the increment when
     * connectionID equals this user's id. Example: handCount 3 and a message from "17" while
     * userId is 5 gives 4. System messages with an empty connectionID also count.
     */
    fun addMessage(message: Messages) {
        chatMessages.add(message)
        chatChanged.value = true

        if (!isHmsEnabled) {
            handCount.value?.plus(1)?.let {
                updateHandCount(
                    it,
                    ChatItemType.INCOMING_MESSAGE.ordinal,
                    message.connectionID,
                    false
                )
            }
        }
    }

    /**
     * Uses the same negated convention as applyChatEnabled, but adds no history entry and posts
     * nothing to chatToggled.
     */
    fun setChatEnabledLocal(isEnabled: Boolean) {
        chatEnabled.value = !isEnabled
        chatEnabledAtomic.set(!isEnabled)
    }

    fun setKeepAlive(keepAlive: Boolean) {
        this.keepAlive = keepAlive
    }

    /**
     * Sends value 1 when the argument is true, else 0, with a fresh UUID as the message id.
     * initSocketConnection must have assigned socket first.
     */
    fun emitEndLiveConversation(isTutor: Boolean) {
        val socketMessage = LiveSessionSocketCommonMessage(
            if (isTutor) 1 else 0,
            UUID.randomUUID().toString(),
            sessionId
        )

        // Gson builds the JSON text and JSONObject turns it into an object, so socket.io sends a
        // JSON object rather than a quoted string. The same two steps appear in every emit below.
        val messageObject = gson.toJson(socketMessage)
        val tutorAudioEnabled = JSONObject(messageObject)

        socket!!.emit("endLiveConversation", tutorAudioEnabled, logEndLiveAck)
    }

    fun notifyChatChanged() {
        chatChanged.value = true
    }

    fun getChatMessages(): ArrayList<Messages> {
        return chatMessages
    }

    private var lastRemovedIndex = 0
    /**
     * Looks for the first raise-hand entry (messageType 93) whose connectionID is userID, and
     * removes it only while its isAllowed is false, so an accepted raise stays. Many callers pass
     * "0", which removes only entries stored under that id. On removal, lastRemovedIndex is set
     * before chatChanged turns false.
     */
    fun removeRejectedHandRaise(userID: String) {
        Logger.debug("##ChatManager", "class size: " + participants.size)
        var existingHandRaiseIndex = -1
        for (i in getInstance().chatMessages.indices) {
            val m = chatMessages[i]
            if (m.connectionID == userID && m.messageType == 93) {
                existingHandRaiseIndex = i
                break
            }
        }
        if (existingHandRaiseIndex != -1) {
            val m = chatMessages[existingHandRaiseIndex]
            if (!m.isAllowed) {
                getInstance().chatMessages.removeAt(existingHandRaiseIndex)
                lastRemovedIndex = existingHandRaiseIndex
                chatChanged.value = false
            }
        }
    }

    fun getParticipants(): CopyOnWriteArrayList<RoomParticipants> {
        return participants
    }

    /**
     * Publishes the full participants size, which includes any tutor entry.
     */
    fun updateParticipantCount() {
        participantCountLive.value =  participants.size
    }

    fun updateStudentCount(studentCount : Int) {
        studentCountLive.value =  studentCount
    }

    fun getHandCount(): LiveData<Int> {
        return handCount
    }

    /**
     * Only 1 enables chat; 0 or any other value disables it.
     */
    fun applyChatStatus(chatStatus: Int) {
        val status: Boolean = chatStatus == 1
        if (status) {
            applyChatEnabled(true)
        } else {
            applyChatEnabled(false)
        }
    }

    /**
     * The value 1 posts ChatDisabledEvent2 and any other value posts ChatEnabledEvent2.
     * handleStudentEvents and handleClassStarted post the same two events.
     */
    fun applyAudioStatus(chatStatus: Int) {
        val status: Boolean = chatStatus == 1
        if (status) {
            eventPublisher.post(ChatDisabledEvent2())
        } else {
            eventPublisher.post(ChatEnabledEvent2())
        }
    }

    /**
     * The value 1 posts VideoEnabledEvent; any other value posts VideoDisabledEvent.
     */
    fun applyVideoStatus(chatStatus: Int) {
        val status: Boolean = chatStatus == 1
        if (status) {
            eventPublisher.post(VideoEnabledEvent())
        } else {
            eventPublisher.post(VideoDisabledEvent())
        }
    }

    /**
     * Computes changed against the negated flag before overwriting it. Example: stored false (chat
     * on) and isEnabled false give a new stored value of true, which differs, so a type 98 history
     * line with the chat_disabled text and isAllowed false is added. Repeating the same call adds
     * nothing, but chatToggled is posted every time.
     */
    fun applyChatEnabled(isEnabled: Boolean) {
        val changed = chatEnabledAtomic.get() != !isEnabled
        chatEnabled.value = !isEnabled
        chatEnabledAtomic.set(!isEnabled)
        val text = if (!isEnabled) MainApplication.context.getString(R.string.chat_disabled) else MainApplication.context.getString(R.string.chat_enabled)
        val chatMessage = Messages("", text, "", 98, "", isEnabled)
        if (changed) addMessage(chatMessage)
        chatToggled.postValue(isEnabled)
    }

    /**
     * Only two cases change state. Type 93 (raise hand) updates the participant and the hand
     * count, and INCOMING_MESSAGE from anyone but this user sets handCount to count. Any other
     * type, such as OUTGOING_MESSAGE, does nothing. Callers pass count as the current handCount
     * plus one.
     */
    fun updateHandCount(count: Int, type: Int, connectionID: String, isAccepted: Boolean) {
        if (type == 93) {
            // Records isAccepted in the first participant with this connectionID and resets its
            // requestStatus to the REJECTED ordinal.
            var tempIndex = 0
            while (tempIndex < participants.size) {
                if (participants[tempIndex].connectionID == connectionID) {
                    participants[tempIndex].handRaiseRequested = isAccepted
                    participants[tempIndex].requestStatus = ChatItemType.REJECTED.ordinal
                    break
                }
                tempIndex++
            }

            // publishes the participant count
            participantCountLive.value = participants.size

            // Without acceptance, every still-unallowed raise from this connection is dropped, and
            // handCount falls by one from its current value, ignoring count. With acceptance,
            // handCount takes count.
            if (!isAccepted ) {
                var i = 0
                while (i < chatMessages.size) {
                    val m = chatMessages[i]
                    if (m.connectionID == connectionID && m.messageType == 93 && !m.isAllowed) {
                        chatMessages.removeAt(i)
                        lastRemovedIndex = i
                        chatChanged.value = false
                    }
                    i++
                }
                handCount.value = handCount.value?.minus(1)!!
            } else {
                handCount.value = count
            }
        } else if (type == ChatItemType.INCOMING_MESSAGE.ordinal && connectionID != userId.toString()) {
            handCount.value = count
        }
    }
    /**
     * Starts a ping loop on the main looper. The first "ping" goes out 15000 ms after connect, and
     * each run reposts itself for another 15000 ms. The loop stops only when disconnectSocket
     * clears the handler's callbacks.
     */
    private val onConnectListener =
        Emitter.Listener { args: Array<Any?>? ->
            Logger.debug("##ChatManager", "onConnect:")
            handler = Handler(Looper.getMainLooper())
            Logger.debug("##ChatManager", "onConnect:")
            handler?.postDelayed(object : Runnable {
                override fun run() {
                    socket!!.emit("ping", "Pong")
                    handler?.postDelayed(this, 15000)
                }
            }, 15000)
        }

    /**
     * Handles "message" events. The timestamp is reparsed into DateUtils.DATE_FORMAT, falling back
     * to an empty string, and payloads for other conversations are dropped. This user's own
     * messages are skipped because sendChatMessage has already added them locally.
     */
    private fun handleMessage(args: Array<Any?>) {
        Logger.debug("##ChatManager", "onMessage: " + args.size + "; " + args[0])
        val socketRequest = gson.fromJson(
            args[0].toString(),
            LiveSessionSocketMessage::class.java
        )
        val time = DateUtils.formatTime(
            DateUtils.parseTime(socketRequest.messageDetails.messageTime),
            DateUtils.DATE_FORMAT
        ) ?: ""
        if (socketRequest.messageDetails.get_conversationId() == sessionId) {
            if (socketRequest.messageDetails.userId == userId) {
            } else {
                // The last argument marks the sender as tutor when its userType is 3, the value
                // sendChatMessage sends for a tutor.
                val message = Messages(
                    socketRequest.messageDetails.userName,
                    socketRequest.messageDetails.messageText,
                    time,
                    ChatItemType.INCOMING_MESSAGE.ordinal,
                    socketRequest.messageDetails.userId.toString(),
                    false,
                    socketRequest.messageDetails.userImageUrl,
                    socketRequest.messageDetails.userType == 3)

                addMessage(message)
                // new message count
                if (isHmsEnabled) handCount.value?.plus(1)?.let {
                    updateHandCount(
                        it,
                        ChatItemType.INCOMING_MESSAGE.ordinal,
                        socketRequest.messageDetails.userId.toString(),
                        false
                    )
                }
            }
        }
    }

    /**
     * Same flow as handleMessage, for update_chat payloads. The sender sits in a nested user
     * object, and the sent_at string is used unchanged as the time.
     */
    private fun handleSendNewMessage(streamResponse: Array<Any>) {
        val data = streamResponse[0]

        val socketRequest = gson.fromJson(data.toString(), SendNewMessage::class.java)

        if (socketRequest.sessionId == sessionId) {
            if (socketRequest.user.id == userId) {
            } else {
                addMessage(
                    Messages(
                        socketRequest.user.name,
                        socketRequest.message,
                        socketRequest.sent_at,
                        ChatItemType.INCOMING_MESSAGE.ordinal,
                        socketRequest.user.id.toString(),
                        false,
                        socketRequest.user.imageUrl
                    )
                )
                // new message count
                if (isHmsEnabled) handCount.value?.plus(1)?.let {
                    updateHandCount(
                        it,
                        ChatItemType.INCOMING_MESSAGE.ordinal,
                        socketRequest.user.id.toString(),
                        false
                    )
                }
            }
        }
    }


    /**
     * Builds its own Gson for each call and forwards only the poll field of the parsed metadata.
     */
    private fun handlePoll(args: Array<Any?>) {
        val request: HMSMetaData = Gson().fromJson(args[0].toString(), HMSMetaData::class.java)
        eventPublisher.post(PollEvent(request.poll))
    }

    /**
     * Passes the first argument on as text; subscribers parse poll_results themselves.
     */
    private fun handleRawEvent(args: Array<Any?>) {
        eventPublisher.post(RawEventMessage(args[0].toString()))
    }

    /**
     * Replays a chat_msgs array in order. Each element for this session lands in exactly one of
     * the two blocks below, chosen by whether its user id is this user's. Other users' messages
     * become INCOMING_MESSAGE entries, and own ones become OUTGOING_MESSAGE entries stored under
     * userId.
     */
    private fun handleChatMessagesArray(args: Array<Any?>) {
        val data = args[0]
        val array = JSONArray(data.toString())
        for (i in 0 until array.length()) {
            val obj = array.getJSONObject(i)
            val socketRequest = gson.fromJson(
                obj.toString(),
                SendNewMessage::class.java
            )

            if (socketRequest.sessionId == sessionId) {
                if (socketRequest.user.id == userId) {
                } else {
                    addMessage(
                        Messages(
                            socketRequest.user.name,
                            socketRequest.message,
                            socketRequest.sent_at,
                            ChatItemType.INCOMING_MESSAGE.ordinal,
                            socketRequest.user.id.toString(),
                            false,
                            socketRequest.user.imageUrl
                        )
                    )
                    // new message count
                    handCount.value?.plus(1)?.let {
                        updateHandCount(
                            it,
                            ChatItemType.INCOMING_MESSAGE.ordinal,
                            socketRequest.user.id.toString(),
                            false
                        )
                    }
                }
            }
            // Own backlog messages never change handCount. addMessage passes this user's id, which
            // updateHandCount skips, and the OUTGOING_MESSAGE type here matches neither of its
            // branches.
            if (socketRequest.sessionId == sessionId) {
                if (socketRequest.user.id == userId) {
                    addMessage(
                        Messages(
                            socketRequest.user.name,
                            socketRequest.message,
                            socketRequest.sent_at,
                            ChatItemType.OUTGOING_MESSAGE.ordinal,
                            userId.toString(),
                            false,
                            socketRequest.user.imageUrl
                        )
                    )
                    // new message count
                    handCount.value?.plus(1)?.let {
                        updateHandCount(
                            it,
                            ChatItemType.OUTGOING_MESSAGE.ordinal,
                            socketRequest.user.id.toString(),
                            false
                        )
                    }
                }
            }

        }
    }

    /**
     * Posts the viewer count first, then applies each of the audio, video and chat statuses only
     * when the payload carries it; a missing field leaves the current state unchanged.
     */
    private fun handleLiveChatDetails(args: Array<Any?>) {
        Logger.debug("##ChatManager", "onLiveChatDetails: " + args.size + "; " + args[0])
        val liveConversationDetails = gson.fromJson(
            args[0].toString(),
            LiveConversationDetails::class.java
        )
        eventPublisher.post(ViewerCountEvent(liveConversationDetails.userDetails.id, liveConversationDetails.userCount))

        Logger.debug("##ChatManager", "onLiveChatDetails:audioEnabled " + liveConversationDetails.audioEnabled)
        Logger.debug("##ChatManager", "onLiveChatDetails:videoEnabled " + liveConversationDetails.videoEnabled)
        Logger.debug("##ChatManager", "onLiveChatDetails:studentChatStatus " + liveConversationDetails.studentChatStatus)

        if (liveConversationDetails.audioEnabled != null) {
            Logger.debug("##ChatManager", " inside if onLiveChatDetails:audioEnabled " + liveConversationDetails.audioEnabled)
            applyAudioStatus(liveConversationDetails.audioEnabled)
        }
        if (liveConversationDetails.videoEnabled != null) {
            Logger.debug("##ChatManager", " inside if onLiveChatDetails:audioEnabled " + liveConversationDetails.videoEnabled)
            applyVideoStatus(liveConversationDetails.videoEnabled)
        }
        if (liveConversationDetails.studentChatStatus != null) {
            Logger.debug("##ChatManager", " inside if onLiveChatDetails:audioEnabled " + liveConversationDetails.studentChatStatus)
            applyChatStatus(liveConversationDetails.studentChatStatus)
        }
    }

    /**
     * Listeners are fields rather than inline lambdas so that disconnectSocket can pass the same
     * instances to socket.off. Each one only moves its arguments to the main thread, and parsing
     * happens in the handle method there.
     */
    private val onLiveDetailsListener =
        Emitter.Listener { args: Array<Any?> ->
            mainHandler.post { handleLiveChatDetails(
                args
            ) }
        }
    private val onMessageListener =
        Emitter.Listener { args: Array<Any?> ->
            mainHandler.post { handleMessage(
                args
            ) }
        }
    private val onTutorAudioListener =
        Emitter.Listener { args: Array<Any?> ->
            mainHandler.post { handleTutorAudioStatus(
                args
            ) }
        }
    private val onTutorVideoListener =
        Emitter.Listener { args: Array<Any?> ->
            mainHandler.post { handleTutorVideoStatus(
                args
            ) }
        }
    /**
     * Registered only for students, like the tutor audio and video listeners.
     */
    private val onStudentChatListener =
        Emitter.Listener { args: Array<Any?> ->
            mainHandler.post { handleTutorChatStatus(
                args
            ) }
        }
    private val onEndLiveListener =
        Emitter.Listener { args: Array<Any?> ->
            mainHandler.post { handleTutorEndLive(
                args
            ) }
        }

    private val onSessionDetailsListener =
        Emitter.Listener { args: Array<Any> ->
        mainHandler.post { handleSessionDetails(
            args
        ) }
    }
    private val onSessionStudentsListener =
        Emitter.Listener { args: Array<Any> ->
            mainHandler.post { handleSessionStudents(
                args
            ) }
        }
    private val onChatMsgsListener =
        Emitter.Listener { args: Array<Any?> ->
            mainHandler.post { handleChatMessagesArray(
                args
            ) }
        }

    private val onStudentJoinedListener =
        Emitter.Listener { args: Array<Any> ->
            mainHandler.post { handleParticipantJoin(
                args
            ) }
        }

    private val onClassStartedListener =
        Emitter.Listener { args: Array<Any> ->
            mainHandler.post { handleClassStarted(
                args
            ) }
        }

    private val onClassEndedListener =
        Emitter.Listener { args: Array<Any> ->
            mainHandler.post { handleClassEnded(
                args
            ) }
        }

    private val onStudentEventsListener =
        Emitter.Listener { args: Array<Any> ->
            mainHandler.post { handleStudentEvents(
                args
            ) }
        }

    private val onConnectErrorListener =
        Emitter.Listener { args: Array<Any> ->
            mainHandler.post { handleError(
                args
            ) }
        }

    private val onUpdateChatListener =
        Emitter.Listener { args: Array<Any> ->
            mainHandler.post { handleSendNewMessage(
                args
            ) }
        }

    private val onPollCreatedListener =
        Emitter.Listener { args: Array<Any?> ->
            mainHandler.post { handlePoll(
                args
            ) }
        }

    /**
     * Poll results go to handleRawEvent, not handlePoll, so they reach the bus unparsed.
     */
    private val onPollResultsListener =
        Emitter.Listener { args: Array<Any?> ->
            mainHandler.post { handleRawEvent(
                args
            ) }
        }

    /**
     * function to handle student events coming from socket
     */
    private fun handleStudentEvents(args: Array<Any>) {
        // The history time comes from the device clock, not from the payload.
        val time = DateUtils.formatTime(Date().time, DateUtils.DATE_FORMAT) ?: ""
        val eventRequest =
            gson.fromJson(args[0].toString(), Events::class.java)

        // Branch order matters. A 154 event from another connection reaches only tutors, and a 155
        // event from another user goes to participantLeft. Every other event of this session falls
        // to the type checks below, where this client's own 154 and 155 echoes match nothing.
        if (sessionId == eventRequest.sessionId && eventRequest.connectionID != connectionId && eventRequest.eventType == 154 && isTutor) {
            eventPublisher.post(RaisedHandUpdateEvent(eventRequest.event))
        }  else if (sessionId == eventRequest.sessionId && eventRequest.userId != userId.toString() && eventRequest.eventType == 155) {
            participantLeft(eventRequest)
        } else if (sessionId == eventRequest.sessionId) {
            if (eventRequest.eventType == 108 && userType == 1) {
                // mute/unmute
                if (!eventRequest.isAllowed) {
                    eventPublisher.post(ChatDisabledEvent2())
                } else {
                    eventPublisher.post(ChatEnabledEvent2())
                }
            } else if (eventRequest.eventType == 106 && eventRequest.userType == 0 && userType == 1) {
                // video on/off
                if (!eventRequest.isAllowed) {
                    eventPublisher.post(VideoEnabledEvent())
                } else {
                    eventPublisher.post(VideoDisabledEvent())
                }
            } else if (eventRequest.eventType == 93 && userType == 0) {
                //raise hand
                val message = Messages(eventRequest.name, MainApplication.context.getString(R.string.raised_hand), "", 93, eventRequest.connectionID, false)
                // The entry is added only when isAllowed is true, and raisedHandIndexes then
                // stores the list size after that optional add. Example: with 4 messages, an
                // allowed raise puts the entry at index 4 and stores 5, while an unallowed one
                // stores 4.
                if (eventRequest.isAllowed) {
                    addMessage(message)
                }
                raisedHandIndexes[eventRequest.connectionID] = chatMessages.size
                // Passes the current count plus one, with isAllowed. updateHandCount then either
                // sets that count or, when the raise is not allowed, removes the connection's
                // unallowed raises and decrements.
                handCount.value?.plus(1)?.let {
                    updateHandCount(it, 93, eventRequest.connectionID, eventRequest.isAllowed)
                }

            } else if (eventRequest.eventType == 102 && eventRequest.connectionID == connectionId && eventRequest.userType == 0) {
                //accept/reject hand raise request
                if (eventRequest.isAllowed) {
                    // Only events addressed to this client's connectionId and sent with userType 0
                    // get here. event carries the handRaiseState string that emitPermissionEvent
                    // sends, so Integer.parseInt throws NumberFormatException if it is not
                    // numeric. The value 96 posts StudentUnmutedEvent.
                    if (Integer.parseInt(eventRequest.event) == 96) {
                        eventPublisher.post(StudentUnmutedEvent())
                    } else {
                        eventPublisher.post(HandRaiseAcceptedEvent())
                    }
                } else {
                    eventPublisher.post(HandRaiseRejectedEvent())
                }
            } else if (eventRequest.eventType == 98 && userType == 1) {
                // enable/disable chat
                if (chatEnabled.value != !eventRequest.isAllowed) {
                    chatEnabled.value = !eventRequest.isAllowed
                    chatEnabledAtomic.set(!eventRequest.isAllowed)
                    val text = if (!eventRequest.isAllowed) MainApplication.context.getString(R.string.chat_disabled) else MainApplication.context.getString(R.string.chat_enabled)
                    val chatMessage = Messages("", text, time, 98, "", eventRequest.isAllowed)
                    addMessage(chatMessage)
                }
            }
        }
    }

    /**
     * function to handle socket connection errors
     * @param args - array of args containing the type of error encountered
     */
    private fun handleError(args: Array<Any>) {
        val eventLog = Bundle()
        eventLog.putString("liveSessionID", sessionId)
        eventLog.putString("methodName", "onError()")
        eventLog.putString("userType", userType.toString())
        eventLog.putString("error", args[0].toString())
        // eventLogger is nullable; when it is null, only the Logcat line and the bus event remain.
        LiveSessionViewModel.eventLogger?.invoke("ChatManager_socket", eventLog)
        Log.e("log", args[0].toString())
        eventPublisher.post(ChatErrorEvent("e", "onError", args[0].toString()))
    }


    /**
     * function to handle how student participant objects will be created
     * @param args - array of args containing info related to a student participant
     */
    private fun handleParticipantJoin(args: Array<Any>) {
        Log.e("onParticipantJoin", args.size.toString())
        val eventRequest =
            gson.fromJson(args[0].toString(), JoinSession::class.java)
        // Joins from other sessions and this user's own echo are ignored; the rest are passed on
        // with no HMS peer.
        if (sessionId == eventRequest.sessionId && eventRequest.uid != userId.toString()) {
            handleParticipantJoined(eventRequest, null)
        }
    }

    /**
     * function to handle when class is started
     * @param args - array of args containing the info related to the started class
     */
    private fun handleClassStarted(args: Array<Any>) {
        val eventRequest =
            gson.fromJson(args[0].toString(), ClassStarted::class.java)
        streamKey = eventRequest.streamKey
        if (sessionId == eventRequest.sessionId) {
            if (eventRequest.isVideoDisabled) {
                eventPublisher.post(VideoDisabledEvent())
            }
            if (eventRequest.isAudioDisabled) {
                eventPublisher.post(ChatEnabledEvent2())
            }
            // Only a disabling flag is applied here, and only when the stored negated flag
            // differs. It stores isChatDisabled directly, which matches the negated convention of
            // chatEnabled. A payload with chat enabled changes nothing.
            if (eventRequest.isChatDisabled && chatEnabled.value != eventRequest.isChatDisabled) {
                chatEnabled.value = eventRequest.isChatDisabled
                chatEnabledAtomic.set(eventRequest.isChatDisabled)
                val time = DateUtils.formatTime(Date().time, DateUtils.DATE_FORMAT) ?: ""
                val text = if (eventRequest.isChatDisabled) MainApplication.context.getString(R.string.chat_disabled) else MainApplication.context.getString(R.string.chat_enabled)
                val chatMessage = Messages("", text, time, 98, "", !eventRequest.isChatDisabled)
                addMessage(chatMessage)
            }
            eventPublisher.post(StreamStartedEvent( streamKey, eventRequest.cdnUrl))
        }
    }

    /**
     * function to handle when class ended
     * @param args - array of args containing the info related to the ended class
     */
    private fun handleClassEnded(args: Array<Any>) {
        val eventRequest =
            gson.fromJson(args[0].toString(), ClassEnded::class.java)
        // expected true posts EndLiveSessionEvent and false posts ClassEndedEvent; payloads for
        // other sessions post nothing.
        if (sessionId == eventRequest.sessionId && eventRequest.expected) {
            eventPublisher.post(EndLiveSessionEvent())
        } else if (sessionId == eventRequest.sessionId && !eventRequest.expected) {
            eventPublisher.post(ClassEndedEvent())
        }
    }
    /**
     * Tutors and HMS sessions keep a full participants list, while a student without HMS only
     * records the uid for counting. The HMS path matches an existing entry by comparing uniqueID
     * as text against uid, ignoring case. The other path matches by hmsUniqueID, which holds the
     * uid there and is empty under HMS. Either way, an old entry is dropped and the new one is
     * appended.
     */
    fun handleParticipantJoined(eventRequest: JoinSession, peer: HMSPeer?) {

        Logger.debug("##ChatManager", "participantJoinedSession: ")

        if (isTutor || isHmsEnabled) {
            Logger.debug("##ChatManager", "participantJoinedSession: isTutor = true")
            val userType = if (eventRequest.isTutor) 0 else 1
            Logger.debug("##ChatManager", "participantJoinedSession: userType: $userType")

            val finalUniqueId = if (isHmsEnabled) "" else eventRequest.uid

            Logger.debug("##ChatManager", "participantJoinedSession: creating participant")
            // uid.toInt() throws NumberFormatException for a non-numeric uid. With no peer,
            // metadata is null and Gson returns null for the student metadata.
            val participant = RoomParticipants(eventRequest.name, eventRequest.connectionID, R.drawable.fake_user_icon, true, false, ChatItemType.REJECTED.ordinal, userType, eventRequest.uid.toInt(), finalUniqueId, false, peer, Gson().fromJson(peer?.metadata, HmsStudentMetaData::class.java), eventRequest.imageUrl)

            var existingUserIndex = -1
            if (isHmsEnabled) {
                for (i in participants.indices) {
                    if (participants[i].uniqueID.toString().equals(eventRequest.uid, ignoreCase = true)) {
                        existingUserIndex = i
                        break
                    }
                }
            } else {
                for (i in participants.indices) {
                    if (participants[i].hmsUniqueID.equals(eventRequest.uid)) {
                        existingUserIndex = i
                        break
                    }
                }
            }
            if (!isHmsEnabled) {
                // For a non-HMS tutor, countDuplicateTutorSpecific is 2 when an entry for that uid
                // already existed and 1 otherwise, and participantLeft lowers 2 to 1 instead of
                // removing. Example: if the same tutor joins twice and leaves once, the tutor
                // stays listed.
                if (existingUserIndex != -1) {
                    if (participant.userType == 0){
                        participant.countDuplicateTutorSpecific = 2
                    }
                    // The existing slot is overwritten and then removed, so the net effect is that
                    // the old entry leaves its position; the new participant is appended below.
                    participants[existingUserIndex] = participant
                    participants.removeAt(existingUserIndex)
                } else {
                    if (participant.userType == 0){
                        participant.countDuplicateTutorSpecific = 1
                    }
                }
            } else {
                if (existingUserIndex != -1) {
                    participants.removeAt(existingUserIndex)
                }
            }


            participants.add(participant)
            if (!isHmsEnabled) {
                // userType here is the local value for the joiner, not the field. A tutor just
                // appended is swapped to index 0, and the former first entry moves to the end: [A,
                // B, T] becomes [T, B, A].
                if (userType == 0 && participants.isNotEmpty()) {
                    Collections.swap(participants, 0, participants.size - 1)
                }
            }

            // The viewer count, participant count and student count all use the same size, which
            // includes any tutor entry.
            eventPublisher.post(ViewerCountEvent(0, participants.size))
            removeRejectedHandRaise("0")
            updateParticipantCount()
            updateStudentCount(participants.size)
        } else {
            // joinedStudentIds is a set, so a repeat join leaves the published count unchanged,
            // while joinedStudentCount still rises.
            joinedStudentIds.add(eventRequest.uid)
            joinedStudentCount += 1
            eventPublisher.post(ViewerCountEvent(0, joinedStudentIds.size))
            removeRejectedHandRaise("0")
            participantCountLive.value = joinedStudentIds.size
            updateStudentCount(joinedStudentIds.size)
        }
    }

    /**
     * Accepts only this session's details, storing the stream key before posting them.
     */
    private fun handleSessionDetails(args: Array<Any>) {
        val data = args[0]

        val details = gson.fromJson(data.toString(), SessionDetails::class.java)

        if (details.sessionId == sessionId) {
            streamKey = details.streamKey
            eventPublisher.post(SessionDetailsEvent(details))
        }
    }

    /**
     * Only builds the JSON text: nothing is emitted and no local history entry is added.
     * isIncoming goes into the payload as given.
     */
    fun buildSendMessageJson(message: String, isIncoming : Boolean): String {
        val time = DateUtils.formatTime(Date().time, DateUtils.DATE_FORMAT) ?: ""
        val chatRequest = SendNewMessage(userId.toString(), sessionId, message, User(userId, userName, ""), time, connectionId, isIncoming)
        return gson.toJson(chatRequest)
    }

    private lateinit var socket: Socket

    /**
     * Each call picks a new connectionId in [1000000000000, 10000000000000), which always has 13
     * digits. initSession must run first, since sessionId and token go into the URL.
     */
    fun initSocketConnection() {
        Logger.debug("##ChatManager", "initSocketConnection: ")
        connectionId = ThreadLocalRandom.current().nextLong(1000000000000L, 10000000000000L).toString()

        // forceNew gives each call its own socket.io manager; only the websocket transport is
        // used, on the /live path.
        val opts = IO.Options().apply {
            forceNew = true
            transports = arrayOf("websocket")
            path = "/live"
        }

        try {
            val url = Uri.parse(ApiConfig.getLiveSocketUrl())
            val uriBuilder = url.buildUpon()
                .appendQueryParameter("token", token)
                .appendQueryParameter("liveConversationId", sessionId)
                .appendQueryParameter("isLiveChatEnabled", "true")
                .appendQueryParameter("transport", "websocket")
                .build()

            val urlToConnect: String = uriBuilder.toString()

            socket = IO.socket(urlToConnect, opts)

        } catch (exception: Exception) {
            Logger.error("##ChatManager", "ERROR: initSocketConnection: Failed to connect")
            val eventLog = Bundle()
            eventLog.putString("liveSessionID", sessionId)
            eventLog.putString("methodName", "initSocketConnection()")
            eventLog.putString("userType", userType.toString())
            exception.printStackTrace()
            eventLog.putString("error", exception.toString())
            LiveSessionViewModel.eventLogger?.invoke("try_catch", eventLog)
        }
        // isTutor decides which of the two listener sets is attached. Both are attached before
        // connect, so no early event arrives without a listener.
        if (isTutor) {
            registerTutorListeners()
        } else {
            registerStudentListeners()
        }
        socket.connect()
    }

    /**
     * Each ack only logs the first argument the server sends back.
     */
    private val logMessageAck =
        Ack { args -> Logger.debug("##ChatManager", args[0].toString()) }
    private val logStudentChatAck =
        Ack { args -> Logger.debug("##ChatManager", args[0].toString()) }
    private val logTutorAudioAck =
        Ack { args -> Logger.debug("##ChatManager", args[0].toString()) }
    private val logEndLiveAck =
        Ack { args -> Logger.debug("##ChatManager", args[0].toString()) }
    private val logTutorVideoAck =
        Ack { args -> Logger.debug("##ChatManager", args[0].toString()) }

    /**
     * Tutors send type 3 and others send 1, the value handleMessage checks to mark a tutor sender.
     * The message is emitted first and then added locally as OUTGOING_MESSAGE; the user-id check
     * in handleMessage skips the server echo.
     */
    fun sendChatMessage(message: String) {
        val time = DateUtils.formatTime(Date().time, DateUtils.DATE_FORMAT) ?: ""
        val type = if (isTutor) 3 else 1

        val chatRequest = LiveSessionSocketEmitMessage(
            sessionId,
            EmitMessageDetails(type, message),
            UUID.randomUUID().toString(),
            "add",
            true
        )

        socket.emit("message", JSONObject(gson.toJson(chatRequest)), logMessageAck)

        addMessage(
            Messages(
                userName,
                message,
                time,
                ChatItemType.OUTGOING_MESSAGE.ordinal,
                userId.toString(),
                false
            )
        )
    }

    /**
     * Sends a 155 event with DISCONNECTED as its text. Other clients route that type to
     * participantLeft using this user's id.
     */
    fun leaveSession() {
        val leaveSession = Events(userId.toString(), sessionId, "DISCONNECTED", 155, false, userType, userName, connectionId)
        val leaveSessionString =  gson.toJson(leaveSession)
        val liveSessionUserLeaveRequest: JSONObject = JSONObject(leaveSessionString)

        socket.emit("student_events", liveSessionUserLeaveRequest)
    }

    fun getEventPublisher(): ChatEventBus {
        return eventPublisher
    }

    /**
     * chatType becomes the event type, so this one call can send any student_events kind that
     * handleStudentEvents understands, tagged with this client's connectionId.
     */
    fun emitParticipantEvent(isAllowed: Boolean, chatType: Int, participantMessage: String) {
        val event = Events(
            userId.toString(),
            sessionId,
            participantMessage,
            chatType,
            isAllowed,
            userType,
            userName,
            connectionId
        )

        val eventString = gson.toJson(event)
        val participantEventRequest = JSONObject(eventString)

        socket.emit("student_events", participantEventRequest)
    }

    /**
     * Unlike emitParticipantEvent, connectionID here is the target's, not this client's. The
     * receiver's 102 branch compares it with its own connectionId, and handRaiseState travels as
     * the event string that branch parses.
     */
    fun emitPermissionEvent(connectionID: String, isAllowed: Boolean, handRaiseState: Int) {
        val topic = Events(
            userId.toString(),
            sessionId,
            handRaiseState.toString(),
            102,
            isAllowed,
            userType,
            userName,
            connectionID
        )

        val topicString = gson.toJson(topic)
        val permissionRequest = JSONObject(topicString)

        socket.emit("student_events", permissionRequest)
    }

    /**
     * The argument is sent as value 1 or 0, whatever the caller's role. Students apply it through
     * handleTutorAudioStatus, where 1 posts ChatDisabledEvent2.
     */
    fun emitTutorAudioEnabled(isTutor: Boolean) {
        val socketMessage = LiveSessionSocketCommonMessage(
            if (isTutor) 1 else 0,
            UUID.randomUUID().toString(),
            sessionId)

        val messageObject = gson.toJson(socketMessage)
        val tutorAudioEnabled = JSONObject(messageObject)

        socket.emit("isTutorAudioEnabled", tutorAudioEnabled, logTutorAudioAck)
    }

    /**
     * Sent as value 1 or 0; on students, handleTutorVideoStatus posts VideoEnabledEvent for 1.
     */
    fun emitTutorVideoEnabled(isTutor: Boolean) {
        val socketMessage = LiveSessionSocketCommonMessage(
            if (isTutor) 1 else 0,
            UUID.randomUUID().toString(),
            sessionId
        )

        val messageObject = gson.toJson(socketMessage)
        val tutorVideoEnabledStatus = JSONObject(messageObject)

        socket.emit("isTutorVideoEnabled", tutorVideoEnabledStatus, logTutorVideoAck)
    }

    /**
     * Sent as value 1 or 0; students enable chat through applyChatStatus only for 1.
     */
    fun emitStudentChatEnabled(isTutor: Boolean) {
        val socketMessage = LiveSessionSocketCommonMessage(
            if (isTutor) 1 else 0,
            UUID.randomUUID().toString(),
            sessionId
        )

        val messageObject = gson.toJson(socketMessage)
        val studentChatEnabled = JSONObject(messageObject)

        socket.emit("isStudentChatEnabled", studentChatEnabled, logStudentChatAck)
    }

    /**
     * The ping callbacks are removed first, so no ping is emitted after the socket closes.
     * Listener removal and disconnect run only when initSocketConnection has assigned socket.
     */
    fun disconnectSocket() {
        handler?.removeCallbacksAndMessages(null)
        if (::socket.isInitialized) {
            socket.off()
            socket.off(
            Socket.EVENT_CONNECT,
            onConnectListener
            )
            socket.off(Socket.EVENT_CONNECT_ERROR, onConnectErrorListener)
            socket.off("update_chat", onUpdateChatListener)
            if (!isTutor) {
                socket.off("class_started", onClassStartedListener)
                socket.off("class_ended", onClassEndedListener)
                socket.off("poll_created", onPollCreatedListener)
                socket.off("poll_results", onPollResultsListener)
            }
            socket.off("student_joined", onStudentJoinedListener)
            socket.off("session_students", onSessionStudentsListener)
            socket.off("chat_msgs", onChatMsgsListener)
            socket.off("session_details", onSessionDetailsListener)
            socket.off("student_events", onStudentEventsListener)
            socket.disconnect()
        }

        // With keepAlive set, the singleton survives, so the next getInstance call sees the same
        // messages and participants.
        if (!keepAlive) {
            instance = null
        }
    }
    /**
     * Tutors attach 11 listeners. The student set adds seven more: isTutorVideoEnabled,
     * isTutorAudioEnabled, isStudentChatEnabled, class_started, class_ended, poll_created and
     * poll_results.
     */
    private fun registerTutorListeners() {
        socket.on(Socket.EVENT_CONNECT, onConnectListener)
        socket.on("liveConversationDetails", onLiveDetailsListener)
        socket.on("message", onMessageListener)
        socket.on("endLiveConversation", onEndLiveListener)
        socket.on(Socket.EVENT_CONNECT_ERROR, onConnectErrorListener)
        socket.on("update_chat", onUpdateChatListener)
        socket.on("student_joined", onStudentJoinedListener)
        socket.on("session_students", onSessionStudentsListener)
        socket.on("chat_msgs", onChatMsgsListener)
        socket.on("session_details", onSessionDetailsListener)
        socket.on("student_events", onStudentEventsListener)
    }

    private fun registerStudentListeners() {
        socket.on(Socket.EVENT_CONNECT, onConnectListener)
        socket.on("liveConversationDetails", onLiveDetailsListener)
        socket.on("message", onMessageListener)
        socket.on("isTutorVideoEnabled", onTutorVideoListener)
        socket.on("isTutorAudioEnabled", onTutorAudioListener)
        socket.on("isStudentChatEnabled", onStudentChatListener)
        socket.on("endLiveConversation", onEndLiveListener)
        socket.on(Socket.EVENT_CONNECT_ERROR, onConnectErrorListener)
        socket.on("update_chat", onUpdateChatListener)
        socket.on("student_joined", onStudentJoinedListener)
        socket.on("session_students", onSessionStudentsListener)
        socket.on("chat_msgs", onChatMsgsListener)
        socket.on("session_details", onSessionDetailsListener)
        socket.on("student_events", onStudentEventsListener)
        socket.on("class_started", onClassStartedListener)
        socket.on("class_ended", onClassEndedListener)
        socket.on("poll_created", onPollCreatedListener)
        socket.on("poll_results", onPollResultsListener)
    }

    /**
     * Needs streamKey from class_started or session_details.
     */
    fun endClass() {
        val endClass = EndClass(sessionId, streamKey)
        val endClassString = gson.toJson(endClass)
        val muteEvent = JSONObject(endClassString)
        socket.emit("end_class", muteEvent)
    }

    /**
     * Emits the permission first, then marks the first participant with this connectionID as
     * unmuted and ACCEPTED. Every raise-hand entry from that connection is flagged allowed and put
     * back at the same index, so the list length and the loop bounds stay fixed.
     */
    fun acceptHandRaise(connectionID : String) {
        speakerAllowed = true
        emitPermissionEvent(connectionID, false, 100)

        for (tempIndex in participants.indices) {
            if (participants[tempIndex].connectionID == connectionID) {
                participants[tempIndex].muted = false
                participants[tempIndex].requestStatus = ChatItemType.ACCEPTED.ordinal
                break
            }
        }
        for (i in chatMessages.indices) {
            val m = chatMessages[i]
            if (m.connectionID == connectionID && m.messageType == 93) {
                m.isAllowed = true
                chatMessages.removeAt(i)
                chatMessages.add(i, m)
                chatChanged.value = true
            }
        }
    }

    /**
     * With chatMode 96, the first unallowed raise from this connection is removed and
     * lastRemovedIndex is set; any other mode only clears speakerAllowed. In both cases the
     * participant is muted and marked REJECTED, ParticipantMutedEvent is posted, and a permission
     * event is sent with isAllowed true and chatMode as the state.
     */
    fun rejectUser(connectionID : String, chatMode : Int){
        if (chatMode == 96) {
            for (i in chatMessages.indices) {
                val m = chatMessages[i]
                if (m.connectionID == connectionID && m.messageType == 93 && !m.isAllowed) {
                    chatMessages.removeAt(i)
                    lastRemovedIndex = i
                    chatChanged.value = false
                    break
                }
            }
        } else {
            speakerAllowed = false
        }
       for (i in participants.indices) {
            if (participants[i].connectionID == connectionID) {
                participants[i].muted = true
                participants[i].handRaiseRequested = false
                participants[i].requestStatus = ChatItemType.REJECTED.ordinal

               break
            }
        }
        eventPublisher.post(ParticipantMutedEvent())
        emitPermissionEvent(connectionID, true, chatMode)
    }

    fun resetHandCount() {
        handCount.value = 0
    }

    /**
     * Must run before initSocketConnection. It resets initialized but keeps chatMessages,
     * participants and handCount, so a kept instance carries its old state into the new session.
     */
    fun initSession(sessionID: String, userID: Int, orgId: String, isTutor: Boolean, userType: Int, userName: String, batchName: String, token: String?, hmsEnabled: Boolean){
        this.sessionId = sessionID
        this.userId = userID
        this.orgId = orgId
        this.isTutor = isTutor
        this.userType = userType
        this.userName = userName
        this.batchName = batchName
        this.token = token
        this.isHmsEnabled = hmsEnabled
        this.initialized = false
    }

    fun getConnectionId(): String {
        return connectionId
    }

    /**
     * Mirrors handleParticipantJoined. The HMS path matches uniqueID against userId as an integer,
     * which throws NumberFormatException for a non-numeric id, and the other path matches
     * hmsUniqueID. A user who is not found changes no list, but all counts are still republished.
     */
    fun participantLeft(eventRequest: Events) {

        Logger.debug("##ChatManager","participantLeftSession: ")

        if (isTutor || isHmsEnabled) {
            var userIndex = -1
            if (isHmsEnabled) {
                for (i in participants.indices) {
                    if (participants[i].uniqueID == eventRequest.userId.toInt()) {
                        userIndex = i
                        break
                    }
                }
            } else {
                for (i in participants.indices) {
                    if (participants[i].hmsUniqueID == eventRequest.userId) {
                        userIndex = i
                        break
                    }
                }
            }
            // A found entry is removed, including the one at position 0, where a non-HMS tutor
            // is swapped on join.
            if (userIndex >= 0) {
                val p : RoomParticipants
                if (!isHmsEnabled) {
                    p = participants[userIndex]
                    // A tutor leave event (userType 0) for a non-HMS entry with count 2 lowers it
                    // to 1 and keeps it; any other match is removed.
                    if (eventRequest.userType == 0 && participants[userIndex].countDuplicateTutorSpecific == 2){
                        p.countDuplicateTutorSpecific = 1
                        participants[userIndex] = p
                    } else {
                        Logger.debug("##ChatManager","participantLeftSession: removing participant: " + participants[userIndex].name)
                        participants.removeAt(userIndex)
                    }
                } else {
                    participants.removeAt(userIndex)
                }
            }
            val participantCountLeft: Int = participants.size
            eventPublisher.post(ViewerCountEvent(eventRequest.userId.toInt(), participantCountLeft))
            removeRejectedHandRaise(eventRequest.userId)
            participantCountLive.value = participantCountLeft
            updateStudentCount(participants.size)
        } else {
            // Student path: only the id set drives the counts, and removing an unknown id leaves
            // the set unchanged.
            joinedStudentCount -= 1
            joinedStudentIds.remove(eventRequest.userId)
            eventPublisher.post(ViewerCountEvent(0, joinedStudentIds.size))
            removeRejectedHandRaise("0")
            participantCountLive.value = joinedStudentIds.size
            updateStudentCount(joinedStudentIds.size)
        }
    }

    /**
     * Sends the poll answer as given; nothing is stored locally.
     */
    fun submitPoll(pollSubmissionData: SubmitPollData) {
        val text = gson.toJson(pollSubmissionData)
        val poll_submitted = JSONObject(text)
        socket.emit("poll_submitted", poll_submitted)
    }

    fun getParticipantCount(): LiveData<Int> {
        return participantCountLive
    }

    /**
     * Meaningful when chatChanged has just turned false, when it holds the index of the last
     * removed raise-hand entry.
     */
    fun getLastRemovedIndex(): Int {
        return lastRemovedIndex
    }

    /**
     * Returns the same list object as getChatMessages.
     */
    fun getChatHistory(): ArrayList<Messages> {
        return chatMessages
    }

    fun getChatEnabled(): LiveData<Boolean> {
        return chatEnabled
    }

    fun getSpeakerAllowed(): Boolean {
        return speakerAllowed
    }

    /**
     * Returns null until the first connect.
     */
    fun getHandler(): Handler? {
        return handler
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    //region functions to get data from socket
    private fun handleSessionStudents(args: Array<Any>) {
        // Parses a session_students array. JSONObject.getString throws JSONException when userId,
        // name or sessionId is missing, and Integer.parseInt throws on a non-numeric userId. The
        // counts and the viewer event are published once per element, so observers see each
        // intermediate size.
        val sessionStudents = args[0].toString()
        val temp = JSONArray(sessionStudents)

        if (isTutor) {
            for (w in 0 until temp.length()) {
                val obj = temp.getJSONObject(w)
                val userID = obj.getString("userId")
                val userName = obj.getString("name")
                val sessionID = obj.getString("sessionId")

                if (sessionId == sessionID && userID != userId.toString()) {
                    joinedStudentIds.add(userID)
                }
                Logger.debug("##ChatManager", "creating participant: ")
                // Each tutor-side entry is a plain student (userType 1) with no connectionID and
                // no HMS peer. An entry with the same uniqueID is replaced, and the new one is
                // appended.
                val participant = RoomParticipants(userName, "", R.drawable.fake_user_icon, true, false, ChatItemType.REJECTED.ordinal, 1, Integer.parseInt(userID),"", false, null, null)

                var userIndex = -1
                for (i in participants.indices) {
                    if (participants[i].uniqueID.toString() == userID) {
                        userIndex = i
                        break
                    }
                }
                if (userIndex != -1) {
                    participants.removeAt(userIndex)
                }
                participants.add(participant)

                eventPublisher.post(ViewerCountEvent(0, participants.size))
                removeRejectedHandRaise("0")
                updateParticipantCount()
                updateStudentCount(participants.size)
            }
        } else {
            for (w in 0 until temp.length()) {
                val obj = temp.getJSONObject(w)
                val userID = obj.getString("userId")
                val sessionID = obj.getString("sessionId")

                // Student side: only other users of this session are counted.
                if (sessionId == sessionID && userID != userId.toString()) {
                    joinedStudentIds.add(userID)
                }
                eventPublisher.post(ViewerCountEvent(0, joinedStudentIds.size))
                removeRejectedHandRaise("0")
                participantCountLive.value = joinedStudentIds.size
                updateStudentCount(joinedStudentIds.size)
            }
        }
    }

    /**
     * The three status handlers share one shape: each parses a LiveSessionSocketCommonMessage and
     * passes its value to the matching apply method.
     */
    private fun handleTutorAudioStatus(args: Array<Any?>) {
        Logger.debug("##ChatManager", "onTutorAudioStatusUpdate:")
        Logger.debug("##ChatManager", "onTutorAudioStatusUpdate: " + args.size + "; " + args[0])

        val socketRequest = gson.fromJson(args[0].toString(), LiveSessionSocketCommonMessage::class.java)

        applyAudioStatus(socketRequest.value)
    }

    private fun handleTutorVideoStatus(args: Array<Any?>) {
        Logger.debug("##ChatManager", "onTutorVideoStatusUpdate:")
        Logger.debug("##ChatManager", "onTutorVideoStatusUpdate: " + args.size + "; " + args[0])

        val socketRequest = gson.fromJson(args[0].toString(), LiveSessionSocketCommonMessage::class.java)

        applyVideoStatus(socketRequest.value)
    }

    private fun handleTutorChatStatus(args: Array<Any?>) {
        Logger.debug("##ChatManager", "onTutorChatStatusUpdate:")
        Logger.debug("##ChatManager", "onTutorChatStatusUpdate: " + args.size + "; " + args[0])

        val socketRequest = gson.fromJson(args[0].toString(), LiveSessionSocketCommonMessage::class.java)

        applyChatStatus(socketRequest.value)
    }

    /**
     * The payload is only logged; any endLiveConversation event posts EndLiveSessionEvent.
     */
    private fun handleTutorEndLive(args: Array<Any?>) {
        Logger.debug("##ChatManager", "onTutorEndLiveSession:")
        Logger.debug("##ChatManager", "onTutorEndLiveSession: " + args.size + "; " + args[0])

        eventPublisher.post(EndLiveSessionEvent())
    }
    //endregion

    companion object {
        /**
         * Set by getInstance and cleared by disconnectSocket unless keepAlive is true.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: ChatManager? = null

        var cachedToken: String = ""

        /**
         * Lives in the companion, so it outlives disconnectSocket and any new instance. It is
         * keyed by connectionID; storing a key again updates its value but keeps its first
         * insertion position.
         */
        val raisedHandIndexes = LinkedHashMap<String, Int>()

        /**
         * Creates an instance lazily on the first call, and again after disconnectSocket has
         * cleared it.
         */
        fun getInstance(): ChatManager {
            if (instance == null) {
                synchronized(ChatManager::class) {
                    instance = ChatManager()
                }
            }
            return instance!!
        }
    }
}
