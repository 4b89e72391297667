package app.liveclass.option.event

/** What a long-press on a chat message asks for: pin its text, or block its sender. */
sealed class ChatOptionEvent {
    data class ChatOptionPin(val message: String?) : ChatOptionEvent()
    data class ChatOptionBlock(val userId: String, val blocked: String?) : ChatOptionEvent()
}
