package app.livechat.model

/** Kinds of chat rows and participant request states; used by ordinal (never 93 or 98). */
enum class ChatItemType {
    INCOMING_MESSAGE, OUTGOING_MESSAGE, JOINED, LEFT, ACCEPTED, REJECTED
}
