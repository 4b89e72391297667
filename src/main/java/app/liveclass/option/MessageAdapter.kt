/*
 * Maps a list of live-class chat messages to RecyclerView rows, picking a row kind from each
 * message's messageType and showing the matching received, sent or event sub-layout of one shared
 * chat layout. Each holder's bind fills that sub-layout and, for received and sent rows, builds a
 * ChatPopupMenu that a long press on the bubble opens; its pin and block choices are passed to the
 * onChatOptionClick callback. The event row of view type 93 also handles a double tap through
 * TouchGestureListener, which calls ChatManager to accept a raised hand. updateBlockedUsers
 * replaces the shared blocked-id list, drops those senders' messages and redraws everything.
 */
package app.liveclass.option

import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import app.analytics.webengage.WebEngageCentralizedEvents
import app.core.ImageUtils
import app.core.InitialsGenerator
import app.livechat.chat.ChatManager
import app.livechat.model.ChatItemType
import app.core.ViewUtils
import app.common.dialog.ConfirmDialog
import app.liveclass.common.listener.BlockActionListener
import app.liveclass.databinding.ChatLayoutBinding
import app.liveclass.option.event.ChatOptionEvent
import app.liveclass.option.popup.ChatPopupMenu

import app.data.model.antmedia.Messages
import co.kevin.hmnzh.R

import java.util.ArrayList
import java.util.HashMap

/**
 * alMessages and blockedUserIds are kept by reference and changed in place by updateBlockedUsers,
 * so the caller's lists see the same edits; the three flags and callbacks are handed unchanged to
 * every bind call.
 */
