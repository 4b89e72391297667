package app.ui.tutor.grow.posters

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.DeeplinkRouter
import app.data.model.common.deeplink.DeeplinkModel
import co.kevin.hmnzh.R
import co.kevin.hmnzh.dev.AppLauncher
import co.kevin.hmnzh.dev.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import signin.SignInStandIn

@RunWith(RobolectricTestRunner::class)
class PostersTest : BackendTest() {

    /** From the home screen, opens the posters deeplink as a home card would, and the activity it starts. */
    private fun openPosters(categoryId: String?): PostersActivity {
        SignInStandIn.signIn(backend, "tutor")
        val home = AppLauncher.start()
        DeeplinkRouter.openDeeplink(home, DeeplinkModel().apply { screen = DeeplinkRouter.SCREEN_POSTERS; paramOne = categoryId })
        val intent = shadowOf(home).nextStartedActivity
        val activity = Robolectric.buildActivity(PostersActivity::class.java, intent).setup().get()
        AppLauncher.settle()
        return activity
    }

    private fun PostersActivity.tags() = findViewById<RecyclerView>(R.id.filterTagsList)

    private fun PostersActivity.postersShown() = findViewById<RecyclerView>(R.id.posterList).adapter!!.itemCount

    @Test
    fun tutorSeesCategoriesAndPostersOfTheChosenCategory() {
        val screen = openPosters(null)

        val tags = screen.tags()
        val names = (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("Admissions", "Festivals", "Results"), names)
        assertEquals(3, screen.postersShown())

        tags.getChildAt(1).performClick()
        AppLauncher.settle()

        assertEquals(2, screen.postersShown())
    }

    @Test
    fun deeplinkCategoryOpensFirst() {
        val screen = openPosters("33")

        assertEquals(1, screen.postersShown())
    }
}
