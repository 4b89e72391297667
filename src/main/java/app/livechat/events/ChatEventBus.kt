package app.livechat.events

import app.edu.core.ui.antmedia.events.SessionEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Relays session events from the socket and the screens to whoever observes them. */
class ChatEventBus {
    private val subject = PublishSubject.create<SessionEvent>().toSerialized()

    fun post(event: SessionEvent) = subject.onNext(event)

    fun publish(event: SessionEvent) = post(event)

    fun send(event: SessionEvent) = post(event)

    fun toObservable(): Observable<SessionEvent> = subject
}
