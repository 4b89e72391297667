// Stand-in for the 100ms live-video SDK (live.hms): only what the app calls.
package live.hms.video.sdk.models.role

class HMSRole(val name: String)
