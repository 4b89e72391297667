package app.ui.antmedia.ui.session.activities

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.kevin.hmnzh.R
import co.kevin.hmnzh.dev.AppLauncher
import co.kevin.hmnzh.dev.BackendTest
import io.socket.client.IO
import io.socket.client.Socket
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import signin.SignInStandIn
import socket.LiveSocketStandIn

/** Base of the live-class tests: the socket stand-in, the class opened from its home card, other devices. */
@Config(qualifiers = "w360dp-h900dp")
abstract class LiveTest : BackendTest() {

    lateinit var socket: LiveSocketStandIn
    private val others = mutableListOf<Socket>()

    @Before
    fun startSocket() {
        socket = LiveSocketStandIn.start(backend)
        System.setProperty("live.socketUrl", socket.url())
    }

    @After
    fun stopSocket() {
        others.forEach { it.disconnect() }
        socket.stop()
    }

    /** Signs in as the role, starts the app and taps the home card of the live class titled so. */
    fun openLiveClass(role: String, card: String = "Live class: Quadratic equations"): LiveSessionActivity {
        SignInStandIn.signIn(backend, role)
        val home = AppLauncher.start()
        val cards = home.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until cards.childCount).map { cards.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_card_title).text.toString() == card }.performClick()
        return Robolectric.buildActivity(LiveSessionActivity::class.java, shadowOf(home.application).nextStartedActivity)
            .setup().get()
    }

    /** Another user's device in the class's socket, by their access token. */
    fun otherDevice(token: String, sessionId: String = "9101"): Socket =
        IO.socket("${socket.url()}?token=$token&liveConversationId=$sessionId",
            IO.Options().apply { path = "/live"; transports = arrayOf("websocket"); forceNew = true }).also { others.add(it) }

    /** Runs the app until done holds; fails when it doesn't come. */
    fun settleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do AppLauncher.settle() while (!done() && System.currentTimeMillis() < deadline)
        assertTrue("waited in vain", done())
    }
}
