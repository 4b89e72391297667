package app.edu.core.ui.antmedia.ui.session.hms

import live.hms.video.sdk.HMSSDK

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
}
