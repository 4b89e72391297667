// Stand-in for the 100ms live-video SDK (live.hms): only what the app calls.
package live.hms.stats.model

/** HLS player statistics as the SDK's stats collector reports them; the average bitrate in kb/s. */
class PlayerStats(
    val videoInfo: VideoInfo = VideoInfo(),
    val bandwidth: Bandwidth = Bandwidth(),
    val bufferedDuration: Long = 0,
    val frameInfo: FrameInfo = FrameInfo(),
    val distanceFromLive: Long = 0
) {
    class VideoInfo(val averageBitrate: Int = 0, val videoWidth: Int = 0, val videoHeight: Int = 0, val frameRate: Float = 0f)
    class Bandwidth(val bandWidthEstimate: Long = 0, val totalBytesLoaded: Long = 0)
    class FrameInfo(val droppedFrameCount: Int = 0)
}
