package app.ui.tutor.home

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.MainApplication
import app.data.model.common.deeplink.DeeplinkModel
import app.ui.common.splash.KSplashActivity
import co.kevin.hmnzh.R
import co.kevin.hmnzh.dev.AppLauncher
import co.kevin.hmnzh.dev.BackendTest
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import signin.SignInStandIn

@RunWith(RobolectricTestRunner::class)
class HomeTest : BackendTest() {

    @Test
    fun tutorReachesHomeWithOrgNameAndTabs() {
        SignInStandIn.signIn(backend, "tutor")

        val home = AppLauncher.start()

        assertTrue(home is HomeActivity)
        assertEquals("Learnwell Academy", home.findViewById<TextView>(R.id.tvOrgName).text.toString())
        val tabs = home.findViewById<TabLayout>(R.id.bottomTabs)
        assertEquals(listOf("Home", "Batches", "Store", "Chats"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // the login bootstrap stored the tutor's details from the backend
        val dataManager = MainApplication.getInstance().getDataManager()
        assertEquals(701, dataManager.currentTutorId)
        assertEquals("Asha Verma", dataManager.currentUserName)
    }

    @Test
    fun refusedTokenEndsTheSessionBackOnTheLauncher() {
        SignInStandIn.signIn(backend, "tutor")
        val dataManager = MainApplication.getInstance().getDataManager()
        dataManager.accessToken = "expired-token"

        val screen = AppLauncher.start()

        assertTrue(screen is KSplashActivity)
        assertNull(dataManager.accessToken)
    }

    @Test
    fun deeplinkApiCallGoesToTheDeeplinksUrl() {
        SignInStandIn.signIn(backend, "student")
        val home = AppLauncher.start() as HomeActivity
        val viewModel = ViewModelProvider(home, home.viewModelFactory).get(HomeScreensViewModel::class.java)
        val deeplink = DeeplinkModel()
        deeplink.paramOne = "GET"
        deeplink.paramTwo = backend.baseUrl() + "orgs/learnwell/forceUpdate?versionName=1.0"
        val before = backend.requests().size

        viewModel.handleDeeplinkApi(deeplink, home)
        AppLauncher.settle()

        assertEquals(listOf("GET /orgs/learnwell/forceUpdate"), backend.requests().drop(before))
    }
}
