package app.data.model.hms

import com.google.gson.annotations.SerializedName

/** A student peer's metadata JSON (HMSMetaData) as read back: its hand-raise status name. */
class HmsStudentMetaData(
    @SerializedName("handRaiseState")
    @get:JvmName("handraiseStatusValue") val handraiseStatus: String? = null
) {
    fun getHandraiseStatus(): String? = handraiseStatus
}
