package app.ui.antmedia.ui.session.activities

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.model.hms.HMSMetaDataValues
import app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity
import co.kevin.hmnzh.R
import com.google.gson.Gson
import live.hms.video.error.HMSException
import live.hms.video.sdk.HMSActionResultListener
import live.hms.video.sdk.HMSMessageResultListener
import live.hms.video.sdk.models.HMSMessage
import app.live.dialogs.StatsForNerdsDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class LiveRoomTest : LiveTest() {

    private val heard = CopyOnWriteArrayList<String>()

    @Test
    fun aStudentRaisesAHandAndTheTutorAcceptsIt() {
        val live = openLiveClass("tutor")
        val student = roomPeer("6001", "Ravi Kumar", "studentwebrtc", heard)
        settleUntil { live.findViewById<RecyclerView>(R.id.rvParticipants) != null }
        val rows = live.findViewById<RecyclerView>(R.id.rvParticipants)
        settleUntil { names(rows).contains("Ravi Kumar") }

        student.changeMetadata("""{"handRaiseState":"HR_REQ","deviceType":"android"}""", done)
        val accept = { rows.getChildAt(names(rows).indexOf("Ravi Kumar")).findViewById<View>(R.id.ivHandRaiseAcceptReject) }
        settleUntil { accept().visibility == View.VISIBLE }
        accept().performClick()

        settleUntil { heard.contains("ROLE_CHANGED Ravi Kumar studenthandraise") }
        assertEquals("studenthandraise", student.localPeer.hmsRole.name)
    }

    @Test
    fun pinningAMessageShowsItPinnedForTheClass() {
        val live = openLiveClass("tutor")
        roomPeer("6001", "Ravi Kumar", "studentwebrtc", heard)
        settleUntil { live.findViewById<RecyclerView>(R.id.rvChat) != null }
        live.findViewById<EditText>(R.id.etEmoji).setText("Read chapter 4")
        live.findViewById<View>(R.id.ibSend).performClick()
        val rows = live.findViewById<RecyclerView>(R.id.rvChat)
        settleUntil { rows.childCount == 1 }

        rows.getChildAt(0).findViewById<View>(R.id.layoutMessageSent).findViewById<View>(R.id.messageBubble).performLongClick()
        shadowOf(live.application).latestPopupWindow.contentView.findViewById<View>(R.id.tvPinMessage).performClick()

        settleUntil { live.findViewById<View>(R.id.containerPinnedChats).visibility == View.VISIBLE }
        assertEquals("Read chapter 4", live.findViewById<TextView>(R.id.tvPinnedMessage).text.toString())
        assertTrue(heard.any { it.startsWith("METADATA") && it.contains(""""pinnedChatMessage":"Read chapter 4"""") })
    }

    @Test
    fun aStudentSeesThePeopleListAndTheClasssChatSwitch() {
        val tutor = roomPeer("5001", "Asha Verma", "tutor", heard)
        val live = openLiveClass("student")
        val rows = { live.findViewById<RecyclerView>(R.id.rvParticipants) }
        settleUntil { rows()?.let { names(it) } == listOf("Asha Verma") }
        assertEquals("People (1)", live.findViewById<TextView>(R.id.tvPeopleCount).text.toString())

        // the tutor's app pins a message and blocks another student: the room metadata it sends keeps chat on
        val metaData = HMSMetaDataValues().apply { pinnedChat.pinnedChatMessage = "Read chapter 4"; blockedUserIds.add("6002") }
        tutor.sendBroadcastMessage(Gson().toJson(metaData), "METADATA", sent)
        settleUntil { live.findViewById<TextView>(R.id.tvPinnedMessage)?.text?.toString() == "Read chapter 4" }
        val notices = live.findViewById<RecyclerView>(R.id.rvChat)
        assertEquals(0, notices.childCount)
        assertTrue(live.findViewById<View>(R.id.ibSend).isEnabled)

        // its settings panel turns chat off: one notice; its next metadata (a new pin) adds none
        tutor.sendBroadcastMessage(Gson().toJson(metaData.apply { chat = false }), "METADATA", sent)
        settleUntil { notices.childCount == 1 }
        assertEquals(live.getString(R.string.chat_disabled), notices.getChildAt(0).findViewById<TextView>(R.id.tvEventMessage).text.toString())
        tutor.sendBroadcastMessage(Gson().toJson(metaData.apply { pinnedChat.pinnedChatMessage = "Read chapter 5" }), "METADATA", sent)
        settleUntil { live.findViewById<TextView>(R.id.tvPinnedMessage).text.toString() == "Read chapter 5" }
        assertEquals(1, notices.childCount)
    }

    @Test
    fun theTutorsSettingsTurnChatOffForTheClass() {
        val live = openLiveClass("tutor")
        roomPeer("6001", "Ravi Kumar", "studentwebrtc", heard)
        settleUntil { live.findViewById<RecyclerView>(R.id.rvChat) != null }

        live.findViewById<View>(R.id.btnLiveSettings).performClick()
        settleUntil { live.findViewById<View>(R.id.ivChatEnable) != null }
        live.findViewById<View>(R.id.ivChatEnable).performClick()

        settleUntil { heard.any { it.startsWith("METADATA") && it.contains(""""chat":false""") } }
        val rows = live.findViewById<RecyclerView>(R.id.rvChat)
        settleUntil { rows.childCount == 1 }
        assertEquals(live.getString(R.string.you_disabled_chat),
            rows.getChildAt(0).findViewById<TextView>(R.id.tvEventMessage).text.toString())
    }

    @Test
    fun aTrialStudentSeesTheClasssCourseAndOpensIt() {
        val live = openLiveClass("student")
        settleUntil { live.findViewById<TextView>(R.id.tvCourseTitle)?.text?.toString() == "Algebra Foundations" }

        live.findViewById<View>(R.id.btnDetails).performClick()
        val course = shadowOf(live).nextStartedActivity
        assertEquals(OnlineBatchDetailActivity::class.java.name, course.component?.className)
        assertEquals(301, course.getIntExtra("PARAM_COURSE_ID", 0))
    }

    @Test
    fun theStatsPanelShowsTheFiguresOfTheRoom() {
        val live = openLiveClass("student")
        settleUntil { live.findViewById<RecyclerView>(R.id.rvChat) != null }
        val tutor = roomPeer("5001", "Asha Verma", "tutor", heard)
        tutor.sendBroadcastMessage("""{"message":"${"Welcome to the class. ".repeat(100)}"}""", "CHAT", sent)

        live.findViewById<View>(R.id.btnLiveStats).performClick()
        val stats = { live.supportFragmentManager.findFragmentByTag("StatsForNerdsDialogFragment") as StatsForNerdsDialogFragment? }
        settleUntil { (stats()?.binding?.tvBitrateAValue?.text?.removeSuffix(" Kb/s")?.toString()?.toDoubleOrNull() ?: 0.0) > 0 }
        assertEquals("0", stats()!!.binding.tvPacketsLostAValue.text.toString())
    }

    private val sent = object : HMSMessageResultListener {
        override fun onError(error: HMSException) {}
        override fun onSuccess(hmsMessage: HMSMessage) {}
    }

    private val done = object : HMSActionResultListener {
        override fun onError(error: HMSException) {}
        override fun onSuccess() {}
    }

    private fun names(rows: RecyclerView) =
        (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tvParticipantName).text.toString() }
}
