/*
 * Connects the UXCam SDK to the app: startSession starts recording with apiKey, setUserProperties
 * copies saved user values from a private preferences file and the organisation code and id into
 * UXCam, and logEvent passes events straight through. Values are read when setUserProperties is
 * called, so it has to run again after they change.
 */
package app.analytics.uxcam

import android.content.Context
import android.content.SharedPreferences
import app.network.api.ApiConfig
import com.uxcam.UXCam
import java.util.HashMap
import javax.inject.Inject

class UxCamTracker @Inject constructor() {

    val apiKey = "YOUR_UXCAM_APP_KEY"

    fun startSession() {
        UXCam.startWithKey(apiKey)
    }

    fun setUserProperties(ctx: Context) {
        val prefs: SharedPreferences =
            ctx.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE)

        // Every preference read here defaults to -1, so with no saved user the identity becomes
        // the string "-1".
        val userId = prefs.getInt("PREF_KEY_CURRENT_USER_ID", -1)

        UXCam.setUserIdentity(userId.toString())
        UXCam.setUserProperty("User_ID", prefs.getInt("PREF_KEY_CURRENT_USER_ID", -1))
        UXCam.setUserProperty("ORG_CODE", ApiConfig.getOrgCode())
        UXCam.setUserProperty("SIGNED_UP_COUNT", prefs.getInt("PREF_KEY_SIGNED_UP_COUNT", -1))
        UXCam.setUserProperty("USER_TYPE", prefs.getInt("PREF_KEY_CURRENT_USER_TYPE", -1))
        UXCam.setUserProperty("PREMIUM_STATUS", prefs.getInt("PREF_KEY_CURRENT_TUTOR_PREMIUM_STATUS", -1))
        UXCam.setUserProperty("ORG_ID", ApiConfig.getOrgId())
    }

    fun logEvent(eventName: String, properties: HashMap<String, Any>?) {
        UXCam.logEvent(eventName, properties)
    }

    companion object {
        /** The per-user preferences file that AppPreferences writes. */
        const val USER_PREFS = "classplus_pref"
    }
}
