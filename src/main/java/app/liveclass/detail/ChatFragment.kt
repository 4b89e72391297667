/*
 * A live-class chat panel for tutors and students. It shows the message list, a message input with
 * an emoji popup, a button that switches between send and hand raise, a pinned message, a private
 * chat label and a blocked notice. onCreateView inflates the binding, builds the list adapter over
 * the view model's messages and subscribes to ChatManager LiveData. onViewCreated then subscribes
 * to the activity-scoped LiveSessionViewModel's metadata streams. Every helper reaches views
 * through the lateinit binding, so it must run after onCreateView has assigned it. The fragment
 * fields pendingHandRaise, isHandRaiseIdle and the unread and scroll flags are shared between the
 * observers, and the draft text survives in ChatManager.cachedToken from onPause to the next
 * onCreateView.
 */
package app.liveclass.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.model.antmedia.Messages
import app.data.model.hms.HMSMetaDataValues
import co.kevin.hmnzh.R
import com.bumptech.glide.Glide
import com.vanniktech.emoji.EmojiPopup
import app.analytics.webengage.WebEngageCentralizedEvents
import app.databinding.ChatFragmentBinding
import app.edu.core.ui.antmedia.events.PrivateChatOffEvent
import app.edu.core.ui.antmedia.events.PrivateChatOnEvent
import app.client.core.ui.live.session.room.HandRaiseStatus
import app.liveclass.option.MessageAdapter as ChatRVAdapter
import app.edu.core.ui.antmedia.ui.session.hms.HmsManager
import app.livechat.chat.ChatManager
import app.live.session.viewmodel.LiveSessionViewModel
import app.live.session.viewmodel.StubViewModel
import app.livechat.model.ChatItemType
import app.core.ViewUtils
import app.liveclass.option.event.ChatOptionEvent as ChatOptionClickEvents
import app.core.DateUtils
import app.core.DisplayUtils
import app.core.Logger
import java.util.ArrayList

/**
 * All view changes happen on the main thread, either directly from LiveData observers and click
 * handlers or through runOnUiThread and a main-looper Handler.
 */
class ChatFragment : Fragment() {

    /**
     * Taken from the activity in onCreate, so it is ready when onCreateView hands it to the
     * binding as its chatViewModel variable.
     */
    lateinit var chatViewModel: StubViewModel
    /**
     * Assigned in onCreateView; touching it earlier throws, which is why updateHandRaiseUi checks
     * isInitialized before using it.
     */
    lateinit var chatFragmentBinding: ChatFragmentBinding

    /**
     * Scoped to the activity, so every fragment of that activity sees the same instance; lazy so
     * requireActivity is only called on first use, after the fragment is attached.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(LiveSessionViewModel::class.java)
    }

    /**
     * Built by setUpEmojiPopup after setUpListeners has registered the emoji click handler that
     * reads it; the handler only reads it on a click, which comes after onCreateView has finished.
     */
    lateinit var emojiPopup: EmojiPopup
    /**
     * Counts messages inserted while unreadTracking is on; it resets to 0 once the last item is
     * fully visible again.
     */
    var unreadMessageCount = 0
    /**
     * True while the user has scrolled away from the newest message; onMessageInserted then counts
     * a new message instead of scrolling to it.
     */
    var unreadTracking = false
    /**
     * Set by onMessageInserted just before a smooth scroll, so the scroll listener does not show
     * the scroll-to-bottom button for the intermediate positions of that scroll.
     */
    var autoScroll = false
    /**
     * When true, and the other conditions in updateSendButton hold, the hand-raise button takes
     * the send button's place.
     */
    var pendingHandRaise = false
    /**
     * True while the hand-raise button shows its default icon on the blue background;
     * applyMessagePanelSizes pads the icon only in that state and uses 0 padding otherwise.
     */
    var isHandRaiseIdle = true

    companion object {
        fun create(): ChatFragment { return ChatFragment() }
    }

    /**
     * The adapter gets the view model's message list, the tutor flag, an empty blocked-user list
     * (filled later by updateBlockedIds), the two callbacks and the negated network flag.
     */
    fun setUpRecyclerView() {
        chatFragmentBinding.rvChat.layoutManager = LinearLayoutManager(requireActivity())
        chatFragmentBinding.rvChat.adapter = ChatRVAdapter(
            viewModel.getMessages(),
            viewModel.isTutor,
            arrayListOf(),
            childFragmentManager,
            ::isMessageFromTutor,
            ::onChatOptionClicked,
            !viewModel.isNetworkAvailable
        )
        // The zero-delay post defers the jump to the newest message until after the current layout
        // pass; the index comes from ChatManager's message list.
        chatFragmentBinding.rvChat.postDelayed(
            {
                chatFragmentBinding.rvChat.scrollToPosition(
                    ChatManager.getInstance().getChatMessages().size - 1
                )
            }, 0
        )
    }

