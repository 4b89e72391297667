/*
 * Shows the participants of a live class in a RecyclerView and lets the viewer accept or reject
 * each raised hand and block or unblock each user. The adapter holds the participant list and the
 * caller's callbacks, and passes all of them into ParticipantHolder.bind on every bind. The holder
 * keeps only its popup menu as state. In a teacher session, hand-raise actions change the peer's
 * role through the HMS SDK and finish on the main thread; otherwise they go through ChatManager.
 * When a hand raise is accepted, notifyItemDataChanged moves that participant to index 1 in both
 * this list and ChatManager's list, then redraws every row.
 */
package app.liveclass.option

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.data.model.antmedia.HandRaiseMessage
import app.data.model.antmedia.RoomParticipants
import co.kevin.hmnzh.R
import com.bumptech.glide.Glide
import app.databinding.ParticipantItemBinding
import app.client.core.ui.live.session.room.HandRaiseStatus
import app.edu.core.ui.antmedia.ui.session.hms.HmsManager
import app.livechat.model.ChatItemType
import app.ui.base.hasNameLetters
import app.ui.base.hide
import app.ui.base.invisible
import app.ui.base.isTrue
import app.ui.base.show
import app.common.dialog.ConfirmDialog
import app.liveclass.common.listener.BlockActionListener
import app.liveclass.option.popup.ChatPopupMenu
import app.analytics.webengage.WebEngageCentralizedEvents
import app.core.InitialsGenerator
import app.core.Logger
import app.core.ViewUtils
import app.livechat.chat.ChatManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import live.hms.video.error.HMSException
import live.hms.video.sdk.HMSActionResultListener
import live.hms.video.sdk.models.role.HMSRole
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Changes the given list in place, through notifyItemDataChanged and updateList, so any other
 * holder of the same list object sees the reordering. isBlockedUser and onBlockStatusUpdate are
 * keyed by connectionID. isHandRaiseLimitAvailable is checked only before a pending request is
 * accepted. updateHandRaiseCounter receives true after a successful promotion and false after a
 * successful demotion.
 */
