/*
 * Builds the settings panel of a live class, where the host picks the camera, toggles chat,
 * private chat, hand-raise requests and notification sound, and sees a level computed from
 * incoming frames as a progress-dot position. newInstance packs the flags into the arguments,
 * onAttach reads them back, and onCreateView wires the switches, then the private-chat observer,
 * then the spinners and finally the helpers. onResume and onPause start and stop sessionTimer,
 * which feeds frames to progressListener. Toggles write their state to the activity-scoped
 * LiveSessionViewModel and report WebEngage events, or hand the change to ChatManager or the
 * GoLiveActivity listener. Once its listener is attached, every change to the private-chat
 * switch's checked state runs onPrivateChatToggled, whether it comes from the user, the metadata
 * observer or the chat toggle.
 */
package app.liveclass.detail

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.analytics.webengage.WebEngageCentralizedEvents
import app.common.view.expandToBoolean
import app.ui.base.hide
import app.common.view.visible
import app.client.main.utils.filters.state.FilterState
import app.core.filter.FrameListener
import app.client.main.utils.filters.items.SelectableItem
import app.edu.core.ui.antmedia.ui.session.hms.HmsManager
import app.live.session.viewmodel.EmptyViewModel
import app.live.session.viewmodel.LiveSessionViewModel
import app.liveclass.databinding.SettingsFragmentBinding
import app.livechat.chat.ChatManager
import app.edu.core.ui.antmedia.events.ChatDisabledEvent
import app.edu.core.ui.antmedia.events.ChatEnabledEvent

import app.data.model.hms.HMSMetaDataValues
import app.ui.live.GoLiveActivity
import co.kevin.hmnzh.R

import java.util.HashMap

import kotlin.math.sqrt

class LiveSettingsFragment : Fragment() , View.OnClickListener {


    /**
     * These defaults hold only while the fragment has no arguments. When arguments exist, onAttach
     * overwrites every flag, and a missing key reads as false.
     */
    private var isChatAllowed = true
    private var isHandRaiseSoundAllowed = true
    private var isRaiseHandRequestAllowed = true
    private var isFromAgora = false
    private var isHMS = false
    private var isHandRaiseEnabled = false
    /**
     * Both helpers stay null until initHelpers runs at the end of onCreateView, so every use goes
     * through a safe call.
     */
    private var sessionTimer: FilterState? = null
    private var frameBuffer: SelectableItem? = null
    private var mainHandler: Handler? = null
    private var isHybridMode = false

    private lateinit var binding: SettingsFragmentBinding

    private lateinit var settingsViewModel: EmptyViewModel
    private lateinit var liveSessionViewModel: LiveSessionViewModel

    /**
     * Holds -1 only until onAttach, which sets it from the arguments (0 if absent). After that the
     * camera spinner callback sets it to 1 or 0.
     */
    private var cameraType = -1
    /**
     * Tracks whether grpVideoAudio is shown. It starts true to match the toggle arrow's initial 0°
     * rotation.
     */
    private var isVideoAudioExpanded = true

    /**
     * Lazy, so it is first built when initHelpers passes it to FilterState. For each frame, the
     * bytes go into frameBuffer and the level is read on the delivering thread. Only the view
     * update is posted to the main looper, so the progress dots are touched on the main thread.
     */
    private val progressListener: FrameListener by lazy {
        FrameListener { bytes ->
            frameBuffer?.process(bytes)
            val level = frameBuffer?.getLevel()
            mainHandler?.post {
                updateProgressDot(level)
            }
        }
    }

    /**
     * While the companion flag allows notifications (its default), the dots are cleared with -1.
     * Otherwise the index is sqrt(level)/10: level 2500 gives 50/10 = 5, and level 99 gives 9/10 =
     * 0. A null level leaves the dots unchanged.
     */
    private fun updateProgressDot(level: Int?) {
        if (isNotificationsAllowed()) {
            binding.progressDotsView.setCurrentProgressDot(-1)
        } else if (level != null) {
            // Map the reported level to a progress dot index
            binding.progressDotsView.setCurrentProgressDot(sqrt(level.toDouble()).toInt() / 10)
        }
    }

    private fun observePrivateChatStatus() {
        // Bound to viewLifecycleOwner, so delivery stops with the view. It is registered after
        // setupSwitches, so values it pushes pass through the private-chat listener.
        liveSessionViewModel.getMetaDataChangedLiveData().observe(viewLifecycleOwner) {
            onPrivateChatStatus(it)
        }
    }

