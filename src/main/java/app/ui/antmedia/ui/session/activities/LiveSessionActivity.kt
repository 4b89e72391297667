package app.ui.antmedia.ui.session.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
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
import app.live.dialogs.MessageDialogFragment
import app.live.session.viewmodel.LiveSessionViewModel
import app.livechat.chat.ChatManager
import app.liveclass.detail.ChatFragment
import app.livechat.events.PollEvent
import app.liveclass.detail.PollsFragment
import app.liveclass.detail.RoomFragment
import app.ui.base.BaseActivity
import co.kevin.hmnzh.R
import com.google.gson.Gson
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.google.GoogleEmojiProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import live.hms.video.sdk.HMSSDK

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
        viewModel.initLiveClassLogging()
        viewModel.refreshTutorFlag()
        viewModel.initNetworkState()

        observeViewModel()
        // the class's events: the tutor's polls, the clock's ticks and the end of the class
        disposables.add(ChatManager.getInstance().getEventPublisher().toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    is PollEvent -> onPoll(it.poll)
                    is TimerTickEvent -> findViewById<TextView>(R.id.tvLiveClock).text = it.time
                    is SessionEndedEvent -> onClassEnded()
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
        viewModel.getExistingSessionLiveData().observe(this) { showTitle() }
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
        // the tutor's answer to the student's poll choice goes back on the class's socket
        viewModel.getOptionDataLiveData().observe(this) {
            ChatManager.getInstance().submitPoll(
                SubmitPollData(paramList.sessionId, dataManager.getUserId().toString(), it.index))
        }
    }

    private fun setUpControls() {
        val action = findViewById<Button>(R.id.btnLiveAction)
        if (viewModel.isTutor) action.visibility = View.VISIBLE
        action.setOnClickListener {
            if (viewModel.isSessionLive) viewModel.fetchSessionList(sessionId, 0, null)
            else viewModel.startSessionV2(sessionId, null, null)
        }
        showAction()
        findViewById<View>(R.id.btnLivePeople).setOnClickListener { openPanel(ROOM_TAG) }
        findViewById<View>(R.id.btnLiveChat).setOnClickListener { openPanel(CHAT_TAG) }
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

    /** In the room: the class's switches, the room's roles for the panels, the class's socket, and the panels. */
    private fun onJoined(reply: JoinHMSSessionResponseModel) {
        val dataManager = viewModel.dataManager
        viewModel.isWebRtc = reply.isWebRtc
        viewModel.isWebinarMode = reply.isWebinarMode
        viewModel.isPrivateChatAllowed = reply.isPrivateChatAllowed
        viewModel.isRemoteMuted = reply.isRemoteMuted
        viewModel.isVideoEnabled = reply.isVideoEnabled
        HmsManager.setHmsSdk(HMSSDK(dataManager.getUserId().toString(), dataManager.getUserName() ?: "",
            reply.role, reply.roles))
        viewModel.hmsRoomId = reply.roomId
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
            else -> return
        }
        supportFragmentManager.beginTransaction()
            .add(if (tag == CHAT_TAG) R.id.liveChatContainer else R.id.liveSessionContainer, panel, tag)
            .commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        if (isFinishing) ChatManager.getInstance().disconnectSocket()
    }

    companion object {
        private const val PARAM_PARAM_LIST = "PARAM_PARAM_LIST"
        private const val ROOM_TAG = "@@RoomFragment"
        private const val CHAT_TAG = "ChatFragment"
        private const val MESSAGE_TAG = "MessageDialogFragment"

        /** Opens the live class of the deeplink's paramList (sessionId, entityName, rejoin). */
        @JvmStatic
        fun createIntent(context: Context, paramList: String?): Intent =
            Intent(context, LiveSessionActivity::class.java).putExtra(PARAM_PARAM_LIST, paramList)
    }
}
