package app.ui.common.splash

import android.content.Intent
import android.os.Bundle
import app.MainApplication
import app.core.AppConstants
import app.ui.base.BaseActivity
import app.ui.binding.SplashBinding
import app.ui.tutor.home.HomeActivity

/** The launcher: shows the splash screen, and opens the home screen when a session is stored. */
class KSplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(SplashBinding.inflate(layoutInflater).root)
        val dataManager = MainApplication.getInstance().getDataManager()
        if (dataManager.userLoggedInMode == AppConstants.UserLoggedInMode.MODE_LOGGED_IN.type &&
            !dataManager.accessToken.isNullOrEmpty()
        ) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }
}
