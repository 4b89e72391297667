package app.ui.tutor.batchdetails

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.DownloadManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.data.model.batch.list.BatchList
import app.ui.student.batchdetails.StudentBatchDetailsActivity
import app.ui.tutor.attendance.AttendanceActivity
import app.ui.tutor.batchdetails.resources.ytcustom.YTPlayerActivity
import app.ui.tutor.batchdetails.students.RequestedStudentsActivity
import app.ui.tutor.batchdetails.students.addstudent.AddStudentsActivity
import app.ui.tutor.home.cardRow
import app.ui.tutor.home.openCard
import app.ui.tutor.home.startedScreen
import app.ui.tutor.home.tapTab
import co.kevin.hmnzh.R
import co.kevin.hmnzh.dev.AppLauncher
import co.kevin.hmnzh.dev.BackendTest
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import signin.SignInStandIn

@RunWith(RobolectricTestRunner::class)
class BatchDetailsTest : BackendTest() {

    /** Tests add students and faculties, so each starts with the seed's. */
    @Before
    fun freshBackend() = backend.reset()

    /** Signs in as the role, starts the app and taps the batch's card on the home tab at that index. */
    private fun openBatch(role: String, card: String, tab: Int = 0): Activity {
        SignInStandIn.signIn(backend, role)
        val home = AppLauncher.start()
        if (tab > 0) tapTab(home, tab)
        return openCard(home, card)
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Taps the view and gives the intent of the screen that the tap started. */
    private fun Activity.tap(id: Int): Intent? {
        findViewById<View>(id).performClick()
        AppLauncher.settle()
        return shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
    }

    private fun Intent.batchCode() = getParcelableExtra<BatchList>("param_batch_details")!!.batchCode

    @Test
    fun tutorSeesTheBatchOverviewFromTheBackend() {
        val screen = openBatch("tutor", "Class 9 Maths")

        assertTrue(screen is BatchDetailsActivity)
        assertEquals("Class 9 Maths", screen.text(R.id.tvBatchName))
        assertEquals("MATH9A", screen.text(R.id.tvBatchCode))
        assertEquals("Foundation Maths", screen.text(R.id.tvCourse))
        assertEquals("Algebra, Geometry", screen.text(R.id.tvSubjects))
        assertEquals("Students (1)", screen.text(R.id.tvStudentsCount))
        assertEquals("Ravi Kumar", screen.text(R.id.tvStudentNames))
        assertEquals("1 join requests", screen.text(R.id.tvJoinRequests))
        assertEquals("1 present, 0 absent", screen.text(R.id.tvAttendanceSummary))
        val tabs = screen.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Overview", "Resources"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(backend.requests().containsAll(listOf("GET /v2/batches/MATH9A/overview", "GET /v2/batch/tabs/MATH9A", "GET /batches/MATH9A/settings")))
    }

    @Test
    fun tutorsTapsOpenAttendanceAddingStudentsAndJoinRequestsWithTheBatch() {
        val screen = openBatch("tutor", "Class 9 Maths")

        val attendance = screen.tap(R.id.tvMarkAttendance)!!
        assertEquals(AttendanceActivity::class.java.name, attendance.component!!.className)
        assertEquals("MATH9A", attendance.batchCode())

        val addStudents = screen.tap(R.id.llAddStudents)!!
        assertEquals(AddStudentsActivity::class.java.name, addStudents.component!!.className)
        assertEquals("MATH9A", addStudents.batchCode())

        val requests = screen.tap(R.id.tvJoinRequests)!!
        assertEquals(RequestedStudentsActivity::class.java.name, requests.component!!.className)
        assertEquals("MATH9A", requests.batchCode())
        assertTrue(requests.getBooleanExtra(BatchDetailsActivity.PARAM_JOIN_REQUESTS, false))
    }

    @Test
    fun ownerUnarchivesTheArchivedBatch() {
        val screen = openBatch("tutor", "Class 8 Science", 1)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.llArchived).visibility)
        assertEquals("Unarchive batch", screen.text(R.id.tvAttendanceAction))

        screen.findViewById<View>(R.id.tvAttendanceAction).performClick()
        AppLauncher.settle()
        ShadowDialog.getLatestDialog().window!!.decorView.view<Button>("Yes, unarchive").performClick()
        AppLauncher.settle()

