// Stand-in for the 100ms live-video SDK (live.hms): only what the app calls.
package live.hms.video.sdk

import live.hms.video.error.HMSException

interface HMSActionResultListener {
    fun onError(error: HMSException)
    fun onSuccess()
}