    /**
     * The value is applied as pixels, unchanged, to both width and height; callers pass
     * DisplayUtils.dpToPx results, for example dpToPx(48f) from applyMessagePanelSizes.
     */
    fun setViewSize(view:View, sizeDp: Int){
        view.layoutParams = view.layoutParams.apply {
            height = sizeDp
            width = sizeDp
        }
    }
    /**
     * Same value in pixels on all four sides.
     */
    fun setViewPadding(view:View, paddingDp: Int){
        view.setPadding(paddingDp, paddingDp, paddingDp, paddingDp)
    }

    /**
     * Passed to the adapter as a callback; it compares the given id with the signed-in user's id
     * in string form.
     */
    fun isMessageFromTutor(studentId: String): Boolean {
        return studentId == viewModel.dataManager.userId.toString()
    }
    /**
     * The popup is tied to the fragment's root view and the message EditText; when it is
     * dismissed, the emoji button's icon is restored.
     */
    fun setUpEmojiPopup() {
        emojiPopup = EmojiPopup.Builder.fromRootView(chatFragmentBinding.root)
            .setOnEmojiPopupDismissListener {
                resetEmojiIcon()
            }.build(chatFragmentBinding.messagePanel.etEmoji)
    }
    /**
     * This is the icon shown while the popup is closed, matching the one the emoji click handler
     * sets when it closes the popup.
     */
    fun resetEmojiIcon() {
        chatFragmentBinding.messagePanel.ibEmoji.setImageResource(R.drawable.ic_liveclass_emoji_keyboard)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatViewModel = ViewModelProvider(requireActivity()).get(StubViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment returns the root itself.
        chatFragmentBinding = ChatFragmentBinding.inflate(inflater, container, false)
        chatFragmentBinding.setChatViewModel(chatViewModel)
        // Lets LiveData used in the layout's binding expressions update while this fragment is
        // active.
        chatFragmentBinding.lifecycleOwner = this

        // The adapter is created first because later steps, including applyHmsMetaData's call to
        // updateBlockedIds, skip their work when the list has no adapter.
        setUpRecyclerView()
        observeChatState()
        setUpListeners()
        setUpEmojiPopup()

        // Restores the draft that onPause stored.
        if (ChatManager.cachedToken.isNotEmpty()) {
            chatFragmentBinding.messagePanel.etEmoji.setText(ChatManager.cachedToken)
        }
        // Applies the current metadata once, so the pinned message, private chat label and blocked
        // users are shown before any update arrives.
        applyHmsMetaData(viewModel.getMetaData2())

        chatFragmentBinding.ivCloseChat.setOnClickListener {
            onCloseClicked()
        }

        observeChatBlocked()

        return chatFragmentBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the draft here means a newly created fragment starts with an empty input.
        ChatManager.cachedToken = ""
    }

    override fun onPause() {
        super.onPause()
        // Only non-empty text is stored, so emptying the field does not overwrite an earlier
        // draft.
        if (!chatFragmentBinding.messagePanel.etEmoji.text.isNullOrEmpty()){
            ChatManager.cachedToken = chatFragmentBinding.messagePanel.etEmoji.text.toString()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chatFragmentBinding.tvReadMore.setOnClickListener { onReadMoreClicked() }
        // Only tutors get the control to unpin a message.
        if (viewModel.isTutor) {
            ViewUtils.visible(chatFragmentBinding.icClosePinnedMessage)
            chatFragmentBinding.icClosePinnedMessage.setOnClickListener { onClosePinnedClicked() }
        } else {
            ViewUtils.gone(chatFragmentBinding.icClosePinnedMessage)
        }
        // updateEmptyState sets isStreamStarted to true the first time the intro is shown; once
        // the intro has been shown, later views start with it cleared.
        if (viewModel.dataManager.isChatIntroShown()){
            viewModel.isStreamStarted = false
        }
        observeViewModel()
        updateEmptyState()
    }

    /**
     * Chooses one of three states. With messages, the list is shown. With no messages and the
     * intro never shown, the intro flag is stored and isStreamStarted is set: a tutor keeps the
     * input panel, while a student sees the intro and the got-it panel instead. Otherwise the
     * empty placeholder is shown. For example, the second visit with zero messages takes the last
     * branch.
     */
    fun updateEmptyState() {
        if (viewModel.getMessages().size > 0){
            ViewUtils.visible(chatFragmentBinding.rvChat)
            ViewUtils.gone(chatFragmentBinding.llLiveClassEmpty)
            ViewUtils.gone(chatFragmentBinding.llLiveClassFirstEmptyCase)
            }
        else if (!viewModel.dataManager.isChatIntroShown()) {
            viewModel.dataManager.setChatIntroShown(true)
            viewModel.isStreamStarted = true
            ViewUtils.gone(chatFragmentBinding.rvChat)
            ViewUtils.gone(chatFragmentBinding.llLiveClassEmpty)
            if (viewModel.isTutor) {
                ViewUtils.visible(chatFragmentBinding.messagePanel.root)
                ViewUtils.gone(chatFragmentBinding.llLiveClassFirstEmptyCase)
                ViewUtils.gone(chatFragmentBinding.llGotItParent.root)
            }else {
                ViewUtils.gone(chatFragmentBinding.messagePanel.root)
                ViewUtils.visible(chatFragmentBinding.llLiveClassFirstEmptyCase)
                ViewUtils.visible(chatFragmentBinding.llGotItParent.root)
            }
        } else {
            ViewUtils.gone(chatFragmentBinding.rvChat)
            ViewUtils.visible(chatFragmentBinding.llLiveClassEmpty)
            ViewUtils.gone(chatFragmentBinding.llLiveClassFirstEmptyCase)
        }
    }

    /**
     * Tutor metadata goes through postMetaDataUpdate, so it is applied on a later main-looper
     * turn; general metadata updates are handled inline below.
     */
    fun observeViewModel() {
        viewModel.getMetaDataTutorLiveData().observe(viewLifecycleOwner) {
            postMetaDataUpdate(it)
        }
        // Handles each metadata update in turn: pinned message, private chat label, the chat event
        // for students, blocked users and the hand-raise state.
        viewModel.getMetaDataUpdateLiveData().observe(viewLifecycleOwner) { values ->
            values?.pinnedChat?.let { pinnedChat ->
                if (pinnedChat.pinnedChatMessage != null && pinnedChat.pinnedChatMessage!!.isNotEmpty()) {
                    chatFragmentBinding.setPinnedMessage(pinnedChat.pinnedChatMessage)
                    pinnedChat.timeStamp?.let {
                        // A timestamp ending in AM or PM is shown as it is. Any other value is
                        // parsed with toLong as epoch time and formatted, so a non-numeric value
                        // throws NumberFormatException.
                        if (it.endsWith("PM") || it.endsWith("AM")) {
                            chatFragmentBinding.setTimeStamp(it)
                        } else {
                            chatFragmentBinding.setTimeStamp(DateUtils.formatTimestamp(it.toLong(), DateUtils.TIME_FORMAT))
                        }
                        ViewUtils.visible(chatFragmentBinding.tvTimeStamp)
                    } ?: kotlin.run {
                        ViewUtils.gone(chatFragmentBinding.tvTimeStamp)
                    }
                    ViewUtils.visible(chatFragmentBinding.containerPinnedChats)
                } else ViewUtils.gone(chatFragmentBinding.containerPinnedChats)
            }
            Logger.d("ChatFragment", "observeChangeInSessionMetaDataValues: ${viewModel.isPrivateChatAllowed}")
            // The view model's private-chat flag takes precedence. Otherwise the status string
            // decides, and a null status leaves both the flag and the label as they were.
            if (viewModel.isPrivateChatAllowed) {
                Logger.d("ChatFragment", "observeChangeInSessionMetaDataValues: pcSession true")
                viewModel.setPrivateChatStatusFlag(true)
                ViewUtils.visible(chatFragmentBinding.containerPrivateChatLabel)
                chatFragmentBinding.tvPrivateChatLabel.text = getString(R.string.private_chat_label_text_for_student)
            } else {
                Logger.d("##", "observeChangeInSessionMetaDataValues: pcSession false")
                values?.privateChatStatus?.let {
                    if (it == "PRIVATE_CHAT_ENABLED") {
                        viewModel.setPrivateChatStatusFlag(true)
                        ViewUtils.visible(chatFragmentBinding.containerPrivateChatLabel)
                        chatFragmentBinding.tvPrivateChatLabel.text = getString(R.string.private_chat_label_text_for_student)
                    } else {
                        viewModel.setPrivateChatStatusFlag(false)
                        ViewUtils.gone(chatFragmentBinding.containerPrivateChatLabel)
                    }
                }
            }
            // Only students publish the chat value, as an on or off event through ChatManager's
            // publisher.
            val chat = values.chat
            if (!viewModel.isTutor) {
                if (chat) {
                    ChatManager.getInstance().getEventPublisher().send(PrivateChatOnEvent())
                } else {
                    ChatManager.getInstance().getEventPublisher().send(PrivateChatOffEvent())
                }
            }
            // A blocked user gets the blocked panel in place of the input, and pendingHandRaise is
            // cleared. Any other user gets either the got-it panel or the input, and
            // pendingHandRaise is set when the stream is published. This happens before the calls
            // below so that updateSendButton reads the new value.
            values.blockedUserIds?.let { blockedUserIds ->
                if (blockedUserIds.contains(viewModel.dataManager.userId.toString())) {
                    ViewUtils.visible(chatFragmentBinding.blockedPanel.root)
                    ViewUtils.gone(chatFragmentBinding.messagePanel.root)
                    pendingHandRaise = false
                    ViewUtils.gone(chatFragmentBinding.llGotItParent.root)
                } else {
                    ViewUtils.gone(chatFragmentBinding.blockedPanel.root)
                    if (viewModel.isGotItVisible) {
                        ViewUtils.gone(chatFragmentBinding.messagePanel.root)
                        ViewUtils.visible(chatFragmentBinding.llGotItParent.root)
                    } else {
                        ViewUtils.visible(chatFragmentBinding.messagePanel.root)
                        ViewUtils.gone(chatFragmentBinding.llGotItParent.root)
                    }
                    if (viewModel.isStreamPublished) {
                        pendingHandRaise = true
                    }
                }
                // A user who is not blocked passes true as isInputEmpty, so the hand-raise button
                // can appear if the field is also empty; a blocked user passes false, which always
                // shows the send button.
                updateSendButton(!blockedUserIds.contains(viewModel.dataManager.userId.toString()))
                updateChatInputState(ChatManager.getInstance().getChatEnabledAtomic().get())
                updateBlockedIds(blockedUserIds)
            }
            // Runs last and reassigns pendingHandRaise from the hr value, so it can override what
            // the blocked-user branch set.
            setHandRaiseState(values.hr)
        }
    }

    /**
     * Wires the input panel, the list scroll tracking, gestures and the hand-raise button; it also
     * observes three view-model streams tied to viewLifecycleOwner.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setUpListeners() {
        chatFragmentBinding.messagePanel.ibEmoji.setOnClickListener {
            val clicked = it as ImageButton
            Logger.d("@@", "setUpListeners: ")
            // For a student whose stream is not ready, the first tap only marks the stream ready;
            // a later tap toggles the popup. The icon is set before the toggle so that it shows
            // the state the popup is about to enter.
            if (!viewModel.isStreamReady && !viewModel.isTutor){
                viewModel.isStreamReady = true
            }
            else {
                if (emojiPopup.isShowing) {
                    clicked.setImageResource(R.drawable.ic_liveclass_emoji_keyboard)
                } else {
                    clicked.setImageResource(R.drawable.ic_keyboard)
                }
                emojiPopup.toggle()
            }
        }

        // Acts only for attached student views while ChatManager's atomic chat flag is false.
        // Enabled gives a white, headerless layout and a fresh hand-raise state; disabled gives
        // the rounded header layout and forces the send button. The panel is then resized to
        // match.
        viewModel.getChatEnabledLiveData().observe(viewLifecycleOwner) { enabled ->
            if (isAdded && !viewModel.isTutor && !ChatManager.getInstance().getChatEnabledAtomic().get()){
                if (enabled){
                    // The background drawable is cleared before the colour is applied; the other
                    // branch clears the colour to transparent before setting the drawable.
                    chatFragmentBinding.clChatContainer.setBackgroundResource(0)
                    context?.let { chatFragmentBinding.clChatContainer.setBackgroundColor(ContextCompat.getColor(it, R.color.white)) }
                    ViewUtils.gone(chatFragmentBinding.clHeader)
                    ViewUtils.gone(chatFragmentBinding.view3)
                    setHandRaiseState(viewModel.getMetaData2().hr)
                } else {
                    chatFragmentBinding.clChatContainer.setBackgroundColor(0)
                    chatFragmentBinding.clChatContainer.setBackgroundResource(R.drawable.less_rounded_corners)
                    ViewUtils.visible(chatFragmentBinding.clHeader)
                    ViewUtils.visible(chatFragmentBinding.view3)
                    updateSendButton(false)
                }
                applyMessagePanelSizes(enabled)
            }
        }

        viewModel.getHandRaiseStatusLiveData().observe(viewLifecycleOwner) {
            updateHandRaiseUi(it)
        }

        // On each scroll state change, the last fully visible position is compared with the last
        // index. For example, with 10 messages, position 9 means the user is at the bottom, so the
        // button, the unread badge and all counters reset. Position 6 outside an auto scroll shows
        // the button and starts unread tracking.
        chatFragmentBinding.rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val positionLastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
                    Log.e("Current position is", positionLastVisibleItem.toString())
                    if (ChatManager.getInstance().getChatMessages().size - 1 == positionLastVisibleItem) {
                        chatFragmentBinding.ivScrollToBottom.visibility = View.GONE
                        chatFragmentBinding.tvUnreadCount.visibility = View.GONE
                        unreadTracking = false
                        autoScroll = false
                        unreadMessageCount = 0
                    } else {
                        // findLastCompletelyVisibleItemPosition returns -1 when no item is fully
                        // visible, which also passes this check.
                        if (positionLastVisibleItem < ChatManager.getInstance().getChatMessages().size && !autoScroll) {
                            chatFragmentBinding.ivScrollToBottom.visibility = View.VISIBLE
                            unreadTracking = true
                        }
                    }
                }
            }
        })

        // Applies the current chat-enabled value right away instead of waiting for the observer's
        // first delivery.
        ChatManager.getInstance().getChatEnabled().value?.let {
            updateChatInputState(it)
        }
        // Switches the send icon and text colours between the active and idle look, then lets
        // updateSendButton decide between send and hand raise.
        chatFragmentBinding.messagePanel.etEmoji.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (p0?.length!! > 0) {
                    chatFragmentBinding.messagePanel.ibSend.setImageResource(R.drawable.ic_new_send_active)
                    context?.let {
                        chatFragmentBinding.messagePanel.etEmoji.setHintTextColor(ContextCompat.getColor(it, R.color.color_0A1629))
                        chatFragmentBinding.messagePanel.etEmoji.setTextColor(ContextCompat.getColor(it, R.color.color_0A1629))
                    }
                }
                else {
                    chatFragmentBinding.messagePanel.ibSend.setImageResource(R.drawable.ic_new_send_disabled)
                    context?.let {
                        chatFragmentBinding.messagePanel.etEmoji.setHintTextColor(ContextCompat.getColor(it, R.color.colorGray))
                        chatFragmentBinding.messagePanel.etEmoji.setTextColor(ContextCompat.getColor(it, R.color.colorSecondaryText))
                    }
                }

                // When the field becomes empty, true is passed, which allows the hand-raise button
                // to replace the send button.
                updateSendButton(p0.isEmpty())
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })

        // The message is trimmed, so text made only of spaces is not sent; the field is cleared
        // either way, which fires the text watcher with empty text.
        chatFragmentBinding.messagePanel.ibSend.setOnClickListener {
            val message = chatFragmentBinding.messagePanel.etEmoji.text.toString().trim()
            if (message.isNotEmpty()) {
                requireActivity().runOnUiThread { sendMessage(message) }
            }
            chatFragmentBinding.messagePanel.etEmoji.setText("")
        }

        chatFragmentBinding.ivScrollToBottom.setOnClickListener {
            chatFragmentBinding.rvChat.scrollToPosition(ChatManager.getInstance().getChatMessages().size - 1)
        }

        // On a single tap the message tag is posted, and a student with chat disabled is marked
        // stream-ready; onSingleTapUp returns false, so the tap still reaches the EditText. On a
        // double tap the tag is posted and true is returned.
        val detector = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                viewModel.postMessageTag("ChatFragment")
                if (!viewModel.isTutor && !ChatManager.getInstance().getChatEnabledAtomic().get()) {
                    viewModel.isStreamReady = true
                }
                return super.onSingleTapUp(e)
            }

            override fun onDoubleTap(e: MotionEvent?): Boolean {
                Logger.d("@@LiveSessionActivity", "onDoubleTap: ${e?.action}")
                viewModel.postMessageTag("ChatFragment")
                return true
            }
        })

        // The listener returns the detector's result, so events the detector reports as handled,
        // such as the double tap, do not reach the EditText.
        chatFragmentBinding.messagePanel.etEmoji.setOnTouchListener { _, event -> detector.onTouchEvent(event) }

        // Only tutors react: true hides the tutor label and false shows it.
        viewModel.tutorChatLabelLiveData.observe(viewLifecycleOwner) {
            if (viewModel.isTutor) {
                if (it) {
                    ViewUtils.gone(chatFragmentBinding.containerTutorChatLabel)
                } else {
                    ViewUtils.visible(chatFragmentBinding.containerTutorChatLabel)
                }
            }
        }

        // Closes the intro and shows the input, with the empty placeholder unless messages already
        // exist; clearing isStreamStarted records that the intro is finished.
        chatFragmentBinding.llGotItParent.tvGotIt.setOnClickListener {
            ViewUtils.gone(chatFragmentBinding.llGotItParent.root)
            ViewUtils.visible(chatFragmentBinding.messagePanel.root)
            ViewUtils.visible(chatFragmentBinding.llLiveClassEmpty)
            ViewUtils.gone(chatFragmentBinding.llLiveClassFirstEmptyCase)
            if (ChatManager.getInstance().getChatMessages().size > 0) {
                ViewUtils.gone(chatFragmentBinding.llLiveClassEmpty)
            }
            viewModel.isStreamStarted = false
        }

        // The view model handles the hand-raise request; the analytics event carries the user's id
        // under student_id.
        chatFragmentBinding.messagePanel.ibHandRaise.setOnClickListener {
            viewModel.onHandRaiseClicked(false)
            val map = HashMap<String, Any>()
            map["student_id"] = viewModel.dataManager.userId
            WebEngageCentralizedEvents.fireEvent("live_class_hand_raise", map, requireContext())
        }
    }

    /**
     * HR_REQ and HR_ACC show a full-bleed icon with no background and mark the button as not idle.
     * Any other status restores the padded blue default button and marks it idle. When the
     * metadata hr flag is off, the waiting-room flag and pendingHandRaise are also reset through
     * setHandRaiseState(false).
     */
    fun updateHandRaiseUi(status: HandRaiseStatus) {
        if (!this::chatFragmentBinding.isInitialized) {
            return
        }
        when(status){
            HandRaiseStatus.HR_REQ -> {
                setViewPadding(chatFragmentBinding.messagePanel.ibHandRaise, DisplayUtils.dpToPx(0f))
                // Glide loads the raised-hand drawable into the button, tied to this fragment's
                // context.
                Glide.with(requireContext())
                    .load(R.drawable.ic_new_hand_raise_student_1)
                    .into(chatFragmentBinding.messagePanel.ibHandRaise)
                chatFragmentBinding.messagePanel.ibHandRaise.background = null
                isHandRaiseIdle = false
            }
            HandRaiseStatus.HR_ACC -> {
                setViewPadding(chatFragmentBinding.messagePanel.ibHandRaise, DisplayUtils.dpToPx(0f))
                chatFragmentBinding.messagePanel.ibHandRaise.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(),
                        R.drawable.ic_new_hand_raise_cancel)
                )
                chatFragmentBinding.messagePanel.ibHandRaise.background = null
                isHandRaiseIdle = false
            }
            else -> {
                if (!viewModel.getMetaData2().hr) {
                    viewModel.isWaitingRoom = false
                    pendingHandRaise = false
                    setHandRaiseState(false)
                }
                setViewPadding(chatFragmentBinding.messagePanel.ibHandRaise, DisplayUtils.dpToPx(12f))
                chatFragmentBinding.messagePanel.ibHandRaise.background = ContextCompat.getDrawable(requireContext(),
                    R.drawable.liveclass_bg_rounded_blue)
                chatFragmentBinding.messagePanel.ibHandRaise.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(),
                        R.drawable.ic_liveclass_hand_raise)
                )
                isHandRaiseIdle = true
            }
        }
    }

    fun observeChatState() {
        val manager = ChatManager.getInstance()
        manager.getChatEnabled().observe(viewLifecycleOwner) {
            onChatEnabledChanged(it)
        }

        manager.getChatChanged().observe(viewLifecycleOwner) {
            onSessionStateChanged(it)
        }
    }

    fun observeChatBlocked() {
        ChatManager.getInstance().getChatToggled().observe(viewLifecycleOwner) {
            onChatBlockedChanged(it)
        }
    }

    fun setHandRaiseState(hr: Boolean) {
        // While the view model reports an active hand raise, pendingHandRaise stays true whatever
        // hr says. Otherwise it follows hr. It is set first, as the send button reads it.
        pendingHandRaise = if (viewModel.isHandRaiseActive()) true else hr
            // The value is passed as updateSendButton's isInputEmpty argument. For example, hr
            // false with no active hand raise leaves pendingHandRaise false, so the send button
            // stays visible whatever is passed.
            if (hr) updateSendButton(true)
            else updateSendButton(viewModel.isHandRaiseActive())
    }

    /**
     * Called once from onCreateView and again on the main looper for each tutor metadata update.
     * The pinned message is handled as in observeViewModel, but the private chat label uses the
     * tutor text, and a private chat session stored in the data manager forces the label on after
     * the status check.
     */
    fun applyHmsMetaData(metaData2: HMSMetaDataValues) {
        val pinnedMessageValue = metaData2.pinnedChat
        if (pinnedMessageValue.pinnedChatMessage != null && pinnedMessageValue.pinnedChatMessage!!.isNotEmpty()) {
            chatFragmentBinding.setPinnedMessage(pinnedMessageValue.pinnedChatMessage)
            pinnedMessageValue.timeStamp?.let {
                if (it.endsWith("PM") || it.endsWith("AM")) {
                    chatFragmentBinding.setTimeStamp(it)
                } else {
                    chatFragmentBinding.setTimeStamp(DateUtils.formatTimestamp(it.toLong(), DateUtils.TIME_FORMAT))
                }
                ViewUtils.visible(chatFragmentBinding.tvTimeStamp)
            } ?: kotlin.run {
                ViewUtils.gone(chatFragmentBinding.tvTimeStamp)
            }
            ViewUtils.visible(chatFragmentBinding.containerPinnedChats)
        } else ViewUtils.gone(chatFragmentBinding.containerPinnedChats)
        // A null status leaves the flag and the label untouched; any value other than
        // PRIVATE_CHAT_ENABLED hides the label.
        metaData2.privateChatStatus?.let {
            if (it == "PRIVATE_CHAT_ENABLED") {
                viewModel.setPrivateChatStatusFlag(true)
                ViewUtils.visible(chatFragmentBinding.containerPrivateChatLabel)
                chatFragmentBinding.tvPrivateChatLabel.text = getString(R.string.private_chat_label_text_for_tutor)
            } else {
                viewModel.setPrivateChatStatusFlag(false)
                ViewUtils.gone(chatFragmentBinding.containerPrivateChatLabel)
            }
        }

        updateBlockedIds(metaData2.blockedUserIds)
        // Private chat session flag stored in the data manager
        if (viewModel.dataManager.isPcSession()) {
            Logger.d("ChatFragment", "observeChangeInSessionMetaDataValues: pcSession true")
            viewModel.setPrivateChatStatusFlag(true)
            ViewUtils.visible(chatFragmentBinding.containerPrivateChatLabel)
            chatFragmentBinding.tvPrivateChatLabel.text = getString(R.string.private_chat_label_text_for_tutor)
        }
    }

    /**
     * Receives option events from the adapter. Pin sends the message text, or an empty string when
     * the text is null; block passes the user id and the blocked flag to the view model. Any other
     * subtype of ChatOptionClickEvents is ignored.
     */
    fun onChatOptionClicked(option: ChatOptionClickEvents) {
        when(option) {

            is ChatOptionClickEvents.ChatOptionPin ->{
                viewModel.pinChatMessage(option.message.orEmpty())
            }
            is ChatOptionClickEvents.ChatOptionBlock ->{
                viewModel.updateBlockedUserMetaData(option.userId, option.blocked)
            }
        }

    }

    /**
     * The hand-raise button replaces send only when all five hold: pendingHandRaise, stream ready,
     * an empty field, isInputEmpty and stream published. For example, if any text is typed, the
     * send button is shown even with a hand raise pending.
     */
    fun updateSendButton(isInputEmpty: Boolean) {
            if (pendingHandRaise && viewModel.isStreamReady) {
                if (chatFragmentBinding.messagePanel.etEmoji.text.toString().isEmpty() && isInputEmpty) {
                    if (viewModel.isStreamPublished) {
                        ViewUtils.gone(chatFragmentBinding.messagePanel.ibSend)
                        ViewUtils.visible(chatFragmentBinding.messagePanel.ibHandRaise)
                        return
                    }
                }
            }
            ViewUtils.visible(chatFragmentBinding.messagePanel.ibSend)
            ViewUtils.gone(chatFragmentBinding.messagePanel.ibHandRaise)
        }


    fun showChatDisabledToast() {
        Toast.makeText(requireContext(), resources.getString(R.string.chat_disabled), Toast.LENGTH_SHORT).show()
    }

    /**
     * Does nothing if the list has no adapter yet or holds another adapter type; a null list is
     * sent as an empty one.
     */
    fun updateBlockedIds( lst: ArrayList<String>?) {

        if (chatFragmentBinding.rvChat.adapter == null)
            return
        if (chatFragmentBinding.rvChat.adapter !is ChatRVAdapter) return
        (chatFragmentBinding.rvChat.adapter as ChatRVAdapter).updateBlockedUsers(lst ?: arrayListOf())
    }

    /**
     * True makes the input unusable and turns a click on the field into the chat-disabled toast.
     * False restores it only for a user who is not in the view model's blocked list; a blocked
     * user's panel is left as it is.
     */
    fun updateChatInputState(isBlocked: Boolean) {
        if (isBlocked) {
            chatFragmentBinding.messagePanel.ibEmoji.isClickable = false
            chatFragmentBinding.messagePanel.etEmoji.isClickable = false
            chatFragmentBinding.messagePanel.etEmoji.isCursorVisible = false
            chatFragmentBinding.messagePanel.etEmoji.showSoftInputOnFocus = false
            chatFragmentBinding.messagePanel.ibSend.isEnabled = false
            chatFragmentBinding.messagePanel.etEmoji.setOnClickListener {
                showChatDisabledToast()
            }
        } else {
            val userId = viewModel.dataManager.userId.toString()
            val isBlockedUser = viewModel.isUserBlocked(userId)
            if (!isBlockedUser) {
                chatFragmentBinding.messagePanel.ibEmoji.isClickable = true
                chatFragmentBinding.messagePanel.etEmoji.isClickable = true
                chatFragmentBinding.messagePanel.etEmoji.isCursorVisible = true
                chatFragmentBinding.messagePanel.etEmoji.showSoftInputOnFocus = true
                chatFragmentBinding.messagePanel.ibSend.isEnabled = true
                chatFragmentBinding.messagePanel.etEmoji.setOnClickListener(null)
            }
        }
    }

    /**
     * With the network available, the message goes through ChatManager. Otherwise it goes through
     * HmsManager as an outgoing message item, with the private flag taken from the view model or,
     * failing that, from the metadata status; a null status counts as false.
     */
    fun sendMessage(message: String) {
            if (viewModel.isNetworkAvailable) {
                ChatManager.getInstance().sendChatMessage(message)
            } else {
                val isPrivateChatAllowed = if(viewModel.isPrivateChatAllowed){
                    true
                }else {
                     viewModel.getMetaData2().privateChatStatus?.equals("PRIVATE_CHAT_ENABLED") ?: false
                }
                HmsManager.sendMessage(
                    Messages(
                        "",
                        message,
                        "",
                        ChatItemType.OUTGOING_MESSAGE.ordinal,
                        "",
                        false
                                    ),
                                    isPrivateChatAllowed,
                                    viewModel.isTutor)

                }
    }

    /**
     * The stream-ready flag is cleared only while the fragment is attached.
     */
    fun onCloseClicked() {
        viewModel.closeChat("ChatFragment")
        if (isAdded) {
            viewModel.isStreamReady = false
        }
    }

    /**
     * The button's tag holds the expanded state, and a missing tag counts as collapsed. So the
     * first tap expands the pinned text to 4 scrollable lines, and the next tap returns it to 1
     * line.
     */
    fun onReadMoreClicked() {
        if (chatFragmentBinding.tvReadMore.tag as? Boolean == true) {
            chatFragmentBinding.tvPinnedMessage.movementMethod = null
            chatFragmentBinding.tvPinnedMessage.maxLines = 1
            chatFragmentBinding.tvReadMore.text = getString(R.string.live_class_read_more)
            chatFragmentBinding.tvReadMore.tag = false
        } else {
            chatFragmentBinding.tvPinnedMessage.movementMethod = ScrollingMovementMethod()
            chatFragmentBinding.tvPinnedMessage.maxLines = 4
            chatFragmentBinding.tvReadMore.text = getString(R.string.live_class_read_less)
            chatFragmentBinding.tvReadMore.tag = true
        }
    }

    /**
     * Pinning an empty string unpins the message; the container is hidden right away instead of
     * waiting for the metadata update.
     */
    fun onClosePinnedClicked() {
        viewModel.pinChatMessage("")
        ViewUtils.gone(chatFragmentBinding.containerPinnedChats)
    }

    /**
     * Posting to the main looper keeps the view changes on the UI thread, at the cost of running
     * after the current callback returns.
     */
    fun postMetaDataUpdate(it: HMSMetaDataValues) {
        Handler(Looper.getMainLooper()).post {
            applyHmsMetaData(it)
        }
    }

