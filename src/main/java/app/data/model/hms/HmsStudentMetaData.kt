package app.data.model.hms

/** A student peer's metadata JSON as read back: its hand-raise status name. */
class HmsStudentMetaData(
    @get:JvmName("handraiseStatusValue") val handraiseStatus: String? = null
) {
    fun getHandraiseStatus(): String? = handraiseStatus
}
