package app.edu.core.ui.antmedia.events

/** An event of a live session, published on the chat manager's event bus. */
abstract class SessionEvent

class SessionEndedEvent : SessionEvent()

class ViewerCountEvent(val id: Int, private val count: Int) : SessionEvent() {
    fun getCount(): Int = count
}

class VideoEnabledEvent : SessionEvent()

class VideoDisabledEvent : SessionEvent()

class ChatEnabledEvent : SessionEvent()

class ChatDisabledEvent : SessionEvent()

class ChatEnabledEvent2 : SessionEvent()

class ChatDisabledEvent2 : SessionEvent()

class ChatErrorEvent(val type: String, val source: String, val message: String) : SessionEvent()

class PrivateChatOnEvent : SessionEvent()

class PrivateChatOffEvent : SessionEvent()

class TimerTickEvent(val time: String) : SessionEvent()
