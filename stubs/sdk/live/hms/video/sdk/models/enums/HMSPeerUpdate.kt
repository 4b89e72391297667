// Stand-in for the 100ms live-video SDK (live.hms): only what the app calls.
package live.hms.video.sdk.models.enums

/** What changed about a peer of the room. */
enum class HMSPeerUpdate { PEER_JOINED, PEER_LEFT, METADATA_CHANGED, ROLE_CHANGED }
