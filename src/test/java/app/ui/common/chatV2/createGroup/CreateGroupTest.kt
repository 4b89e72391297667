package app.ui.common.chatV2.createGroup

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.chat.participants.ParticipantsActivity
import app.ui.common.chat.chatwindow.ChatWindowActivity
import app.ui.tutor.home.cardRow
import co.kevin.hmnzh.R
import co.kevin.hmnzh.dev.AppLauncher
import co.kevin.hmnzh.dev.BackendTest
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import signin.SignInStandIn

@RunWith(RobolectricTestRunner::class)
class CreateGroupTest : BackendTest() {

    /** The tutor's card at that position on the home screen's Chats tab: a group, one person, a broadcast. */
    private fun openPicker(card: Int = 0): CreateGroupActivity {
        SignInStandIn.signIn(backend, "tutor")
        val home = AppLauncher.start()
        home.findViewById<TabLayout>(R.id.bottomTabs).getTabAt(3)!!.view.performClick()
        AppLauncher.settle()
        cardRow(home, card).performClick()
        return next(home) as CreateGroupActivity
    }

    /** The activity the screen started last, built as Android would. */
    private fun next(screen: Activity): Activity {
        val intent = shadowOf(screen.application).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get().also { AppLauncher.settle() }
    }

    private fun names(picker: Activity): List<String> {
        val list = picker.findViewById<ListView>(R.id.usersList)
        return (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
    }

    private fun pick(picker: Activity, name: String) {
        val list = picker.findViewById<ListView>(R.id.usersList)
        val position = names(picker).indexOf(name)
        list.performItemClick(list.getChildAt(position), position, 0)
    }

    /** Picks the users, names the group (or broadcast) and creates it: its chat opens. */
    private fun createGroup(name: String, vararg users: String, card: Int = 0): ChatWindowActivity {
        val picker = openPicker(card)
        users.forEach { pick(picker, it) }
        picker.findViewById<View>(R.id.btnDone).performClick()
        val naming = next(picker) as ParticipantsActivity
        naming.findViewById<EditText>(R.id.etGroupName).setText(name)
        naming.findViewById<View>(R.id.btnSaveName).performClick()
        AppLauncher.settle()
        return next(naming) as ChatWindowActivity
    }

    private fun stored(name: String) =
        backend.store().conversations().map { it.asJsonObject }.single { it["conversationName"].asString == name }

    private fun participants(name: String) = stored(name).getAsJsonArray("participants").map { it.asJsonObject }

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    @Test
    fun tutorCreatesAGroupOfTwoPickedUsersAndItsChatOpens() {
        val chat = createGroup("Maths doubts", "Ravi Kumar", "Neha Joshi")

        assertEquals("Maths doubts", chat.findViewById<Toolbar>(R.id.toolbar).title)
        val group = stored("Maths doubts")
        assertEquals(2, group["conversationType"].asInt)
        assertEquals(listOf(5001, 6001, 6002), group.getAsJsonArray("participants").map { it.asJsonObject["id"].asInt })
    }

    @Test
    fun groupInfoRenamesTurnsRepliesOffAndRemovesAParticipant() {
        val chat = createGroup("Weekend batch", "Ravi Kumar", "Neha Joshi")
        shadowOf(chat).clickMenuItem(R.id.menu_group_info)
        val info = next(chat) as ParticipantsActivity
        val list = info.findViewById<RecyclerView>(R.id.rvParticipants)
        fun row(name: String) = rows(list).single { it.findViewById<TextView>(R.id.tvName).text == name }

        info.findViewById<EditText>(R.id.etGroupName).setText("Weekend revision")
        info.findViewById<View>(R.id.btnSaveName).performClick()
        AppLauncher.settle()
        row("Ravi Kumar").findViewById<View>(R.id.swReplies).performClick()
        AppLauncher.settle()
        row("Neha Joshi").findViewById<View>(R.id.btnRemove).performClick()
        AppLauncher.settle()

        assertEquals(listOf(5001 to 1, 6001 to 0), participants("Weekend revision").map { it["id"].asInt to it["canReply"].asInt })
        assertEquals(listOf("Asha Verma", "Ravi Kumar"), rows(list).map { it.findViewById<TextView>(R.id.tvName).text })
    }

    @Test
    fun addingAParticipantOffersOnlyThoseNotInTheGroup() {
        val chat = createGroup("Parents", "Ravi Kumar")
        shadowOf(chat).clickMenuItem(R.id.menu_add_participant)
        val picker = next(chat)
        assertEquals(listOf("Neha Joshi", "Meena Kumar"), names(picker))

        pick(picker, "Meena Kumar")
        picker.findViewById<View>(R.id.btnDone).performClick()
        AppLauncher.settle()

        assertEquals(listOf(5001, 6001, 6501), participants("Parents").map { it["id"].asInt })
    }

    @Test
    fun aBroadcastsRecipientsCannotReplyInIt() {
        val chat = createGroup("Exam notice", "Ravi Kumar", "Neha Joshi", card = 2)

        assertEquals("Exam notice", chat.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals(3, stored("Exam notice")["conversationType"].asInt)
        assertEquals(listOf(5001 to 1, 6001 to 0, 6002 to 0), participants("Exam notice").map { it["id"].asInt to it["canReply"].asInt })
    }

    @Test
    fun pickingTheOneToMessageOpensTheChatWithThem() {
        val picker = openPicker(card = 1)

        pick(picker, "Neha Joshi")

        val chat = next(picker) as ChatWindowActivity
        assertEquals("Neha Joshi", chat.findViewById<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun thePickersSearchNarrowsTheList() {
        val picker = openPicker()
        assertEquals(listOf("Ravi Kumar", "Neha Joshi", "Meena Kumar"), names(picker))

        picker.findViewById<EditText>(R.id.etSearch).setText("kumar")
        AppLauncher.settle()

        assertEquals(listOf("Ravi Kumar", "Meena Kumar"), names(picker))
    }

    @Test
    fun aBatchFilterShowsOnlyItsUsers() {
        val picker = openPicker()

        picker.findViewById<View>(R.id.btnBatches).performClick()
        AppLauncher.settle()
        val batches = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Class 9 Maths", batches.listView.adapter.getItem(0))
        batches.listView.performItemClick(null, 0, 0)
        AppLauncher.settle()

        assertEquals(listOf("Ravi Kumar"), names(picker))
    }
}
