package app.core

import android.content.Context
import android.content.Intent
import app.data.model.common.deeplink.DeeplinkModel
import app.data.model.jwplayer.HelpVideoData
import app.ui.tutor.home.HomeActivity
import app.ui.antmedia.ui.session.activities.LiveSessionActivity

/** Opens the screen a deeplink names, among the screens the app has. */
object DeeplinkRouter {

    const val SCREEN_HOME = "SCREEN_HOME"
    const val SCREEN_MM_LIVE = "MM_LIVE"
    const val SCREEN_MM_LIVE_NEW = "MM_LIVE_NEW"

    /** The intent of the deeplink's screen, or null for a screen the app does not have. */
    @JvmStatic
    fun getDeeplinkIntent(context: Context, deeplink: DeeplinkModel): Intent? = when (deeplink.screen) {
        SCREEN_HOME -> Intent(context, HomeActivity::class.java)
        SCREEN_MM_LIVE, SCREEN_MM_LIVE_NEW -> LiveSessionActivity.createIntent(context, deeplink.paramList)
        else -> null
    }

    @JvmStatic
    fun openDeeplink(context: Context, deeplink: DeeplinkModel) {
        getDeeplinkIntent(context, deeplink)?.let { context.startActivity(it) }
    }

    /** Opens the deeplink for a user of the role userType; the screens here are the same for every role. */
    @JvmStatic
    fun openDeeplink(context: Context, deeplink: DeeplinkModel, userType: Int?) {
        openDeeplink(context, deeplink)
    }

    /** Opens where the help video's deeplink leads. */
    @JvmStatic
    fun openHelpVideo(context: Context, helpVideo: HelpVideoData) {
        helpVideo.deeplink?.let { openDeeplink(context, it) }
    }

    /** Opens the deeplink's screen; [source] tells that screen where the user came from. */
    @JvmStatic
    @JvmOverloads
    fun route(context: Context, deeplink: DeeplinkModel, source: Int? = null) {
        getDeeplinkIntent(context, deeplink)?.let { intent ->
            source?.let { intent.putExtra("SOURCE", it) }
            context.startActivity(intent)
        }
    }
}
