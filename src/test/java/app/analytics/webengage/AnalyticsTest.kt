package app.analytics.webengage

import androidx.test.core.app.ApplicationProvider
import app.MainApplication
import app.data.AppDataManager
import app.wellenia.presenter.WelleNiaFragment
import app.wellenia.presenter.WelleNiaPresenterImpl
import co.kevin.hmnzh.dev.AppLauncher
import co.kevin.hmnzh.dev.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import signin.SignInStandIn

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest : BackendTest() {

    @Test
    fun startBuildsTheGraphAndAScreensEventIsCapturedUnderTheUsersSession() {
        val application = MainApplication.getInstance()
        assertTrue(application.getDataManager() is AppDataManager)
        // the graph fills a screen's injected fields with its bindings
        val cards = WelleNiaFragment().also { application.component.injectWelleNiaFragment(it) }
        assertTrue(cards.presenter is WelleNiaPresenterImpl<*>)
        SignInStandIn.signIn(backend, "tutor")

        // as the batch screen fires it: a HashMap<String, Any>
        val properties = hashMapOf<String, Any>("batch_id" to 17)
        WebEngageCentralizedEvents.fireEvent("batch_details_edit_icon_click", properties, ApplicationProvider.getApplicationContext())
        // as the feedback card fires it, by widget
        WebEngageCentralizedEvents.fireCardEvent(
            context = ApplicationProvider.getApplicationContext(), widgetPosition = 2, initialPosition = 5,
            widgetName = "feedback_options_card", action = null, cardName = null, cardIndex = null,
            reorderAction = null, sourceScreen = "SCREEN_HOME", dataMap = hashMapOf<String, Any>("text" to "Maybe")
        )

        val deadline = System.currentTimeMillis() + 10_000
        while (backend.store().capturedEvents(5001).size() < 2 && System.currentTimeMillis() < deadline) {
            AppLauncher.settle()
        }
        val events = backend.store().capturedEvents(5001).map { it.asJsonObject }.associateBy { it["event_name"].asString }
        assertEquals(2, events.size)
        val event = events.getValue("batch_details_edit_icon_click")
        assertEquals(17, event["batch_id"].asInt)
        assertEquals(5001, event["user_id"].asInt)
        val cardEvent = events.getValue("feedback_options_card")
        assertEquals(2, cardEvent["horizontal_position"].asInt)
        assertEquals(5, cardEvent["vertical_position"].asInt)
        assertEquals("screen_home", cardEvent["screen_name"].asString)
        assertEquals("Maybe", cardEvent["text"].asString)
        assertEquals("batch_details_edit_icon_click", cardEvent["last_action"].asString)
    }
}
