/*
 * Tracks an event with the WebEngage SDK after merging the common properties into the caller's
 * map, which is changed in place, and turning each non-null value into a string. LAST_ACTION gets
 * the previously stored event name.
 */
package app.analytics.webengage

import android.content.Context
import android.util.Log
import app.analytics.CommonProperties
import app.analytics.webengage.utils.EventSerializer
import app.MainApplication
import com.webengage.sdk.android.WebEngage
import java.util.HashMap

object WebEngageEventFirer {
    fun fireWebEngageEvent(eventName: String, properties: java.util.HashMap<String, Any?>, ctx: Context) {
        try {
            properties.putAll(CommonProperties.getCommonProperties(ctx))

            // Only existing keys get new values, which is not a structural change, so the loop
            // does not throw ConcurrentModificationException.
            for ((key, value) in properties) {
                if (value != null)
                    properties[key] = value.toString()
            }

            properties["LAST_ACTION"] = MainApplication.lastWEAnalyticsAction
            MainApplication.lastWEAnalyticsAction = eventName
            WebEngage.get().analytics().track(eventName, properties)
            Log.d("WEB_ENGAGE_EVENTS", eventName + ": " + EventSerializer.toJson(properties))
        }catch (e:Exception){
            Log.e("WEB_ENGAGE_EVENTS", "fireWebEngage Exception " + e.message)
        }
    }
}
