package app.edu.core.ui.common.player.tracks

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo

object TrackUtils {
    /** A renderer whose tracks can be chosen: it has tracks and plays video, audio or text. */
    @JvmStatic
    fun isSupportedRenderer(mappedTrackInfo: MappedTrackInfo, rendererIndex: Int): Boolean {
        if (mappedTrackInfo.getTrackGroups(rendererIndex).length == 0) return false
        return when (mappedTrackInfo.getRendererType(rendererIndex)) {
            C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT -> true
            else -> false
        }
    }
}
