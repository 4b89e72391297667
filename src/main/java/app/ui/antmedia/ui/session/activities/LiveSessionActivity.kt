package app.ui.antmedia.ui.session.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.MainApplication
import app.core.AppConstants
import app.data.model.antmedia.CreatedPollData
import app.data.model.antmedia.SubmitPollData
import app.data.model.common.deeplink.ParamList
import app.data.model.hms.responseModel.JoinHMSSessionResponseModel
import app.edu.core.ui.antmedia.ui.session.hms.HmsManager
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
import io.reactivex.disposables.CompositeDisposable
import live.hms.video.sdk.HMSSDK

/**
 * The live class: joins the session's room, connects the class's chat socket and shows the
 * participants and chat panels, and the poll panel when the tutor publishes a poll. The panels share the activity-scoped LiveSessionViewModel, which they get
 * through the default view-model factory.
 */
class LiveSessionActivity : BaseActivity() {

    private lateinit var viewModel: LiveSessionViewModel
    private val disposables = CompositeDisposable()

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
        val paramList = Gson().fromJson(intent.getStringExtra(PARAM_PARAM_LIST), ParamList::class.java) ?: ParamList()
        viewModel.setSessionId(paramList.sessionId ?: "")
        viewModel.setUserName(dataManager.getUserName() ?: "")
        viewModel.setBatchName(intent.getStringExtra("PARAM_BATCH_NAME") ?: "")
        // ChatManager's user type: 0 for the tutor, 1 for a student
        viewModel.setPageNumber(if (dataManager.getUserType() == AppConstants.UserRole.TUTOR.value) 0 else 1)
        viewModel.initLiveClassLogging()
        viewModel.refreshTutorFlag()

        viewModel.getJoinSessionLiveData().observe(this) { onJoined(it) }
        viewModel.getErrorLiveData().observe(this) { showError(it.message) }
        viewModel.getTagLiveData().observe(this) { tag ->
            supportFragmentManager.findFragmentByTag(tag)?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
        }
        // the tutor's polls come on the class's socket; the student's answer goes back on it
        disposables.add(ChatManager.getInstance().getEventPublisher().toObservable()
            .subscribe { if (it is PollEvent) onPoll(it.poll) })
        viewModel.getOptionDataLiveData().observe(this) {
            ChatManager.getInstance().submitPoll(
                SubmitPollData(paramList.sessionId, dataManager.getUserId().toString(), it.index))
        }
        viewModel.joinSession(paramList)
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

    /** In the room: the room's roles for the panels, the class's socket, and the participants panel. */
    private fun onJoined(reply: JoinHMSSessionResponseModel) {
        val dataManager = viewModel.dataManager
        HmsManager.setHmsSdk(HMSSDK(dataManager.getUserId().toString(), dataManager.getUserName() ?: "",
            reply.role, reply.roles))
        viewModel.hmsRoomId = reply.roomId
        ChatManager.getInstance().initSocketConnection()
        if (supportFragmentManager.findFragmentByTag(ROOM_TAG) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.liveSessionContainer, RoomFragment.create(), ROOM_TAG)
                .commit()
        }
        // the chat panel beside the room; its close button asks (closeChat) to remove it by this tag
        if (supportFragmentManager.findFragmentByTag(CHAT_TAG) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.liveChatContainer, ChatFragment.create(), CHAT_TAG)
                .commit()
        }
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

        /** Opens the live class of the deeplink's paramList (sessionId, entityName, rejoin). */
        @JvmStatic
        fun createIntent(context: Context, paramList: String?): Intent =
            Intent(context, LiveSessionActivity::class.java).putExtra(PARAM_PARAM_LIST, paramList)
    }
}
