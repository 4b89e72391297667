package app.ui.resources

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.freeresources.multilevelFolderDetails.MultilevelFolderDetailsActivity
import app.ui.common.loginV2.LoginBottomSheetActivity
import app.ui.common.offline.player.OnlineExoPlayerActivity
import app.ui.tutor.batchdetails.resources.ytcustom.YTPlayerActivity
import app.ui.tutor.home.openCard
import app.ui.tutor.home.startedScreen
import co.kevin.hmnzh.R
import co.kevin.hmnzh.dev.AppLauncher
import co.kevin.hmnzh.dev.BackendTest
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import signin.SignInStandIn
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ResourcesTest : BackendTest() {

    /** Each test changes the stored resources, so each starts with the seed's. */
    @Before
    fun freshBackend() = backend.reset()

    /** Signs in as the role, starts the app and taps the home card titled card. */
    private fun open(role: String, card: String): Activity {
        SignInStandIn.signIn(backend, role)
        return openCard(AppLauncher.start(), card)
    }

    private fun Activity.list(): RecyclerView = findViewById(R.id.recyclerView)

    private fun rows(list: RecyclerView): List<String> = (0 until list.childCount).map {
        val row = list.getChildAt(it)
        (row.findViewById<TextView?>(R.id.tvName) ?: row.findViewById(R.id.tvTitle)).text.toString()
    }

    private fun RecyclerView.row(name: String): View = (0 until childCount).map { getChildAt(it) }
        .single { (it.findViewById<TextView?>(R.id.tvName) ?: it.findViewById(R.id.tvTitle)).text.toString() == name }

    /** Taps the view and lets what it starts come back. */
    private fun View.tap() {
        performClick()
        AppLauncher.settle()
    }

    private fun <T : View> View.view(text: String): T {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        @Suppress("UNCHECKED_CAST")
        return found.single() as T
    }

    private fun latestDialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** Hands the result of the finished form back to the screen that opened it. */
    private fun Activity.receiveResultOf(form: Activity) {
        shadowOf(this).receiveResult(form.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        AppLauncher.settle()
    }

    /** Taps add and the add sheet's option, fills in the form it opens and hands its result back. */
    private fun Activity.addWithForm(option: String, name: String, detail: String? = null) {
        findViewById<View>(R.id.ivAdd).tap()
        latestDialog().view<TextView>(option).tap()
        val form = startedScreen()!!
        form.findViewById<EditText>(R.id.etName).setText(name)
        detail?.let { form.findViewById<EditText>(R.id.etDetail).setText(it) }
        form.findViewById<View>(R.id.btnSave).tap()
        receiveResultOf(form)
    }

    @Test
    fun tutorSeesTheTopFolderAndDeletesAFolderWithWhatIsInIt() {
        val screen = open("tutor", "Free study material")
        val list = screen.list()
        // folders first, newest first, then the videos of the top folder
        assertEquals(listOf("Geometry drills", "Algebra notes", "Welcome to the course"), rows(list))
        assertEquals("Total 3", screen.findViewById<TextView>(R.id.tvTotal).text.toString())
        assertEquals("00:04:10", list.row("Welcome to the course").findViewById<TextView>(R.id.tvDuration).text.toString())

        list.row("Algebra notes").findViewById<View>(R.id.tvDelete).tap()
        latestDialog().view<Button>("Yes, delete").tap()

        val store = backend.store().freeResources()
        assertEquals(listOf(302), store.getAsJsonArray("folders").map { it.asJsonObject["id"].asInt })
        assertEquals(listOf(401, 403), store.getAsJsonArray("videos").map { it.asJsonObject["id"].asInt })
        assertEquals(listOf("Geometry drills", "Welcome to the course"), rows(list))
    }

    @Test
    fun tutorCreatesAFolderAndSeesIt() {
        val screen = open("tutor", "Free study material")

        screen.addWithForm("New folder", "Mock tests")

        assertEquals(listOf("Mock tests", "Geometry drills", "Algebra notes", "Welcome to the course"), rows(screen.list()))
    }

    @Test
    fun tutorRenamesAndDeletesAVideo() {
        val screen = open("tutor", "Free study material")

        screen.list().row("Welcome to the course").findViewById<View>(R.id.tvRename).tap()
        val rename = ShadowDialog.getLatestDialog() as AlertDialog
        (rename.window!!.decorView.view<EditText>("Welcome to the course")).setText("Start here")
        rename.getButton(AlertDialog.BUTTON_POSITIVE).tap()
        assertEquals(listOf("Geometry drills", "Algebra notes", "Start here"), rows(screen.list()))

        screen.list().row("Start here").findViewById<View>(R.id.tvDelete).tap()
        latestDialog().view<Button>("Yes, delete").tap()

        assertTrue(backend.requests().containsAll(listOf("PATCH /v2/videos/401", "DELETE /v2/videos")))
        assertTrue(backend.store().freeResources().getAsJsonArray("videos").none { it.asJsonObject["id"].asInt == 401 })
        assertEquals(listOf("Geometry drills", "Algebra notes"), rows(screen.list()))
    }

    @Test
    fun studentOpensAFolder() {
        val screen = open("student", "Free study material")
        assertEquals(View.GONE, screen.list().getChildAt(0).findViewById<View>(R.id.tvDelete).visibility)
        assertNotEquals(screen.getString(R.string.this_will_only_accessible_by_your_childs_account),
            screen.findViewById<TextView>(R.id.tvEmptyMsg).text.toString())

        screen.list().row("Geometry drills").performClick()
        val folder = startedScreen()!!

        assertTrue(folder is MultilevelFolderDetailsActivity)
        assertEquals("Geometry drills", folder.findViewById<TextView>(R.id.tvFolderName).text.toString())
        assertEquals(listOf("Triangles"), rows(folder.list()))
    }

    /** Taps the hosted video's row: ExoPlayer opens at its address and plays the backend's placeholder of it. */
    private fun playsHosted(list: RecyclerView, name: String, address: String) {
        list.row(name).performClick()
        val player = startedScreen()!!
        assertTrue(player is OnlineExoPlayerActivity)
        val playing = (player.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0) as PlayerView
        assertEquals(backend.baseUrl() + address, playing.player!!.currentMediaItem!!.playbackProperties!!.uri.toString())
        val deadline = System.currentTimeMillis() + 10_000
        while (!playing.player!!.isPlaying && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(Player.STATE_READY, playing.player!!.playbackState)
        assertTrue(playing.player!!.isPlaying)
    }

    @Test
    fun aHostedVideoPlaysWithExoPlayerAndTheHelpVideoWithItsKey() {
        val screen = open("tutor", "Free study material")

        playsHosted(screen.list(), "Welcome to the course", "videos/welcome.mp4")

        screen.findViewById<TextView>(R.id.tvHelpVideoButton).apply { assertEquals("How to add study material", text.toString()) }
        screen.findViewById<View>(R.id.llHelpVideoContainer).performClick()
        val help = shadowOf(screen.application).nextStartedActivity
        assertEquals(YTPlayerActivity::class.java.name, help.component!!.className)
        assertEquals("add-study-material", help.getStringExtra("PARAM_VIDEO_ID"))

        // a batch's hosted video, stored beside one with no address, plays as well
        playsHosted(batchResources().list(), "Factorising quadratics", "videos/factorising.mp4")
    }

    @Test
    fun aGuestsTapOnAFreeVideoOpensTheLoginScreen() {
        val screen = open("guest", "Free study material")

        screen.list().row("Welcome to the course").performClick()

        assertTrue(startedScreen() is LoginBottomSheetActivity)
    }

    /** The text a share chooser that the app started offers. */
    private fun sharedText(screen: Activity): String =
        shadowOf(screen.application).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!

    @Test
    fun aVideoIsSharedWithTheOrganisationsShareText() {
        val screen = open("student", "Free study material")

        screen.list().row("Welcome to the course").findViewById<View>(R.id.tvShare).tap()

        assertEquals("Welcome to the course\nWatch Welcome to the course at Learnwell Academy: https://learnwell.test/v/welcome", sharedText(screen))
    }

    @Test
    fun tutorAddsAVideoThatIsListedAndOfferedToShare() {
        val screen = open("tutor", "Free study material")

        screen.addWithForm("New video", "Angles in a triangle", "https://youtu.be/angles42")

        assertEquals(listOf("Geometry drills", "Algebra notes", "Angles in a triangle", "Welcome to the course"), rows(screen.list()))
        assertEquals("Angles in a triangle\nWatch Angles in a triangle at Learnwell Academy: https://learnwell.test/v/angles42", sharedText(screen))
        val added = backend.store().freeResources().getAsJsonArray("videos").last().asJsonObject
        assertEquals(listOf("YOUTUBE", "angles42"), listOf(added["type"].asString, added["key"].asString))
    }

    /** The tutor's batch MATH9A with its resources tab shown. */
    private fun batchResources(): Activity {
        val batch = open("tutor", "Class 9 Maths")
        batch.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.tap()
        return batch
    }

    @Test
    fun theBatchResourcesTabListsTheBatchsResourcesAndHidesOne() {
        val batch = batchResources()
        assertEquals(listOf("Chapter 3 practice", "Factorising quadratics", "The quadratic formula"), rows(batch.list()))

        batch.list().row("Factorising quadratics").findViewById<View>(R.id.tvStatus).tap()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).tap()

        val video = backend.store().batch("MATH9A").getAsJsonObject("resources").getAsJsonArray("videos").single { it.asJsonObject["id"].asInt == 452 }
        assertEquals(1, video.asJsonObject["isHidden"].asInt)
        assertEquals(0.5f, batch.list().row("Factorising quadratics").alpha)

        batch.list().row("The quadratic formula").findViewById<View>(R.id.tvDelete).tap()
        latestDialog().view<Button>("Yes, delete").tap()
        assertTrue(backend.requests().contains("DELETE /batches/MATH9A/resources/451"))
        assertEquals(listOf("Chapter 3 practice", "Factorising quadratics"), rows(batch.list()))
    }

    @Test
    fun aFailedRenameOrFolderDeleteInTheBatchStopsLoadingAndItsRetrySendsItAgain() {
        val batch = batchResources()
        val retry = { batch.findViewById<View>(com.google.android.material.R.id.snackbar_action).tap() }

        backend.stop()
        batch.list().row("Factorising quadratics").findViewById<View>(R.id.tvRename).tap()
        val rename = ShadowDialog.getLatestDialog() as AlertDialog
        rename.window!!.decorView.view<EditText>("Factorising quadratics").setText("Factorising")
        rename.getButton(AlertDialog.BUTTON_POSITIVE).tap()
        backend.restart()
        retry()
        assertTrue(rows(batch.list()).contains("Factorising"))

        backend.stop()
        batch.list().row("Chapter 3 practice").findViewById<View>(R.id.tvDelete).tap()
        latestDialog().view<Button>("Yes, delete").tap()
        assertEquals(View.GONE, batch.findViewById<View>(R.id.progress_loading).visibility)
        backend.restart()
        retry()
        assertTrue(backend.store().batch("MATH9A").getAsJsonObject("resources").getAsJsonArray("folders").isEmpty)
    }

    @Test
    fun aTagFilterListsTheBatchResourcesOfTheTagAndMarksTheTab() {
        val batch = batchResources()

        batch.findViewById<View>(R.id.llFilter).tap()
        val tags = startedScreen()!!
        tags.window.decorView.view<CheckBox>("Maths").performClick()
        tags.window.decorView.view<Button>("Done").performClick()
        batch.receiveResultOf(tags)

        assertEquals(listOf("Factorising quadratics"), rows(batch.list()))
        assertTrue(batch.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.icon != null)
    }
}