class ParticipantAdapter(
    private val participants: CopyOnWriteArrayList<RoomParticipants>,
    private val isTeacher: Boolean,
    private val isWebRtcEnabled: Boolean,
    private val childFragmentManager: FragmentManager,
    private val isBlockedUser: (String) -> Boolean,
    private val onBlockStatusUpdate: (String, Int, String) -> Unit,
    private val isHandRaiseLimitAvailable: () -> Boolean,
    private val updateHandRaiseCounter: (isHandRaised: Boolean) -> Unit,
) : RecyclerView.Adapter<ParticipantAdapter.ParticipantHolder>() {

    /**
     * Role names "studenthandraise", STUDENT and STUDENT_WEBRTC are looked up in this list. While
     * it is empty, every teacher-side role change finds no role and silently does nothing.
     */
    var roles: List<HMSRole> = emptyList()
    /**
     * Set from the parent view in onCreateViewHolder, so it stays null until the first holder is
     * created.
     */
    var context: Context? = null

    /**
     * roles is only assigned when the SDK is present and has roles; otherwise it stays empty.
     */
    init {
        Logger.debug("@@RoomRVAdapter", "onCreateViewHolder: ")
        val hmssdk = HmsManager.getSdk()
        if (hmssdk?.roles != null) {
            roles = HmsManager.getSdk()?.roles!!
        }
    }

    /**
     * The count is read straight from the list, so updateList and notifyItemDataChanged change it
     * without any separate counter.
     */
    override fun getItemCount(): Int = participants.size

    /**
     * Called from holder callbacks with absoluteAdapterPosition, which is RecyclerView.NO_POSITION
     * (-1) once the holder is detached; such a row is not moved, only the list is redrawn. The full
     * notifyDataSetChanged is needed because a move shifts every row between the old position and
     * index 1.
     */
    fun notifyItemDataChanged(position: Int, isHandRaised: Boolean) {
        if (isHandRaised) {
            // Index 0 stays where it is and the raised hand goes right after it. Example: in
            // [A,B,C,D,E], accepting E at position 4 gives [A,E,B,C,D]. With a single row there is
            // nothing to reorder.
            if (participants.size > 1 && position != RecyclerView.NO_POSITION) {
                val user = participants.removeAt(position)
                participants.add(1, user)
                // ChatManager's list is reordered the same way so both orderings stay in step. The
                // participant is found there by equals on RoomParticipants, not by position.
                val index = ChatManager.getInstance().getParticipants().indexOf(user)
                val user1 = ChatManager.getInstance().getParticipants().removeAt(index)
                ChatManager.getInstance().getParticipants().add(1, user1)
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: ParticipantHolder, @SuppressLint("RecyclerView") position: Int
    ) {
        // ::notifyItemDataChanged is passed in so the holder's SDK callbacks can reorder and
        // redraw the list without holding a reference to the adapter.
        val participant: RoomParticipants = participants[position]
        holder.bind(
            participant,
            isBlockedUser,
            isTeacher,
            roles,
            isWebRtcEnabled,
            childFragmentManager,
            onBlockStatusUpdate,
            isHandRaiseLimitAvailable,
            updateHandRaiseCounter,
            ::notifyItemDataChanged
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ParticipantHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding: ParticipantItemBinding = ParticipantItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Overwritten on each holder creation; every parent here belongs to the same RecyclerView.
        context = parent.context
        return ParticipantHolder(binding)
    }

    fun notifyParticipantChanged(participant: RoomParticipants) {
        // Lookup uses equals. A participant not in the list gives -1 and no row is redrawn.
        val updateIndex = participants.indexOf(participant)
        if (updateIndex > -1) notifyItemChanged(updateIndex)
    }

    fun updateList(updatedList: CopyOnWriteArrayList<RoomParticipants>, checkIfNoPeerJoined: () -> Unit) {
        // checkIfNoPeerJoined runs after the clear but before the new items are added, so it
        // always sees this list empty.
        participants.clear()
        checkIfNoPeerJoined()
        participants.addAll(updatedList)
        notifyDataSetChanged()
    }
    /**
     * The id is the position itself, so a participant moved by notifyItemDataChanged gets a
     * different id.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    class ParticipantHolder(val binding: ParticipantItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // Rebuilt by setupBlockMenu on every bind, so onBlockClick always shows the menu of the
        // participant bound last.
        var popupMenu: ChatPopupMenu? = null

        fun bind(
            participant: RoomParticipants,
            isBlockedUser: (String) -> Boolean,
            isTeacher: Boolean,
            roles: List<HMSRole>,
            isWebRtcEnabled: Boolean,
            childFragmentManager: FragmentManager,
            onBlockStatusUpdate: (String, Int, String) -> Unit,
            isHandRaiseLimitAvailable: () -> Boolean,
            updateHandRaiseCounter: (isHandRaised: Boolean) -> Unit,
            onNotifyItemChanged: ((Int, isHandRaised: Boolean) -> Unit)
        ) {
            binding.name = participant.name
            binding.participantImage = participant.participantImage

            // The photo URL wins over initials. When neither case matches, both views keep
            // whatever visibility this recycled holder had from its previous bind.
            when {
                !participant.peerImageUrl.isNullOrEmpty() -> {
                    ViewUtils.loadImage(
                        binding.ivParticipantPic,
                        participant.peerImageUrl,
                        ContextCompat.getDrawable(itemView.context, R.drawable.ic_user_default_icon)
                    )
                    show(binding.ivParticipantPic)
                    hide(binding.tvParticipantInitials)
                }
                participant.name != null && hasNameLetters(participant.name!!) -> {
                    binding.tvParticipantInitials.text = InitialsGenerator.getInstance().getInitials(participant.name!!)
                    show(binding.tvParticipantInitials)
                    // invisible keeps the picture's layout space, so the initials appear in the
                    // same spot.
                    invisible(binding.ivParticipantPic)
                }
            }

            // Check participant's role
            if (participant.userType == 0) {
                show(binding.tvAdminLabel)
                hide(binding.ivMenuOptions)
                hide(binding.ivBlockedStatus)
            } else {
                hide(binding.tvAdminLabel)
                show(binding.ivMenuOptions)
                if (isBlockedUser(participant.connectionID)) show(binding.ivBlockedStatus) else hide(binding.ivBlockedStatus)
            }

            // Handle participant hand raise status
            if (isTeacher) {
                // Only rows with an HMS peer are recomputed. A row without a peer keeps its
                // previous handRaiseStatusAccepted value.
                val peer = participant.hmsPeer
                val participantMetaData = participant.studentMetaData
                if (peer != null) {
                    Logger.debug("@@RoomRVAdapter", "onBindViewHolder: peer: ${peer.name}; role: ${peer.hmsRole.name}; handRaise status: ${participantMetaData?.handraiseStatus}; peer hr status: ${peer.metadata}")
                    // A three-way state: false means pending (tick and reject shown), true means
                    // accepted (cross shown), and null means no hand-raise controls. Every status
                    // other than HR_REQ, HR_ACC and HANDRAISE_DISABLED maps to null.
                    participant.handRaiseStatusAccepted = when (participantMetaData?.handraiseStatus) {
                        HandRaiseStatus.HR_REQ.name -> false
                        HandRaiseStatus.HR_ACC.name, HandRaiseStatus.HANDRAISE_DISABLED.name -> true
                        HandRaiseStatus.HR_REQ_WITHDRAW.name, HandRaiseStatus.HR_REQ_ACC_WITHDRAW.name -> null
                        HandRaiseStatus.HR_REQ_REJ.name -> null
                        HandRaiseStatus.HR_NONE.name -> null
                        else -> null
                    }
                }
            } else {
                // Example: if requested with requestStatus ACCEPTED the value is true, if
                // requested with any other status it is false (pending), and if not requested it
                // is null.
                participant.handRaiseStatusAccepted = if (participant.isHandRaiseRequested) (
                        participant.requestStatus == ChatItemType.ACCEPTED.ordinal)
                else null
            }

            // Must run after the state above is computed, because the icons are drawn only from
            // handRaiseStatusAccepted.
            updateHandRaiseIcons(participant)

            // Listeners are set again on every bind, so each captures the participant now shown in
            // this recycled row.
            binding.ivHandRaiseAcceptReject.setOnClickListener {
                onAcceptClick(participant, isTeacher, isWebRtcEnabled, roles, updateHandRaiseCounter, onNotifyItemChanged, isHandRaiseLimitAvailable, it)
            }

            binding.ivHandRaiseReject.setOnClickListener {
                onRejectClick(participant, isTeacher, isWebRtcEnabled, roles, updateHandRaiseCounter, onNotifyItemChanged, it)
            }

            // The popup must be built before the menu click listener below can show it.
            setupBlockMenu(binding.ivMenuOptions, participant, isBlockedUser, onBlockStatusUpdate, childFragmentManager)

            binding.ivMenuOptions.setOnClickListener {
                onBlockClick(isBlockedUser, participant, it)
            }
        }

        // One button does two things. When the state is true it shows a cross and revokes through
        // handleHandRaiseAction. When the state is false it accepts, but only if the limit
        // callback allows. When the state is null nothing happens.
        private fun onAcceptClick(
            participant: RoomParticipants,
            isTeacher: Boolean,
            isWebRtcEnabled: Boolean,
            roles: List<HMSRole>,
            updateHandRaiseCounter: (isHandRaised: Boolean) -> Unit,
            onNotifyItemChanged: (Int, isHandRaised: Boolean) -> Unit,
            isHandRaiseLimitAvailable: () -> Boolean,
            it: View?
        ) {
            val handRaiseStatusAccepted = participant.handRaiseStatusAccepted
            if (handRaiseStatusAccepted != null) {
                if (handRaiseStatusAccepted.isTrue())
                    handleHandRaiseAction(
                        participant, isTeacher, isWebRtcEnabled, roles, updateHandRaiseCounter, onNotifyItemChanged
                    )
                else
                    if (isHandRaiseLimitAvailable())
                        acceptHandRaise(participant, isTeacher, roles, updateHandRaiseCounter, onNotifyItemChanged)
                    else Toast.makeText(binding.root.context, binding.root.context.getString(R.string.unable_to_accept_multiple_hand_requests), Toast.LENGTH_SHORT).show()
            }
        }

        // Reject on a pending request takes the same path as revoking an accepted one.
        private fun onRejectClick(
            participant: RoomParticipants,
            isTeacher: Boolean,
            isWebRtcEnabled: Boolean,
            roles: List<HMSRole>,
            updateHandRaiseCounter: (isHandRaised: Boolean) -> Unit,
            onNotifyItemChanged: (Int, isHandRaised: Boolean) -> Unit,
            it: View?
        ) {
            handleHandRaiseAction(
                participant, isTeacher, isWebRtcEnabled, roles, updateHandRaiseCounter, onNotifyItemChanged
            )
        }

        // The label is chosen when the menu is clicked, not at bind, so it reflects any block
        // change made since the row was drawn.
        private fun onBlockClick(
            isBlockedUser: (String) -> Boolean,
            participant: RoomParticipants,
            it: View?
        ) {
            // The safe cast yields null if the view is missing or not a TextView; the menu then
            // opens with its label unchanged.
            val tvBlockUser = popupMenu?.findViewById(R.id.tvBlockUser) as? TextView
            tvBlockUser?.text = if (isBlockedUser(participant.connectionID)) {
                binding.root.context.getString(R.string.menu_unblock_user)
            } else {
                binding.root.context.getString(R.string.menu_block_user)
            }
            popupMenu?.show()
        }

        // onAcceptClick calls this only when the state is false, so the warning branch runs only
        // for other callers.
        fun acceptHandRaise(
            participant: RoomParticipants,
            isTeacher: Boolean,
            roles: List<HMSRole>,
            updateHandRaiseCounter: (isHandRaised: Boolean) -> Unit,
            onNotifyItemChanged: (Int, isHandRaised: Boolean) -> Unit,
        ) {
            if (participant.handRaiseStatusAccepted == true) {
                Toast.makeText(binding.root.context, binding.root.context.getString(R.string.call_on_progress_one_participant_warning), Toast.LENGTH_LONG).show()
            } else {
                // Cleared before the role change completes, so the accepted row draws the
                // mic-enabled icon.
                participant.isMuted = false

                if (isTeacher) {
                    // If the role is missing or the participant has no HMS peer, nothing is sent,
                    // no callback fires and the row is not redrawn.
                    val promotedRole = roles.firstOrNull { it.name == "studenthandraise" }
                    val peer = participant.hmsPeer
                    if (peer != null) {
                        promotedRole?.let {
                            HmsManager.getSdk()?.changeRole(
                                peer, it, true, object : HMSActionResultListener {
                                    override fun onError(error: HMSException) {
                                        Logger.debug("@@RoomRVAdapter", "changeRole to handRaise: onError: ${error.description}")
                                        // The SDK result is handled on the main thread before the
                                        // row state and the adapter are touched.
                                        CoroutineScope(Dispatchers.Main).launch {
                                            // On failure the row goes back to pending and is
                                            // redrawn without being moved.
                                            participant.handRaiseStatusAccepted = false
                                            onNotifyItemChanged(absoluteAdapterPosition, false)
                                        }
                                    }

                                    override fun onSuccess() {
                                        Logger.debug("@@RoomRVAdapter", "changeRole to handRaise: onSuccess:")
                                        CoroutineScope(Dispatchers.Main).launch {
                                            // On success the row is marked ACCEPTED, the counter
                                            // goes up, and passing true moves the row to index 1.
                                            participant.requestStatus = ChatItemType.ACCEPTED.ordinal
                                            participant.handRaiseStatusAccepted = true
                                            updateHandRaiseCounter(true)
                                            onNotifyItemChanged(absoluteAdapterPosition, true)
                                        }
                                    }
                                })
                        }
                    }
                } else {
                    // Only requestStatus is set here. handRaiseStatusAccepted becomes true on the
                    // next bind, and only if isHandRaiseRequested is set.
                    participant.requestStatus = ChatItemType.ACCEPTED.ordinal
                    participant.connectionID?.let { connectionId -> ChatManager.getInstance().acceptHandRaise(connectionId) }
                }
            }
        }

        // Used both to reject a pending request and to revoke an accepted one. It decides from the
        // peer's current role, not from the request state.
        fun handleHandRaiseAction(
            participant: RoomParticipants,
            isTeacher: Boolean,
            isWebRtcEnabled: Boolean,
            roles: List<HMSRole>,
            updateHandRaiseCounter: (isHandRaised: Boolean) -> Unit,
            onNotifyItemChanged: (Int, isHandRaised: Boolean) -> Unit,
        ) {
            if (isTeacher) {
                // Cleared at once, so the row hides its hand-raise controls before the SDK
                // answers.
                participant.handRaiseStatusAccepted = null
                Logger.debug("@@RoomRVAdapter", "participantView.ivMicDeny ")
                // Example: when isWebRtcEnabled is true, the peer is sent back to "studentwebrtc";
                // otherwise to "student".
                val studentRoleName = if (isWebRtcEnabled) STUDENT_WEBRTC else STUDENT
                val student = roles.find { it.name == studentRoleName }
                Logger.debug("@@RoomRVAdapter", "onBindViewHolder: student role = ${student?.name}")
                val peer = participant.hmsPeer
                if (peer != null) {
                    Logger.debug(
                        "@@RoomRVAdapter",
                        "participant.hmsPeer: name: ${peer.name}; role: ${peer.hmsRole.name}; id: ${peer.customerUserID}"
                    )
                    if (student != null) {
                        Logger.debug(
                            "@@RoomRVAdapter",
                            "student : ${peer.name}; role match = ${peer.hmsRole.name == STUDENT}"
                        )
                        // A peer already in either student role needs no role change; a reject
                        // message is sent to its customerUserID instead. Any other role, such as
                        // the promoted one, is demoted.
                        if (peer.hmsRole.name == STUDENT || peer.hmsRole.name == STUDENT_WEBRTC)
                            HmsManager.sendMessage(
                                HandRaiseMessage(
                                    HandRaiseStatus.HR_REQ_REJ.name,
                                    peer.customerUserID
                                )
                            )
                        else {
                            HmsManager.getSdk()?.changeRole(
                                peer,
                                student,
                                true,
                                object : HMSActionResultListener {
                                    override fun onError(error: HMSException) {
                                        Logger.debug(
                                            "@@RoomRVAdapter",
                                            "changeRole to $studentRoleName: onError: ${error.description}"
                                        )
                                        CoroutineScope(Dispatchers.Main).launch {
                                            // On failure the row shows pending controls again.
                                            participant.handRaiseStatusAccepted = false
                                            onNotifyItemChanged(absoluteAdapterPosition, false)
                                        }
                                    }

                                    override fun onSuccess() {
                                        Logger.debug(
                                            "@@RoomRVAdapter",
                                            "changeRole to $studentRoleName: onSuccess:"
                                        )
                                        CoroutineScope(Dispatchers.Main).launch {
                                            // On success the counter goes down and the request is
                                            // recorded as REJECTED.
                                            updateHandRaiseCounter(false)
                                            participant.requestStatus = ChatItemType.REJECTED.ordinal
                                            onNotifyItemChanged(absoluteAdapterPosition, false)
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
            } else {
                // Accepted rows send 96 and others send 97. Only the 97 case clears the local
                // state, so an accepted row keeps showing as accepted after this call.
                val status = if (participant.handRaiseStatusAccepted == true) 96 else 97
                participant.connectionID?.let { ChatManager.getInstance().rejectUser(it, status) }
                if (status == 97)
                    participant.handRaiseStatusAccepted = null
            }
            // Runs on every path straight away, with false so the row is not moved. On the teacher
            // path the SDK callbacks redraw once more when they finish.
            onNotifyItemChanged(absoluteAdapterPosition, false)
        }

        fun setupBlockMenu(
            ivMoreOptions: View,
            participant: RoomParticipants,
            isBlockedUser: (String) -> Boolean,
            onBlockStatusUpdate: (String, Int, String) -> Unit,
            childFragmentManager: FragmentManager
        ) {
            // Anchored to the menu icon; only the tvBlockUser item is handled.
            popupMenu = ChatPopupMenu(
                R.layout.popup_layout_block_user,
                ivMoreOptions,
                object : ChatPopupMenu.PopupMenuListener {
                    override fun onMenuItemClick(itemId: Int) {
                        if (itemId == R.id.tvBlockUser) {
                            // The dialog is built on every click but shown only when blocking.
                            val dialog = ConfirmDialog.newInstance(
                                itemView.context?.getString(R.string.no_cancel),
                                itemView.context?.getString(R.string.yes_block_delete),
                                itemView.context?.getString(R.string.are_you_sure_want_to_block_user),
                                itemView.context?.getString(R.string.blocked_user_description)
                            )
                            dialog.setActionListener(object : BlockActionListener {

                                // Sends the analytics event, with student_name only when a name
                                // exists, then reports the block with the position at confirm
                                // time.
                                override fun onConfirm() {
                                    val events = HashMap<String, Any>()
                                    participant.name?.let { events["student_name"] = it }
                                    WebEngageCentralizedEvents.fireEvent(
                                        "block_live_class_user_click",
                                        events,
                                        itemView.context
                                    )
                                    onBlockStatusUpdate(participant.connectionID, absoluteAdapterPosition, participant.name)
                                    dialog.dismiss()
                                }

                                override fun onCancel() {
                                    dialog.dismiss()
                                }
                            })
                            // Unblocking skips the confirmation. onBlockStatusUpdate gets the same
                            // arguments for block and unblock, so it must tell them apart from its
                            // own block state.
                            if (isBlockedUser(participant.connectionID)) {
                                onBlockStatusUpdate(participant.connectionID, absoluteAdapterPosition, participant.name)
                            } else {
                                dialog.show(childFragmentManager, "TAG_CONFIRMATION_DIALOG")
                            }
                        }
                    }

                    override fun onDismiss() {}
                }
            )
        }

        fun updateHandRaiseIcons(participant: RoomParticipants) = with(binding) {
            // Reset on every bind so a recycled row does not keep the blue accepted border.
            participantContainer.background = null
            if (participant.handRaiseStatusAccepted == null) {
                // if hand raise request is neither accepted nor rejected
                hide(ivHandRaiseAcceptReject)
                hide(ivStudentsActivitySymbol)
                hide(ivHandRaiseReject)
            } else {
                // Accepted: a cross to revoke, a highlighted border, and a mic icon that follows
                // isMuted, with the reject button hidden.
                if (participant.handRaiseStatusAccepted == true) {
                    ivHandRaiseAcceptReject.setImageResource(R.drawable.ic_cross_liveclass_people)
                    participantContainer.background = ContextCompat.getDrawable(
                        root.context,
                        R.drawable.bg_round_liveclass_people_white_stroke_blue
                    )
                    if (participant.isMuted) setStatusIcon(
                        R.drawable.ic_live_class_mic_disabled, R.drawable.circular_bg_live_class_buttons_disabled, true
                    )
                    else setStatusIcon(
                        R.drawable.ic_live_class_mic_enabled, R.drawable.circular_bg_live_class_buttons_enabled, true
                    )
                    hide(ivHandRaiseReject)
                } else {
                    // Pending: a hand icon with no circle, a tick to accept, and a visible reject
                    // button.
                    setStatusIcon(R.drawable.ic_liveclass_handraise_req, null, false)
                    ivHandRaiseAcceptReject.setImageResource(R.drawable.ic_tick_liveclass_people)
                    show(ivHandRaiseReject)
                }
                show(ivHandRaiseAcceptReject)
            }
        }

        // When mutedState is true the given icon is set; when it is false, iconResId is not used
        // and Glide loads the yellow hand image instead.
        fun setStatusIcon(iconResId: Int, circularBackgroundResId: Int?, mutedState: Boolean) = with(binding) {
            show(ivStudentsActivitySymbol)
            ivStudentsActivitySymbol.background = null
            if (mutedState) ivStudentsActivitySymbol.setImageDrawable(
                ContextCompat.getDrawable(root.context, iconResId)
            )
            circularBackgroundResId?.let {
                ivStudentsActivitySymbol.background = ContextCompat.getDrawable(root.context, circularBackgroundResId)
            }
            if (!mutedState) {
                Glide.with(root.context)
                    .load(R.drawable.ic_new_hand_raise_yellow)
                    .into(ivStudentsActivitySymbol)
            }
            // setPadding takes pixels: 6 for the mic icon and 2 for the hand image.
            val handRaisePadding = if (mutedState) 6 else 2
            ivStudentsActivitySymbol.setPadding(handRaisePadding, handRaisePadding, handRaisePadding, handRaisePadding)
            // The status icon takes the avatar's place, so the picture turns invisible and the
            // initials are hidden.
            invisible(ivParticipantPic)
            hide(tvParticipantInitials)
        }
    }

    companion object {
        /**
         * Compared exactly with HMSRole.name, both to pick the demotion role and to tell whether a
         * peer needs no role change.
         */
        private const val STUDENT = "student"
        private const val STUDENT_WEBRTC = "studentwebrtc"
    }
}
