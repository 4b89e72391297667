/*
 * Sends each analytics event twice: through the WebEngage SDK, and as a one-event {"events":
 * [...]} payload through DataManager.sendEvents. fireEvent and the launch and card helpers build
 * the property map and add the payload to an in-memory queue. pushEvents then drains that queue on
 * background coroutines, first creating a session token if none is stored. The flags below are
 * shared by those coroutines: they keep a second drain or session request from starting, and they
 * stop a drain after a failed send.
 */
package app.analytics.webengage

import android.content.Context
import android.util.Log
import app.data.DataManager
import app.analytics.CommonProperties
import app.network.api.ApiConfig
import app.MainApplication
import app.data.model.common.deeplink.DeeplinkModel
import app.data.model.wellenia.CTAModel
import app.data.model.videostore.overview.CourseMaxCouponModel
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.webengage.sdk.android.WebEngage
import core.ErrorUtils
import app.core.Logger
import app.core.ViewUtils
import java.util.HashMap
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object WebEngageCentralizedEvents {

    private fun getUserSession(): DataManager {
    return MainApplication.getInstance().getDataManager()
    }

    /**
     * Session request body; user_type, premium_status and source_user_id are added only when
     * ViewUtils.isValid accepts them, and datetime is the current time in epoch milliseconds.
     */
    private fun buildSessionParams(): JsonObject {
        val json = JsonObject()
        json.addProperty("token", getUserSession().getSessionToken())
        json.addProperty("name", getUserSession().getUserName())
        json.addProperty("org_code", ApiConfig.getOrgCode())
        json.addProperty("org_id" , ApiConfig.getOrgId().toInt())
        json.addProperty("phone", getUserSession().getUserPhone())
        json.addProperty("email", getUserSession().getUserEmail())
        json.addProperty("org_created_date" , getUserSession().getOrgCreatedDate())
        json.addProperty("datetime", System.currentTimeMillis())
        json.addProperty("is_renewed",ViewUtils.toBoolean(getUserSession().getRenewalStatus()))
        json.addProperty("is_store",getUserSession().getIsStore())
        json.addProperty("premium_expiry",getUserSession().getPremiumExpiry())

        if (ViewUtils.isValid(getUserSession().getCurrentUserType())) {
            json.addProperty("user_type", getUserSession().getCurrentUserType())
        }

        if (ViewUtils.isValid(getUserSession().getPremiumStatus())) {
            json.addProperty("premium_status", getUserSession().getPremiumStatus())
        }

        if (ViewUtils.isValid(getUserSession().getSourceUserId())) {
            json.addProperty("source_user_id", getUserSession().getSourceUserId().toString())
        }

        return json
    }


    /**
     * Keeps overlapping calls to getSessionToken from creating a second session.
     */
    private var sessionFetchInProgress = false

    /**
     * Stores the new token and drains the queue only on a successful response; failed responses
     * and exceptions are ignored, leaving the next pushEvents to try again.
     */
    private suspend fun getSessionToken() {
        if(sessionFetchInProgress) return

        try{
            sessionFetchInProgress = true
            val response = getUserSession().createSession(getUserSession().getAccessToken(), buildSessionParams())

            if (response.isSuccessful) {
                getUserSession().setSessionToken(response.body()?.data?.token)
                sendQueuedEvents()
            }
        }catch (e: Exception) {}

        // Reset after a caught exception too, or no later call could create a session.
        sessionFetchInProgress = false
    }

    /**
     * Failed sends are put back with addFirst, so the oldest unsent event stays at the head.
     */
    private val eventQueue = ConcurrentLinkedDeque<JsonObject>() // in-memory, resets on app kill

    private var queueSendInProgress = false
    // cleared when a send fails, which stops draining the queue
    private var sendingEnabled = true

    /**
     * With no stored token this only requests a session; the queue is drained once that request
     * succeeds.
     */
    fun pushEvents() {
        GlobalScope.launch {
            if (getUserSession().getSessionToken().isNullOrEmpty()) getSessionToken() else sendQueuedEvents()
        }
    }

    /**
     * sendWebEngageEvent only launches an IO coroutine and returns, so this loop polls the next
     * event without waiting for the previous response.
     */
    private suspend fun sendQueuedEvents() {
        if (queueSendInProgress || eventQueue.isEmpty()) return
        queueSendInProgress = true
        // Re-enabled on each drain so that a drain after a new session is not blocked by an
        // earlier failed send.
        sendingEnabled = true

        while (eventQueue.isNotEmpty() && sendingEnabled) {
            // poll may still return null if another thread empties the queue after the isNotEmpty
            // check; break then ends the loop.
            sendWebEngageEvent(eventQueue.poll() ?: break)
        }

        queueSendInProgress = false
    }

    /**
     * A missing token or an unsuccessful response puts the payload back at the front and stops the
     * drain; a 401 also requests a new session, which drains again on success. A thrown exception
     * is only logged, and the payload is not re-queued.
     */
    private suspend fun sendWebEngageEvent(json: JsonObject) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                if(getUserSession().getSessionToken().isNullOrEmpty()){
                    eventQueue.addFirst(json)
                    sendingEnabled = false
                    return@launch
                }

                val response = getUserSession().sendEvents(getUserSession().getSessionToken(), json)

                if (!response.isSuccessful) {
                    eventQueue.addFirst(json)
                    sendingEnabled = false

                    if (response.code() == 401) getSessionToken()
                }
            } catch (e: Exception) {
                Logger.error("Send WebEngage Error", e.message)
            }
        }
    }

    /**
     * tutor_id is left out when ownerTutorId is -1, and course fields only come from saved JSON
     * whose userID matches. A parse failure is logged and fires no event.
     */
    fun fireAppLaunchEvent(courseCouponMapString: String?, userID: Int, ownerTutorId: Int, context: Context){
        try {
            val properties = HashMap<String, Any?>()
            if(ownerTutorId!=-1)
                properties["tutor_id"] = ownerTutorId

            if (ViewUtils.isNotBlank(courseCouponMapString)) {
                val courseMaxCouponModel = Gson().fromJson<CourseMaxCouponModel>(
                    courseCouponMapString,
                    CourseMaxCouponModel::class.java
                )
                if (courseMaxCouponModel.userID == userID) {
                    properties["course_id"] = courseMaxCouponModel.courseID
                    properties["course_name"] = courseMaxCouponModel.courseName ?: ""
                    properties["has_coupon"] = courseMaxCouponModel.hasCoupon
                    properties["course_price"] = courseMaxCouponModel.coursePrice
                    properties["final_amount"] = courseMaxCouponModel.finalAmount
                    properties["max_discount"] = courseMaxCouponModel.maxDiscount
                    properties["coupon_code"] = courseMaxCouponModel.couponCode ?: ""
                }
            }
            fireEvent("app_launched", properties, context)
        }catch (e:Exception){
            ErrorUtils.logException(e)
        }
    }

    fun fireEvent(eventName: String, eventProperties: Map<String, Any?>, ctx: Context) {
        try {
            val properties = HashMap<String, Any?>(eventProperties)
            // Common properties go in after the caller's, so a shared key takes the common value.
            properties.putAll(CommonProperties.getCommonProperties(ctx))
            // Firing "a" then "b" sends b with last_action = "a"; WebEngageEventFirer and
            // WebEngageEventLogger also read and update this value on MainApplication.
            properties["last_action"] = MainApplication.lastWEAnalyticsAction
            MainApplication.lastWEAnalyticsAction = eventName

            WebEngage.get().analytics().track(eventName, properties)
            Log.d("WEBENGAGE_EVENT", eventName + ": " + properties.toString())

            properties["event_name"] = eventName
            val json = JsonObject()
            val eventArray = JsonArray()
            eventArray.add(Gson().toJsonTree(properties))
            json.add("events", eventArray)

            // With 50 payloads pending, a new event is still tracked by the SDK but not queued.
            if (eventQueue.size < 50) eventQueue.add(json)
            pushEvents()

        }catch (e:Exception){
            Log.e("WEBENGAGE_EVENT", "fireWebEngage Exception " + e.message)
        }
    }

    /**
     * A position of -1 or a null argument adds no key, and screen_name is lowercased with
     * Locale.ROOT so it does not depend on the device locale. The keys set here replace same-named
     * ones from cardProperties.
     */
    fun fireCardEvent(
        ctx: Context,
        horizontalPosition:Int,
        verticalPosition:Int,
        cardName: String,
        ctaModel: CTAModel?,
        deeplinkModel: DeeplinkModel?,
        screenName:String?,
        title:String?,
        cacheKey:String?,
        cardProperties: Map<String, Any?>,
    ) {
        val properties = HashMap<String, Any?>(cardProperties)
        if(horizontalPosition!=-1)
            properties["horizontal_position"] = horizontalPosition

        if(verticalPosition!=-1)
            properties["vertical_position"] = verticalPosition

        if(title!=null) properties["title"] = title

        if(screenName!=null) properties["screen_name"] = screenName.lowercase(Locale.ROOT)

        if(cacheKey!=null) properties["cache_key"] = cacheKey

        if(ctaModel!=null) {
            ctaModel.text?.let {
                properties["cta_text"] = ctaModel.text
            }

            ctaModel.type?.let {
                properties["cta_type"] = ctaModel.type
            }
        }

        if (deeplinkModel != null){
            deeplinkModel.paramOne?.let {
                properties["deeplink_param_one"] = deeplinkModel.paramOne
            }

            deeplinkModel.paramTwo?.let {
                properties["deeplink_param_two"] = deeplinkModel.paramTwo
            }

            deeplinkModel.screen?.let {
                properties["deeplink_screen"] = deeplinkModel.screen
            }

            deeplinkModel.paramThree?.let {
                properties["deeplink_param_three"] = deeplinkModel.paramThree
            }

            deeplinkModel.paramFour?.let {
                properties["deeplink_param_four"] = deeplinkModel.paramFour
            }

            deeplinkModel.paramFive?.let {
                properties["deeplink_param_five"] = deeplinkModel.paramFive
            }

            deeplinkModel.paramTracking?.let {
                properties["deeplink_param_tracking"] = deeplinkModel.paramTracking
            }
        }

        fireEvent(cardName,properties,ctx)
    }

    fun trackEvent(eventName: String, properties: Map<String, Any?>, ctx: Context) {
        fireEvent(eventName, properties, ctx)
    }

    /**
     * A card event of a widget: the widget's name is the event name, its place on the screen the
     * vertical position and the tapped item's place in it the horizontal one.
     */
    fun fireCardEvent(
        context: Context,
        widgetPosition: Int,
        initialPosition: Int,
        widgetName: String,
        action: String?,
        cardName: String?,
        cardIndex: Int?,
        reorderAction: String?,
        sourceScreen: String?,
        dataMap: Map<String, Any?>,
    ) {
        val properties = HashMap<String, Any?>(dataMap)
        // These keys override same-named entries from dataMap.
        if (action != null) properties["action"] = action
        if (cardName != null) properties["card_name"] = cardName
        if (cardIndex != null) properties["card_index"] = cardIndex
        if (reorderAction != null) properties["reorder_action"] = reorderAction
        // A null CTA, deeplink, title and cache key add none of those keys in the other overload.
        fireCardEvent(context, widgetPosition, initialPosition, widgetName, null, null, sourceScreen, null, null, properties)
    }
}
