package app.analytics.webengage.utils

import com.google.gson.Gson

/** Writes event properties as JSON for the log. */
object EventSerializer {
    fun toJson(properties: Map<String, Any?>): String = Gson().toJson(properties)
}
