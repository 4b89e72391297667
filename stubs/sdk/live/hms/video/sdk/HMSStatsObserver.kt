// Stand-in for the 100ms live-video SDK (live.hms): only what the app calls.
package live.hms.video.sdk

import live.hms.video.connection.stats.HMSLocalAudioStats
import live.hms.video.connection.stats.HMSLocalVideoStats
import live.hms.video.connection.stats.HMSRTCStatsReport
import live.hms.video.connection.stats.HMSRemoteAudioStats
import live.hms.video.connection.stats.HMSRemoteVideoStats

/** Hears the call statistics of the room joined, once a second: the whole call's, this peer's tracks' and the other peers'. */
interface HMSStatsObserver {
    fun onRTCStats(rtcStats: HMSRTCStatsReport)
    fun onLocalAudioStats(audioStats: HMSLocalAudioStats)
    fun onLocalVideoStats(videoStats: HMSLocalVideoStats)
    fun onRemoteAudioStats(audioStats: HMSRemoteAudioStats)
    fun onRemoteVideoStats(videoStats: HMSRemoteVideoStats)
}
