package app.data.model.hms.responseModel

/** Request body of getHmsStreamUrl: the session and the webinar state. */
data class HmsStreamUrlData(
    val session_id: String? = null,
    val webinar_state: String? = null
)
