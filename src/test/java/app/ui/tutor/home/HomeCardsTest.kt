package app.ui.tutor.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.MainApplication
import app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity
import co.kevin.hmnzh.R
import co.kevin.hmnzh.dev.AppLauncher
import co.kevin.hmnzh.dev.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signin.SignInStandIn

@RunWith(RobolectricTestRunner::class)
class HomeCardsTest : BackendTest() {

    @Before
    fun freshBackend() = backend.reset()

    private fun start(role: String): HomeActivity {
        SignInStandIn.signIn(backend, role)
        return AppLauncher.start() as HomeActivity
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** A row as the user reads it: the title, then the first thing under it that the card shows. */
    private fun summary(row: View): String {
        fun shown(id: Int) = row.findViewById<View>(id).takeIf { it.visibility == View.VISIBLE }
        val first = (shown(R.id.rv_card_items) as RecyclerView?)?.getChildAt(0)?.text(R.id.tv_item_title)
            ?: (shown(R.id.rv_feedback_options) as RecyclerView?)?.let { it.getChildAt(0).text(R.id.tv_help_text) }
            ?: (shown(R.id.vp_schedule_pages) as ViewPager?)?.getChildAt(0)?.text(R.id.tvHeading)
            ?: (shown(R.id.tv_card_sub_heading) as TextView?)?.text?.toString()
            ?: (shown(R.id.tv_card_emblem) as TextView?)?.text?.toString()
        return row.text(R.id.tv_card_title) + " / " + first + ((shown(R.id.btn_card_cta) as TextView?)?.let { " / " + it.text } ?: "")
    }

    private fun summaries(home: Activity, from: Int = 0) =
        (from until home.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount).map { summary(cardRow(home, it)) }

    @Test
    fun theTabsShowOneCardOfEachTypeWithItsContentFollowingTheStore() {
        // the store renamed the class and the course since the seed
        backend.store().liveSession("9101").addProperty("title", "Linear equations")
        backend.store().course(301).addProperty("name", "Algebra Basics")
        val tutor = start("tutor")
        assertEquals(listOf(
            "Welcome to Learnwell Academy / Everything for your classes in one place",
            "Class 9 Maths / Batch code MATH9A",
            "Class 10 Physics / Batch code PHY10B",
            "Class 8 Science / Batch code SCI8B",
            "Class 10 Chemistry / Batch code CHEM10C",
            "Live class: Linear equations / Class 9 Maths, join now",
            "Free study material / Notes and videos for everyone",
            "Marketing posters / Share your academy's posters",
            "Your plan renews on 1 Jan 2030 / Renew",
            "Your schedule / Linear equations",
            "Your live classes / Linear equations",
            "Your categories / Pick what you teach or learn / Pick categories",
            "Quick actions / New group chat",
            "Grow your academy / Share your store",
            "Your academy / 4", "At a glance / 4", "This month / 4", "Totals / 4",
            "Posters to share / Admissions", "Poster categories / Admissions",
            "Invite your students / Send them the app link / Share",
            "Share the app / null / Share",
            "Need help? / Talk to our support team / Call us",
            "Tip / Schedule classes ahead so students get a reminder",
            "What's new / Group chats", "Teaching tips / Start with a recap",
            "In focus / Algebra Basics",
            "Help centre / learnwell.test/help",
            "Set up your academy / Create a batch",
            "Events / Linear equations",
            "Announcements / Holiday on Friday", "From the team / Polls are now in live classes"
        ), summaries(tutor))

        tapTab(tutor, 2)
        assertEquals(listOf(
            "Create a coupon / A discount code for Algebra Basics", "Batches of Algebra Basics / The batches that teach the course",
            "Recommend a bundle / Suggest courses to buy together",
            "Algebra Basics / Equations, functions and graphs from the ground up.",
            "Geometry Essentials / Shapes, angles and proofs.",
            "Trigonometry Basics / Ratios, identities and heights and distances.",
            "All courses / Algebra Basics", "Courses / Algebra Basics", "Featured / Algebra Basics",
            "Bestsellers / Algebra Basics", "New this month / Algebra Basics", "Popular courses / Algebra Basics",
            "Recommended / Algebra Basics", "Recently added / Algebra Basics", "Offers / MATHS10",
            "Sell your courses / Algebra Basics", "Course bundles / Algebra Basics", "Top sellers / Algebra Basics",
            "Algebra Basics / Equations, functions and graphs / Buy now",
            "Free lessons / Solving linear equations", "Videos / Solving linear equations", "Lesson videos / Solving linear equations"
        ), summaries(tutor))
    }

    @Test
    fun studentsHomeShowsTheirCardsAndVerifiesTheDeviceWithTheSafetyNetCard() {
        backend.store().course(301).addProperty("name", "Algebra Basics")
        val student = start("student")

        assertEquals(listOf(
            "Your schedule / Quadratic equations",
            "Your categories / Pick what you teach or learn / Pick categories",
            "Study with friends / Share the app with them / Share",
            "Need help? / Talk to our support team / Call us",
            "Tip / Join live classes five minutes early",
            "In focus / Algebra Basics",
            "Study guides / learnwell.test/guides",
            "Pay in instalments / Split a course's price over three months",
            "Brain games / Number sprint",
            "Events / Quadratic equations",
            "From your teachers / Test on chapter 3 this Friday",
            "Announcement / Results are out",
            "My downloads / Videos you saved show here",
            "Continue learning / Algebra Basics",
            "Upcoming live classes / Quadratic equations",
            "How was your last class? / Great",
            "What should we add next? / More tests",
            "Rate Algebra Basics / Your rating helps other students / Rate",
            "Live class: Exam strategy webinar / Webinar, live now",
            "New video: The quadratic formula / Class 9 Maths"
        ), summaries(student, 6))
        // the safety-net card is not shown: the device check starts with the backend's settings
        assertTrue(MainApplication.getInstance().getDataManager().attestationData!!.contains("\"projectId\":\"learnwell-app\""))
        // the courses tab lists the one course the student has: the course of their batch
        tapTab(student, 1)
        assertEquals(listOf("Algebra Basics / Equations, functions and graphs from the ground up.", "Your courses / Algebra Basics",
            "Free lessons / Solving linear equations"), summaries(student))
        assertEquals(1, cardRow(student, "Your courses").findViewById<RecyclerView>(R.id.rv_card_items).adapter!!.itemCount)
    }

    @Test
    fun tappingALoadedCardOpensItsDeeplink() {
        val home = start("student")

        cardRow(home, 3).performClick()

        val next = shadowOf(home.application).nextStartedActivity
        assertEquals(OnlineBatchDetailActivity::class.java.name, next.component?.className)
        assertEquals(301, next.getIntExtra("PARAM_COURSE_ID", 0))
    }

    @Test
    fun pickingFeedbackOptionsFiresTheirCardEventsUpToTheCardsLimit() {
        val home = start("student")
        val options = { cardRow(home, 5).findViewById<RecyclerView>(R.id.rv_feedback_options) }

        options().getChildAt(0).performClick()
        AppLauncher.settle()
        options().getChildAt(1).performClick()
        AppLauncher.settle()

        // the seeded card allows 2 picks: the third option is greyed out
        assertFalse(options().getChildAt(2).isEnabled)
        val deadline = System.currentTimeMillis() + 10_000
        fun picks() = backend.store().capturedEvents(6001).map { it.asJsonObject }
            .filter { it["event_name"].asString == "feedback_options_card" }.map { it["text"].asString }
        while (picks().size < 2 && System.currentTimeMillis() < deadline) AppLauncher.settle()
        assertEquals(listOf("Clear explanations", "Good pace"), picks())
    }

    @Test
    fun theScheduleCardSwitchesTabAndPage() {
        val home = start("tutor")
        val schedule = cardRow(home, "Your schedule")
        val tabs = schedule.findViewById<RecyclerView>(R.id.rv_schedule_tabs)
        assertEquals(listOf("Live classes", "Class 9 Maths", "Class 10 Physics", "Class 8 Science", "Class 10 Chemistry"), (0 until tabs.childCount).map { tabs.getChildAt(it).text(R.id.tvTabTitle) })

        tabs.getChildAt(1).performClick()
        AppLauncher.settle()
        val pages = cardRow(home, "Your schedule").findViewById<ViewPager>(R.id.vp_schedule_pages)
        pages.currentItem = 1
        AppLauncher.settle()

        // the batch's two weekly classes, each a page with its next start
        assertEquals(2, pages.adapter!!.count)
        assertEquals(1, pages.currentItem)
        val page = (0 until pages.childCount).map { pages.getChildAt(it) }.last()
        assertEquals("Class 9 Maths", page.text(R.id.tvHeading))
        // its footer: the day, then the start and end times
        assertTrue(page.text(R.id.tvFooter), Regex("\\d{2} \\w{3}, \\d{2}:\\d{2} [AP]M - \\d{2}:\\d{2} [AP]M").matches(page.text(R.id.tvFooter)))
    }

    @Test
    fun aScheduleTabThatFailedToLoadLoadsItsPagesOnRetry() {
        val home = start("tutor")
        val tabs = cardRow(home, "Your schedule").findViewById<RecyclerView>(R.id.rv_schedule_tabs)
        backend.stop()
        tabs.getChildAt(1).performClick()
        AppLauncher.settle()

        backend.restart()
        home.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        AppLauncher.settle()

        val pages = cardRow(home, "Your schedule").findViewById<ViewPager>(R.id.vp_schedule_pages)
        assertEquals(2, pages.adapter!!.count)
        assertEquals("Class 9 Maths", pages.getChildAt(0).text(R.id.tvHeading))
    }

    @Test
    fun callHelpAndShareCardsOpenTheirSheetAndTheShareSheet() {
        val home = start("tutor")

        cardRow(home, "Need help?").findViewById<View>(R.id.btn_card_cta).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<CallHelpBottomSheet>().single().requireView()
        assertEquals("Talk to our support team", sheet.text(R.id.tvCallHelpText))
        sheet.findViewById<View>(R.id.btnCallHelp).performClick()
        val dial = shadowOf(home.application).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:9000000010", dial.dataString)

        cardRow(home, "Invite your students").findViewById<View>(R.id.btn_card_cta).performClick()
        val share = shadowOf(home.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://learnwell.test/app"))
    }
}
