package app.livechat.events

import app.data.model.antmedia.CreatedPollData
import app.data.model.antmedia.SessionDetails
import app.edu.core.ui.antmedia.events.SessionEndedEvent
import app.edu.core.ui.antmedia.events.SessionEvent

/** The class ended: one event, SessionEndedEvent, under the names the socket handlers post it by. */
typealias ClassEndedEvent = SessionEndedEvent

typealias EndLiveSessionEvent = SessionEndedEvent

class HandRaiseAcceptedEvent : SessionEvent()

class HandRaiseRejectedEvent : SessionEvent()

class ParticipantMutedEvent : SessionEvent()

class StudentUnmutedEvent : SessionEvent()

class PollEvent(val poll: CreatedPollData?) : SessionEvent()

class RaisedHandUpdateEvent(val event: String) : SessionEvent()

class RawEventMessage(val message: String) : SessionEvent()

class SessionDetailsEvent(val details: SessionDetails) : SessionEvent()

class StreamStartedEvent(val streamKey: String, val cdnUrl: String) : SessionEvent()
