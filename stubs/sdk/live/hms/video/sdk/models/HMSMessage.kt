// Stand-in for the 100ms live-video SDK (live.hms): only what the app calls.
package live.hms.video.sdk.models

/** A message sent to the room by a peer. */
class HMSMessage(val message: String, val type: String, val sender: HMSPeer?)
