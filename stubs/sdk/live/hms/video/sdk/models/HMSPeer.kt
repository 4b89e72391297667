// Stand-in for the 100ms live-video SDK (live.hms): only what the app calls.
package live.hms.video.sdk.models

import live.hms.video.sdk.models.role.HMSRole

/** A participant of the room; customerUserID is the app's user id, metadata the JSON the peer last set. */
class HMSPeer(
    val peerID: String,
    val name: String,
    val isLocal: Boolean,
    var hmsRole: HMSRole,
    var metadata: String? = null,
    val customerUserID: String? = null
)
