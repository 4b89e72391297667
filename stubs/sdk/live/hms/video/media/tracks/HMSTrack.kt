// Stand-in for the 100ms live-video SDK (live.hms): only what the app calls.
package live.hms.video.media.tracks

open class HMSTrack(val trackId: String)

class HMSVideoTrack(trackId: String) : HMSTrack(trackId)
