/*
 * Holds the state of one live class for its UI and links it to the backend, the 100ms (HMS) SDK,
 * ChatManager and the ExoPlayer track selector. Backend calls go through DataManager as Rx streams
 * that run on the io scheduler and are observed on the ui scheduler. Their results land in private
 * MutableLiveData or SingleLiveEvent fields that the UI reads through getters, and the
 * subscriptions are gathered in the injected CompositeDisposable. Room metadata lives in one
 * shared HMSMetaDataValues object: setters change it in place, record a code in isModerator and
 * post it again, and parseHmsMetaData refills it from the room's JSON. ChatManager's session
 * events are subscribed once and handled on the ui scheduler, while a java.util.Timer ticks the
 * elapsed-time text; the session id, user name, batch name and page number setters need to run
 * before refreshSessionState or joinSession read them.
 */
package app.live.session.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.databinding.ObservableField
import app.MainApplication
import app.data.model.antmedia.CreatedPollData
import app.data.model.antmedia.ErrorResponses
import app.data.model.antmedia.Messages
import app.data.model.antmedia.OptionData
import app.data.model.antmedia.RoomParticipants
import app.data.model.antmedia.SendNewMessage
import app.data.model.antmedia.SubmitPollData
import app.data.model.antmedia.VideoQuality
import app.data.model.antmedia.createSessionRM.CreateOVLiveSessionResponseModel
import app.data.model.antmedia.models.getExistingSession.GetExistingSessionResponseModel
import app.data.model.common.deeplink.ParamList
import app.data.model.hms.HMSMetaData
import app.data.model.hms.HMSMetaDataValues
import app.data.model.hms.HMSStudentStats
import app.data.model.hms.HmsStudentMetaData
import app.data.model.hms.PinnedChatData
import app.data.model.hms.joinHMSSession.Data
import app.data.model.hms.responseModel.HmsStreamUrlData
import app.data.model.hms.responseModel.HmsStreamUrlResponse
import app.data.model.hms.responseModel.JoinHMSSessionResponseModel
import app.data.model.hms.v3.JoinHmsSessionResponseV3
import app.data.model.liveClasses.EndLiveClassResponseModel
import app.data.model.liveClasses.GetLiveSessionDetailsResponse
import app.data.model.liveClasses.LiveCourseDetails
import app.data.model.liveClasses.LiveSessionCourseDetails
import app.data.model.login_signup_otp.OrganizationDetails
import app.data.network.retrofit.RetrofitException
import co.kevin.hmnzh.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import app.data.DataManager
import app.network.api.ApiConfig
import app.edu.core.ui.antmedia.events.ChatDisabledEvent
import app.edu.core.ui.antmedia.events.ChatDisabledEvent2
import app.edu.core.ui.antmedia.events.ChatEnabledEvent
import app.edu.core.ui.antmedia.events.ChatEnabledEvent2
import app.edu.core.ui.antmedia.events.ChatErrorEvent
import app.edu.core.ui.antmedia.events.PollTimerEvent
import app.edu.core.ui.antmedia.events.PrivateChatOffEvent
import app.edu.core.ui.antmedia.events.PrivateChatOnEvent
import app.edu.core.ui.antmedia.events.SessionEndedEvent
import app.edu.core.ui.antmedia.events.SessionEvent
import app.edu.core.ui.antmedia.events.TimerTickEvent
import app.edu.core.ui.antmedia.events.VideoDisabledEvent
import app.edu.core.ui.antmedia.events.VideoEnabledEvent
import app.edu.core.ui.antmedia.events.ViewerCountEvent
import app.client.core.ui.live.session.room.HandRaiseStatus
import app.livechat.chat.ChatManager
import app.edu.core.ui.antmedia.ui.session.hms.HmsManager
import app.liveclass.detail.LiveSettingsFragment
import app.edu.core.ui.antmedia.utils.ChatNotifier
import app.edu.core.ui.antmedia.utils.NetworkMonitor
import app.edu.core.ui.antmedia.utils.SingleLiveEvent
import app.ui.base.ActivityHost
import app.ui.base.BaseView2
import app.edu.core.ui.common.player.tracks.TrackUtils
import app.edu.core.ui.liveclass.v1.requests.DeviceInfoRequest
import app.edu.core.ui.liveclass.v1.requests.JoinSessionRequest
import app.edu.core.ui.liveclass.v1.requests.SessionsRequest
import app.edu.core.ui.liveclass.v1.requests.SessionsRequestV2
import app.core.AppConstants
import app.core.DateUtils
import app.core.Logger
import app.core.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import live.hms.stats.model.PlayerStats
import live.hms.video.connection.stats.HMSLocalAudioStats
import live.hms.video.connection.stats.HMSLocalVideoStats
import live.hms.video.connection.stats.HMSRTCStatsReport
import live.hms.video.connection.stats.HMSRemoteAudioStats
import live.hms.video.connection.stats.HMSRemoteVideoStats
import live.hms.video.error.HMSException
import live.hms.video.media.tracks.HMSTrack
import live.hms.video.media.tracks.HMSVideoTrack
import live.hms.video.sdk.HMSActionResultListener
import live.hms.video.sdk.models.HMSHLSConfig
import live.hms.video.sdk.models.HMSPeer
import live.hms.video.sdk.models.role.HMSRole
import retrofit2.Response

