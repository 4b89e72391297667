// Stand-in for the 100ms live-video SDK (live.hms): only what the app calls.
package live.hms.video.sdk

import live.hms.video.sdk.models.HMSMessage
import live.hms.video.sdk.models.HMSPeer
import live.hms.video.sdk.models.enums.HMSPeerUpdate

/** Hears what happens in the room joined: its other peers' changes and their broadcast messages. */
interface HMSUpdateListener {
    fun onPeerUpdate(type: HMSPeerUpdate, peer: HMSPeer)
    fun onMessageReceived(message: HMSMessage)
}