    /**
     * Only the exact string checks the switch; any other value unchecks it. A real change of state
     * fires the listener, so onPrivateChatToggled runs and writes the value back to the view model
     * or, while a preview is available, forces the switch on.
     */
    private fun onPrivateChatStatus(metaData: HMSMetaDataValues) {
        binding.switchPrivateChat.isChecked =
            metaData.privateChatStatus == "PRIVATE_CHAT_ENABLED"
    }

    /**
     * Runs last in onCreateView, which precedes onResume, so sessionTimer exists when start() is
     * first called.
     */
    private fun initHelpers() {
        sessionTimer = FilterState(progressListener)
        frameBuffer = SelectableItem()
        mainHandler = Handler(Looper.getMainLooper())
    }
    private fun setupSpinners() {
        // Initialize spinner for camera type selection
        val cameraAdapter = ArrayAdapter.createFromResource(
            requireActivity(),
            R.array.live_class_camera_devices,
            android.R.layout.simple_spinner_item
        )
        cameraAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.inputLayoutCamera.adapter = cameraAdapter
        binding.inputLayoutCamera.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Inverts the position: position 0 gives cameraType 1, and any other position
                // gives 0.
                this@LiveSettingsFragment.cameraType = if (position == 0) {
                    1
                } else {
                    0
                }
                // For position 0 the value 1 differs from 0, and for position 1 the value 0
                // differs from 1, so in both cases the new cameraType is posted to the view model.
                if (this@LiveSettingsFragment.cameraType != position) {
                    liveSessionViewModel.postLiveCount(this@LiveSettingsFragment.cameraType)
                }
                // The event carries the mapped value, not the raw spinner position.
                val attributes: MutableMap<String, Any> = HashMap()
                attributes.put("status", this@LiveSettingsFragment.cameraType)
                WebEngageCentralizedEvents.fireEvent(
                    "live_class_camera_change",
                    attributes,
                     requireContext())
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // Do nothing
            }
        }
        // The starting position is derived from the cameraType read in onAttach, passed through
        // expandToBoolean.
        binding.inputLayoutCamera.setSelection(cameraType.toInt().expandToBoolean())

        // Initialize spinner for microphone type selection
        val microphoneAdapter = ArrayAdapter.createFromResource(
            requireActivity(),
            R.array.live_class_mic_devices,
            android.R.layout.simple_spinner_item
        )
        // The microphone spinner gets only an adapter. No selection listener is attached, so
        // picking an item triggers nothing here.
        microphoneAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.inputLayoutMicrophone.adapter = microphoneAdapter
        binding.settingsToggleButton.setOnClickListener {
            onVideoAudioToggleClick(it)
        }
    }

    /**
     * Called when HMS chat is turned back on and private chat is not allowed. isMuteAllActive was
     * recorded when chat was turned off, so private chat returns to on if it was on then.
     */
    private fun enablePrivateChatIfAllowed() {
        binding.switchPrivateChat.isEnabled = true
        if (liveSessionViewModel.isMuteAllActive) {
            // Setting isChecked here also runs onPrivateChatToggled through the listener when the
            // state changes.
            binding.switchPrivateChat.isChecked = true
            liveSessionViewModel.setPrivateChatStatusOn(true)

            val eventMap: MutableMap<String, Any> = java.util.HashMap()
            eventMap["status"] = true
            WebEngageCentralizedEvents.fireEvent(
                "live_class_private_chat",
                eventMap,
                requireContext()
            )
        }
    }

    /**
     * Runs before observePrivateChatStatus in onCreateView, so the private-chat listener is
     * already attached when the first metadata value arrives.
     */
    private fun setupSwitches() {
        binding.ivHandSound.isChecked = isHandRaiseSoundAllowed
        binding.ivChatEnable.isChecked = isChatAllowed
        if (liveSessionViewModel.isPreviewAvailable()==true) {
            binding.switchPrivateChat.isChecked=false
        }

        if (isChatAllowed) {
                binding.tvChatEnableDescription.text =
                    resources.getString(R.string.turn_off_chat_description)
        } else {
                binding.tvChatEnableDescription.text =
                    resources.getString(R.string.turn_on_chat_description)
         }
        binding.ivHandSound.setOnClickListener(this)
        binding.ivChatEnable.setOnClickListener(this)
        binding.switchHandRaiseRequest.setOnClickListener(this)
        binding.switchNotificationSound.setOnClickListener(this)
        // The initial hand-raise request state comes from the metadata's hr field, not from the
        // arguments.
        binding.switchHandRaiseRequest.isChecked = liveSessionViewModel.getMetaData2().hr
        if(isRaiseHandRequestAllowed){
            binding.groupRaiseHandRequest.visible()
        }
        else{
            binding.groupRaiseHandRequest.hide()
        }
        binding.switchNotificationSound.isChecked = liveSessionViewModel.isFeatureEnabled()
        if (binding.switchNotificationSound.isChecked) {
            binding.tvTurnOffNotificationDescription.text =
                resources.getString(R.string.toggle_to_turn_off_notification_sound)
        } else {
            binding.tvTurnOffNotificationDescription.text =
                resources.getString(R.string.toggle_to_turn_on_notification_sound)
        }
        // Assigned before the listener at the next line is attached, so the initial state does not
        // fire onPrivateChatToggled or an analytics event.
        binding.switchPrivateChat.isChecked = liveSessionViewModel.getPrivateChatStatusOn()
        binding.switchPrivateChat.setOnCheckedChangeListener { compoundButton, isChecked ->
            onPrivateChatToggled(compoundButton, isChecked)
        }
        binding.switchNotificationSound.isChecked = liveSessionViewModel.isFeatureEnabled()
        binding.btnClose.setOnClickListener { onCloseSettingsClick(it) }
        // In hybrid mode, the private-chat, hand-raise request and notification-sound rows are
        // hidden. The chat toggle and the camera controls stay visible.
        if(isHybridMode) {
            binding.tvPrivateChat.hide()
            binding.tvPrivateChatDescription.hide()
            binding.switchPrivateChat.hide()
            binding.viewBorder.hide()
            binding.tvHandRaiseRequest.hide()
            binding.tvNotificationSound.hide()
            binding.tvTurnOffNotificationDescription.hide()
            binding.viewBorder1.hide()
            binding.switchNotificationSound.hide()
            binding.switchHandRaiseRequest.hide()
        }
    }
    /**
     * Flips both the group's visibility and the arrow's rotation (180° collapsed, 0° expanded),
     * keeping them in step with isVideoAudioExpanded.
     */
    private fun onVideoAudioToggleClick(it: View) {
        if (isVideoAudioExpanded) {
            isVideoAudioExpanded = false
            binding.settingsToggleButton.rotation = 180f
            binding.grpVideoAudio.hide()

        } else {
            binding.settingsToggleButton.rotation = 0f

            isVideoAudioExpanded = true
            binding.grpVideoAudio.visible()
        }
    }

    /**
     * The stream flag is reset only while the fragment is still attached. The tag event is posted
     * in any case.
     */
    private fun onCloseSettingsClick(it: View) {
        liveSessionViewModel.postTagEvent("SettingsFragment")
        if (isAdded)
            liveSessionViewModel.isStreamReady = false
    }

    /**
     * While a preview is available, the switch is forced back on and an orange warning replaces
     * the description. Nothing is written to the view model, so the user cannot change the stored
     * state in that case.
     */
    private fun onPrivateChatToggled(compoundButton: CompoundButton, isChecked: Boolean) {
        if (liveSessionViewModel.isPreviewAvailable()==true) {
            binding.switchPrivateChat.isChecked = true
            binding.tvPrivateChatDescription.text =
                getString(R.string.You_cannot_toggle_private_chat_waiting_room)
            binding.tvPrivateChatDescription.setTextColor(Color.parseColor("#EF691E"))

        }
        else {
            val eventMap: MutableMap<String, Any> = java.util.HashMap()
            eventMap["private_chat_status"] = isChecked
            WebEngageCentralizedEvents.fireEvent(
                "private_chat_click",
                eventMap,
                requireContext()
            )
            // Outside preview, the toggled value becomes the view model's private-chat state after
            // the click event is reported.
            liveSessionViewModel.setPrivateChatStatusOn(isChecked)
        }
    }

    /**
     * Arguments are read here, before onCreate and onCreateView use the flags. The key strings
     * must match those written in newInstance.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            isHandRaiseSoundAllowed = it.getBoolean("isHandRaisedSoundAllowed")
        }
        arguments?.let {
            isChatAllowed = it.getBoolean("isChatAllowed")
        }
        arguments?.let {
            isRaiseHandRequestAllowed = it.getBoolean("isRaiseHandRequestAllowed")
        }
        arguments?.let {
            isFromAgora = it.getBoolean("isFromAgora")
        }
        arguments?.let {
            isHMS = it.getBoolean("isHMS")
        }
        arguments?.let {
            isHandRaiseEnabled = it.getBoolean("isHandraiseEnable")
        }
        // Falls back to 0 when there are no arguments. getInt also returns 0 when the key is
        // missing.
        cameraType = arguments?.getInt("PARAM_CAMERA_TYPE")?:0
        arguments?.let {
            isHybridMode = it.getBoolean("isHybridMode")
        }
    }

    /**
     * Registered for four views in setupSwitches. ivHandSound has no branch, so its clicks change
     * nothing here.
     */
    override fun onClick(view: View) {
        when (view.id) {
            // With HMS, the new hand-raise request state goes to the view model through both calls
            // and is reported. Otherwise it is handed to the GoLiveActivity listener, if one is
            // set.
            R.id.switchHandRaiseRequest -> {
                if(isHMS){
                    liveSessionViewModel.updateDataManagerMute(binding.switchHandRaiseRequest.isChecked)
                    liveSessionViewModel.setHrState(binding.switchHandRaiseRequest.isChecked)
                    val eventMap = HashMap<String, Any>()
                    eventMap["status"] = binding.switchHandRaiseRequest.isChecked
                    WebEngageCentralizedEvents.fireEvent("live_class_hand_raise", eventMap, requireContext())
                }
                else {
                    GoLiveActivity.getGoLiveListener()?.invoke(
                        99,
                        "",
                        binding.switchHandRaiseRequest.isChecked
                    )
                }
            }
            R.id.switchNotificationSound -> {
                // The notification-sound switch only takes effect while hand-raise requests are
                // on. Otherwise the click is undone by unchecking it again.
                if(binding.switchHandRaiseRequest.isChecked){
                if (binding.switchNotificationSound.isChecked) {
                    binding.tvTurnOffNotificationDescription.text =
                        resources.getString(R.string.toggle_to_turn_off_notification_sound)
                } else {
                    binding.tvTurnOffNotificationDescription.text =
                        resources.getString(R.string.toggle_to_turn_on_notification_sound)
                }
                    liveSessionViewModel.setSessionFlag(binding.switchNotificationSound.isChecked)

                    val eventMap: MutableMap<String, Any> = java.util.HashMap()
                eventMap["status"] = binding.switchNotificationSound.isChecked
                WebEngageCentralizedEvents.fireEvent(
                    "live_class_notification_sound",
                    eventMap,
                    requireContext()
                )
                }
                else{
                    binding.switchNotificationSound.isChecked=false
                }
            }
            R.id.ivChatEnable -> {
                // With HMS, the chat state goes to the view model and HmsManager, and chat enable
                // or disable events are published through ChatManager.
                if (isHMS) {
                    val isRepliesChatChecked = binding.ivChatEnable.isChecked
                    liveSessionViewModel.setChatStatus(isRepliesChatChecked)
                    HmsManager.handleInAppChatOnMute(isRepliesChatChecked)
                    if (isRepliesChatChecked) {
                        binding.tvChatEnableDescription.text =
                            resources.getString(R.string.turn_off_chat_description)
                        ChatManager.getInstance().getEventPublisher().send(ChatEnabledEvent())
                        // If private chat is allowed, the private-chat switch stays disabled.
                        // Otherwise it is re-enabled and may be restored.
                        if(liveSessionViewModel.isPrivateChatAllowed){
                            binding.switchPrivateChat.isEnabled = false
                        }
                        else{
                            enablePrivateChatIfAllowed()
                        }
                    } else {
                        binding.tvChatEnableDescription.text =
                            resources.getString(R.string.turn_on_chat_description)
                        ChatManager.getInstance().getEventPublisher().send(ChatDisabledEvent())
                        binding.switchPrivateChat.isEnabled = false
                        // Remembers whether private chat was on when chat was turned off, for
                        // enablePrivateChatIfAllowed to restore later.
                        liveSessionViewModel.isMuteAllActive = liveSessionViewModel.getPrivateChatStatusOn()
                        if (liveSessionViewModel.getPrivateChatStatusOn()) {
                            // Unchecking runs onPrivateChatToggled through the listener before the
                            // explicit view model update and the "live_class_private_chat" event.
                            binding.switchPrivateChat.isChecked = false
                            liveSessionViewModel.setPrivateChatStatusOn(false)
                            val eventAttributes = HashMap<String, Any>()
                            eventAttributes["status"] = false
                            WebEngageCentralizedEvents.fireEvent(
                                "live_class_private_chat",
                                eventAttributes,
                                requireContext()
                            )
                        }
                    }
                }
                else {
                    // Without HMS or Agora, chat changes are emitted as participant events through
                    // ChatManager. On the Agora path, only the description is updated and the
                    // state is passed to the GoLiveActivity listener.
                    if(!isFromAgora){
                        if(binding.ivChatEnable.isChecked){
                            binding.tvChatEnableDescription.text =
                                resources.getString(R.string.turn_off_chat_description)
                            ChatManager.getInstance().emitParticipantEvent(true,98,resources.getString(R.string.chat_enabled))
                            ChatManager.getInstance().getEventPublisher().send(ChatEnabledEvent())
                        }else{
                            ChatManager.getInstance().emitParticipantEvent(false,98,resources.getString(R.string.chat_disabled))
                            ChatManager.getInstance().getEventPublisher().send(ChatDisabledEvent())
                        }
                    }else {
                        if (binding.ivChatEnable.isChecked) {
                            binding.tvChatEnableDescription.text =
                                resources.getString(R.string.turn_off_chat_description)
                        } else {
                            binding.tvChatEnableDescription.text =
                                resources.getString(R.string.turn_on_chat_description)
                        }
                        GoLiveActivity.getGoLiveListener()?.invoke(
                            98,
                            "",
                            binding.ivChatEnable.isChecked
                        )
                    }
                }
                // In hybrid mode, the student chat state is emitted as well, after whichever path
                // ran above.
                if (isHybridMode) {
                    ChatManager.getInstance().emitStudentChatEnabled(binding.ivChatEnable.isChecked)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Also activity-scoped. It is bound to the layout as binding.viewModel in onCreateView.
        settingsViewModel =
            ViewModelProvider(requireActivity()).get(EmptyViewModel::class.java)
        // The live-session view model is taken from the activity scope, so it is shared with other fragments of the same
        // activity.
        liveSessionViewModel =
            ViewModelProvider(requireActivity()).get(LiveSessionViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The order below matters: the switches get their listeners before the observer can push
        // values, and the helpers exist before onResume.
        binding =
            SettingsFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = settingsViewModel
        binding.lifecycleOwner = this
        setupSwitches()
        observePrivateChatStatus()
        setupSpinners()
        initHelpers()
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Stopping on pause pairs with the start in onResume. The safe call skips both if no view
        // was created.
        sessionTimer?.stop()
    }

    override fun onResume() {
        super.onResume()
        sessionTimer?.start()
    }

    companion object {
        /**
         * Companion state, shared by every instance in the process. Its default of true makes
         * updateProgressDot clear the dots.
         */
        private var notificationsAllowed = true

        fun isNotificationsAllowed(): Boolean = notificationsAllowed

        fun setNotificationsAllowed(value: Boolean) {
            notificationsAllowed = value
        }

        /**
         * Writes every key that onAttach reads. Parameters left at their defaults still write
         * explicit false or 0 values.
         */
        fun newInstance(
            isChatAllowed: Boolean,
            isHandRaisedSoundAllowed: Boolean,
            isRaiseHandRequestAllowed : Boolean = true,
            isFromAgora:Boolean = false,
            isHMS: Boolean = false,
            isHandRaiseEnabled:Boolean = false,
            cameraFrontFacing: Int = 0,
            isHybrid: Boolean = false

        ): LiveSettingsFragment {
            val fragment = LiveSettingsFragment()
            val args = Bundle()
            args.putBoolean("isHandRaisedSoundAllowed", isHandRaisedSoundAllowed)
            args.putBoolean("isChatAllowed", isChatAllowed)
            args.putBoolean("isRaiseHandRequestAllowed", isRaiseHandRequestAllowed)
            args.putBoolean("isFromAgora", isFromAgora)
            args.putBoolean("isHMS", isHMS)
            args.putBoolean("isHandraiseEnable", isHandRaiseEnabled)
            args.putInt("PARAM_CAMERA_TYPE", cameraFrontFacing)
            args.putBoolean("isHybridMode", isHybrid)
            fragment.arguments = args
            return fragment
        }
    }
}
