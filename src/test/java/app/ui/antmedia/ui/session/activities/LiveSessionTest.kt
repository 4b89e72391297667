package app.ui.antmedia.ui.session.activities

import android.app.Activity
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.core.DeeplinkRouter
import app.data.model.common.deeplink.DeeplinkModel
import co.kevin.hmnzh.R
import co.kevin.hmnzh.dev.AppLauncher
import co.kevin.hmnzh.dev.BackendTest
import io.socket.client.IO
import io.socket.client.Socket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import signin.SignInStandIn
import socket.LiveSocketStandIn

@RunWith(RobolectricTestRunner::class)
class LiveSessionTest : BackendTest() {

    private lateinit var socket: LiveSocketStandIn
    private var student: Socket? = null

    @Before
    fun startSocket() {
        socket = LiveSocketStandIn.start(backend)
        System.setProperty("live.socketUrl", socket.url())
    }

    @After
    fun stopSocket() {
        student?.disconnect()
        socket.stop()
    }

    @Test
    fun tutorSeesInTheRoomPanelWhoJoined() {
        SignInStandIn.signIn(backend, "tutor")
        AppLauncher.start()

        val live = openLiveClass("9101")
        settleUntil { names(live) == listOf("Asha Verma") }
        // a student joins the class's socket from another device
        student = IO.socket("${socket.url()}?token=student-token-2c9e&liveConversationId=9101",
            IO.Options().apply { path = "/live"; transports = arrayOf("websocket"); forceNew = true }).connect()
        settleUntil { names(live).size == 2 }

        assertEquals(listOf("Asha Verma", "Ravi Kumar"), names(live))
        assertEquals("People (2)", live.findViewById<TextView>(R.id.tvPeopleCount).text.toString())
        assertEquals("[5001]", backend.store().liveJoins("9101").toString())

        // the student leaves: the socket tells the room and the row goes
        student!!.disconnect()
        settleUntil { names(live).size == 1 }
        assertEquals(listOf("Asha Verma"), names(live))
    }

    @Test
    fun unknownSessionShowsNoRoom() {
        SignInStandIn.signIn(backend, "tutor")

        val live = openLiveClass("9999")
        AppLauncher.settle()

        assertNull(live.supportFragmentManager.findFragmentByTag("@@RoomFragment"))
        assertEquals("No live session 9999", live.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
    }

    private fun openLiveClass(sessionId: String): LiveSessionActivity {
        val deeplink = DeeplinkModel()
        deeplink.screen = "MM_LIVE"
        deeplink.paramList = """{"sessionId":"$sessionId","stackType":"hms"}"""
        val intent = DeeplinkRouter.getDeeplinkIntent(ApplicationProvider.getApplicationContext<Context>(), deeplink)
        return Robolectric.buildActivity(LiveSessionActivity::class.java, intent).setup().get()
    }

    private fun names(live: Activity): List<String> {
        val rows = live.findViewById<RecyclerView>(R.id.rvParticipants) ?: return emptyList()
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tvParticipantName).text.toString() }
    }

    private fun settleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do AppLauncher.settle() while (!done() && System.currentTimeMillis() < deadline)
    }
}
