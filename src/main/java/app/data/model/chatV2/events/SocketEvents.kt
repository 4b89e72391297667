package app.data.model.chatV2.events

/** An event that arrives through the socket event bus. */
open class BaseSocketEvent

/** A download started or progressed for the content with this id. */
class DownloadSocketEvent(val id: String?) : BaseSocketEvent()

/** A download changed state; isDeleted tells whether it was removed. */
class DownloadUpdateSocketEvent(val isDeleted: Boolean?) : BaseSocketEvent()
