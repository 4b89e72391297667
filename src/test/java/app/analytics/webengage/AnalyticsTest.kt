package app.analytics.webengage

import app.ui.tutor.home.cardRow
import co.kevin.hmnzh.dev.AppLauncher
import co.kevin.hmnzh.dev.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import signin.SignInStandIn

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest : BackendTest() {

    @Test
    fun theLaunchAndACardTapAreCapturedUnderTheUsersSessionEachWithTheEventBefore() {
        SignInStandIn.signIn(backend, "tutor")
        val home = AppLauncher.start()

        cardRow(home, 1).performClick()

        val deadline = System.currentTimeMillis() + 10_000
        fun events() = backend.store().capturedEvents(5001).map { it.asJsonObject }
        while (events().none { it["event_name"].asString == "card_click" } && System.currentTimeMillis() < deadline) AppLauncher.settle()
        val names = events().map { it["event_name"].asString }
        val launch = events().first { it["event_name"].asString == "app_launched" }
        assertEquals(5001, launch["user_id"].asInt)
        val click = events().single { it["event_name"].asString == "card_click" }
        assertEquals("Class 9 Maths", click["title"].asString)
        assertEquals("1", click["position"].asString)
        assertEquals("SCREEN_HOME", click["screen"].asString)
        assertEquals(names[names.indexOf("card_click") - 1], click["last_action"].asString)
    }
}
