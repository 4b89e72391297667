package app.ui.antmedia.ui.session.activities

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.MainApplication
import androidx.recyclerview.widget.RecyclerView
import app.live.dialogs.MessageDialogFragment
import app.live.dialogs.StatsForNerdsDialogFragment
import co.kevin.hmnzh.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class LiveSessionTest : LiveTest() {

    @Test
    fun tutorSeesInTheRoomPanelWhoJoined() {
        val live = openLiveClass("tutor")
        settleUntil { names(live) == listOf("Asha Verma") }
        // a student joins the class's socket from another device
        val student = otherDevice("student-token-2c9e").connect()
        settleUntil { names(live).size == 2 }

        assertEquals(listOf("Asha Verma", "Ravi Kumar"), names(live))
        assertEquals("People (2)", live.findViewById<TextView>(R.id.tvPeopleCount).text.toString())
        assertTrue(backend.store().liveJoins("9101").contains(com.google.gson.JsonPrimitive(5001)))

        // the student leaves: the socket tells the room and the row goes
        student.disconnect()
        settleUntil { names(live).size == 1 }
        assertEquals(listOf("Asha Verma"), names(live))
    }

    @Test
    fun tutorStartsTheClassItsClockRunsAndEndingItEndsItForTheClass() {
        val live = openLiveClass("tutor")
        val ended = CopyOnWriteArrayList<String>()
        val student = otherDevice("student-token-2c9e")
        student.on("class_ended") { ended.add(it[0].toString()) }
        student.connect()
        settleUntil { names(live).size == 2 }
        val action = live.findViewById<TextView>(R.id.btnLiveAction)
        assertEquals("Start class", action.text.toString())

        action.performClick()
        settleUntil { live.findViewById<TextView>(R.id.tvLiveClock).text.startsWith("00 : 00: 0") }
        assertEquals("live", status())
        assertEquals("End class", action.text.toString())
        assertEquals("Quadratic equations", live.findViewById<TextView>(R.id.tvLiveTitle).text.toString())

        action.performClick()
        settleUntil { ended.isNotEmpty() }
        assertEquals("ended", status())
        assertEquals("""{"sessionId":"9101","expected":true}""", ended.single())
        assertTrue(live.isFinishing)
    }

    @Test
    fun aStudentInTheClassSeesItStartWhenTheTutorStartsIt() {
        val joined = CopyOnWriteArrayList<String>()
        val tutor = otherDevice("tutor-token-7f3a")
        tutor.on("student_joined") { joined.add(it[0].toString()) }
        tutor.connect()
        val live = openLiveClass("student")
        settleUntil { joined.isNotEmpty() }

        // the tutor starts the class from their device
        assertEquals(200, tutorsRequest("PUT", "v2/live/start/9101"))
        settleUntil { live.findViewById<TextView>(R.id.tvLiveClock).text.startsWith("00 : 00:") }
        assertEquals(200, tutorsRequest("PUT", "v2/live/end/9101"))
    }

    private fun tutorsRequest(method: String, path: String) =
        (URL(backend.baseUrl() + path).openConnection() as HttpURLConnection).run {
            requestMethod = method
            setRequestProperty("x-access-token", "tutor-token-7f3a")
            responseCode
        }

    @Test
    fun studentsScreenEndsWhenTheTutorEndsTheClass() {
        val live = openLiveClass("student")
        val tutor = otherDevice("tutor-token-7f3a").connect()
        settleUntil { tutor.connected() }

        tutor.emit("end_class", JSONObject("""{"sessionId":"9101","streamKey":"sk-9101"}"""))
        settleUntil { live.isFinishing }
    }

    @Test
    fun oneWhoLeavesTheClassLeavesItsSocket() {
        val events = mutableListOf<String>()
        val student = otherDevice("student-token-2c9e")
        student.on("student_joined") { synchronized(events) { events.add(it[0].toString()) } }
        student.on("student_events") { synchronized(events) { events.add(it[0].toString()) } }
        student.connect()
        settleUntil { student.connected() }
        openLiveClass("tutor")
        settleUntil { synchronized(events) { events.isNotEmpty() } }

        leaveLiveClass()
        settleUntil { synchronized(events) { events.any { "DISCONNECTED" in it && "5001" in it } } }
    }

    @Test
    fun aNetworkDropShowsTheOfflineMessage() {
        val live = openLiveClass("student")
        val network = live.getSystemService(ConnectivityManager::class.java)
        shadowOf(network).networkCallbacks.forEach { it.onLost(network.activeNetwork!!) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))

        val message = live.supportFragmentManager.findFragmentByTag("MessageDialogFragment") as MessageDialogFragment
        assertEquals("You are offline", message.binding.tvMessage.text.toString())
    }

    @Test
    fun aWebinarViewersQualityPickerListsTheStreamsQualities() {
        val live = openLiveClass("student", "Live class: Exam strategy webinar")
        val quality = live.findViewById<View>(R.id.btnLiveQuality)
        settleUntil { quality.visibility == View.VISIBLE }

        quality.performClick()
        val rows = shadowOf(live.application).latestPopupWindow.contentView.findViewById<ViewGroup>(R.id.llDynamicBitrateParent)
        assertEquals(listOf("1080p FHD", "720p HD", "360", "Auto"),
            (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tvBitrate).text.toString() })
        rows.getChildAt(1).performClick()
        assertEquals("720p HD", MainApplication.getInstance().getDataManager().lastSelectedQuality)

        // the stats panel shows the rendition now playing
        live.findViewById<View>(R.id.btnLiveStats).performClick()
        val stats = { live.supportFragmentManager.findFragmentByTag("StatsForNerdsDialogFragment") as StatsForNerdsDialogFragment? }
        settleUntil { stats()?.binding?.tvHeightValue?.text?.toString() == "720 px" }
        assertEquals(listOf("1280 px", "30.0 fps", "2500 Kbps"),
            with(stats()!!.binding) { listOf(tvWidthValue, tvFrameRateValue, tvBitrateAValue).map { it.text.toString() } })
    }

    private fun status() = backend.store().liveSession("9101")["status"].asString

    private fun names(live: Activity): List<String> {
        val rows = live.findViewById<RecyclerView>(R.id.rvParticipants) ?: return emptyList()
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tvParticipantName).text.toString() }
    }
}