        assertEquals(0, backend.store().batch("SCI8B").get("isArchive").asInt)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.llArchived).visibility)
    }

    @Test
    fun coOwnerGetsTheRightsTheBatchSettingsGiveAndIsRefusedTheOthers() {
        val screen = openBatch("tutor", "Class 10 Chemistry", 1)

        // the settings grant managing students, not attendance
        assertEquals(AddStudentsActivity::class.java.name, screen.tap(R.id.llAddStudents)!!.component!!.className)
        assertNull(screen.tap(R.id.tvMarkAttendance))
        assertTrue(texts(screen.window.decorView).contains(screen.getString(R.string.faculty_access_error)))
    }

    @Test
    fun ownerAddsAFacultyByHandAndTheOverviewShowsThem() {
        val screen = openBatch("tutor", "Class 9 Maths")
        screen.findViewById<View>(R.id.llAddFaculty).performClick()
        AppLauncher.settle()
        ShadowDialog.getLatestDialog().window!!.decorView.view<TextView>("Add manually").performClick()

        val form = startedScreen()!!
        form.findViewById<EditText>(R.id.etName).setText("Kavita Rao")
        form.findViewById<EditText>(R.id.etDetail).setText("9000000009")
        form.findViewById<View>(R.id.btnSave).performClick()
        AppLauncher.settle()
        assertTrue(form.isFinishing)
        shadowOf(screen).receiveResult(form.intent, shadowOf(form).resultCode, null)
        AppLauncher.settle()

        assertEquals("Faculties (2)", screen.text(R.id.tvFacultiesCount))
        assertEquals("Kavita Rao", backend.store().batch("MATH9A").getAsJsonArray("coowners")[0].asJsonObject["name"].asString)
    }

    @Test
    fun ownerAddsAStudentByHandAndAnEmptyNameIsRefused() {
        val screen = openBatch("tutor", "Class 9 Maths")
        screen.findViewById<View>(R.id.llAddStudents).performClick()
        AppLauncher.settle()
        startedScreen()!!
        AppLauncher.tap(ShadowDialog.getLatestDialog().window!!.decorView, "Add manually")

        val form = startedScreen()!!
        form.findViewById<EditText>(R.id.etDetail).setText("9000000010")
        form.findViewById<View>(R.id.btnSave).performClick()
        AppLauncher.settle()
        assertEquals("A name and a mobile number are needed", form.text(com.google.android.material.R.id.snackbar_text))
        assertFalse(form.isFinishing)

        form.findViewById<EditText>(R.id.etName).setText("Neha Singh")
        form.findViewById<View>(R.id.btnSave).performClick()
        AppLauncher.settle()
        assertTrue(form.isFinishing)
        assertEquals(listOf("Neha Singh"), backend.store().batch("MATH9A").getAsJsonArray("students").map { it.asJsonObject["name"].asString })
    }

    @Test
    fun studentDownloadsTheAttachmentOfTheNewestAnnouncement() {
        val screen = openBatch("student", "Class 9 Maths")
        shadowOf(screen.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        screen.findViewById<View>(R.id.ivDownload).performClick()

        val downloads = shadowOf(screen.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(0))
        assertEquals(backend.baseUrl() + "files/chapter-3-syllabus.pdf", request.uri.toString())
    }

    @Test
    fun studentSeesTheStudentViewWithTheNewestAnnouncement() {
        val screen = openBatch("student", "Class 9 Maths")

        assertTrue(screen is StudentBatchDetailsActivity)
        assertEquals("Class 9 Maths", screen.text(R.id.tvBatchName))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ivEditBatch).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.llAttendance).visibility)
        assertEquals("Test on chapter 3 this Friday", screen.text(R.id.tvNoticeDescription))
        assertEquals(2, screen.findViewById<RecyclerView>(R.id.rvTimings).adapter!!.itemCount)
        // the scoreboard's second figure keeps both its lines
        assertEquals(listOf("120 points", "Points this month"), listOf(screen.text(R.id.tvInfo2Text), screen.text(R.id.tvInfo2SubHeading)))
    }

    @Test
    fun aSharedVideoOfTheBatchPlaysOnceTheBatchHasIt() {
        SignInStandIn.signIn(backend, "student")
        cardRow(AppLauncher.start(), "New video: The quadratic formula").performClick()
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        val started = app.nextStartedActivity
        val screen = Robolectric.buildActivity(Class.forName(started.component!!.className).asSubclass(Activity::class.java), started).setup()
        AppLauncher.settle()

        val player = app.nextStartedActivity
        assertEquals(YTPlayerActivity::class.java.name, player.component!!.className)
        assertEquals("quadratic-formula", player.getStringExtra("PARAM_VIDEO_ID"))
        assertTrue(backend.requests().contains("GET /v3/resource/video/status/quadratic-formula"))

        // turning the phone keeps the tabs as they were and plays the video no second time
        val tabs = { screen.get().findViewById<TabLayout>(R.id.tabLayout).let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } } }
        val before = tabs()
        screen.recreate()
        AppLauncher.settle()
        assertEquals(before, tabs())
        assertNull(app.nextStartedActivity)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T : View> View.view(text: String): T {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        @Suppress("UNCHECKED_CAST")
        return found.single() as T
    }
}
