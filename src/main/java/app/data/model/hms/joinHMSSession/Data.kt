package app.data.model.hms.joinHMSSession

/** Request body of joinHmsSession: the session, the joining user and the stream. */
data class Data(
    val sessionId: String? = null,
    val title: String? = null,
    val isModerator: Boolean = false,
    val userId: String? = null,
    val userName: String? = null,
    val streamKey: String? = null,
    val requestOrigin: String? = null,
    val courseType: Int = 0
)
