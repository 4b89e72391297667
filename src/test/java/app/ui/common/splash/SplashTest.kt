package app.ui.common.splash

import android.widget.ImageView
import co.kevin.hmnzh.R
import co.kevin.hmnzh.dev.AppLauncher
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @Test
    fun launcherShowsSplashWithLogo() {
        val activity = AppLauncher.start()
        assertTrue(activity is KSplashActivity)
        val logo = activity.findViewById<ImageView>(R.id.ivLogo)
        assertNotNull(logo.drawable)
        assertTrue(logo.isShown)
    }
}
