package app.data.model.hms

import app.data.model.antmedia.CreatedPollData

/** A peer's metadata JSON: its hand-raise state and device, and a poll when one is published. */
data class HMSMetaData(
    val handRaiseState: String? = null,
    val deviceType: String? = null,
    val poll: CreatedPollData? = null
)
