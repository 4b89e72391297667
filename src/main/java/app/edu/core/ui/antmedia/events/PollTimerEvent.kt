package app.edu.core.ui.antmedia.events

/** The countdown of a published poll. */
sealed class PollTimerEvent {
    class Tick(val remainingMillis: Long) : PollTimerEvent()
    object Finished : PollTimerEvent()
}
