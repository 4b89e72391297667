package app.data.model.antmedia

/**
 * One chat row. messageId is the row type (a ChatItemType ordinal, or the raw types 93 hand raise
 * and 98 chat on/off notice); senderId is the sender's connection id; isChatEnabled is the row's
 * allowed flag.
 */
class Messages(
    userName: String?,
    val message: String?,
    dateStamp: String?,
    messageId: Int,
    senderId: String,
    isChatEnabled: Boolean,
    val imageUrl: String? = null,
    val isSenderATutor: Boolean = false
) {
    val name: String? = userName
    val time: String? = dateStamp
    val messageType: Int = messageId
    val connectionID: String = senderId
    var isAllowed: Boolean = isChatEnabled
}
