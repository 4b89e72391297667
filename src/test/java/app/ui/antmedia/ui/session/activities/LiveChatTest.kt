package app.ui.antmedia.ui.session.activities

import android.content.Context
import android.widget.EditText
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
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import signin.SignInStandIn
import socket.LiveSocketStandIn
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class LiveChatTest : BackendTest() {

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
    fun chatMessagesGoBetweenTheClassThroughTheSocket() {
        SignInStandIn.signIn(backend, "tutor")
        AppLauncher.start()
        val deeplink = DeeplinkModel()
        deeplink.screen = "MM_LIVE"
        deeplink.paramList = """{"sessionId":"9101","stackType":"hms"}"""
        val intent = DeeplinkRouter.getDeeplinkIntent(ApplicationProvider.getApplicationContext<Context>(), deeplink)
        val live = Robolectric.buildActivity(LiveSessionActivity::class.java, intent).setup().get()
        settleUntil { live.findViewById<RecyclerView>(R.id.rvChat) != null }

        // a student on another device in the class's socket
        val heard = CopyOnWriteArrayList<JSONObject>()
        student = IO.socket("${socket.url()}?token=student-token-2c9e&liveConversationId=9101",
            IO.Options().apply { path = "/live"; transports = arrayOf("websocket"); forceNew = true })
        student!!.on("message") { heard.add(it[0] as JSONObject) }
        student!!.connect()
        settleUntil { student!!.connected() }

        // the student writes: the tutor's chat panel shows it with the student's name
        student!!.emit("message", JSONObject("""{"sessionId":"9101","details":{"type":1,"message":"Hello sir"},"action":"add"}"""))
        val rows = live.findViewById<RecyclerView>(R.id.rvChat)
        settleUntil { rows.childCount == 1 }
        assertEquals("Ravi Kumar", rows.getChildAt(0).findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("Hello sir", rows.getChildAt(0).findViewById<TextView>(R.id.tvMessage).text.toString())

        // the tutor answers in the panel: the student hears it from the tutor
        live.findViewById<EditText>(R.id.etEmoji).setText("Welcome")
        live.findViewById<android.view.View>(R.id.ibSend).performClick()
        settleUntil { heard.isNotEmpty() }
        val details = heard[0].getJSONObject("messageDetails")
        assertEquals("Welcome", details.getString("messageText"))
        assertEquals("Asha Verma", details.getString("userName"))
        assertEquals(3, details.getInt("userType"))
    }

    private fun settleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do AppLauncher.settle() while (!done() && System.currentTimeMillis() < deadline)
    }
}
