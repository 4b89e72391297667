package app.data.analytics

import app.MainApplication
import app.analytics.webengage.WebEngageCentralizedEvents

/** Analytics events the screens report by id; the name is the event name sent. */
enum class AnalyticsEvent(val eventId: Int, val eventName: String) {
    CARD_CLICK(1, "card_click");

    companion object {
        fun of(eventId: Int?): AnalyticsEvent? = values().firstOrNull { it.eventId == eventId }

        /** Sends the event of that id with the item's position, title, screen and extra. */
        @JvmStatic
        fun track(eventId: Int?, position: String?, title: String?, screen: String?, extra: String?) {
            val event = of(eventId) ?: return
            WebEngageCentralizedEvents.trackEvent(
                event.eventName,
                hashMapOf("position" to position, "title" to title, "screen" to screen, "extra" to extra),
                MainApplication.appCtx
            )
        }
    }
}
