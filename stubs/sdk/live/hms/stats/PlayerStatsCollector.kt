// Stand-in for the 100ms live-video SDK (live.hms): only what the app calls.
package live.hms.stats

import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import java.util.Timer
import java.util.TimerTask
import live.hms.stats.model.PlayerStats

/** Reports the statistics of an HLS player (read on its main thread) to the listener once a second, until stopped. */
class PlayerStatsCollector(private val player: SimpleExoPlayer, private val listener: (PlayerStats) -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    private val timer = Timer(true)

    fun start() = timer.scheduleAtFixedRate(object : TimerTask() {
        override fun run() {
            handler.post { listener(read()) }
        }
    }, 1000, 1000)

    fun stop() {
        timer.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    private fun read(): PlayerStats {
        // the rendition playing: the player's video format, or the one it selected before any frame came
        val format = player.videoFormat ?: player.currentTrackSelections.all.filterIsInstance<ExoTrackSelection>()
            .map { it.selectedFormat }.firstOrNull { it.height > 0 }
        return PlayerStats(
            videoInfo = PlayerStats.VideoInfo((format?.bitrate ?: 0) / 1000, format?.width ?: 0, format?.height ?: 0, maxOf(format?.frameRate ?: 0f, 0f)),
            bufferedDuration = player.totalBufferedDuration,
            frameInfo = PlayerStats.FrameInfo(player.videoDecoderCounters?.droppedBufferCount ?: 0),
            distanceFromLive = maxOf(player.currentLiveOffset, 0))
    }
}