class MessageAdapter(
    private val alMessages: ArrayList<Messages>,
    private val isLongPressAllowed: Boolean,
    private val blockedUserIds: ArrayList<String>,
    private val childFragmentManager: FragmentManager,
    private val isMessageFromTutor: (String) -> Boolean,
    private val onChatOptionClick: (ChatOptionEvent) -> Unit,
    private val isReadOnly: Boolean
) : RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {


    /**
     * Reassigned on every onCreateViewHolder call, so it holds only the most recently inflated
     * row, not the binding of any particular position.
     */
    lateinit var rvChatLayoutBinding: ChatLayoutBinding

    companion object {
        /**
         * Shared across every adapter instance and written on each getItemViewType call.
         */
        private var lastViewType = ChatItemType.INCOMING_MESSAGE.ordinal
        /**
         * Returns the value stored by the latest getItemViewType call on any adapter instance,
         * which follows RecyclerView's call order rather than the last list position.
         */
        fun getLastViewType() = lastViewType
    }

    override fun getItemCount(): Int {
        return alMessages.size
    }

    /**
     * The when checks branches top to bottom, so if an enum ordinal ever equals 93 or 98 the
     * earlier branch wins. Each matched branch also records its value in lastViewType; an
     * unmatched messageType returns -1 and leaves lastViewType unchanged, and onCreateViewHolder
     * then makes no sub-layout visible.
     */
    override fun getItemViewType(position: Int): Int {
        return when (alMessages[position].messageType) {
            ChatItemType.INCOMING_MESSAGE.ordinal -> {
                with(ChatItemType.INCOMING_MESSAGE) {
                    lastViewType = ordinal
                    ordinal
                }
            }
            ChatItemType.OUTGOING_MESSAGE.ordinal -> {
                with(ChatItemType.OUTGOING_MESSAGE) {
                    lastViewType = ordinal
                    ordinal
                }
            }
            // View type 93 is compared as a raw number, not an enum ordinal; it gets the event
            // sub-layout and the raised-hand handling in bind.
            93 -> {
                lastViewType = 93
                93
            }
            ChatItemType.JOINED.ordinal -> {
                with(ChatItemType.JOINED) {
                    lastViewType = ordinal
                    ordinal
                }
            }
            ChatItemType.LEFT.ordinal -> {
                with(ChatItemType.LEFT) {
                    lastViewType = ordinal
                    ordinal
                }
            }
            // View type 98 is also a raw number; bind colors it from messages.isAllowed.
            98 -> {
                lastViewType = 98
                98
            }
            else -> {
                -1
            }
        }
    }

    /**
     * Passes the adapter-wide settings on each bind, so changing them means recreating the
     * adapter, since they are read-only constructor values.
     */
    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.bind(
            alMessages[position], onChatOptionClick, isLongPressAllowed, isMessageFromTutor, blockedUserIds, childFragmentManager, isReadOnly
        )
    }


    /**
     * Each holder gets its own inflated ChatLayoutBinding, and one of its three sub-layouts is
     * made visible according to the view type. For example, OUTGOING_MESSAGE shows
     * layoutMessageSent, while 93, JOINED, LEFT and 98 all share layoutEvent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {

        rvChatLayoutBinding = ChatLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        when (viewType) {
            ChatItemType.INCOMING_MESSAGE.ordinal -> rvChatLayoutBinding.layoutMessageReceived.root.visibility = View.VISIBLE
            ChatItemType.OUTGOING_MESSAGE.ordinal -> rvChatLayoutBinding.layoutMessageSent.root.visibility = View.VISIBLE
            93,
            ChatItemType.JOINED.ordinal,
            ChatItemType.LEFT.ordinal,
            98 -> rvChatLayoutBinding.layoutEvent.root.visibility = View.VISIBLE

        }

        return MessageViewHolder(rvChatLayoutBinding)
    }

    /**
     * Clears the current list and copies in the new ids, then removes every message whose
     * connectionID matches any of them. For example, blocking ["a"] with messages from a, b, a
     * leaves only b's message. notifyDataSetChanged follows because removals happen at arbitrary
     * positions.
     */
    fun updateBlockedUsers(list: ArrayList<String>) {
        blockedUserIds.clear()
        blockedUserIds.addAll(list)
        blockedUserIds.forEach { connectionID ->
            alMessages.removeAll { it.connectionID == connectionID }
        }
        notifyDataSetChanged()
    }

    /**
     * Ids follow positions, so after updateBlockedUsers removes rows the same id can point to a
     * different message.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * Holds one inflated chat layout and rebinds it for whatever message lands on it; popupMenu is
     * per holder and replaced on each received or sent bind.
     */
    class MessageViewHolder(private val messageView: ChatLayoutBinding) : RecyclerView.ViewHolder(messageView.root) {

        /**
         * Stays null until the first received or sent bind; the long-press listeners call show
         * through a safe call, so a null value simply shows nothing.
         */
        private var popupMenu: ChatPopupMenu? = null

        /**
         * Builds a screen-space rectangle from the view's on-screen top-left corner plus its width
         * and height. A null view returns an all-zero Rect; if getLocationOnScreen throws a
         * NullPointerException, xy stays at 0,0 and the rect is just the view's size placed at the
         * origin.
         */
        private fun getViewBounds(view: View?): Rect {
            val xy = IntArray(2)
            val rect = Rect()

            if (view != null) {
                try {
                    view.getLocationOnScreen(xy)
                } catch (ignored: NullPointerException) {
                }
                rect.left = xy[0]
                rect.top = xy[1]
                rect.right = rect.left + view.width
                rect.bottom = rect.top + view.height
            }

            return rect
        }

        /**
         * Passed to ImageUtils.loadImage as the completion callback; only a failed load falls back
         * to the initials badge, which is built from the name passed along.
         */
        private fun onGlideCallback(success: Boolean, initials: String) {
            if (!success) {
                showInitials(initials)
            }
        }

        /**
         * Hides the avatar image with INVISIBLE, so it keeps its layout space, and shows the
         * initials text that InitialsGenerator builds from the given string.
         */
        private fun showInitials(initials: String?) {
            messageView.layoutMessageReceived.image.visibility = View.INVISIBLE
            ViewUtils.show(messageView.layoutMessageReceived.tvParticipantInitials)
            messageView.layoutMessageReceived.tvParticipantInitials.text = InitialsGenerator.getInstance().getInitials(initials)
        }

        /**
         * Builds and stores the popup but does not show it; the long-press listeners set at the
         * end of bind show it later.
         */
        private fun showPopupMenu(
            view: View,
            onChatOptionClick: (ChatOptionEvent) -> Unit,
            messages: Messages,
            isMessageFromTutor: Boolean,
            blockedUserIds: ArrayList<String>,
            childFragmentManager: FragmentManager
        ) {

            // Senders recognized as tutors get the pin-message menu layout and everyone else gets
            // the block-user layout, so only one of the two item ids below can be clicked for a
            // given row.
            val popUpId = if (isMessageFromTutor) R.layout.popup_layout_pin_message else R.layout.popup_layout_block_user

            popupMenu = ChatPopupMenu(popUpId, view, object : ChatPopupMenu.PopupMenuListener {
                override fun onMenuItemClick(itemId: Int) {
                    when (itemId) {
                        // Fires the analytics event before handing the message text to the caller
                        // as a pin option.
                        R.id.tvPinMessage -> {
                            val details = HashMap<String, Any>()
                            WebEngageCentralizedEvents.fireEvent("pin_chat_click", details, itemView.context)
                            onChatOptionClick(ChatOptionEvent.ChatOptionPin(messages.message))
                        }
                        // Blocking needs confirmation: the strings come from the item view's
                        // context, and the block event only reaches onChatOptionClick if the
                        // dialog's confirm action runs.
                        R.id.tvBlockUser -> {
                            val cancelText = itemView.context?.getString(R.string.no_cancel)
                            val confirmText = itemView.context?.getString(R.string.yes_block_delete)
                            val messageText = itemView.context?.getString(R.string.are_you_sure_want_to_block_user)
                            val descriptionText = itemView.context?.getString(R.string.blocked_user_description)
                            val dialog = ConfirmDialog.newInstance(cancelText, confirmText, messageText, descriptionText)
                            // On confirm, the analytics event carries the sender's name, then the
                            // caller gets the connection id and name, then the dialog closes;
                            // cancel only closes it.
                            dialog.setActionListener(object : BlockActionListener {
                                override fun onConfirm() {
                                    val details = HashMap<String, Any?>()
                                    details["student_name"] = messages.name
                                    WebEngageCentralizedEvents.fireEvent("block_live_class_user_click", details, itemView.context)
                                    onChatOptionClick(ChatOptionEvent.ChatOptionBlock(messages.connectionID, messages.name))
                                    dialog.dismiss()
                                }

                                override fun onCancel() {
                                    dialog.dismiss()
                                }

                            })
                            // The confirm-button string doubles as the fragment tag for the
                            // dialog.
                            dialog.show(childFragmentManager, itemView.context?.getString(R.string.yes_block_delete))
                        }
                    }
                }

                // Restores the received card's color, undoing the darker color the received-bubble
                // long press sets.
                override fun onDismiss() {
                    messageView.layoutMessageReceived.cardBubble.setCardBackgroundColor(
                        ContextCompat.getColor(messageView.root.context, R.color.color_F7F7F7)
                    )
                }

            })


            // The label toggles by membership: a sender whose connectionID is already in
            // blockedUserIds sees the unblock text. With the pin layout there is no tvBlockUser,
            // so the safe cast and call skip this.
            val tvBlockUser = popupMenu?.findViewById(R.id.tvBlockUser) as? TextView
            tvBlockUser?.text = when (blockedUserIds.contains(messages.connectionID)) {
                true -> itemView.context.getString(R.string.menu_unblock_user)
                else -> itemView.context.getString(R.string.menu_block_user)
            }
        }

        /**
         * The branch uses this holder's itemViewType, which matches the type the holder was
         * created for, so only the visible sub-layout is filled.
         */
        @SuppressLint("ClickableViewAccessibility")
        fun bind(
            messages: Messages,
            onChatOptionClick: (ChatOptionEvent) -> Unit,
            isLongPressAllowed: Boolean,
            isMessageFromTutor: (String) -> Boolean,
            blockedUserIds: ArrayList<String>,
            childFragmentManager: FragmentManager,
            isReadOnly: Boolean
        ) {

            // The branch follows this holder's own view type.
            when (itemViewType) {

                ChatItemType.INCOMING_MESSAGE.ordinal -> {

                    messageView.layoutMessageReceived.bindName(messages.name)
                    messageView.layoutMessageReceived.bindMessage(messages.message)
                    messageView.layoutMessageReceived.bindTime(messages.time)
                    // The admin label follows isSenderATutor on every bind, so recycled rows do
                    // not keep a label from an earlier message.
                    when (messages.isSenderATutor) {
                        true -> ViewUtils.show(messageView.layoutMessageReceived.tvAdminLabel)
                        else -> ViewUtils.hide(messageView.layoutMessageReceived.tvAdminLabel)
                    }

                    // A non-empty imageUrl shows the image and hides the initials before loading;
                    // otherwise initials appear only when the name is non-empty, and the image and
                    // initials visibility are left as they were.
                    if (messages.imageUrl != null && ViewUtils.isNonEmpty(messages.imageUrl)) {
                        messageView.layoutMessageReceived.image.visibility = View.VISIBLE
                        ViewUtils.hide(messageView.layoutMessageReceived.tvParticipantInitials)
                        ImageUtils.loadImage(
                            messageView.layoutMessageReceived.image,
                            messages.imageUrl,
                            messages.name, ::onGlideCallback
                        )
                    } else if (ViewUtils.isNonEmpty(messages.name)) {
                        showInitials(messages.name)
                    }

                    // Tutor status is checked through the isMessageFromTutor callback with the
                    // sender's connectionID, which picks the popup layout.
                    showPopupMenu(
                        messageView.layoutMessageReceived.root,
                        onChatOptionClick,
                        messages,
                        isMessageFromTutor(messages.connectionID),
                        blockedUserIds,
                        childFragmentManager
                    )

                }

                // Sent rows bind only text and time, with no name or avatar, but still get a popup
                // built the same way.
                ChatItemType.OUTGOING_MESSAGE.ordinal -> {
                    messageView.layoutMessageSent.bindMessage(messages.message)
                    messageView.layoutMessageSent.bindTime(messages.time)
                    showPopupMenu(
                        messageView.layoutMessageSent.root,
                        onChatOptionClick,
                        messages,
                        isMessageFromTutor(messages.connectionID),
                        blockedUserIds,
                        childFragmentManager
                    )
                }

                // Starts with a green background, then either switches to the gray accepted style
                // or offers the info popup.
                93 -> {
                    messageView.layoutEvent.bindName(messages.name)
                    messageView.layoutEvent.bindMessage(messages.message)
                    (messageView.layoutEvent.eventBackground.background as GradientDrawable).setColor(
                        ContextCompat.getColor(
                            messageView.root.context, R.color.colorLightGreen
                        )
                    )

                    // A sender who is in ChatManager.raisedHandIndexes and already isAllowed gets
                    // the gray style, and its info icon is hidden; any other case shows the icon
                    // with a click handler.
                    if (ChatManager.raisedHandIndexes.containsKey(messages.connectionID) && messages.isAllowed) {

                        messageView.layoutEvent.infoIcon.visibility = View.GONE
                        applyBlockedStyle()

                    } else {
                        messageView.layoutEvent.infoIcon.visibility = View.VISIBLE
                        messageView.layoutEvent.infoIcon.setOnClickListener {
                            val popupViewInfo = View.inflate(messageView.root.context, R.layout.pop_up_window_info, null)
                            // The final true makes the window focusable, so touches outside it can
                            // close it before the timer does.
                            val mPopupWindowInfo = PopupWindow(popupViewInfo, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                            // The popup's top-left corner is placed at the icon's left edge and
                            // bottom edge in screen coordinates.
                            val rectInfo = getViewBounds(messageView.layoutEvent.infoIcon)
                            mPopupWindowInfo.showAtLocation(
                                messageView.layoutEvent.infoIcon, Gravity.TOP or Gravity.START, rectInfo.left, rectInfo.bottom
                            )

                            // Closes the info popup 3000 ms after it opens, on the main thread.
                            Handler(Looper.getMainLooper()).postDelayed({ mPopupWindowInfo.dismiss() }, 3000)
                        }
                    }

                    // A new listener is attached on each bind so that the double tap acts on the
                    // message currently bound to this holder.
                    messageView.layoutEvent.eventBackground.setOnTouchListener(TouchGestureListener(messages, this, messageView))
                }

                // JOINED and LEFT rows differ only in background color; view type 98 below has no
                // name.
                ChatItemType.JOINED.ordinal -> {
                    messageView.layoutEvent.bindName(messages.name)
                    messageView.layoutEvent.bindMessage(messages.message)
                    (messageView.layoutEvent.eventBackground.background as GradientDrawable).setColor(
                        ContextCompat.getColor(
                            messageView.root.context, R.color.colorLightSkyBlue
                        )
                    )
                }

                ChatItemType.LEFT.ordinal -> {
                    messageView.layoutEvent.bindName(messages.name)
                    messageView.layoutEvent.bindMessage(messages.message)
                    (messageView.layoutEvent.eventBackground.background as GradientDrawable).setColor(
                        ContextCompat.getColor(
                            messageView.root.context, R.color.colorLightRed
                        )
                    )
                }
                98 -> {
                    messageView.layoutEvent.bindMessage(messages.message)
                    // 98 rows are red when the message is not allowed and sky blue otherwise, both
                    // set on the same GradientDrawable.
                    if (!messages.isAllowed) (messageView.layoutEvent.eventBackground.background as GradientDrawable).setColor(
                        ContextCompat.getColor(
                            messageView.root.context, R.color.colorLightRed
                        )
                    ) else (messageView.layoutEvent.eventBackground.background as GradientDrawable).setColor(
                        ContextCompat.getColor(
                            messageView.root.context, R.color.colorLightSkyBlue
                        )
                    )
                }
            }


            // Runs after the type branch for every view type, so both bubbles get listeners
            // whichever sub-layout is visible. When long press is off or the row is read-only, no
            // listener is set here.
            if (isLongPressAllowed && !isReadOnly) {
                messageView.layoutMessageSent.messageBubble.setOnLongClickListener {
                    popupMenu?.show()
                    true
                }
                // Besides opening the popup, the received bubble darkens its card to show it is
                // selected; the popup's onDismiss restores the color.
                messageView.layoutMessageReceived.messageBubble.setOnLongClickListener {
                    popupMenu?.show()

                    messageView.layoutMessageReceived.cardBubble.setCardBackgroundColor(
                        ContextCompat.getColor(messageView.root.context, R.color.color_E0E0E0)
                    )
                    true
                }
            }

        }

        /**
         * Gives an event row the gray background, dark text and a hidden info icon; it is used
         * both while binding an accepted raised hand and right after a double tap accepts one.
         */
        fun applyBlockedStyle() {
            (messageView.layoutEvent.eventBackground.background as GradientDrawable).setColor(
                ContextCompat.getColor(messageView.root.context, R.color.colorLightGray)
            )
            messageView.layoutEvent.tvEventName.setTextColor(messageView.root.context.resources.getColor(R.color.colorPrimaryDark))
            messageView.layoutEvent.tvEventMessage.setTextColor(messageView.root.context.resources.getColor(R.color.colorPrimaryDark))
            messageView.layoutEvent.infoIcon.visibility = View.GONE

        }


        /**
         * Attached as a raw touch listener so that every event goes to the GestureDetector, which
         * reports double taps.
         */
        class TouchGestureListener(private val messages: Messages, private val holder: MessageViewHolder, private val messageView: ChatLayoutBinding) :
            View.OnTouchListener {

            private val gestureDetector = GestureDetector(object : GestureDetector.SimpleOnGestureListener() {

                // Acts only on messages not yet allowed. If ChatManager reports no speaker
                // currently allowed, the hand is accepted and the row turns gray at once;
                // otherwise a toast warns and nothing changes.
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    if (!messages.isAllowed) {
                        if (!ChatManager.getInstance().getSpeakerAllowed()) {
                            ChatManager.getInstance().acceptHandRaise(messages.connectionID)
                            holder.applyBlockedStyle()
                        } else {
                            Toast.makeText(
                                messageView.root.context, messageView.root.context.getString(R.string.call_on_progress_one_participant_warning), Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                    // The base method returns false, but onTouch ignores the detector's result
                    // anyway.
                    return super.onDoubleTap(e)
                }
            })

            /**
             * Always returns true, consuming every touch on the event background so the detector
             * sees the full down/up sequence needed to spot a double tap.
             */
            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                gestureDetector.onTouchEvent(event)
                return true
            }
        }
    }

}
