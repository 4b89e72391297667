/*
 * Adds the common properties to the caller's map in place, stringifies its non-null values, and
 * sets LAST_ACTION from MainApplication before replacing that stored name and tracking with the
 * WebEngage SDK.
 */
package app.analytics.webengage

import android.content.Context
import android.util.Log
import app.analytics.CommonProperties
import app.analytics.webengage.utils.EventSerializer
import app.MainApplication
import com.webengage.sdk.android.WebEngage
import java.util.HashMap

object WebEngageEventLogger {

    fun logWebEngageEvent(eventName: String, properties: java.util.HashMap<String, Any?>, ctx: Context) {
        try {
            properties.putAll(CommonProperties.getCommonProperties(ctx))

            // Overwriting values of keys already present does not structurally modify the HashMap,
            // so iterating while assigning is allowed here.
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
