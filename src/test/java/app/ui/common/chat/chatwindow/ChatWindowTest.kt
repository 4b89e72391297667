package app.ui.common.chat.chatwindow

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.chat.SendChatMessageService
import app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity
import app.ui.tutor.home.cardRow
import co.kevin.hmnzh.R
import co.kevin.hmnzh.dev.AppLauncher
import co.kevin.hmnzh.dev.BackendTest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import signin.SignInStandIn
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ChatWindowTest : BackendTest() {

    private lateinit var course: Activity

    /** The student opens course 301 from its home card and taps "Chat with tutor", granting what it asks for. */
    private fun openChatWithTutor(): ChatWindowActivity {
        SignInStandIn.signIn(backend, "student")
        val home = AppLauncher.start()
        cardRow(home, 3).performClick()
        course = Robolectric.buildActivity(OnlineBatchDetailActivity::class.java, shadowOf(home.application).nextStartedActivity).setup().get()
        AppLauncher.settle()
        course.findViewById<View>(R.id.ll_chat).performClick()
        val asked = shadowOf(course).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions)
        shadowOf(home.application).grantPermissions(*asked.requestedPermissions)
        course.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        return startedChat()
    }

    private fun startedChat(): ChatWindowActivity {
        val chat = Robolectric.buildActivity(ChatWindowActivity::class.java, shadowOf(course.application).nextStartedActivity).setup().get()
        AppLauncher.settle()
        return chat
    }

    /** Runs the send service as Android would for the start the chat asked for. */
    private fun runSendService(chat: Activity) {
        Robolectric.buildService(SendChatMessageService::class.java, shadowOf(chat.application).nextStartedService).create().startCommand(0, 1)
        AppLauncher.settle()
    }

    private fun rows(chat: Activity): List<Pair<String, String>> {
        val list = chat.findViewById<RecyclerView>(R.id.rvMessages)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map {
            val row = list.getChildAt(it)
            row.findViewById<TextView>(R.id.tvMessage).text.toString() to row.findViewById<TextView>(R.id.tvStatus).text.toString()
        }
    }

    private fun send(chat: Activity, text: String) {
        chat.findViewById<EditText>(R.id.etMessage).setText(text)
        chat.findViewById<View>(R.id.btnSend).performClick()
        assertEquals(listOf(text to "Sending"), rows(chat).takeLast(1))
        runSendService(chat)
    }

    /** The messages of the student's chat with the tutor, as stored (every test adds to the same chat). */
    private fun stored() = backend.store().conversations().single().asJsonObject.getAsJsonArray("messages").map { it.asJsonObject }

    @Test
    fun studentChatsWithTheCourseTutorAndFindsTheMessageInTheHistory() {
        val chat = openChatWithTutor()
        assertEquals("Asha Verma", chat.findViewById<Toolbar>(R.id.toolbar).title)

        send(chat, "Is there a class on Friday?")

        assertEquals("Is there a class on Friday?" to "", rows(chat).last())
        val conversation = backend.store().conversations().single().asJsonObject
        assertEquals(listOf(6001, 5001), conversation.getAsJsonArray("participants").map { it.asJsonObject["id"].asInt })
        assertEquals(3, conversation["conversationSource"].asInt)
        assertEquals("Is there a class on Friday?", stored().last()["message"].asString)

        // the chat opened again is the same conversation, with the message in its history
        chat.finish()
        course.findViewById<View>(R.id.ll_chat).performClick()
        assertEquals("Is there a class on Friday?" to "", rows(startedChat()).last())
        assertEquals(1, backend.store().conversations().size())
    }

    @Test
    fun anAttachmentIsUploadedAndItsMessageShows() {
        val chat = openChatWithTutor()
        chat.findViewById<View>(R.id.btnAttach).performClick()
        val picker = shadowOf(chat).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val file = File.createTempFile("worksheet", ".pdf").apply { writeText("page 1") }

        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertEquals(file.name to "Sending", rows(chat).last())
        runSendService(chat)

        assertEquals(file.name to "", rows(chat).last())
        val key = stored().last()["messageAttachmentUrl"].asString.substringAfter("/uploads/")
        assertEquals("page 1", String(backend.store().upload(key)))
    }

    @Test
    fun deletingOwnMessageRemovesIt() {
        val chat = openChatWithTutor()
        send(chat, "Sent by mistake")
        send(chat, "Thanks")

        val list = chat.findViewById<RecyclerView>(R.id.rvMessages)
        list.getChildAt(rows(chat).indexOf("Sent by mistake" to "")).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppLauncher.settle()

        assertEquals(listOf("Thanks"), rows(chat).map { it.first }.dropWhile { it != "Thanks" })
        assertEquals(listOf("Thanks"), stored().map { it["message"].asString }.dropWhile { it != "Thanks" })
        assertFalse(rows(chat).any { it.first == "Sent by mistake" } || stored().any { it["message"].asString == "Sent by mistake" })
    }
}
