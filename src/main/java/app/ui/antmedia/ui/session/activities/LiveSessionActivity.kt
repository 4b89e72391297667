package app.ui.antmedia.ui.session.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.MainApplication
import app.core.AppConstants
import app.data.model.antmedia.CreatedPollData
import app.data.model.antmedia.SubmitPollData
import app.data.model.common.deeplink.ParamList
import app.data.model.hms.responseModel.JoinHMSSessionResponseModel
import app.edu.core.ui.antmedia.events.SessionEndedEvent
import app.edu.core.ui.antmedia.events.TimerTickEvent
import app.edu.core.ui.antmedia.ui.session.hms.HmsManager
import app.client.core.ui.live.session.room.HandRaiseStatus
import app.data.model.antmedia.Events
import app.data.model.antmedia.HandRaiseMessage
import app.data.model.antmedia.JoinSession
import app.data.model.antmedia.Messages
import app.core.DateUtils
import app.livechat.model.ChatItemType
import java.util.Date
import app.data.model.hms.HmsStudentMetaData
import app.live.dialogs.StatsForNerdsDialogFragment
import app.liveclass.detail.CourseDetailFragment
import app.liveclass.detail.LiveSettingsFragment
import app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity
import live.hms.video.sdk.HMSStatsObserver
import live.hms.stats.PlayerStatsCollector
import live.hms.video.sdk.HMSUpdateListener
import live.hms.video.connection.stats.HMSLocalAudioStats
import live.hms.video.connection.stats.HMSLocalVideoStats
import live.hms.video.connection.stats.HMSRTCStatsReport
import live.hms.video.connection.stats.HMSRemoteAudioStats
import live.hms.video.connection.stats.HMSRemoteVideoStats
import live.hms.video.sdk.models.HMSMessage
import live.hms.video.sdk.models.HMSPeer
import live.hms.video.sdk.models.enums.HMSPeerUpdate
import app.live.dialogs.MessageDialogFragment
import app.live.session.viewmodel.LiveSessionViewModel
import app.livechat.chat.ChatManager
import app.liveclass.detail.ChatFragment
import app.livechat.events.PollEvent
import app.livechat.events.RawEventMessage
import app.livechat.events.StreamStartedEvent
import app.data.model.hms.HMSMetaData
import app.liveclass.detail.PollsFragment
import app.liveclass.detail.RoomFragment
import app.ui.base.BaseActivity
import co.kevin.hmnzh.R
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.gson.Gson
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.google.GoogleEmojiProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import live.hms.video.sdk.HMSSDK
import video.bitrate.BitrateSelector

/**
 * The live class: joins the session's room, connects the class's chat socket and shows the
 * participants and chat panels, and the poll panel when the tutor publishes a poll. The tutor
 * starts and ends the class; once it is live its clock runs. The panels share the activity-scoped
 * LiveSessionViewModel, which they get through the default view-model factory; a panel closed by
 * its tag opens again from the panel bar.
 */
class LiveSessionActivity : BaseActivity() {

    private lateinit var viewModel: LiveSessionViewModel
    private val disposables = CompositeDisposable()
    private lateinit var paramList: ParamList
    private val sessionId get() = paramList.sessionId?.toIntOrNull() ?: 0
    private var cameraType = 0
    private var player: SimpleExoPlayer? = null
    private var playerStats: PlayerStatsCollector? = null
    private val trackSelector by lazy { DefaultTrackSelector(this) }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val plain = super.getDefaultViewModelProviderFactory()
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                if (LiveSessionViewModel::class.java.isAssignableFrom(modelClass)) viewModelFactory.create(modelClass)
                else plain.create(modelClass)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainApplication.getInstance().getComponent().injectLiveSessionActivity(this)
        // the chat panel's emoji popup needs an emoji set
        EmojiManager.install(GoogleEmojiProvider())
        setContentView(R.layout.activity_live_session)
        viewModel = ViewModelProvider(this)[LiveSessionViewModel::class.java]

