package app.data.model.antmedia

/** A poll the tutor published; also the "poll" field of the peer metadata. */
data class CreatedPollData(val question: String? = null, val optionList: List<OptionData>? = null)

/** One answer of a poll; index is its position as text. */
data class OptionData(val index: String? = null, val text: String? = null, var isSelected: Boolean? = null)

/** A student's answer to a poll, sent on the socket's "poll_submitted" channel. */
data class SubmitPollData(val sessionId: String? = null, val userId: String? = null, val optionIndex: String? = null)
