package app.data

import app.data.model.hms.responseModel.HmsStreamUrlResponse
import com.google.gson.JsonObject
import retrofit2.Response

/** DataManager's suspend call (ApiService's getHmsStreamUrl), which a Java interface can't declare. */
interface HmsStreamSource {
    suspend fun getHmsStreamUrl(token: String?, body: JsonObject): Response<HmsStreamUrlResponse>
}
