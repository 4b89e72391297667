package app.ui.antmedia.ui.session.activities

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
import org.robolectric.shadows.ShadowAudioRecord
import signin.SignInStandIn
import app.ui.tutor.home.cardRow
import socket.LiveSocketStandIn
import live.hms.video.sdk.HMSSDK
import live.hms.video.sdk.HMSUpdateListener
import live.hms.video.sdk.models.HMSMessage
import live.hms.video.sdk.models.HMSPeer
import live.hms.video.sdk.models.enums.HMSPeerUpdate
import org.robolectric.android.controller.ActivityController

/** Base of the live-class tests: the socket stand-in, the class opened from its home card, other devices. */
@Config(qualifiers = "w360dp-h900dp")
abstract class LiveTest : BackendTest() {

    lateinit var socket: LiveSocketStandIn
    private val others = mutableListOf<Socket>()
    private val peers = mutableListOf<HMSSDK>()
    private var live: ActivityController<LiveSessionActivity>? = null

    @Before
    fun startSocket() {
        socket = LiveSocketStandIn.start(backend)
        // A microphone hands over its buffer in real time (16 kHz, 16 bits: 32 bytes a millisecond),
        // not at once, so the settings panel's level thread doesn't flood the main looper.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                Thread.sleep(size / 32L)
                return size
            }
        })
        System.setProperty("live.socketUrl", socket.url())
    }

    @After
    fun stopSocket() {
        leaveLiveClass()
        peers.forEach { it.leave() }
        others.forEach { it.disconnect() }
        socket.stop()
    }

    /** Signs in as the role, starts the app and taps the home card of the live class titled so. */
    fun openLiveClass(role: String, card: String = "Live class: Quadratic equations"): LiveSessionActivity {
        SignInStandIn.signIn(backend, role)
        val home = AppLauncher.start()
        cardRow(home, card).performClick()
        live = Robolectric.buildActivity(LiveSessionActivity::class.java, shadowOf(home.application).nextStartedActivity).setup()
        return live!!.get()
    }

    /** The user leaves the class: its screen finishes and goes. */
    fun leaveLiveClass() {
        live?.get()?.finish()
        live?.pause()?.stop()?.destroy()
        live = null
    }

    /** Another user's device in the class's socket, by their access token. */
    fun otherDevice(token: String, sessionId: String = "9101"): Socket =
        IO.socket("${socket.url()}?token=$token&liveConversationId=$sessionId",
            IO.Options().apply { path = "/live"; transports = arrayOf("websocket"); forceNew = true }).also { others.add(it) }

    /** Another user's device in the class's 100ms room; updates hears what the room tells it. */
    fun roomPeer(userId: String, name: String, role: String, updates: MutableList<String>): HMSSDK =
        HMSSDK(userId, name, role, listOf("tutor", "student", "studentwebrtc", "studenthandraise")).also {
            peers.add(it)
            it.join("room-9101", object : HMSUpdateListener {
                override fun onPeerUpdate(type: HMSPeerUpdate, peer: HMSPeer) { updates.add("$type ${peer.name} ${peer.hmsRole.name}") }
                override fun onMessageReceived(message: HMSMessage) { updates.add("${message.type} ${message.message}") }
            })
        }

    /** Runs the app until done holds; fails when it doesn't come. */
    fun settleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do AppLauncher.settle() while (!done() && System.currentTimeMillis() < deadline)
        assertTrue("waited in vain", done())
    }
}
