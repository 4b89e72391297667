package app.analytics.webengage

import androidx.test.core.app.ApplicationProvider
import app.MainApplication
import app.data.AppDataManager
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
        SignInStandIn.signIn(backend, "tutor")

        // as the batch screen fires it: a HashMap<String, Any>
        val properties = hashMapOf<String, Any>("batch_id" to 17)
        WebEngageCentralizedEvents.fireEvent("batch_details_edit_icon_click", properties, ApplicationProvider.getApplicationContext())

        val deadline = System.currentTimeMillis() + 10_000
        while (backend.store().capturedEvents(5001).size() == 0 && System.currentTimeMillis() < deadline) {
            AppLauncher.settle()
        }
        val events = backend.store().capturedEvents(5001)
        assertEquals(1, events.size())
        val event = events[0].asJsonObject
        assertEquals("batch_details_edit_icon_click", event["event_name"].asString)
        assertEquals(17, event["batch_id"].asInt)
        assertEquals(5001, event["user_id"].asInt)
    }
}
