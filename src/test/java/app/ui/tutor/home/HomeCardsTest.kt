package app.ui.tutor.home

import android.widget.TextView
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
            listOf("Welcome to Learnwell Academy", "Your batches", "Your plan renews on 1 Jan 2030"),
            titles(cards(home))
        )
    }

    @Test
    fun tappingALoadedCardOpensItsDeeplink() {
        SignInStandIn.signIn(backend, "student")
        val home = AppLauncher.start() as HomeActivity
        assertEquals(listOf("Welcome to Learnwell Academy", "Continue your courses"), titles(cards(home)))

        cards(home).getChildAt(0).performClick()

        val next = shadowOf(home.application).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
    }
}
