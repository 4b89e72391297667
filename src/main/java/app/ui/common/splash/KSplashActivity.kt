package app.ui.common.splash

import android.content.Intent
import android.os.Bundle
import app.MainApplication
import app.analytics.uxcam.UxCamTracker
import app.core.AppConstants
import app.ui.base.BaseActivity
import app.ui.binding.SplashBinding
import app.ui.tutor.home.HomeActivity

/**
 * The launcher: shows the splash screen, starts session recording when the uxcam-enable preference
 * is on, and opens the home screen when a session is stored.
 */
class KSplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(SplashBinding.inflate(layoutInflater).root)
        val dataManager = MainApplication.getInstance().getDataManager()
        if (dataManager.uxcamEnable == AppConstants.ArchiveFlag.YES.value) {
            UxCamTracker().run { startSession(); setUserProperties(this@KSplashActivity) }
        }
        if (dataManager.userLoggedInMode == AppConstants.UserLoggedInMode.MODE_LOGGED_IN.type &&
            !dataManager.accessToken.isNullOrEmpty()
        ) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }
}