class LiveSessionViewModel @Inject constructor(
    application: Application,
    val dataManager: DataManager,
    private val compositeDisposable: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val base: ActivityHost
) : AndroidViewModel(application), BaseView2 {

    /**
     * Registers this view model with the injected host; the BaseView2 overrides at the end of the
     * class pass every call back to that same host.
     */
    init {
        base.attach(this)
    }

    var isPublishing: Boolean = false
    private var isAudioMuted: Boolean = false
    /**
     * Epoch milliseconds set by markStartTime, which formatElapsedTime measures from; while it is
     * still zero the elapsed span is far beyond 99 hours, so the formatted time is empty.
     */
    private var startTimeMillis: Long = 0
    var isSessionEnded: Boolean = false
    var isTimerRunning: Boolean = false
        private set
    private var isChatEnabledLocal: Boolean = false
    var pageIndex: Int = 0
        private set
    var isFaceDetectionEnabled: Boolean = false
    /**
     * Lateinit: reading it before anything assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var hlsConfig: HMSHLSConfig

    var isVideoEnabled: Boolean = false
    var isAudioEnabled: Boolean = false
    var isScreenShared: Boolean = false
    private var qualityIndex: Int = 0

    var isWebRtc: Boolean = false
    var isVideoPaused: Boolean = false
        private set
    var isTrialUser: Boolean = false
        private set
    var isSpeakerMuted: Boolean = false
        private set
    var baseCourseId: Int? = null
        private set
    var isLiveSessionActive: Boolean = false
    var isPurchased: Boolean = false
        private set

    private var isRecordingPaused: Boolean = false
    var isStreamPublished: Boolean = false
    var connectionAttempts: Int = 0
    var isAllMuted: Boolean = false
    var isStreamStarted: Boolean = false
    var isRemoteMuted: Boolean = false
    var isAudioOnlyMode: Boolean = false
    var isMicPermitted: Boolean = false
    var isCountdownRunning: Boolean = false
    var isRaiseHandAllowed: Boolean = false
    var isSpeaking: Boolean = false
        private set
    var isStreamReady: Boolean = false
        set(value) {
            field = value
            // Every assignment also reaches observers of getPollPublishedLiveData; postValue lets
            // this setter run off the main thread, and several quick writes may be merged into the
            // last one.
            pollPublishedLiveData.postValue(value)
        }
    var isSessionLive: Boolean = false
    private var isNetworkObserved: Boolean = false
    var isWebinarMode: Boolean = false
    var isTextAnimationEnabled: Int = 0
    var hmsTrack: HMSTrack? = null
    var courseDetails: LiveCourseDetails? = null
    private var elapsedTicks: Int = 0
    var isPrivateChatAllowed: Boolean = false
    var isMuteAllActive: Boolean = false
    /** Whether the class runs in a 100ms room (the deeplink's stack), which ChatManager's participants follow. */
    var isHmsEnabled: Boolean = false
    var isChatOpen: Boolean = false
    var networkMonitor: NetworkMonitor? = null
        private set
    var localVideoTrack: HMSVideoTrack? = null
    var remoteVideoTrack: HMSVideoTrack? = null
    private var isHandRaiseAcceptedState: Boolean = false
    /**
     * Set by updateBlockedUserMetaData to the name passed there, where a null name becomes the
     * text "null"; reading it before that call throws UninitializedPropertyAccessException.
     */
    lateinit var blockedUserName: String
    var isSessionDataDirty: Boolean = false
    var isBlockedUser: Boolean = false
        private set
    var isTutor: Boolean = false
        private set

    // Last changed metadata field: 0 pinned chat, 1 blocked users, 2 private chat, 3 mic, 4 cam, 5 hand raise, 6 chat
    var isModerator: Int? = null
        private set

    var sampleIntervalSeconds: Double = 6.0
    private var isPrivateChatStatusOn: Boolean = true
    /**
     * One instance, built on first use. The mic, cam, chat, hand-raise, private-chat, pinned-chat
     * and blocked-user setters change it in place and post this same reference again, so observers
     * of metaDataLiveData always receive this object.
     */
    val metaDataValues: HMSMetaDataValues by lazy { HMSMetaDataValues() }
    /**
     * Shared holder that the player and WebRTC stats methods overwrite field by field and post
     * again through studentStatsLiveData.
     */
    val studentStats: HMSStudentStats by lazy { HMSStudentStats() }
    private var userName: String = ""
    private var pageNumber: Int = 1
    private val hasLiveStarted: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    private val isWebinarChatOn: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    private val metaDataLiveData: MutableLiveData<HMSMetaDataValues> = MutableLiveData<HMSMetaDataValues>()
    private val metaDataTutorLiveData: MutableLiveData<HMSMetaDataValues> =
        MutableLiveData<HMSMetaDataValues>()
    private val metaDataStudentLiveData: MutableLiveData<HMSMetaDataValues> =
        MutableLiveData<HMSMetaDataValues>()
    private val metaDataDetailsLiveData: MutableLiveData<HMSMetaDataValues> =
        MutableLiveData<HMSMetaDataValues>()
    private val metaDataChangedLiveData: MutableLiveData<HMSMetaDataValues> =
        MutableLiveData<HMSMetaDataValues>()
    private val metaDataUpdateLiveData: MutableLiveData<HMSMetaDataValues> =
        MutableLiveData<HMSMetaDataValues>()
    private val studentStatsLiveData: MutableLiveData<HMSStudentStats> = MutableLiveData<HMSStudentStats>()
    /**
     * Built from the application context when the view model is created; initNetworkState
     * initializes it, and the chat on and off events switch its flag.
     */
    var chatNotifier: ChatNotifier = ChatNotifier(getApplication<Application>().applicationContext)
        private set
    private var sessionId: String = ""
    private var batchName: String = ""
    /**
     * Constructing a java.util.Timer starts its thread, so this first instance keeps an idle
     * thread until it is cancelled or replaced.
     */
    private var timer: Timer = Timer()
    /**
     * Receives the elapsed-time text on every tick, written from the Timer thread; data-binding
     * observers of the field see each change.
     */
    private var pollTriggerSubject: ObservableField<String> = ObservableField<String>()
    var title: String = ""
    var selectedPosition = -1
    var isFirstLoad: Boolean = true
    var isWaitingRoom: Boolean = true
    /**
     * Receives the count from each ViewerCountEvent and is exposed through getHandRaiseCount.
     */
    private var handRaiseCount: MutableLiveData<Int> = MutableLiveData<Int>()
    var streamKey: String = ""
    private val createSessionResult: MutableLiveData<CreateOVLiveSessionResponseModel> =
        MutableLiveData<CreateOVLiveSessionResponseModel>()
    private val joinSessionLiveData: MutableLiveData<JoinHMSSessionResponseModel> =
        MutableLiveData<JoinHMSSessionResponseModel>()
    private val joinV3SessionLiveData: MutableLiveData<JoinHmsSessionResponseV3> =
        MutableLiveData<JoinHmsSessionResponseV3>()
    private val streamUrlLiveData: MutableLiveData<HmsStreamUrlResponse?> =
        MutableLiveData<HmsStreamUrlResponse?>()
    private val existingSessionLiveData: MutableLiveData<GetExistingSessionResponseModel> =
        MutableLiveData<GetExistingSessionResponseModel>()
    private val createSessionV2Result: MutableLiveData<CreateOVLiveSessionResponseModel> =
        MutableLiveData<CreateOVLiveSessionResponseModel>()
    private val errorMessageLiveData: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Starts at null and is only ever set to true, by the 30-second check in initNetworkState.
     */
    private val blockedStateLiveData = MutableLiveData<Boolean?>(null)
    private val endClassLiveData: MutableLiveData<EndLiveClassResponseModel> =
        MutableLiveData<EndLiveClassResponseModel>()
    private val courseDetailsLiveData: MutableLiveData<LiveSessionCourseDetails> =
        MutableLiveData<LiveSessionCourseDetails>()
    /**
     * One-shot event carrying the status string from startSessionV2 and fetchSessionsV2.
     */
    private val statusLiveData: SingleLiveEvent<String> =
        SingleLiveEvent<String>()
    /**
     * Several calls report failures here, and the second ErrorResponses argument tells them apart:
     * 0 for the joins, 1 for the two start-session calls, 2 for fetchSessionList and 3 for
     * fetchCourseDetails.
     */
    private val errorLiveData: MutableLiveData<ErrorResponses> = MutableLiveData<ErrorResponses>()
    private val toastLiveData: MutableLiveData<String> = MutableLiveData<String>()
    private val tagLiveData: SingleLiveEvent<String> =
        SingleLiveEvent<String>()
    private val courseDetailsEvent: SingleLiveEvent<LiveCourseDetails> =
        SingleLiveEvent<LiveCourseDetails>()
    private val booleanEvent: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    private val participantLiveData: MutableLiveData<RoomParticipants> =
        MutableLiveData<RoomParticipants>()
    private val pollDataLiveData: MutableLiveData<CreatedPollData> =
        MutableLiveData<CreatedPollData>()
    private val pollTimerLiveData: MutableLiveData<PollTimerEvent> =
        MutableLiveData<PollTimerEvent>()
    private val optionDataLiveData: MutableLiveData<OptionData> = MutableLiveData<OptionData>()
    private val pollActiveLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    private val pollPublishedLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    private val handRaiseCounterLiveData: MutableLiveData<Int> = MutableLiveData<Int>()
    private val messageLiveData: MutableLiveData<String> = MutableLiveData<String>()
    private val participantCountLiveData: MutableLiveData<Int> = MutableLiveData<Int>()
    private val chatEnabledLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    private val handRaiseStatusLiveData: MutableLiveData<HandRaiseStatus> =
        MutableLiveData<HandRaiseStatus>()
    /**
     * Filled by collectVideoQualities and extended by addAutoQuality; each entry carries the
     * renderer index and SelectionOverride of its track, plus the bare height used for matching.
     */
    var videoQualities: ArrayList<VideoQuality> = ArrayList()
    private var messages: ArrayList<Messages> = ArrayList()
    var sessionName: String = ""
    var sessionUrl: String = ""
    var submitPolls: ArrayList<SubmitPollData> = ArrayList()
    var hmsRoomId: String = ""
    private var courseId = -1
    private var tutorLogoUrl: String = ""
    private var appLogoUrl: String = ""

    /**
     * Uses postValue, so it can be called from any thread; closeChat also goes through here.
     */
    fun postTagEvent(tag: String) { this.tagLiveData.postValue(tag) }
    fun markStartTime() { this.startTimeMillis = System.currentTimeMillis() }

    /**
     * Tutor only. If the message's private-chat state differs from the metadata status or from
     * isPrivateChatAllowed, the status is set to enabled when private chat is allowed, and the
     * metadata is sent again in either case. Example: status disabled, allowed true, message state
     * false. The first test is equal but the second differs, so the status becomes enabled and is
     * posted.
     */
    fun syncPrivateChatStatus(chat: SendNewMessage) {
        if (isTutor) {
            val isPrivateChatEnabled = metaDataValues.getPrivateChatStatus() == "PRIVATE_CHAT_ENABLED"
            if (chat.getPrivateChatState() != isPrivateChatEnabled || chat.getPrivateChatState() != isPrivateChatAllowed) {
                if (isPrivateChatAllowed) {
                    metaDataValues.setPrivateChatStatus("PRIVATE_CHAT_ENABLED")
                }
                // Uses setValue, so this path must run on the main thread.
                metaDataLiveData.value = metaDataValues
            }
        }
    }

    fun updateWebRtcStats(webRtcStats: HMSRTCStatsReport) {
        // Only the combined packet-loss count is taken from the report, and it is stored as text.
        studentStats.setPacketsLost(webRtcStats.combined.packetsLost.toString())
        studentStatsLiveData.value = studentStats
    }

    override fun onCleared() {
        Logger.error(TAG, "OnCleared mainViewModel")
        super.onCleared()
    }

    /**
     * Despite its name, sends dataManager.endLiveClass with the session type, p1 and a body
     * holding only isAgora. The response, or an ErrorResponses tagged 2, reaches observers; a
     * throwable without a message turns into the text "null".
     */
    @SuppressLint("NullSafeMutableLiveData")
    fun fetchSessionList(sessionsType: Int, p1: Int?, liveSessionId: Int?) {
        compositeDisposable.add(
            dataManager.endLiveClass(
                dataManager.getAuthToken(),
                sessionsType,
                p1,
                buildAgoraParams(liveSessionId)
            )

                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    endClassLiveData.value = response
                }, { throwable ->
                    errorLiveData.value =
                        ErrorResponses(throwable.message.toString(), 2)

                })
        )
    }

    /**
     * Serializes a Data record of the session id, title, tutor flag, user id and name to JSON and
     * parses it back, giving the JsonObject body for the legacy HMS join. streamKey is always
     * empty and requestOrigin is android. ApiConfig.getOrgId() must be a decimal integer string,
     * or toInt throws.
     */
    fun buildJoinSessionParams(): JsonObject {

        val data = Data(
            sessionId = sessionId,
            title = title,
            isModerator = isTutor,
            userId = "${dataManager.getUserId()}",
            userName = userName,
            streamKey = "",
            requestOrigin = "android",
            courseType = ApiConfig.getOrgId().toInt()
        )
        val jsonObject = Gson().toJson(data)
        val jsonElement = JsonParser.parseString(jsonObject).asJsonObject

        return jsonElement
    }

    /**
     * existing true: only course types -1 and 0 load the session by id, and other types do
     * nothing. existing false: the session is looked up through getExistingSession, with isAgora
     * passed as the report key and liveSessionId as the isAgora value. On success, title, stream
     * key and flags are copied here before existingSessionLiveData fires. selectedPosition and
     * paramListModel are not read.
     */
    @Suppress("UNUSED_PARAMETER")
    fun joinOrCreateSession(
        id: Int,
        isExisting: Boolean,
        isAgora: String?,
        courseType: Int,
        selectedPosition: Int,
        title: String,
        liveSessionId: Int?,
        paramListModel: ParamList
    ) {
        if (isExisting) {
            if (courseType == -1 || courseType == 0) {
                fetchExistingSession(id, liveSessionId)
            }
        } else {
            compositeDisposable.add(
                dataManager.getExistingSession(
                    dataManager.getAuthToken(),
                    buildExistingSessionParams(
                        id,
                        isAgora,
                        liveSessionId
                    )
                )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ response ->
                        this.title = response.getExistingData().getTitle()
                        // The stream key must be present, since !! throws on null;
                        // buildStreamParams sends this value later.
                        streamKey = response.getExistingData().getStreamKey()!!
                        isTextAnimationEnabled = response.getExistingData().isTextAnimationEnabled()
                        elapsedTicks = response.getExistingData().isLocalLogEnabled()
                        // Any non-zero trial value counts as a trial user.
                        isTrialUser = response.getExistingData().isTrial() != 0
                        baseCourseId = response.getExistingData().getBaseCourseId()
                        // Posted last, after the fields above are set, so observers can read them.
                        existingSessionLiveData.value = response
                    }, { throwable ->

                        val rte = throwable as? RetrofitException
                        // A throwable that is not a RetrofitException posts a null message.
                        errorMessageLiveData.value = rte?.getErrorMessage()
                    })
            )
        }
    }

    /**
     * Posts the endLiveClassSessions response. On any failure it posts null instead, which the
     * lint suppression permits, so observers must handle a null value.
     */
    @SuppressLint("NullSafeMutableLiveData")
    fun fetchSessions(sessionsRequest: SessionsRequest) {
        compositeDisposable.add(
            dataManager.endLiveClassSessions(dataManager.getAuthToken(), sessionsRequest)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    endClassLiveData.value = response
                }, { throwable ->
                    endClassLiveData.value = null
                })
        )
    }

    /**
     * False for null; otherwise checks whether the id is in the shared metadata's blocked user
     * ids.
     */
    fun isUserBlocked(s: String?): Boolean {
        return s != null && metaDataValues.getBlockedUserIds().contains(s)
    }

    /**
     * Shrinks the text from start to its end to 0.8 relative size and colours it colorRed; text
     * before start keeps its normal look. Example: "720p HD" with start 5 styles only "HD". start
     * must not exceed the text length, or setSpan throws.
     */
    fun formatQualityLabel(s: String?, start: Int): Spannable {
        val spannable: Spannable = SpannableString(s)
        spannable.setSpan(RelativeSizeSpan(0.8f), start, spannable.length, 0)
        // The getColor form that takes a theme exists from API 23; older versions use the
        // deprecated one-argument form.
        if (Build.VERSION.SDK_INT >= 23) {
            spannable.setSpan(
                ForegroundColorSpan(
                    getApplication<Application>().applicationContext.resources
                        .getColor(R.color.colorRed, null)
                ), start, spannable.length, 33
            )
        } else {
            spannable.setSpan(
                ForegroundColorSpan(
                    getApplication<Application>().applicationContext.resources
                        .getColor(R.color.colorRed)
                ), start, spannable.length, 33
            )
        }
        return spannable
    }

    /**
     * Synchronized on this view model, so concurrent resets run one at a time.
     */
    @Synchronized
    fun resetSession() {
        elapsedTicks = 0
        // The running timer task checks this flag too, so a tick already in flight still cancels
        // its own timer.
        isSessionEnded = true
        isTimerRunning = false
        timer.cancel()
        timer.purge()
        // Drops the chat socket. The monitor is then stopped and nulled, after which
        // isNetworkAvailable reads true and the 30-second check in initNetworkState no longer
        // fires.
        ChatManager.getInstance().disconnectSocket()
        networkMonitor?.stopMonitoring()
        networkMonitor = null
    }

    /**
     * The flag is always stored, but only tutors also pass it on to HmsManager.
     */
    fun setSoundEnabled(enabled: Boolean) {
        dataManager.setSoundEnabled(enabled)
        if (isTutor) {
            HmsManager.setSoundEnabled(enabled)
        }
    }

    /**
     * Adds user_id and phone to the caller's bundle in place and copies every entry to Crashlytics
     * as a text custom key. It then logs a line and sends the same bundle as a Firebase Analytics
     * event named liveSessionActivity_ followed by the event type. Unsent crash reports are
     * flushed first on each call.
     */
    fun logSessionEvent(context: Context, eventType: String, bundle: Bundle) {
        bundle.putString("user_id", "${dataManager.getUserId()}")
        bundle.putString("phone", "${dataManager.getPhone()}")
        FirebaseCrashlytics.getInstance().sendUnsentReports()
        for (key in bundle.keySet()) {
            FirebaseCrashlytics.getInstance().setCustomKey(key, "${bundle.get(key)}")
        }
        FirebaseCrashlytics.getInstance().log("liveSessionActivity_$eventType")
        FirebaseAnalytics.getInstance(context)
            .logEvent("liveSessionActivity_$eventType", bundle)
    }

    fun setSessionFlag(enabled: Boolean) {
        dataManager.setSessionFlag(enabled)
    }

    /** Stores whether students may raise their hands (the hand-raise request switch). */
    fun updateDataManagerMute(allowed: Boolean) {
        dataManager.setHandRaised(allowed)
    }

    /**
     * True until setHandRaiseAcceptedState(true) is called, and false while that accepted state is
     * held.
     */
    fun isHandRaiseLimitAvailable(): Boolean {
        Log.i(TAG, "isHandRaiseLimitAvailable: ${!isHandRaiseAcceptedState}")
        return !isHandRaiseAcceptedState
    }

    fun postOption(optionData: OptionData) {
        optionDataLiveData.value = optionData
    }

    fun postWebinarChat(value: Boolean) {
        isWebinarChatOn.value = value
    }

    fun postMessageTag(tag: String) { messageLiveData.postValue(tag) }

    /**
     * Reads ChatManager's history directly; the messages copy made in refreshSessionState is not
     * what this returns.
     */
    fun getMessages(): ArrayList<Messages> {
        return ChatManager.getInstance().getChatHistory()
    }

    fun postErrorMessage(msg: String) {
        errorMessageLiveData.value = msg
    }

    /**
     * Kept here for refreshSessionState, which pushes its message copy into ChatManager only when
     * this is true, and also passed to ChatManager.
     */
    fun setChatEnabled(enabled: Boolean) {
        isChatEnabledLocal = enabled
        ChatManager.getInstance().setChatEnabledLocal(enabled)
    }

    fun postToast(msg: String) {
        toastLiveData.value = msg
    }

    /**
     * On success, isPurchased is set from the course metadata (1 means purchased) before the
     * response is posted. A failure posts ErrorResponses tagged 3, with the text "null" when the
     * throwable is not a RetrofitException.
     */
    fun fetchCourseDetails(courseId: Int) {
        compositeDisposable.add(
            dataManager.getLiveSessionCourseDetails(dataManager.getAuthToken(), courseId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    isPurchased = response.getData().getCourse().getMetaData().isPurchased() == 1
                    courseDetailsLiveData.value = response
                }, { throwable ->
                    val rte = throwable as? RetrofitException
                    Logger.info(TAG, "ERROR: startLiveSession: ${rte?.getErrorMessage()} ")
                    errorLiveData.value = ErrorResponses("${rte?.getErrorMessage()}", 3)
                })
        )
    }

    fun getPrivateChatStatusOn(): Boolean {
        return isPrivateChatStatusOn
    }

    fun setPageNumber(i: Int) {
        pageNumber = i
    }

    /**
     * Body for getExistingSession. liveSessionId carries id; isExistingSession 1 is added only
     * when reportKey is exactly "1"; isAgora carries liveSessionId, or JSON null when it is null.
     * Example: (42, "1", null) gives liveSessionId 42, isExistingSession 1 and isAgora null.
     */
    fun buildExistingSessionParams(
        id: Int,
        reportKey: String?,
        liveSessionId: Int?
    ): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("liveSessionId", id)
        if (!TextUtils.isEmpty(reportKey) && reportKey.equals("1")) {
            jsonObject.addProperty("isExistingSession", 1)
        }
        jsonObject.addProperty("isAgora", liveSessionId)
        return jsonObject
    }

    fun updateLiveSettings(allowed: Boolean) {
        LiveSettingsFragment.setNotificationsAllowed(allowed)
    }

    /**
     * Sends the notifier's current chat flag with code 98, the same id that the local chat on and
     * off messages use.
     */
    fun sendChatNotification() {
        ChatManager.getInstance().emitParticipantEvent(chatNotifier.isChatEnabled(), 98, "")
    }

    /**
     * True only while the posted hand-raise status is HR_ACC or HR_REQ; if no status has been
     * posted yet, it is false.
     */
    fun isHandRaiseActive(): Boolean {
        return getHandRaiseStatusLiveData().value == HandRaiseStatus.HR_ACC ||
                getHandRaiseStatusLiveData().value == HandRaiseStatus.HR_REQ
    }

    /**
     * Same event as sendChatNotification, but with code 108 and the caller's flag.
     */
    fun sendChatNotificationFlag(allowed: Boolean) {
        ChatManager.getInstance().emitParticipantEvent(allowed, 108, "")
    }

    /**
     * Builds a numeric code as text. For tutors: a = 1 with q = 1 gives "0"; a = 1 with q >= 2
     * gives (q-1)*10 + (q-1)%10, so q = 3 gives "22"; any other q >= 2 gives that plus one, so q =
     * 3 gives "23"; everything else gives "1". For others: q*10 + q%10, so q = 3 gives "33" and q
     * = 12 gives "122".
     */
    fun computeQualityCode(q: Int, a: Int): String {
        var bitrate: String = ""
        if (isTutor) {
            if (a == 1 && q == 1)
                bitrate = "0"
            else if (a == 1 && q >= 2)
                bitrate = "" + ((q - 1) * 10 + (q - 1) % 10)
            else if (q >= 2)
                bitrate = "" + ((q - 1) * 10 + (q - 1) % 10 + 1)
            else
                bitrate = "1"
        } else
            bitrate = "" + (q * 10 + q % 10)
        return bitrate
    }

    /**
     * Posts the current size before returning the list; postValue lets this run off the main
     * thread. Iterating a CopyOnWriteArrayList walks a snapshot, so participants added meanwhile
     * do not break a loop.
     */
    fun getParticipants(): CopyOnWriteArrayList<RoomParticipants> {
        participantCountLiveData.postValue(ChatManager.getInstance().getParticipants().size)
        return ChatManager.getInstance().getParticipants()
    }

    /**
     * isTutor must be updated before refreshSessionState, which passes it to
     * ChatManager.initSession.
     */
    fun refreshTutorFlag() {
        isTutor = dataManager.getUserType() == AppConstants.UserRole.TUTOR.getValue()
        refreshSessionState()
    }

    fun isFeatureEnabled(): Boolean {
        return dataManager.isFeatureEnabled()
    }

    /**
     * The body comes from buildStreamParams, which reads the current streamKey; within this class
     * only joinOrCreateSession's lookup sets that key. Success copies logos, title and flags and
     * then fires the status, while failure posts ErrorResponses tagged 1.
     */
    fun startSessionV2(sessionId: Int, reportKey: String?, liveSessionId: Int?) {
        compositeDisposable.add(
            dataManager.createLiveSession(
                dataManager.getAuthToken(),
                sessionId,
                buildStreamParams(reportKey, liveSessionId)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    outputLogoFromModel(response)
                }, { throwable ->
                    val rte = throwable as? RetrofitException
                    Logger.info(
                        TAG,
                        "ERROR: startLiveSession: ${rte?.getErrorMessage()} "
                    )
                    errorLiveData.value = ErrorResponses(
                        "${rte?.getErrorMessage()}", 1
                    )
                })
        )
    }

    /**
     * statusLiveData fires last, so its observers see the copied title, logos and trial flag.
     */
    private fun outputLogoFromModel(model: CreateOVLiveSessionResponseModel) {
        appLogoUrl = model.getCreateData().getAppLogo()
        tutorLogoUrl = model.getCreateData().getTutorLogo()
        title = model.getCreateData().getTitle()
        isTextAnimationEnabled = model.getCreateData().isTextAnimationEnabled()
        isTrialUser = model.getCreateData().isTrial() != 0
        baseCourseId = model.getCreateData().getBaseCourseId()
        statusLiveData.value = model.getStatus()
    }

    fun setRecordingPaused(paused: Boolean) {
        isRecordingPaused = paused
    }

    /**
     * Uses the same existingSessionLiveData as the other lookups but, unlike joinOrCreateSession,
     * copies no fields from the response.
     */
    fun fetchExistingSession(sessionId: Int, liveSessionId: Int?) {
        compositeDisposable.add(
            dataManager.getExistingSessionById(dataManager.getAuthToken(), sessionId, liveSessionId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    existingSessionLiveData.value = response
                }, { throwable ->
                    val rte = throwable as? RetrofitException
                    errorMessageLiveData.value = rte?.getErrorMessage()
                })
        )
    }

    fun getPollTrigger(): ObservableField<String> {
        return pollTriggerSubject
    }

    /**
     * Success publishes only the status string, through startLiveSessionTimestamp; failure posts
     * ErrorResponses tagged 1, the same tag startSessionV2 uses.
     */
    fun fetchSessionsV2(sessionsRequest: SessionsRequestV2) {
        compositeDisposable.add(
            dataManager.startLiveSessionV3(dataManager.getAuthToken(), sessionsRequest)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    startLiveSessionTimestamp(response)
                }, { throwable ->
                    val rte = throwable as? RetrofitException
                    Logger.info(
                        TAG,
                        "ERROR: startLiveSessionV3: ${rte?.getErrorMessage()} "
                    )
                    errorLiveData.value = ErrorResponses(
                        "${rte?.getErrorMessage()}", 1
                    )
                })
        )
    }

    private fun startLiveSessionTimestamp(response: GetLiveSessionDetailsResponse) {
        statusLiveData.value = response.getStatus()
    }

    fun setBatchName(batchName: String) {
        this.batchName = batchName
    }

    fun getChatEnabledLiveData(): LiveData<Boolean> {
        return chatEnabledLiveData
    }

    /**
     * Same flow as fetchExistingSession, but the session is looked up by key together with
     * liveSessionId.
     */
    fun fetchExistingSessionByKey(key: String?, liveSessionId: Int?) {
        compositeDisposable.add(
            dataManager.getExistingSessionByKey(dataManager.getAuthToken(), liveSessionId, key)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ response ->
                    existingSessionLiveData.value = response
                }, { throwable ->
                    val rte = throwable as? RetrofitException
                    errorMessageLiveData.value = rte?.getErrorMessage()
                })
        )
    }

    fun getHasLiveStartedLiveData(): LiveData<Boolean> {
        return hasLiveStarted
    }

    /**
     * Ticks every 1000 ms, with the first tick at once. Each tick pushes the time string to the
     * poll trigger and publishes a TimerTickEvent. A java.util.Timer cannot take new tasks after
     * cancel(), so each start takes a new one. Both resetSession and the task itself cancel the
     * current timer instance.
     */
    fun startTimer() {
        isTimerRunning = true
        timer = Timer()
        // Fixed rate with no initial delay. Each tick runs on the Timer's own thread, so the
        // ObservableField and the event publisher are used off the main thread.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                val s = formatElapsedTime()
                getPollTrigger().set(s)
                // After the session ends the timer is cancelled, but this tick's event below is
                // still published, so one last tick follows the end.
                if (isSessionEnded) {
                    timer.cancel()
                    timer.purge()
                }
                ChatManager.getInstance().getEventPublisher().publish(TimerTickEvent(s))
            }
        }, 0L, 1000L)
    }

    fun getPollActiveLiveData(): LiveData<Boolean> {
        return pollActiveLiveData
    }

    fun isPreviewAvailable(): Boolean {
        return dataManager.isPreviewAvailable()
    }

    /**
     * Splits the time since startTimeMillis into hours, minutes and seconds, pads single digits to
     * two, and joins them as "HH : MM: SS" with exactly those spaces. Example: 3,723,000 ms gives
     * 1 h, 2 min, 3 s and "01 : 02: 03".
     */
    fun formatElapsedTime(): String {
        val elapsed = System.currentTimeMillis() - startTimeMillis
        val hours = (elapsed / (1000 * 60 * 60)).toInt()
        // Three or more hour digits means 100 hours or more, which also happens when markStartTime
        // never ran; the result is then empty.
        if (hours.toString().length > 2) return ""
        val remHours = elapsed - hours * (1000 * 60 * 60)
        val minutes = (remHours / (1000 * 60)).toInt()
        // remMinutes is the milliseconds left after whole minutes, and dividing by 1000 drops the
        // sub-second part.
        val remMinutes = (remHours - minutes * (1000 * 60)).toInt()
        val seconds = remMinutes / 1000
        val f: NumberFormat = DecimalFormat("00")
        var strSeconds = seconds.toString()
        var strMinutes = minutes.toString()
        var strHours = hours.toString()
        if (seconds.toString().length == 1) strSeconds = f.format(seconds)
        if (minutes.toString().length == 1) strMinutes = f.format(minutes)
        if (hours.toString().length == 1) strHours = f.format(hours)
        return "$strHours : $strMinutes: $strSeconds"
    }

    fun getPollPublishedLiveData(): LiveData<Boolean> {
        return pollPublishedLiveData
    }

    /**
     * Sends the whole shared metadata object again with setValue on the caller's thread, which
     * must be the main one; the isModerator code is set first so observers can read it.
     */
    fun setMicState(enabled: Boolean) {
        metaDataValues.setMic(enabled)
        isModerator = 3
        metaDataLiveData.value = metaDataValues
    }

    fun getCourseDetailsEvent(): SingleLiveEvent<LiveCourseDetails> {
        return courseDetailsEvent
    }

    fun getStatusLiveData(): SingleLiveEvent<String> {
        return statusLiveData
    }

    fun setHandRaiseStatus(handRaiseStatus: HandRaiseStatus) {
        handRaiseStatusLiveData.value = handRaiseStatus
    }

    fun setCamState(enabled: Boolean) {
        metaDataValues.setCam(enabled)
        isModerator = 4
        metaDataLiveData.value = metaDataValues
    }

    fun getCourseDetailsLiveData(): LiveData<LiveSessionCourseDetails> {
        return courseDetailsLiveData
    }

    /**
     * Body for createLiveSession. isExisting is added, as the text "1", only when reportKey is
     * "1". streamKey is always sent, empty if it was never fetched, and isAgora carries
     * liveSessionId or JSON null. The log only shows whether a key is set, never its value.
     */
    fun buildStreamParams(
        reportKey: String?,
        liveSessionId: Int?
    ): JsonObject {
        val jsonObject = JsonObject()
        if (!TextUtils.isEmpty(reportKey) && reportKey == "1") jsonObject.addProperty(
            "isExisting",
            reportKey
        )
        jsonObject.addProperty("streamKey", streamKey)
        jsonObject.addProperty("isAgora", liveSessionId)
        Logger.info(TAG, "Stream Key : ${if (streamKey.isEmpty()) "" else "****"}")
        return jsonObject
    }

    /**
     * Sets both flags but leaves isModerator as it was, so anything reading that code still sees
     * the previous field.
     */
    fun setMicAndCam(micEnabled: Boolean, camEnabled: Boolean) {
        metaDataValues.setMic(micEnabled)
        metaDataValues.setCam(camEnabled)
        metaDataLiveData.value = metaDataValues
    }

    fun getExistingSessionLiveData(): LiveData<GetExistingSessionResponseModel> {
        return existingSessionLiveData
    }

    /**
     * Toggles the user. An id that is already blocked is removed and isBlockedUser becomes false;
     * an unknown id is added and it becomes true. The name is stored and isSessionDataDirty is
     * raised in both cases, and postValue allows calls from any thread.
     */
    fun updateBlockedUserMetaData(userId: String, updatingUserName: String?) {
        this.blockedUserName = updatingUserName.toString()
        isSessionDataDirty = true
        if (metaDataValues.getBlockedUserIds().contains(userId)) {
            metaDataValues.getBlockedUserIds().remove(userId)
            Log.i(
                TAG,
                "updateBlockedUserHmsSessionMetaData: RemovedId--> $userId :: ${metaDataValues.getBlockedUserIds()}"
            )
            isBlockedUser = false
        } else {
            Log.i(
                TAG,
                "updateBlockedUserHmsSessionMetaData: AddedId--> $userId :: ${metaDataValues.getBlockedUserIds()}"
            )
            isBlockedUser = true
            metaDataValues.getBlockedUserIds().add(userId)
        }
        isModerator = 1
        metaDataLiveData.postValue(metaDataValues)
    }

    fun getParticipantCountLiveData(): LiveData<Int> {
        return participantCountLiveData
    }

    fun getStreamUrlLiveData(): LiveData<HmsStreamUrlResponse?> {
        return streamUrlLiveData
    }

    /**
     * With HMS v3 flag 1, builds a JoinSessionRequest from the numeric session id, the param
     * list's entity name and rejoin flag, and a device description. Any other flag sends the
     * legacy JSON from buildJoinSessionParams. Both paths post failures as ErrorResponses tagged
     * 0, but successes go to separate LiveData.
     */
    fun joinSession(paramListModel: ParamList) {
        if (dataManager.getHmsV3Flag() == 1) {
            // setSessionId must have stored a decimal integer string; otherwise toInt throws
            // NumberFormatException, including on the empty default.
            val liveClassEntityId = sessionId.toInt()
            val superSubjectId = paramListModel.getEntityName()
            val rejoin = paramListModel.getRejoin()
            val joinSessionRequest = JoinSessionRequest(
                superSubjectId = superSubjectId.toString(),
                rejoin = rejoin,
                liveClassEntityId = liveClassEntityId
            )
            val deviceInfo = DeviceInfoRequest()
            // The device name is brand and model joined by an underscore, and the OS version is
            // the API level number.
            deviceInfo.setDeviceName("${Build.BRAND}_${Build.MODEL}")
            deviceInfo.setPlatform("Mobile - Android")
            deviceInfo.setOsVersion("${Build.VERSION.SDK_INT}")
            joinSessionRequest.setDeviceInfo(deviceInfo)
            compositeDisposable.add(
                dataManager.joinHmsSessionV3(dataManager.getAuthToken(), joinSessionRequest)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ response ->
                        joinV3SessionLiveData.value = response
                    }, { throwable ->
                        val rte = throwable as? RetrofitException
                        errorLiveData.value = ErrorResponses(
                            "${rte?.getErrorMessage()}", 0
                        )
                    })
            )
        } else {
            compositeDisposable.add(
                dataManager.joinHmsSession(dataManager.getAuthToken(), buildJoinSessionParams())
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({ response ->
                        joinSessionLiveData.value = response
                    }, { throwable ->
                        val rte = throwable as? RetrofitException
                        errorLiveData.value = ErrorResponses(
                            "${rte?.getErrorMessage()}", 0
                        )
                    })
            )
        }
    }

    /**
     * Uses postValue, unlike the mic and cam setters, so it may be called off the main thread.
     */
    fun setChatStatus(enabled: Boolean) {
        metaDataValues.setChat(enabled)
        isModerator = 6
        metaDataLiveData.postValue(metaDataValues)
    }

    /**
     * The second argument becomes HmsStreamUrlData's webinar_state, and fetchHmsStreamUrl passes
     * its url parameter here. Serializing and parsing back turns the data class into a JsonObject
     * tree.
     */
    fun buildStreamUrlData(session_id: String?, webinarState: String?): JsonObject {
        val data = HmsStreamUrlData(
            session_id = session_id,
            webinar_state = webinarState
        )
        val jsonObject = Gson().toJson(data)
        val jsonElement = JsonParser.parseString(jsonObject).asJsonObject
        return jsonElement

    }

    /**
     * Sets the accepted flag that isHandRaiseLimitAvailable negates.
     */
    fun setHandRaiseAcceptedState(r1: Boolean) {
        Log.i(TAG, "updateHandRaiseCounter: handRaiseAccepted: $r1")
        isHandRaiseAcceptedState = r1
    }

    fun getMessageLiveData(): LiveData<String> {
        return messageLiveData
    }

    fun setHrState(enabled: Boolean) {
        isModerator = 5
        metaDataValues.setHr(enabled)
        metaDataLiveData.postValue(metaDataValues)
    }

    /**
     * Scans the player's mapped tracks and appends a VideoQuality for each handled track whose
     * name yields a number, keyed by the height taken from ExoPlayer's track name. The list is not
     * cleared first, and it is reversed at the end. Any exception stops the scan silently; entries
     * added so far stay, and they are not reversed.
     */
    fun collectVideoQualities(trackSelector: DefaultTrackSelector) {
        try {
            val mappedTrackInfo: MappingTrackSelector.MappedTrackInfo? =
                trackSelector.getCurrentMappedTrackInfo()
            if (mappedTrackInfo != null) {
                for (i in 0 until mappedTrackInfo.getRendererCount()) {
                    // Only renderers that TrackUtils accepts are scanned, and i is the renderer
                    // index stored on each entry.
                    if (TrackUtils.isSupportedRenderer(mappedTrackInfo, i)) {
                        val type = mappedTrackInfo.getRendererType(i)
                        val groups: TrackGroupArray = mappedTrackInfo.getTrackGroups(i)
                        var j = 0
                        while (j < groups.length) {
                            var k = 0
                            while (k < groups.get(j).length) {
                                val isTrackSupported =
                                    mappedTrackInfo.getTrackSupport(i, j, k) ==
                                            C.FORMAT_HANDLED
                                // Tracks the renderer cannot handle are skipped, but they are
                                // still logged below.
                                if (isTrackSupported) {
                                    val override =
                                        DefaultTrackSelector.SelectionOverride(
                                            j,
                                            k
                                        )
                                    // ExoPlayer's default provider names a video track like "1280
                                    // × 720, 1.50 Mbps", with width × height and the bitrate
                                    // joined by a comma.
                                    val trackName =
                                        DefaultTrackNameProvider(
                                            this.getApplication<Application>().applicationContext.resources
                                        )
                                            .getTrackName(
                                                groups
                                                    .get(j)
                                                    .getFormat(k)
                                            )
                                    // The name "Unknown" is never all digits, so break leaves the
                                    // loop over this group's tracks and its remaining tracks are
                                    // skipped.
                                    if (trackName == "Unknown") {
                                        val digitOnly: Boolean = trackName.all { Character.isDigit(it) }
                                        if (!digitOnly) break
                                    }
                                    // With two parts, the height comes from the resolution part;
                                    // with only a resolution, from the text after the ×; otherwise
                                    // the whole name without spaces is tried. Example: "1280 ×
                                    // 720, 1.50 Mbps" yields "720".
                                    val list = trackName.split(",")
                                    val videoQuality: String
                                    if (list.size == 2) {
                                        videoQuality =
                                            list[0].split("\u00d7")
                                                .get(1).replace(" ", "")
                                    } else if (trackName.contains("\u00d7")) {
                                        videoQuality =
                                            trackName.split("\u00d7")[1].replace(" ", "")
                                    } else videoQuality = trackName.replace(" ", "")
                                    if ("" != videoQuality) {
                                        // Only all-digit results become entries; idx is the first
                                        // existing entry with the same height, or -1 if there is
                                        // none.
                                        if ("[0-9]+".toRegex().matches(videoQuality)) {
                                            val idx = videoQualities.indexOfFirst { videoQuality == it.bitrate }
                                            val cleanQualityStr =
                                                Integer.parseInt(videoQuality)
                                            var videoQualityStr: SpannableStringBuilder?
                                            if (cleanQualityStr >= 700 && cleanQualityStr < 801) {
                                                // Heights 700 to 800 are labelled "<height>p HD".
                                                // start is the length of "<height>p ", so only the
                                                // suffix after it is shrunk and coloured.
                                                val formatText = "${videoQuality}p "
                                                val start = formatText.length

                                                val tempFormatText: String
                                                var tempStr = "HD"
                                                // For a second track of the same height, the bitrate
                                                // digits of both labels are compared as strings, and
                                                // the HQ mark goes to the entry whose digits compare
                                                // higher while the other keeps HD. Example: existing
                                                // 150 against new 120 keeps HQ on the existing
                                                // entry, and the new one reads "720p HD".
                                                if (idx != -1) {
                                                    val tempQualityStr =
                                                        videoQualities[idx].getTrackLabel()
                                                            .split(",")
                                                            .get(1).trim().filter { it.isDigit() }
                                                    val qualityStr =
                                                        list[1].trim().filter { it.isDigit() }
                                                    if (tempQualityStr.compareTo(qualityStr) > 0) {
                                                        tempFormatText = "${formatText}HD"
                                                        tempStr =
                                                            "${videoQualities[idx].getVideoBitrate()} HQ"
                                                    } else {
                                                        tempFormatText = "${formatText}HD HQ"
                                                    }
                                                    videoQualities[idx].setVideoBitrate(
                                                        SpannableStringBuilder(
                                                            formatQualityLabel(tempStr, start)
                                                        )
                                                    )
                                                    videoQualityStr =
                                                        SpannableStringBuilder(
                                                            formatQualityLabel(tempFormatText, start)
                                                        )
                                                } else {
                                                    tempStr = "${formatText}HD"
                                                    videoQualityStr =
                                                        SpannableStringBuilder(
                                                            formatQualityLabel(tempStr, start)
                                                        )
                                                }
                                            } else if (Integer.parseInt(videoQuality) >= 1000 && Integer.parseInt(
                                                    videoQuality
                                                ) < 1101
                                            ) {
                                                // Heights 1000 to 1100 are labelled "<height>p FHD"
                                                // with FHD styled; every other height keeps the bare
                                                // number as its label.
                                                val formatText = "${videoQuality}p "
                                                val start = formatText.length
                                                val tempFormatText = "${formatText}FHD"
                                                videoQualityStr =
                                                    SpannableStringBuilder(
                                                        formatQualityLabel(tempFormatText, start)
                                                    )
                                            } else {
                                                videoQualityStr =
                                                    SpannableStringBuilder(videoQuality)
                                            }
                                            // The entry keeps the full track name, renderer index,
                                            // override, renderer type, display label and the bare
                                            // height, which addAutoQuality later matches on.
                                            videoQualities.add(
                                                VideoQuality(
                                                    trackName,
                                                    i,
                                                    override,
                                                    type,
                                                    videoQualityStr,
                                                    videoQuality
                                                )
                                            )
                                        }
                                    }
                                }
                                Logger.info(
                                    TAG,
                                    "TrackSelection: track item " + j + ": isTrackSupported: " + isTrackSupported
                                )
                                k++
                            }
                            j++
                        }
                    }
                }
                // Reverses the whole list, including entries from earlier calls, so the last
                // scanned track comes first.
                videoQualities.reverse()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the status into the local peer's metadata as JSON with deviceType android; without an
     * SDK instance nothing is sent. The local LiveData changes only for students, and only after
     * the SDK reports success; tutors never update it here.
     */
    fun updateHandRaiseStatus(handRaiseStatus: HandRaiseStatus) {
        Logger.info(TAG, "updateHandRaiseStatus: handRaiseStatus: ${handRaiseStatus.name}")

        val hmsMetaData = HMSMetaData(handRaiseState = handRaiseStatus.name, deviceType = "android")
        val hmsSDK = HmsManager.getHmsSdk()
        hmsSDK?.changeMetadata(
            Gson().toJson(hmsMetaData),
            object : HMSActionResultListener {
                override fun onError(error: HMSException) {
                    Logger.info(TAG, "changeMetaData: onError: ")
                }

                override fun onSuccess() {
                    if (!isTutor)
                        setHandRaiseStatus(handRaiseStatus)
                    Logger.info(TAG, "changed MetaData: onSuccess: ")
                }
            }
        )
    }

    /**
     * Posts the given values, not the shared object, to the tutor and changed LiveData with
     * setValue.
     */
    fun postMetaData(hmsMetaDataValues: HMSMetaDataValues) {
        metaDataTutorLiveData.value = hmsMetaDataValues
        metaDataChangedLiveData.value = hmsMetaDataValues
    }

    fun getHandRaiseStatusLiveData(): LiveData<HandRaiseStatus> {
        return handRaiseStatusLiveData
    }

    fun postParticipant(participant: RoomParticipants) {
        participantLiveData.value = participant
    }

    /**
     * Only a non-null 0 turns mute-all on; null and every other value turn it off.
     */
    fun setModeratorFlag(i: Int?) {
        isMuteAllActive = i != null && i == 0
    }

    /**
     * A non-empty message gets the current epoch milliseconds as its timestamp and sets pinned
     * chat as the changed field. An empty message clears the timestamp and leaves the
     * changed-field code as it was.
     */
    fun pinChatMessage(pinnedMessage: String) {
        metaDataValues.getPinnedChat().setPinnedChatMessage(pinnedMessage)
        if (pinnedMessage.length > 0)
            metaDataValues.getPinnedChat().setTimeStamp("${Date().time}")
        else
            metaDataValues.getPinnedChat().setTimeStamp(null)
        if (pinnedMessage.length > 0) isModerator = 0
        metaDataLiveData.postValue(metaDataValues)
    }

    fun getMetaData2(): HMSMetaDataValues {
        return metaDataValues
    }

    /**
     * pollActive is set first, and setValue delivers at once, so its observers run before the poll
     * data observers.
     */
    fun publishPoll(data: CreatedPollData?, active: Boolean = false) {
        postPollActive(active)
        pollDataLiveData.value = data
    }

    fun getMetaDataLiveData(): LiveData<HMSMetaDataValues> {
        return metaDataLiveData
    }

    fun setElapsedTicks(i: Int) {
        elapsedTicks = i
    }

    fun getMetaDataUpdateLiveData(): LiveData<HMSMetaDataValues> {
        return metaDataUpdateLiveData
    }

    fun postPollActive(active: Boolean) {
        pollActiveLiveData.value = active
    }

    fun setUserName(sUserName: String) {
        this.userName = sUserName
    }

    fun getStudentStatsLiveData(): LiveData<HMSStudentStats> {
        return studentStatsLiveData
    }

    /**
     * raise == false withdraws the hand. The withdraw state depends on the peer's current metadata:
     * HR_ACC becomes HR_REQ_ACC_WITHDRAW, HR_REQ becomes HR_REQ_WITHDRAW, and anything else
     * becomes HR_NONE. raise == true requests.
     */
    fun handleRaiseHand(raise: Boolean) {
        Logger.info(TAG, "handRaiseRequest: ")

        if (!raise) {
            val hmsSDK = HmsManager.getHmsSdk()
            // With no SDK or no local peer the metadata is null, so the withdraw state falls to
            // HR_NONE; with no SDK, changeMetadata below is skipped as well.
            val localPeer: HMSPeer? = hmsSDK?.getLocalPeer()
            // Gson returns null for null or empty input; with no metadata the withdraw state is
            // HR_NONE.
            val studentMetaData: HmsStudentMetaData? = GsonBuilder().create().fromJson(
                localPeer?.metadata,
                HmsStudentMetaData::class.java
            )
            val hmsStudentMetaData = HmsStudentMetaData(handraiseStatus = HandRaiseStatus.HR_NONE.name)
            Gson().toJson(hmsStudentMetaData)
            var hmsMetaData = HMSMetaData(
                handRaiseState = HandRaiseStatus.HR_NONE.name,
                deviceType = "android"
            )
            if (studentMetaData?.getHandraiseStatus() == HandRaiseStatus.HR_ACC.name) {
                hmsMetaData = HMSMetaData(
                    handRaiseState = HandRaiseStatus.HR_REQ_ACC_WITHDRAW.name,
                    deviceType = "android"
                )
                val withdrawMetaData = HmsStudentMetaData(handraiseStatus = HandRaiseStatus.HR_REQ_ACC_WITHDRAW.name)
                Gson().toJson(withdrawMetaData)
            } else if (studentMetaData?.getHandraiseStatus() == HandRaiseStatus.HR_REQ.name) {
                hmsMetaData = HMSMetaData(
                    handRaiseState = HandRaiseStatus.HR_REQ_WITHDRAW.name,
                    deviceType = "android"
                )
                val withdrawMetaData = HmsStudentMetaData(handraiseStatus = HandRaiseStatus.HR_REQ_WITHDRAW.name)
                Gson().toJson(withdrawMetaData)
            }

            // The change is sent whether or not a status was found. Results are only logged, so on
            // this path the local hand-raise LiveData is not updated.
            HmsManager.getHmsSdk()?.changeMetadata(
                Gson().toJson(hmsMetaData),
                object : HMSActionResultListener {
                    override fun onError(error: HMSException) {
                        Logger.info(TAG, "changeMetaData: onError: ")
                    }

                    override fun onSuccess() {
                        Logger.info(TAG, "changed MetaData: onSuccess: ")
                    }
                }
            )
        } else {
            // In this branch raise is true, so status is always HR_REQ.
            val status = if (raise) HandRaiseStatus.HR_REQ else HandRaiseStatus.HR_REQ_WITHDRAW
            val hmsMetaData = HMSMetaData(
                handRaiseState = status.name,
                deviceType = "android",
            )
            val hmsSDK = HmsManager.getHmsSdk()
            hmsSDK?.changeMetadata(
                Gson().toJson(hmsMetaData),
                object : HMSActionResultListener {
                    override fun onError(error: HMSException) {
                        Logger.info(TAG, "changeMetaData: onError: ")
                    }

                    override fun onSuccess() {
                        Logger.info(TAG, "changed MetaData: onSuccess: ")
                    }
                }
            )
        }
    }

    /**
     * Stores the flag and the matching status string in the shared metadata and posts it;
     * setPrivateChatStatusFlag changes only the flag.
     */
    fun setPrivateChatStatusOn(enabled: Boolean) {
        isPrivateChatStatusOn = enabled
        metaDataValues.setPrivateChatStatus(if (enabled) "PRIVATE_CHAT_ENABLED" else "PRIVATE_CHAT_DISABLED")
        isModerator = 2
        metaDataLiveData.postValue(metaDataValues)
    }

    fun getMetaDataTutorLiveData(): LiveData<HMSMetaDataValues> {
        return metaDataTutorLiveData
    }

    /**
     * Runs in viewModelScope, so the request is cancelled when the view model is cleared, and
     * CancellationException is rethrown so that cancellation still works. A non-2xx reply gives a
     * null body, and any other exception also posts null.
     */
    fun fetchHmsStreamUrl(sessionID: String, url: String) {
        viewModelScope.launch {
            try {
                val response: Response<HmsStreamUrlResponse> =
                    dataManager.getHmsStreamUrl(dataManager.getAuthToken(), buildStreamUrlData(sessionID, url))
                streamUrlLiveData.value = response.body()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.error(TAG, "fetchHmsStreamUrl: ${e.message}")
                streamUrlLiveData.value = null
            }
        }
    }

    /**
     * Decodes the room's metadata JSON. Malformed JSON is logged and ignored, and input that
     * decodes to null also returns early. Otherwise pinned chat, private-chat status, blocked ids,
     * hand raise, mic and cam are copied into the shared object in place, and the parsed object is
     * posted to four LiveData for a tutor or to the update LiveData for a student.
     */
    fun parseHmsMetaData(hmsMetaDataJson: String) {
        var hmsMetaData: HMSMetaDataValues? = null
        try {
            hmsMetaData = Gson().fromJson(
                hmsMetaDataJson,
                HMSMetaDataValues::class.java
            )
        } catch (e: JsonSyntaxException) {
            Logger.error(TAG, "Bad Json Format: $hmsMetaDataJson")
        }
        if (hmsMetaData == null) return
        metaDataValues.let {
            val pinnedChat: PinnedChatData = it.getPinnedChat()
            pinnedChat.setPinnedChatMessage(hmsMetaData.getPinnedChat().getPinnedChatMessage())
            pinnedChat.setTimeStamp(hmsMetaData.getPinnedChat().getTimeStamp())
            pinnedChat.setMessageId(hmsMetaData.getPinnedChat().getMessageId())
            it.setPrivateChatStatus(hmsMetaData.getPrivateChatStatus())
            // Blocked ids are replaced as a whole, not merged, so ids removed in the room
            // disappear here too.
            it.getBlockedUserIds().clear()
            it.getBlockedUserIds().addAll(hmsMetaData.getBlockedUserIds())
            it.setHr(hmsMetaData.getHr())
            it.setMic(hmsMetaData.getMic())
            it.setCam(hmsMetaData.getCam())
        }
        // Observers receive the parsed object here, not the shared one.
        if (isTutor) {
            metaDataTutorLiveData.value = hmsMetaData
            metaDataStudentLiveData.value = hmsMetaData
            metaDataChangedLiveData.value = hmsMetaData
            metaDataDetailsLiveData.value = hmsMetaData
        } else {
            metaDataUpdateLiveData.value = hmsMetaData
        }
    }

    fun getMetaDataDetailsLiveData(): LiveData<HMSMetaDataValues> {
        return metaDataDetailsLiveData
    }

    /**
     * Clears ChatManager's participants, copies its chat history into messages, and starts its
     * session again with the session id, user, org, tutor flag, page, user name, batch name, token
     * and isHmsEnabled, so those must be set beforehand. The copy is written back only when local
     * chat is enabled, and events are subscribed only on the first call, guarded by
     * isNetworkObserved.
     */
    fun refreshSessionState() {
        val chatManager = ChatManager.getInstance()
        chatManager.getParticipants().clear()
        messages = ArrayList(chatManager.getChatHistory())
        chatManager.initSession(sessionId, dataManager.getUserId(), ApiConfig.getOrgId(), isTutor, pageNumber, userName, batchName, dataManager.getAuthToken(), isHmsEnabled)

        if (isChatEnabledLocal) {
            chatManager.setChatMessages(messages)
            chatManager.notifyChatChanged()
        }
        if (!isNetworkObserved) observeSessionEvents()
    }

    /**
     * Copies the player's bitrate, bandwidth, buffer, size, frame and live-edge figures into the
     * shared stats as text, then emits it with setValue.
     */
    fun updatePlayerStats(playerStats: PlayerStats) {
        studentStats.setBitrate(playerStats.videoInfo.averageBitrate.toString())
        studentStats.setBandwidthEstimate(playerStats.bandwidth.bandWidthEstimate.toString())
        studentStats.setTotalBytesLoaded(playerStats.bandwidth.totalBytesLoaded.toString())
        studentStats.setBufferedDuration(playerStats.bufferedDuration.toString())
        studentStats.setVideo_width(playerStats.videoInfo.videoWidth.toString())
        studentStats.setVideo_height(playerStats.videoInfo.videoHeight.toString())
        studentStats.setFrame_rate(playerStats.videoInfo.frameRate.toString())
        studentStats.setDropped_frames(playerStats.frameInfo.droppedFrameCount.toString())
        studentStats.setDistance_from_live_edge(playerStats.distanceFromLive.toString())
        studentStatsLiveData.value = studentStats
    }

    fun getMetaDataStudentLiveData(): LiveData<HMSMetaDataValues> {
        return metaDataStudentLiveData
    }

    /**
     * Points the companion eventLogger at this instance's logSessionEvent, using the application
     * context. It stays set until it is replaced, so callers of eventLogger log through whichever
     * view model ran this last.
     */
    fun initLiveClassLogging() {
        Logger.info(TAG, "initLiveClass: ")
        eventLogger = { eventType, bundle ->
            logSessionEvent(MainApplication.context, eventType, bundle)
        }
    }

    fun setPrivateChatStatusFlag(enabled: Boolean) {
        isPrivateChatStatusOn = enabled
    }

    fun handlePollTimerEvent(onPollTimerEvent: PollTimerEvent) { pollTimerLiveData.value = onPollTimerEvent }

    fun getMetaDataChangedLiveData(): LiveData<HMSMetaDataValues> {
        return metaDataChangedLiveData
    }

    /**
     * Subscribes to ChatManager's event stream on the io scheduler and delivers events to
     * handleSessionEvent on the ui scheduler, so the handlers may use setValue. An error ends the
     * stream after it is logged, and the flag keeps refreshSessionState from subscribing again.
     */
    fun observeSessionEvents() {
        compositeDisposable.add(
            ChatManager.getInstance().getEventPublisher().toObservable()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ event ->
                    handleSessionEvent(event)
                }, { throwable ->
                    Logger.errorWithCause(TAG, "Observer Error", throwable)
                })
        )
        isNetworkObserved = true
    }

    /**
     * Maps each session event to local state; ChatErrorEvent and events without a branch are
     * ignored.
     */
    private fun handleSessionEvent(b: SessionEvent) {
        when (b) {
            is SessionEndedEvent -> {
                // An end event is acted on only while isSessionLive is true, and resetSession then
                // stops the timer, the socket and the monitor.
                if (isSessionLive) {
                    resetSession()
                    networkMonitor?.stopMonitoring()
                }
            }

            is ViewerCountEvent -> {
                handRaiseCount.value = b.getCount()
            }

            is VideoDisabledEvent -> isAudioMuted = false
            is VideoEnabledEvent -> isAudioMuted = true
            is ChatDisabledEvent2 -> isSpeaking = false
            is ChatEnabledEvent2 -> isSpeaking = true

            is ChatEnabledEvent -> {
                // Chat on: the notifier flag and chatEnabledLiveData change, and a local system
                // message is added to the chat history with id 98, this connection as sender and
                // the current time in DATE_FORMAT_3.
                chatNotifier.setChatEnabled(true)
                chatEnabledLiveData.postValue(true)
                val chatEnableTime = DateUtils.formatDate(Date().time, DateUtils.DATE_FORMAT_3).orEmpty()
                val enabledChatMsg = getApplication<Application>().applicationContext.resources
                    .getString(R.string.you_enabled_chat)
                val connectionId = ChatManager.getInstance().getConnectionId()
                val messages = Messages(
                    userName = userName,
                    message = enabledChatMsg,
                    dateStamp = chatEnableTime,
                    messageId = 98,
                    senderId = connectionId,
                    isChatEnabled = true
                )
                ChatManager.getInstance().addMessage(messages)
            }

            is ChatDisabledEvent -> {
                // Same as the enabled case, but with the disabled text and isChatEnabled false.
                chatNotifier.setChatEnabled(false)
                chatEnabledLiveData.postValue(false)
                val chatEnableTime = DateUtils.formatDate(Date().time, DateUtils.DATE_FORMAT_3).orEmpty()
                val enabledChatMsg = getApplication<Application>().applicationContext.resources
                    .getString(R.string.you_disabled_chat)
                val connectionId = ChatManager.getInstance().getConnectionId()
                val messages = Messages(
                    userName = userName,
                    message = enabledChatMsg,
                    dateStamp = chatEnableTime,
                    messageId = 98,
                    senderId = connectionId,
                    isChatEnabled = false
                )
                ChatManager.getInstance().addMessage(messages)
            }

            is ChatErrorEvent -> {
            }

            is PrivateChatOnEvent -> {
                // The private-chat events switch ChatManager's chat state; the private-chat
                // metadata is not touched.
                ChatManager.getInstance().applyChatEnabled(true)
            }

            is PrivateChatOffEvent -> {
                ChatManager.getInstance().applyChatEnabled(false)
            }

            else -> {
            }
        }
    }

    /**
     * Rounds the bitrate to two decimals through Locale.US text, so the decimal point parses back
     * in any device locale. Example: 12.3456 becomes "12.35" and then 12.35; 12.5 becomes "12.50"
     * and then "12.5".
     */
    fun updateLocalAudioStats(audioStats: HMSLocalAudioStats) {
        Log.i("##", "updateWebRtcLocalAudioData: ${audioStats.bitrate}")
        studentStats.let {
            it.setBitrateA(String.format(Locale.US, "%.2f", audioStats.bitrate).toDouble().toString())
        }
        studentStatsLiveData.value = studentStats
    }

    /**
     * Finds the first entry whose bare height equals quality and appends a copy of it at the end
     * of the list, labelled with the auto string; with no match nothing changes.
     */
    fun addAutoQuality(quality: String) {
        val index = videoQualities.indexOfFirst { it.bitrate == quality }
        if (index >= 0) {
            val videoQuality = VideoQuality(
                videoQualities[index].getTrackLabel(),
                videoQualities[index].getRendererIndex(),
                videoQualities[index].getSelectionOverride(),
                videoQualities[index].getType(),
                SpannableStringBuilder(
                    MainApplication.context.getString(R.string.auto)
                ),
                videoQualities[index].getBitrate()
            )
            videoQualities.add(videoQualities.size, videoQuality)
            Logger.error(TAG, "Added Auto: addAutoQuality")
        }
    }

    /**
     * Picks the role named studentwebrtc when isWebRtc is set, else student; returns null when
     * there is no SDK or no role of that name.
     */
    fun getHmsStudentRole(): HMSRole? {
        Logger.info(TAG, "getHmsStudentRole: ")
        val roleName = if (isWebRtc) "studentwebrtc" else "student"
        val roles = HmsManager.getHmsSdk()?.getRoles()
        val role = roles?.filter { it.name == roleName }
            ?.firstOrNull()
        Logger.info(TAG, "getHmsStudentRole: ${role?.name}")
        return role
    }

    fun setQualityIndex(i: Int) {
        qualityIndex = i
    }

    /**
     * A missing resolution or frame rate is stored as "0", and the bitrate goes through the same
     * two-decimal rounding as the audio stats.
     */
    fun updateWebRtcLocalVideoData(videoStats: HMSLocalVideoStats) {
        Log.i("##", "updateWebRtcLocalVideoData: $videoStats")
        studentStats.let {
            it.setVideo_width(videoStats.resolution?.width?.toString() ?: "0")
            it.setVideo_height(videoStats.resolution?.height?.toString() ?: "0")
            it.setFrame_rate(videoStats.frameRate?.toString() ?: "0")
            it.setBitrateV(String.format(Locale.US, "%.2f", videoStats.bitrate).toDouble().toString())
        }
        studentStatsLiveData.value = studentStats
    }

    /**
     * A null jitter becomes 0.
     */
    fun updateRemoteAudioStats(audioStats: HMSRemoteAudioStats) {
        studentStats.setBitrateA(String.format(Locale.US, "%.2f", audioStats.bitrate).toDouble().toString())
        studentStats.setJitterA((audioStats.jitter ?: 0).toString())
        studentStats.setPacketsLostA(audioStats.packetsLost.toString())
        studentStatsLiveData.value = studentStats
    }

    /**
     * Uses postValue, so the count may come from any thread.
     */
    fun postLiveCount(i: Int) {
        handRaiseCounterLiveData.postValue(i)
    }

    /**
     * Body holding only isAgora, which is JSON null when liveSessionId is null; fetchSessionList
     * sends it.
     */
    fun buildAgoraParams(liveSessionId: Int?): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("isAgora", liveSessionId)
        return jsonObject
    }

    /**
     * Creates and registers a fresh NetworkMonitor, initializes the chat notifier and starts
     * monitoring. Thirty seconds later, if the monitor still reports no connection while the video
     * is not paused and the session is not active, blockedStateLiveData turns true. The delay is
     * cancelled with viewModelScope, and a reset in between nulls the monitor so the check does
     * nothing.
     */
    fun initNetworkState() {
        Logger.info(TAG, "initNetworkState")
        networkMonitor = NetworkMonitor()
        networkMonitor?.register(getApplication<Application>().applicationContext)
        chatNotifier.initialize()
        networkMonitor?.startMonitoring()

        viewModelScope.launch {
            delay(30000L)
            if (networkMonitor?.isConnected == false && !isVideoPaused && !isLiveSessionActive) {
                blockedStateLiveData.value = true
            }
        }
    }

    /**
     * Handles fields the same way as the local video stats, and also stores jitter (null becomes
     * 0) and lost packets.
     */
    fun updateRemoteVideoStats(videoStats: HMSRemoteVideoStats) {
        studentStats.setVideo_width(videoStats.resolution?.width?.toString() ?: "0")
        studentStats.setVideo_height(videoStats.resolution?.height?.toString() ?: "0")
        studentStats.setFrame_rate(videoStats.frameRate?.toString() ?: "0")
        studentStats.setBitrateV(String.format(Locale.US, "%.2f", videoStats.bitrate).toDouble().toString())
        studentStats.setJitterV((videoStats.jitter ?: 0).toString())
        studentStats.setPacketsLostV(videoStats.packetsLost.toString())
        studentStatsLiveData.value = studentStats
    }

    /**
     * Must be a decimal integer string before joinSession takes the v3 path; refreshSessionState
     * and the legacy join send it as text.
     */
    fun setSessionId(sessionID: String) {
        this.sessionId = sessionID
    }

    fun getJoinSessionLiveData(): LiveData<JoinHMSSessionResponseModel> {
        return joinSessionLiveData
    }

    fun getJoinV3SessionLiveData(): LiveData<JoinHmsSessionResponseV3> {
        return joinV3SessionLiveData
    }

    fun getBlockedStateLiveData(): LiveData<Boolean?> {
        return blockedStateLiveData
    }

    fun getParticipantLiveData(): LiveData<RoomParticipants> {
        return participantLiveData
    }

    fun getHandRaiseCounterLiveData(): LiveData<Int> {
        return handRaiseCounterLiveData
    }

    fun getPollDataLiveData(): LiveData<CreatedPollData> {
        return pollDataLiveData
    }

    fun getOptionDataLiveData(): LiveData<OptionData> {
        return optionDataLiveData
    }

    fun getTagLiveData(): SingleLiveEvent<String> {
        return tagLiveData
    }

    fun getPollTimerLiveData(): LiveData<PollTimerEvent> { return pollTimerLiveData }

    fun getWebinarChatLiveData(): LiveData<Boolean> {
        return isWebinarChatOn
    }

    fun getHandRaiseCount(): LiveData<Int> {
        return handRaiseCount
    }

    fun getBooleanEvent(): SingleLiveEvent<Boolean> {
        return booleanEvent
    }

    fun getEndClassLiveData(): LiveData<EndLiveClassResponseModel> {
        return endClassLiveData
    }

    fun getErrorMessageLiveData(): LiveData<String> {
        return errorMessageLiveData
    }

    fun getToastLiveData(): LiveData<String> {
        return toastLiveData
    }

    fun getErrorLiveData(): LiveData<ErrorResponses> {
        return errorLiveData
    }

    /**
     * All BaseView2 calls go to the host registered in init.
     */
    override fun handleError(e1: RetrofitException?, bundle: Bundle?, s: String?) {
        base.handleError(e1, bundle, s)
    }

    override fun getOrganizationDetails(): OrganizationDetails {
        return base.getOrganizationDetails()
    }

    override fun onRetry(bundle: Bundle?, s: String?) {
        base.onRetry(bundle, s)
    }

    /** Chat goes over the socket while the network monitor has not seen it drop; else through HMS. */
    val isNetworkAvailable: Boolean get() = networkMonitor?.isConnected != false

    /** The chat intro ("Got it") shows from its first display until it is dismissed. */
    val isGotItVisible: Boolean get() = isStreamStarted

    /** The tutor's "chat off for students" label hides while chat is enabled. */
    val tutorChatLabelLiveData: LiveData<Boolean> get() = chatEnabledLiveData

    /**
     * Closing the chat only posts the tag through tagLiveData.
     */
    fun closeChat(tag: String) = postTagEvent(tag)

    /** The hand-raise button: raises the hand, or withdraws it while one is requested or accepted. */
    fun onHandRaiseClicked(withdraw: Boolean) = handleRaiseHand(!withdraw && !isHandRaiseActive())

    companion object {
        private const val TAG = "@@LiveSessionViewModel"

        // Shared across instances and set only by initLiveClassLogging; it stays null until then,
        // so callers must handle null.
        var eventLogger: ((String, Bundle) -> Unit)? = null
            private set
    }
}
