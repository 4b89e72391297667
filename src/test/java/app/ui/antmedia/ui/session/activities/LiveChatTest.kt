package app.ui.antmedia.ui.session.activities

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.model.antmedia.Messages
import app.livechat.model.ChatItemType
import co.kevin.hmnzh.R
import com.google.gson.Gson
import io.socket.client.Ack
import live.hms.video.error.HMSException
import live.hms.video.sdk.HMSMessageResultListener
import live.hms.video.sdk.models.HMSMessage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LiveChatTest : LiveTest() {

    @Test
    fun chatMessagesGoBetweenTheClassThroughTheSocket() {
        val live = openLiveClass("tutor")
        settleUntil { live.findViewById<RecyclerView>(R.id.rvChat) != null }

        // a student on another device in the class's socket
        val heard = CopyOnWriteArrayList<JSONObject>()
        val student = otherDevice("student-token-2c9e")
        student.on("message") { heard.add(it[0] as JSONObject) }
        student.connect()
        settleUntil { student.connected() }

        // the student writes: the tutor's chat panel shows it with the student's name
        student.emit("message", JSONObject("""{"sessionId":"9101","details":{"type":1,"message":"Hello sir"},"action":"add"}"""))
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

    @Test
    fun theChatWrittenBeforeOneJoinedReadsAsTheRowsThatFollow() {
        val student = otherDevice("student-token-2c9e")
        student.connect()
        settleUntil { student.connected() }
        val stored = CountDownLatch(1)
        student.emit("message", JSONObject("""{"sessionId":"9101","details":{"type":1,"message":"Hello sir"},"action":"add"}"""),
            Ack { stored.countDown() })
        stored.await(10, TimeUnit.SECONDS)

        // the tutor joins later: the socket replays the earlier message, then a new one comes
        val live = openLiveClass("tutor")
        settleUntil { live.findViewById<RecyclerView>(R.id.rvChat)?.childCount == 1 }
        student.emit("message", JSONObject("""{"sessionId":"9101","details":{"type":1,"message":"Are we starting?"},"action":"add"}"""))
        val rows = live.findViewById<RecyclerView>(R.id.rvChat)
        settleUntil { rows.childCount == 2 }
        val times = (0..1).map { rows.getChildAt(it).findViewById<TextView>(R.id.tvTime).text.toString() }
        assertEquals(listOf("Hello sir", "Are we starting?"), (0..1).map { rows.getChildAt(it).findViewById<TextView>(R.id.tvMessage).text.toString() })
        assertEquals(times[1], times[0])
    }

    @Test
    fun aStudentsPrivateMessageThroughTheRoomReachesTheTutor() {
        val live = openLiveClass("tutor")
        settleUntil { live.findViewById<RecyclerView>(R.id.rvChat) != null }
        val student = roomPeer("6001", "Ravi Kumar", "studentwebrtc", CopyOnWriteArrayList())

        // the student's app, with its network down, sends its private message through the room
        student.sendBroadcastMessage(Gson().toJson(Messages("", "Is this on the test?", "", ChatItemType.OUTGOING_MESSAGE.ordinal, "", false)),
            "PRIVATE_CHAT", object : HMSMessageResultListener {
                override fun onError(error: HMSException) {}
                override fun onSuccess(hmsMessage: HMSMessage) {}
            })
        val rows = live.findViewById<RecyclerView>(R.id.rvChat)
        settleUntil { rows.childCount == 1 }
        assertEquals("Ravi Kumar", rows.getChildAt(0).findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("Is this on the test?", rows.getChildAt(0).findViewById<TextView>(R.id.tvMessage).text.toString())
    }
}
