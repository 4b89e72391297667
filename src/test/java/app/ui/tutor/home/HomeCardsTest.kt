package app.ui.tutor.home

import android.widget.TextView
import app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity
import androidx.recyclerview.widget.RecyclerView
import co.kevin.hmnzh.R
import co.kevin.hmnzh.dev.AppLauncher
import co.kevin.hmnzh.dev.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signin.SignInStandIn

@RunWith(RobolectricTestRunner::class)
class HomeCardsTest : BackendTest() {

    private fun cards(home: HomeActivity): RecyclerView = home.findViewById(R.id.recyclerView)

    private fun titles(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_card_title).text.toString() }

    @Test
    fun tutorSeesTheHomeTabsCardsFromTheBackend() {
        SignInStandIn.signIn(backend, "tutor")

        val home = AppLauncher.start() as HomeActivity

        assertEquals(
            listOf("Welcome to Learnwell Academy", "Class 9 Maths", "Live class: Quadratic equations", "Free study material", "Marketing posters", "Your plan renews on 1 Jan 2030"),
            titles(cards(home))
        )
    }

    @Test
    fun tappingALoadedCardOpensItsDeeplink() {
        SignInStandIn.signIn(backend, "student")
        val home = AppLauncher.start() as HomeActivity
        assertEquals(listOf("Welcome to Learnwell Academy", "Class 9 Maths", "Live class: Quadratic equations", "Continue your courses", "Free study material"), titles(cards(home)))

        cards(home).getChildAt(3).performClick()

        val next = shadowOf(home.application).nextStartedActivity
        assertEquals(OnlineBatchDetailActivity::class.java.name, next.component?.className)
        assertEquals(301, next.getIntExtra("PARAM_COURSE_ID", 0))
    }
}