        val dataManager = viewModel.dataManager
        paramList = Gson().fromJson(intent.getStringExtra(PARAM_PARAM_LIST), ParamList::class.java) ?: ParamList()
        viewModel.setSessionId(paramList.sessionId ?: "")
        viewModel.setUserName(dataManager.getUserName() ?: "")
        viewModel.setBatchName(intent.getStringExtra("PARAM_BATCH_NAME") ?: "")
        // ChatManager's user type: 0 for the tutor, 1 for a student
        viewModel.setPageNumber(if (dataManager.getUserType() == AppConstants.UserRole.TUTOR.value) 0 else 1)
        viewModel.isHmsEnabled = paramList.stackType == "hms"
        viewModel.initLiveClassLogging()
        viewModel.refreshTutorFlag()
        viewModel.initNetworkState()

        observeViewModel()
        // the class's events: the tutor's polls and their results, the clock's ticks, the start and the end of the class
        disposables.add(ChatManager.getInstance().getEventPublisher().toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    is PollEvent -> onPoll(it.poll)
                    is RawEventMessage -> onPollResults(it.message)
                    is TimerTickEvent -> findViewById<TextView>(R.id.tvLiveClock).text = it.time
                    is SessionEndedEvent -> onClassEnded()
                    // the tutor started the class this student is in
                    is StreamStartedEvent -> onClassLive()
                }
            })
        setUpControls()
        viewModel.joinSession(paramList)
        if (!viewModel.isTutor) {
            // the student's place in the class: its title and trial course
            viewModel.joinOrCreateSession(sessionId, paramList.rejoin == 1, null, -1, -1, "", null, paramList)
        }
    }

    private fun observeViewModel() {
        val dataManager = viewModel.dataManager
        viewModel.getJoinSessionLiveData().observe(this) { onJoined(it) }
        viewModel.getErrorLiveData().observe(this) { showError(it.message) }
        viewModel.getErrorMessageLiveData().observe(this) { showError(it) }
        viewModel.getToastLiveData().observe(this) { showToast(it) }
        viewModel.getTagLiveData().observe(this) { tag ->
            supportFragmentManager.findFragmentByTag(tag)?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
        }
        // a tap in a panel's input asks for its panel
        viewModel.getMessageLiveData().observe(this) { openPanel(it) }
        viewModel.getStreamUrlLiveData().observe(this) { reply -> reply?.streamUrl?.let { play(it) } }
        viewModel.getExistingSessionLiveData().observe(this) {
            showTitle()
            viewModel.baseCourseId?.takeIf { viewModel.isTrialUser }?.let { viewModel.fetchCourseDetails(it) }
        }
        // the tutor started the class: it is live and its clock runs
        viewModel.getStatusLiveData().observe(this) { onClassLive() }
        // the tutor's end went through: the class ends for everyone on its socket
        viewModel.getEndClassLiveData().observe(this) {
            ChatManager.getInstance().endClass()
            viewModel.resetSession()
            finish()
        }
        viewModel.getBlockedStateLiveData().observe(this) { blocked ->
            val shown = supportFragmentManager.findFragmentByTag(MESSAGE_TAG) as MessageDialogFragment?
            if (blocked == true && shown == null) {
                MessageDialogFragment.newInstance(getString(R.string.live_offline), getString(R.string.live_offline_detail))
                    .show(supportFragmentManager, MESSAGE_TAG)
            } else if (blocked != true) shown?.dismiss()
        }
        // the class's metadata that this user changed: to this user's panels and to the room
        viewModel.getMetaDataLiveData().observe(this) {
            viewModel.postMetaData(it)
            HmsManager.sendMetaData(it)
        }
        viewModel.getHandRaiseCount().observe(this) { findViewById<TextView>(R.id.tvLiveViewers).text = it.toString() }
        // the camera picked in the settings panel, which it opens with next time
        viewModel.getHandRaiseCounterLiveData().observe(this) { cameraType = it }
        // a panel expanded over the class hides the panel bar; closing it shows the bar again
        viewModel.getPollPublishedLiveData().observe(this) {
            findViewById<View>(R.id.livePanelBar).visibility = if (it) View.GONE else View.VISIBLE
        }
        // the stats closed: they can be opened again
        viewModel.getBooleanEvent().observe(this) { findViewById<View>(R.id.btnLiveStats).isEnabled = true }
        // a trial student's course, shown in the class; its details open the course
        viewModel.getCourseDetailsLiveData().observe(this) { openPanel(TRIAL_TAG) }
        viewModel.getCourseDetailsEvent().observe(this) {
            startActivity(Intent(this, OnlineBatchDetailActivity::class.java).putExtra("PARAM_COURSE_ID", viewModel.baseCourseId ?: -1))
        }
        // the student's choice in the tutor's poll goes back on the class's socket
        viewModel.getOptionDataLiveData().observe(this) {
            ChatManager.getInstance().submitPoll(
                SubmitPollData(paramList.sessionId, dataManager.getUserId().toString(), it.index))
        }
    }

    private fun setUpControls() {
        val dataManager = viewModel.dataManager
        val action = findViewById<Button>(R.id.btnLiveAction)
        if (viewModel.isTutor) action.visibility = View.VISIBLE
        action.setOnClickListener {
            if (viewModel.isSessionLive) viewModel.fetchSessionList(sessionId, 0, null)
            else viewModel.startSessionV2(sessionId, null, null)
        }
        showAction()
        findViewById<View>(R.id.btnLivePeople).setOnClickListener { openPanel(ROOM_TAG) }
        findViewById<View>(R.id.btnLiveChat).setOnClickListener { openPanel(CHAT_TAG) }
        val settings = findViewById<View>(R.id.btnLiveSettings)
        if (viewModel.isTutor) settings.visibility = View.VISIBLE
        settings.setOnClickListener { openPanel(SETTINGS_TAG) }
        // a webinar viewer picks the stream's quality
        findViewById<View>(R.id.btnLiveQuality).setOnClickListener { button ->
            BitrateSelector(dataManager.lastSelectedQuality) { _, quality -> dataManager.lastSelectedQuality = quality }
                .apply { setupView(this@LiveSessionActivity, trackSelector, viewModel.videoQualities) }
                .mPopupWindowBitrate.showAsDropDown(button)
        }
        findViewById<View>(R.id.btnLiveStats).setOnClickListener {
            it.isEnabled = false
            StatsForNerdsDialogFragment.newInstance().show(supportFragmentManager, "StatsForNerdsDialogFragment")
        }
    }

    private fun showAction() {
        findViewById<Button>(R.id.btnLiveAction).setText(if (viewModel.isSessionLive) R.string.end_class else R.string.start_class)
    }

    private fun showTitle() {
        findViewById<TextView>(R.id.tvLiveTitle).text = viewModel.title
    }

    /** The class went live (the tutor started it, or it was live when this user joined): its clock runs. */
    private fun onClassLive() {
        showTitle()
        viewModel.isSessionLive = true
        viewModel.isStreamPublished = true
        if (!viewModel.isTimerRunning) {
            viewModel.markStartTime()
            viewModel.startTimer()
        }
        showAction()
        // a webinar's viewer plays its stream
        if (viewModel.isWebinarMode && !viewModel.isTutor && player == null) viewModel.fetchHmsStreamUrl(paramList.sessionId ?: "", "live")
    }

    /**
     * Plays the webinar's HLS stream, its statistics going to the stats panel; once its tracks are known, their
     * qualities go to the quality picker.
     */
    private fun play(url: String) {
        val player = SimpleExoPlayer.Builder(this, (application as MainApplication).buildRenderersFactory(false))
            .setTrackSelector(trackSelector).build()
        this.player = player
        playerStats = PlayerStatsCollector(player) { viewModel.updatePlayerStats(it) }.also { it.start() }
        findViewById<ViewGroup>(R.id.liveStreamContainer).addView(PlayerView(this).also { it.player = player })
        player.addListener(object : Player.Listener {
            override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
                if (viewModel.videoQualities.isNotEmpty()) return
                viewModel.collectVideoQualities(trackSelector)
                trackSelections.all.filterIsInstance<ExoTrackSelection>().map { it.selectedFormat.height }.firstOrNull { it > 0 }
                    ?.let { viewModel.addAutoQuality(it.toString()) }
                if (viewModel.videoQualities.isNotEmpty()) findViewById<View>(R.id.btnLiveQuality).visibility = View.VISIBLE
            }
        })
        player.setMediaSource(HlsMediaSource.Factory(DefaultHttpDataSource.Factory()).setAllowChunklessPreparation(true)
            .createMediaSource(MediaItem.fromUri(url)))
        player.prepare()
        player.play()
    }

    private fun onClassEnded() {
        showToast(R.string.class_has_ended)
        finish()
    }

    /** A poll the tutor published: into the view model, and the poll panel over the room. */
    private fun onPoll(poll: CreatedPollData?) {
        viewModel.publishPoll(poll, poll != null)
        if (poll != null && supportFragmentManager.findFragmentByTag(PollsFragment.TAG) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.liveSessionContainer, PollsFragment.newInstance(), PollsFragment.TAG)
                .commit()
        }
    }

    /** The tutor's results of the poll (its "poll_results"): the poll panel shows them, with the tutor's poll if it carries one. */
    private fun onPollResults(results: String) {
        val polls = supportFragmentManager.findFragmentByTag(PollsFragment.TAG) as PollsFragment? ?: return
        polls.setCompactLayout(false)
        viewModel.publishPoll(Gson().fromJson(results, HMSMetaData::class.java)?.poll ?: viewModel.getPollDataLiveData().value, true)
    }

    /** In the room: the class's switches, the room's roles for the panels, the class's socket, and the panels. */
    private fun onJoined(reply: JoinHMSSessionResponseModel) {
        val dataManager = viewModel.dataManager
        viewModel.isWebRtc = reply.isWebRtc
        viewModel.isWebinarMode = reply.isWebinarMode
        viewModel.isPrivateChatAllowed = reply.isPrivateChatAllowed
        viewModel.isRemoteMuted = reply.isRemoteMuted
        viewModel.isVideoEnabled = reply.isVideoEnabled
        val room = HMSSDK(dataManager.getUserId().toString(), dataManager.getUserName() ?: "", reply.role, reply.roles)
        HmsManager.setHmsSdk(room)
        viewModel.hmsRoomId = reply.roomId
        room.addRtcStatsObserver(statsObserver)
        room.join(reply.roomId, roomListener)
        ChatManager.getInstance().initSocketConnection()
        openPanel(ROOM_TAG)
        openPanel(CHAT_TAG)
        if (reply.isSessionLive) onClassLive()
    }

    /** Opens the panel of the tag unless it is open: the room and poll panels over the class, the chat beside them. */
    private fun openPanel(tag: String) {
        if (supportFragmentManager.findFragmentByTag(tag) != null) return
        val panel: Fragment = when (tag) {
            ROOM_TAG -> RoomFragment.create()
            CHAT_TAG -> ChatFragment.create()
            SETTINGS_TAG -> {
                viewModel.updateLiveSettings(viewModel.isFeatureEnabled())
                LiveSettingsFragment.newInstance(viewModel.chatNotifier.isChatEnabled(), viewModel.dataManager.isNotificationsSoundEnabled(),
                    isHMS = true, cameraFrontFacing = cameraType)
            }
            TRIAL_TAG -> CourseDetailFragment.newInstance()
            else -> return
        }
        supportFragmentManager.beginTransaction()
            .add(if (tag == CHAT_TAG) R.id.liveChatContainer else R.id.liveSessionContainer, panel, tag)
            .commit()
    }

    /** The room's other peers: into the people panel, their raised hands, the class's metadata; the tutor's answer to this user's hand. */
    private val roomListener = object : HMSUpdateListener {
        override fun onPeerUpdate(type: HMSPeerUpdate, peer: HMSPeer) = runOnUiThread { onPeer(type, peer) }

        override fun onMessageReceived(message: HMSMessage) = runOnUiThread {
            when (message.type) {
                HmsManager.METADATA -> viewModel.parseHmsMetaData(message.message)
                HmsManager.HAND_RAISE -> Gson().fromJson(message.message, HandRaiseMessage::class.java)
                    .takeIf { it.customerUserID == viewModel.dataManager.getUserId().toString() }
                    ?.let { viewModel.updateHandRaiseStatus(HandRaiseStatus.valueOf(it.status)) }
                // chat sent through the room: to everyone, or a student's private message to the tutor only
                "CHAT", "PRIVATE_CHAT" -> if (message.type == "CHAT" || viewModel.isTutor) ChatManager.getInstance().addMessage(Messages(
                    message.sender?.name, Gson().fromJson(message.message, Messages::class.java).message,
                    DateUtils.formatTime(Date().time, DateUtils.DATE_FORMAT) ?: "", ChatItemType.INCOMING_MESSAGE.ordinal,
                    message.sender?.customerUserID ?: "", false, isSenderATutor = message.sender?.hmsRole?.name == "tutor"))
            }
        }
    }

    /**
     * The room's call statistics, for the stats panel: the tutor's own tracks, a student's of what comes from the room
     * (a webinar's viewer gets its player's).
     */
    private val statsObserver = object : HMSStatsObserver {
        override fun onRTCStats(rtcStats: HMSRTCStatsReport) = runOnUiThread { viewModel.updateWebRtcStats(rtcStats) }
        override fun onLocalAudioStats(audioStats: HMSLocalAudioStats) =
            runOnUiThread { if (viewModel.isTutor) viewModel.updateLocalAudioStats(audioStats) }
        override fun onLocalVideoStats(videoStats: HMSLocalVideoStats) =
            runOnUiThread { if (viewModel.isTutor) viewModel.updateWebRtcLocalVideoData(videoStats) }
        override fun onRemoteAudioStats(audioStats: HMSRemoteAudioStats) =
            runOnUiThread { if (!viewModel.isTutor && !viewModel.isWebinarMode) viewModel.updateRemoteAudioStats(audioStats) }
        override fun onRemoteVideoStats(videoStats: HMSRemoteVideoStats) =
            runOnUiThread { if (!viewModel.isTutor && !viewModel.isWebinarMode) viewModel.updateRemoteVideoStats(videoStats) }
    }

    private fun onPeer(type: HMSPeerUpdate, peer: HMSPeer) {
        val chat = ChatManager.getInstance()
        val id = peer.customerUserID ?: return
        val isTutor = peer.hmsRole.name == "tutor"
        when {
            // the tutor took this student's hand onto the stage, or back off it
            peer === HmsManager.getSdk()?.getLocalPeer() -> if (type == HMSPeerUpdate.ROLE_CHANGED) viewModel.updateHandRaiseStatus(
                if (peer.hmsRole.name == "studenthandraise") HandRaiseStatus.HR_ACC else HandRaiseStatus.HR_REQ_REJ)
            type == HMSPeerUpdate.PEER_JOINED ->
                chat.handleParticipantJoined(JoinSession(paramList.sessionId, id, isTutor, peer.name, id, null), peer)
            type == HMSPeerUpdate.PEER_LEFT -> chat.participantLeft(
                Events(id, paramList.sessionId, "DISCONNECTED", 155, false, if (isTutor) 0 else 1, peer.name, id))
            else -> chat.getParticipants().firstOrNull { it.hmsPeer === peer }?.let {
                it.studentMetaData = Gson().fromJson(peer.metadata, HmsStudentMetaData::class.java)
                viewModel.postParticipant(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        playerStats?.stop()
        player?.release()
        HmsManager.getSdk()?.leave()
        HmsManager.setHmsSdk(null)
        if (isFinishing) {
            // leaving the class stops its clock and its socket
            viewModel.resetSession()
        }
    }

    companion object {
        private const val PARAM_PARAM_LIST = "PARAM_PARAM_LIST"
        private const val ROOM_TAG = "@@RoomFragment"
        private const val CHAT_TAG = "ChatFragment"
        private const val MESSAGE_TAG = "MessageDialogFragment"
        private const val SETTINGS_TAG = "SettingsFragment"
        private const val TRIAL_TAG = "@@TrialCourseLiveClass"

        /** Opens the live class of the deeplink's paramList (sessionId, entityName, rejoin). */
        @JvmStatic
        fun createIntent(context: Context, paramList: String?): Intent =
            Intent(context, LiveSessionActivity::class.java).putExtra(PARAM_PARAM_LIST, paramList)
    }
}
