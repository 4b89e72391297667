// Stand-in for the 100ms live-video SDK (live.hms): only what the app calls.
package live.hms.video.sdk

import live.hms.video.error.HMSException
import live.hms.video.sdk.models.HMSMessage

interface HMSMessageResultListener {
    fun onError(error: HMSException)
    fun onSuccess(hmsMessage: HMSMessage)
}
