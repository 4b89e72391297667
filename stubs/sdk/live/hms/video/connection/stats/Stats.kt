// Stand-in for the 100ms live-video SDK (live.hms): only what the app calls.
package live.hms.video.connection.stats

class HMSVideoResolution(val width: Int, val height: Int)

class HMSLocalAudioStats(val bitrate: Double = 0.0)

class HMSLocalVideoStats(val resolution: HMSVideoResolution? = null, val frameRate: Double? = null, val bitrate: Double = 0.0)

class HMSRemoteAudioStats(val bitrate: Double = 0.0, val jitter: Double? = null, val packetsLost: Int = 0)

class HMSRemoteVideoStats(
    val resolution: HMSVideoResolution? = null,
    val frameRate: Double? = null,
    val bitrate: Double = 0.0,
    val jitter: Double? = null,
    val packetsLost: Int = 0
)

class HMSRTCStats(val packetsLost: Long = 0)

class HMSRTCStatsReport(val combined: HMSRTCStats = HMSRTCStats())
