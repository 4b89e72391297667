package app.data.analytics

/** Analytics events the screens report by id; the name is the event name sent. */
enum class AnalyticsEvent(val eventId: Int, val eventName: String) {
    CARD_CLICK(1, "card_click");

    companion object {
        fun of(eventId: Int?): AnalyticsEvent? = values().firstOrNull { it.eventId == eventId }
    }
}
