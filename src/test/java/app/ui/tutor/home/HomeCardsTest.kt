package app.ui.tutor.home

import app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity
import androidx.recyclerview.widget.RecyclerView
import co.kevin.hmnzh.R
import co.kevin.hmnzh.dev.AppLauncher
import co.kevin.hmnzh.dev.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signin.SignInStandIn

@RunWith(RobolectricTestRunner::class)
class HomeCardsTest : BackendTest() {

    @Test
    fun tutorSeesTheHomeTabsCardsFromTheBackend() {
        SignInStandIn.signIn(backend, "tutor")

        val home = AppLauncher.start() as HomeActivity

        assertEquals(
            listOf("Welcome to Learnwell Academy", "Class 9 Maths", "Class 8 Science", "Class 10 Physics", "Live class: Quadratic equations", "Free study material",
                "Marketing posters", "Your plan renews on 1 Jan 2030"),
            cardTitles(home)
        )
    }

    @Test
    fun tappingALoadedCardOpensItsDeeplink() {
        SignInStandIn.signIn(backend, "student")
        val home = AppLauncher.start() as HomeActivity
        assertEquals(listOf("Welcome to Learnwell Academy", "Class 9 Maths", "Live class: Quadratic equations", "Continue your courses", "Free study material", "What did you like in your classes?", "New video: The quadratic formula"), cardTitles(home))

        cardRow(home, 3).performClick()

        val next = shadowOf(home.application).nextStartedActivity
        assertEquals(OnlineBatchDetailActivity::class.java.name, next.component?.className)
        assertEquals(301, next.getIntExtra("PARAM_COURSE_ID", 0))
    }

    @Test
    fun pickingFeedbackOptionsFiresTheirCardEventsUpToTheCardsLimit() {
        SignInStandIn.signIn(backend, "student")
        val home = AppLauncher.start() as HomeActivity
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
}
