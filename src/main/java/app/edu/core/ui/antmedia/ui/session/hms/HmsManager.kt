package app.edu.core.ui.antmedia.ui.session.hms

import app.data.model.antmedia.HandRaiseMessage
import app.data.model.hms.HMSMetaDataValues
import com.google.gson.Gson
import live.hms.video.error.HMSException
import app.data.model.antmedia.Messages
import live.hms.video.sdk.HMSMessageResultListener
import live.hms.video.sdk.HMSSDK
import live.hms.video.sdk.models.HMSMessage

/** Holds the live class's 100ms room (set by the host when it joins) and its local switches. */
object HmsManager {
    private var sdk: HMSSDK? = null

    /** Whether a hand raise plays the notification sound. */
    var isSoundEnabled: Boolean = true
        private set

    /** Whether in-app chat is on while students are muted. */
    var isInAppChatEnabled: Boolean = true
        private set

    fun setHmsSdk(hmsSdk: HMSSDK?) {
        sdk = hmsSdk
    }

    fun getHmsSdk(): HMSSDK? = sdk

    fun getSdk(): HMSSDK? = sdk

    fun setSoundEnabled(enabled: Boolean) {
        isSoundEnabled = enabled
    }

    fun handleInAppChatOnMute(enabled: Boolean) {
        isInAppChatEnabled = enabled
    }

    /** Broadcasts a hand-raise status to the room; the peer whose customerUserID it names acts on it. */
    fun sendMessage(message: HandRaiseMessage) = broadcast(message, HAND_RAISE)

    /** Broadcasts a chat message to the room; a student's message under private chat goes as "PRIVATE_CHAT". */
    fun sendMessage(message: Messages, isPrivate: Boolean, isTutor: Boolean) =
        broadcast(message, if (isPrivate && !isTutor) "PRIVATE_CHAT" else "CHAT")

    /** Broadcasts the class's metadata (pinned chat, blocked users, switches) to the room. */
    fun sendMetaData(values: HMSMetaDataValues) = broadcast(values, METADATA)

    private fun broadcast(message: Any, type: String) {
        sdk?.sendBroadcastMessage(Gson().toJson(message), type, object : HMSMessageResultListener {
            override fun onError(error: HMSException) {}
            override fun onSuccess(hmsMessage: HMSMessage) {}
        })
    }

    const val HAND_RAISE = "HAND_RAISE"
    const val METADATA = "METADATA"
}
