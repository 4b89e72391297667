package app.prefs

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.MainApplication
import app.analytics.uxcam.UxCamTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {

    private val dataManager = MainApplication.getInstance().getDataManager()

    @Test
    fun userValuesGoToTheFileUxCamReads() {
        dataManager.currentUserId = 42

        val context = ApplicationProvider.getApplicationContext<Context>()
        val userFile = context.getSharedPreferences(UxCamTracker.USER_PREFS, Context.MODE_PRIVATE)
        assertEquals(42, userFile.getInt("PREF_KEY_CURRENT_USER_ID", -1))
    }

    @Test
    fun signingOutClearsTheUserFileButKeepsAppValues() {
        dataManager.currentUserId = 42
        dataManager.appDateFormat = "yyyy-MM-dd"

        dataManager.clearUserData()

        assertEquals(-1, dataManager.currentUserId)
        assertEquals("yyyy-MM-dd", dataManager.appDateFormat)
    }
}
