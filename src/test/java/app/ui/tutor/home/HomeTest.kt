package app.ui.tutor.home

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.MainApplication
import app.locale.picker.LocalePickerActivity
import app.ui.common.splash.KSplashActivity
import app.ui.common.videostore.courseListing.CourseListingActivity
import co.kevin.hmnzh.R
import co.kevin.hmnzh.dev.AppLauncher
import co.kevin.hmnzh.dev.BackendTest
import com.google.android.material.tabs.TabLayout
import com.uxcam.UXCam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import signin.SignInStandIn

@RunWith(RobolectricTestRunner::class)
class HomeTest : BackendTest() {

    private fun start(role: String): HomeActivity {
        SignInStandIn.signIn(backend, role)
        return AppLauncher.start() as HomeActivity
    }

    /** The activity the app started last, built as Android would. */
    private fun next(home: Activity): Activity {
        val intent: Intent = shadowOf(home.application).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get().also { AppLauncher.settle() }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun tutorReachesHomeWithOrgUserTabsToolbarAndOpenSurvey() {
        val home = start("tutor")

        assertEquals("Learnwell Academy", home.text(R.id.tvOrgName))
        assertEquals("Asha Verma", home.text(R.id.tvUserName))
        val tabs = home.findViewById<TabLayout>(R.id.bottomTabs)
        assertEquals(listOf("Home", "Batches", "Store", "Chats"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals("Language", (home.findViewById<LinearLayout>(R.id.llToolbarItems).getChildAt(0) as TextView).text.toString())
        // the tutor's survey is open; the student answered theirs
        assertEquals("Tell us about your teaching setup", home.text(R.id.tvSurvey))
        // the login bootstrap stored the tutor's details from the backend
        assertEquals(701, MainApplication.getInstance().getDataManager().currentTutorId)
        // the organisation records sessions: the launcher started UXCam as the user of the user file
        assertEquals("5001", UXCam.userIdentity())
    }

    @Test
    fun refusedTokenEndsTheSessionBackOnTheLauncher() {
        SignInStandIn.signIn(backend, "tutor")
        val dataManager = MainApplication.getInstance().getDataManager()
        dataManager.accessToken = "expired-token"

        val screen = AppLauncher.start()

        assertTrue(screen is KSplashActivity)
        assertNull(dataManager.accessToken)
    }

    @Test
    fun tappingTheSecondTabShowsItsCards() {
        val home = start("tutor")

        tapTab(home, 1)

        assertEquals(listOf("Class 9 Maths", "Class 10 Physics", "Class 8 Science", "Class 10 Chemistry"), cardTitles(home))
    }

    @Test
    fun storeTabsSearchOpensTheStoreListingOfItsCategory() {
        val home = start("tutor")
        tapTab(home, 2)

        home.findViewById<View>(R.id.searchOverlayButton).performClick()

        val listing = next(home)
        assertTrue(listing is CourseListingActivity)
        assertEquals("12", listing.intent.getStringExtra("PARAM_CATEGORY_ID"))
    }

    @Test
    fun renewOnTheHomeFooterFiresItsEventAndOpensItsDeeplink() {
        val home = start("tutor")

        home.findViewById<View>(R.id.tv_emblem).performClick()

        assertTrue(next(home) is CourseListingActivity)
        val deadline = System.currentTimeMillis() + 10_000
        fun renewEvents() = backend.store().capturedEvents(5001).count { it.asJsonObject["event_name"].asString == "home_renew_now_click" }
        while (renewEvents() == 0 && System.currentTimeMillis() < deadline) AppLauncher.settle()
        assertEquals(1, renewEvents())
    }

    @Test
    fun aFailedCardListOffersRetryWhichLoadsItAgain() {
        val home = start("tutor")
        backend.stop()
        tapTab(home, 1)
        assertEquals(0, home.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        backend.restart()
        home.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        AppLauncher.settle()

        assertEquals(listOf("Class 9 Maths", "Class 10 Physics", "Class 8 Science", "Class 10 Chemistry"), cardTitles(home))
    }

    @Test
    fun answeringTheFeedbackQuestionAsksTheQuestionItLeadsTo() {
        start("student")
        // the login bootstrap stored the student's details from the backend
        assertEquals(801, MainApplication.getInstance().getDataManager().currentStudentId)
        fun question(text: String) = ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>()
            .last { it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == text }
        val first = question("How likely are you to recommend the app?")

        first.listView.performItemClick(first.listView.getChildAt(0), 0, 0)
        AppLauncher.settle()

        question("What should we improve first?")
    }

    @Test
    fun logoutEndsOnTheLauncherWithTheSessionCleared() {
        val home = start("tutor")

        home.findViewById<View>(R.id.tvLogout).performClick()

        val launcher = next(home)
        assertTrue(launcher is KSplashActivity)
        assertNull(shadowOf(launcher.application).nextStartedActivity)
        assertNull(MainApplication.getInstance().getDataManager().accessToken)
    }

    @Test
    fun languagePickerKeepsTheTappedLanguage() {
        val home = start("tutor")
        (home.findViewById<LinearLayout>(R.id.llToolbarItems).getChildAt(0)).performClick()
        val picker = next(home)
        assertTrue(picker is LocalePickerActivity)
        val languages = picker.findViewById<RecyclerView>(R.id.rvLanguages)

        languages.getChildAt(1).performClick()

        assertEquals("hi", MainApplication.getInstance().getDataManager().language)
        assertEquals("hi", MainApplication.getInstance().resources.configuration.locales[0].language)
        assertTrue(picker.isFinishing)
    }

    @Test
    fun theCategoryCardsSheetsListTheCategoriesAndAPickIsSubmittedAndShown() {
        val home = start("student")
        fun sheetRows(): ViewGroup {
            AppLauncher.settle()
            val fragments = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            return (fragments.last { it is DialogFragment }.view as ViewGroup)
        }
        fun ViewGroup.names() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

        cardRow(home, "Your categories").findViewById<View>(R.id.btn_card_cta).performClick()
        val categories = sheetRows()
        assertEquals(listOf("School", "Competitive exams"), categories.names())
        categories.getChildAt(0).performClick()
        val subCategories = sheetRows()
        assertEquals(listOf("Class 9", "Class 10"), subCategories.names())
        subCategories.getChildAt(0).performClick()
        AppLauncher.settle()

        assertTrue(backend.requests().contains("PUT /v2/users/categories"))
        val card = cardRow(home, "Your categories").findViewById<RecyclerView>(R.id.rv_card_items)
        assertEquals("Class 9", card.getChildAt(0).findViewById<TextView>(R.id.tv_item_title).text.toString())
    }

    @Test
    fun thePhoneTurningWithACategorySheetOpenKeepsTheHomeScreen() {
        SignInStandIn.signIn(backend, "student")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val splash = Robolectric.buildActivity(KSplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val screen = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        AppLauncher.settle()
        cardRow(screen.get(), "Your categories").findViewById<View>(R.id.btn_card_cta).performClick()
        AppLauncher.settle()

        // the sheet is made again with its deeplink, then goes with the tab the screen shows anew
        screen.recreate()
        AppLauncher.settle()
        assertTrue(cardTitles(screen.get()).contains("Your categories"))
    }
}
