package app.edu.core.ui.base.cards

/** What a schedule card page reports to the card that holds it. */
interface ScheduleCardCallback {

    fun getHost(): Host

    /** time is the card's first time stamp; isStart is true while it lies ahead. */
    fun onTimeStampSelected(time: Long, isStart: Boolean)

    /** The screen holding the schedule card. */
    interface Host {
        /** 1 hides the call to action of a card before its start. */
        fun getShouldHideCta(): Int?
    }
}
