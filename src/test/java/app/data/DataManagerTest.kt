package app.data

import app.MainApplication
import app.data.model.login_signup_otp.StudentLoginDetails
import app.data.model.login_signup_otp.UserLoginDetails
import app.data.network.retrofit.RetrofitException
import co.kevin.hmnzh.dev.BackendTest
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataManagerTest : BackendTest() {

    private val dataManager = MainApplication.getInstance().getDataManager()

    @Test
    fun unknownTokenFailsWithTheHttpCodeAndTheBackendsMessage() {
        try {
            dataManager.getUserDetails("no-such-token").blockingFirst()
            fail("a refused token must fail")
        } catch (e: RetrofitException) {
            assertEquals(401, e.responseCode)
            assertEquals("Invalid access token", e.errorMessage)
            assertEquals(false, e.canRetry)
        }
    }

    @Test
    fun studentDetailsParseAsTheStudentsRole() {
        val response = dataManager.getUserDetails("student-token-2c9e").blockingFirst()

        val details = UserLoginDetails.parseUserDetails(response)

        assertTrue(details is StudentLoginDetails)
        details as StudentLoginDetails
        assertEquals(801, details.studentId)
        assertEquals("Meena Kumar", details.parents[0].name)
        assertEquals(1, UserLoginDetails.parseNotificationCount(details))
        assertNull(UserLoginDetails.parseUserDetails(JsonObject()))
    }
}
