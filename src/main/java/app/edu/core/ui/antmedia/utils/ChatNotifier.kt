package app.edu.core.ui.antmedia.utils

import android.content.Context

/** Keeps whether the tutor has chat enabled for the class, across screens of the process. */
class ChatNotifier(context: Context) {
    private val prefs = context.getSharedPreferences("live_chat_notifier", Context.MODE_PRIVATE)
    private var chatEnabled = true

    /** Reads the stored state. */
    fun initialize() {
        chatEnabled = prefs.getBoolean(KEY, true)
    }

    fun isChatEnabled(): Boolean = chatEnabled

    fun setChatEnabled(enabled: Boolean) {
        chatEnabled = enabled
        prefs.edit().putBoolean(KEY, enabled).apply()
    }

    private companion object {
        const val KEY = "chat_enabled"
    }
}
