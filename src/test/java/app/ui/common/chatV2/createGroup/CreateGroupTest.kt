package app.ui.common.chatV2.createGroup

import android.widget.ListView
import app.core.DeeplinkRouter
import app.data.model.common.deeplink.DeeplinkModel
import co.kevin.hmnzh.R
import co.kevin.hmnzh.dev.AppLauncher
import co.kevin.hmnzh.dev.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signin.SignInStandIn

@RunWith(RobolectricTestRunner::class)
class CreateGroupTest : BackendTest() {

    @Test
    fun tutorPicksFromTheUsersTheBackendOffers() {
        SignInStandIn.signIn(backend, "tutor")
        val home = AppLauncher.start()
        DeeplinkRouter.openDeeplink(home, DeeplinkModel().apply { screen = DeeplinkRouter.SCREEN_CREATE_GROUP })
        val screen = Robolectric.buildActivity(CreateGroupActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        AppLauncher.settle()

        val list = screen.findViewById<ListView>(R.id.usersList)
        val names = (0 until list.adapter.count).map { list.adapter.getItem(it) }
        assertEquals(listOf("Ravi Kumar", "Neha Joshi", "Meena Kumar"), names)
    }
}
