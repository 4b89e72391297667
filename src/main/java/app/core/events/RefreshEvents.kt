package app.core.events

/** Events of the app-wide bus that ask the home card lists to reload. */
class CardsRefreshEvent

class ContentRefreshEvent

class DataRefreshEvent

/** Asks for a reload when the screen is next resumed. */
class RefreshRequestEvent

/** A tab's content changed; [tag] names the screen that posted it. */
class TabRefreshEvent(val tag: String)
