package app.ui.antmedia.ui.session.activities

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

@RunWith(RobolectricTestRunner::class)
class LivePollTest : BackendTest() {

    private lateinit var socket: LiveSocketStandIn
    private var tutor: Socket? = null

    @Before
    fun startSocket() {
        socket = LiveSocketStandIn.start(backend)
        System.setProperty("live.socketUrl", socket.url())
    }

    @After
    fun stopSocket() {
        tutor?.disconnect()
        socket.stop()
    }

    @Test
    fun studentSeesTheTutorsPollAndAnswersIt() {
        SignInStandIn.signIn(backend, "student")
        val deeplink = DeeplinkModel()
        deeplink.screen = "MM_LIVE"
        deeplink.paramList = """{"sessionId":"9101","stackType":"hms"}"""
        val intent = DeeplinkRouter.getDeeplinkIntent(ApplicationProvider.getApplicationContext<Context>(), deeplink)
        val live = Robolectric.buildActivity(LiveSessionActivity::class.java, intent).setup().get()
        settleUntil { live.findViewById<RecyclerView>(R.id.rvParticipants)?.childCount == 1 }

        // the tutor, on another device, publishes a poll and hears the answers
        val answers = mutableListOf<String>()
        tutor = IO.socket("${socket.url()}?token=tutor-token-7f3a&liveConversationId=9101",
            IO.Options().apply { path = "/live"; transports = arrayOf("websocket"); forceNew = true })
        tutor!!.on("poll_submitted") { synchronized(answers) { answers.add(it[0].toString()) } }
        tutor!!.connect()
        settleUntil { live.findViewById<RecyclerView>(R.id.rvParticipants).childCount == 2 }
        tutor!!.emit("poll_created", JSONObject("""{"poll":{"question":"2 + 2?","optionList":
            [{"index":"2","text":"5"},{"index":"1","text":"4"}]}}"""))

        val options = { live.findViewById<RecyclerView>(R.id.rvPollOptions) }
        settleUntil { (options()?.childCount ?: 0) == 2 }
        assertEquals("Q. 2 + 2?", live.findViewById<TextView>(R.id.tvPollQuestion).text.toString())
        assertEquals(listOf("4", "5"), (0 until 2).map {
            options().getChildAt(it).findViewById<TextView>(R.id.tvOption).text.toString() })

        options().getChildAt(0).performClick()
        settleUntil { synchronized(answers) { answers.isNotEmpty() } }
        assertEquals("""{"sessionId":"9101","userId":"6001","optionIndex":"1"}""", answers.single())
        assertEquals(true, options().getChildAt(0).isSelected)
    }

    private fun settleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do AppLauncher.settle() while (!done() && System.currentTimeMillis() < deadline)
    }
}
