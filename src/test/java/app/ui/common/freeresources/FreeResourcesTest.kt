package app.ui.common.freeresources

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.DeeplinkRouter
import app.data.model.common.deeplink.DeeplinkModel
import co.kevin.hmnzh.R
import co.kevin.hmnzh.dev.AppLauncher
import co.kevin.hmnzh.dev.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import signin.SignInStandIn

@RunWith(RobolectricTestRunner::class)
class FreeResourcesTest : BackendTest() {

    /** Signs in, starts the app, then follows a free-resources deeplink as a home card would. */
    private fun openFreeResources(role: String, folderId: String? = null): Activity {
        SignInStandIn.signIn(backend, role)
        val home = AppLauncher.start()
        val deeplink = DeeplinkModel().apply {
            screen = DeeplinkRouter.SCREEN_FREE_STUDY_MATERIAL
            paramOne = folderId
        }
        val screen = Robolectric.buildActivity(FreeResourcesActivity::class.java,
            DeeplinkRouter.getDeeplinkIntent(home, deeplink)).setup().get()
        AppLauncher.settle()
        return screen
    }

    private fun rows(list: RecyclerView): List<String> = (0 until list.childCount).map {
        val row = list.getChildAt(it)
        (row.findViewById<TextView?>(R.id.tvName) ?: row.findViewById(R.id.tvTitle)).text.toString()
    }

    @Test
    fun tutorSeesTheTopFolderAndDeletesAFolderWithWhatIsInIt() {
        val screen = openFreeResources("tutor")
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // folders first, newest first, then the videos of the top folder
        assertEquals(listOf("Geometry drills", "Algebra notes", "Welcome to the course"), rows(list))
        assertEquals("Total 3", screen.findViewById<TextView>(R.id.tvTotal).text.toString())

        list.getChildAt(1).findViewById<View>(R.id.tvDelete).performClick()
        val confirm = ShadowDialog.getLatestDialog().window!!.decorView.button("Yes, delete")
        confirm.performClick()
        AppLauncher.settle()

        val store = backend.store().freeResources()
        assertEquals(listOf(302), store.getAsJsonArray("folders").map { it.asJsonObject["id"].asInt })
        assertEquals(listOf(401, 403), store.getAsJsonArray("videos").map { it.asJsonObject["id"].asInt })
        assertEquals(listOf("Geometry drills", "Welcome to the course"), rows(list))
    }

    @Test
    fun studentSeesAFolderWithoutOwnerActionsOrTheChildAccountMessage() {
        val screen = openFreeResources("student", "302")
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("Triangles"), rows(list))
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.tvDelete).visibility)
        assertNotEquals(screen.getString(R.string.this_will_only_accessible_by_your_childs_account),
            screen.findViewById<TextView>(R.id.tvEmptyMsg).text.toString())
    }

    private fun View.button(text: String): Button {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.single() as Button
    }
}
