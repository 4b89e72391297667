package app.core

import android.content.Context
import android.content.Intent
import app.data.model.common.deeplink.DeeplinkModel
import app.ui.tutor.home.HomeActivity

/** Opens the screen a deeplink names, among the screens the app has. */
object DeeplinkRouter {

    const val SCREEN_HOME = "SCREEN_HOME"

    /** The intent of the deeplink's screen, or null for a screen the app does not have. */
    @JvmStatic
    fun getDeeplinkIntent(context: Context, deeplink: DeeplinkModel): Intent? = when (deeplink.screen) {
        SCREEN_HOME -> Intent(context, HomeActivity::class.java)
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
}
