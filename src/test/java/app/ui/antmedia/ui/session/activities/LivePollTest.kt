package app.ui.antmedia.ui.session.activities

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.kevin.hmnzh.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LivePollTest : LiveTest() {

    @Test
    fun studentSeesTheTutorsPollAnswersItAndSeesItsResults() {
        val live = openLiveClass("student")
        // the tutor, on another device, publishes a poll and hears the answers
        val answers = mutableListOf<String>()
        val tutor = otherDevice("tutor-token-7f3a")
        tutor.on("poll_submitted") { synchronized(answers) { answers.add(it[0].toString()) } }
        tutor.connect()
        settleUntil { tutor.connected() }
        tutor.emit("poll_created", JSONObject("""{"poll":{"question":"2 + 2?","optionList":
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

        // the tutor shows the results: the poll panel shows them
        tutor.emit("poll_results", JSONObject("""{"poll":{"question":"2 + 2?","optionList":
            [{"index":"1","text":"4: 1 vote"},{"index":"2","text":"5: 0 votes"}]}}"""))
        settleUntil { live.findViewById<TextView>(R.id.tvPollTitle).text.toString() == "Poll result" }
        assertEquals(listOf("4: 1 vote", "5: 0 votes"), (0 until 2).map {
            options().getChildAt(it).findViewById<TextView>(R.id.tvOption).text.toString() })
    }
}
