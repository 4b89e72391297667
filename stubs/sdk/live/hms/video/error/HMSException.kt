// Stand-in for the 100ms live-video SDK (live.hms): only what the app calls.
package live.hms.video.error

class HMSException(val code: Int, override val message: String) : Exception(message) {
    val description: String get() = message
}