// region Handlers
    fun onChatEnabledChanged(enabled: Boolean) {
        // Skipped while the fragment is detached.
        if (isAdded) updateChatInputState(enabled)
    }

    /**
     * The empty state is refreshed first, and only while attached. True then means a message was
     * appended and false means one was removed, and both updates to the list run on the UI thread.
     */
    fun onSessionStateChanged(running: Boolean) {
        if (isAdded) updateEmptyState()
        if (running) {
            requireActivity().runOnUiThread { onMessageInserted() }
        } else {
            requireActivity().runOnUiThread { onMessageRemoved() }
        }
    }

    fun onMessageInserted() {
        // The adapter is told an item was added at the last position, and then the list either
        // counts it as unread or scrolls to the end.
        chatFragmentBinding.rvChat.adapter?.notifyItemInserted(ChatManager.getInstance().getChatMessages().size - 1)
        // The badge caps its text, so a count of 100 shows "99+" and 42 shows "42".
        if (unreadTracking) {
            unreadMessageCount++
            chatFragmentBinding.tvUnreadCount.text =
                if (unreadMessageCount > 99) "99+" else unreadMessageCount.toString()
            chatFragmentBinding.tvUnreadCount.visibility = View.VISIBLE
        } else {
            // The flag is set before the smooth scroll starts, so the scroll listener ignores
            // positions passed on the way; an empty list gives position -1 and no scroll.
            autoScroll = true
            val position = ChatManager.getInstance().getChatMessages().size - 1
            if (position >= 0) {
                chatFragmentBinding.rvChat.smoothScrollToPosition(position)
            }
        }
    }

    fun onMessageRemoved() {
        // Uses the index that ChatManager recorded for its last removal, so it must run after that
        // removal and before another one.
        chatFragmentBinding.rvChat.adapter?.notifyItemRemoved(ChatManager.getInstance().getLastRemovedIndex())
    }

    /**
     * True gives 48dp buttons, 16dp panel padding, 12dp icon padding and 16sp text; false gives
     * 32dp, 8dp, 8.5dp and 12sp. The hand-raise button keeps 0 padding while it is not idle, so
     * its full-size icon is not shrunk.
     */
    fun applyMessagePanelSizes(isTutorLabel: Boolean) {
        var paddingDp = DisplayUtils.dpToPx(16f)
        var buttonDp = DisplayUtils.dpToPx(48f)
        var iconDp = DisplayUtils.dpToPx(12f)
        var textDp = 16f

        if (!isTutorLabel) {
            paddingDp = DisplayUtils.dpToPx(8f)
            buttonDp = DisplayUtils.dpToPx(32f)
            iconDp = DisplayUtils.dpToPx(8.5f)
            textDp = 12f
        }
        setViewSize(chatFragmentBinding.messagePanel.ibEmoji, buttonDp)
        setViewSize(chatFragmentBinding.messagePanel.ibSend, buttonDp)
        setViewSize(chatFragmentBinding.messagePanel.ibHandRaise, buttonDp)
        setViewPadding(chatFragmentBinding.messagePanel.llMessageParent, paddingDp)
        setViewPadding(chatFragmentBinding.messagePanel.ibEmoji, iconDp)
        if (isHandRaiseIdle) {
            setViewPadding(chatFragmentBinding.messagePanel.ibHandRaise, iconDp)
        } else{
            setViewPadding(chatFragmentBinding.messagePanel.ibHandRaise, DisplayUtils.dpToPx(0f))
        }
        chatFragmentBinding.messagePanel.etEmoji.setTextSize(TypedValue.COMPLEX_UNIT_SP, textDp)
    }

    /**
     * Tutors and blocked users are left alone. Otherwise true shows the input panel, and false
     * replaces it with the blocked panel showing the chat-disabled text.
     */
    fun onChatBlockedChanged(blocked: Boolean) {
        if (viewModel.isTutor || viewModel.isUserBlocked(viewModel.dataManager.userId.toString())) return
        if (blocked) {
            ViewUtils.gone(chatFragmentBinding.blockedPanel.root)
            ViewUtils.visible(chatFragmentBinding.messagePanel.root)
        } else {
            ViewUtils.visible(chatFragmentBinding.blockedPanel.root)
            chatFragmentBinding.blockedPanel.tvBlockedMessage.text = getString(R.string.chat_disabled)
            ViewUtils.gone(chatFragmentBinding.messagePanel.root)
        }
    }
// endregion

}
