package app.ui.tutor.home

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import co.kevin.hmnzh.R
import co.kevin.hmnzh.dev.AppLauncher
import com.google.android.material.tabs.TabLayout
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The row of the shown tab's card at that position, scrolled into view once its data has come. */
fun cardRow(home: Activity, position: Int): View {
    val list = home.findViewById<RecyclerView>(R.id.recyclerView)
    list.scrollToPosition(position)
    shadowOf(Looper.getMainLooper()).idle()
    val title = list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.tv_card_title)?.text
    if (title == null || title.toString() == home.getString(R.string.wellenia_card_loading)) AppLauncher.settle()
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** The titles of the shown tab's cards, in order. */
fun cardTitles(home: Activity): List<String> =
    (0 until home.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount).map {
        cardRow(home, it).findViewById<TextView>(R.id.tv_card_title).text.toString()
    }

/** The row of the shown tab's card with that title. */
fun cardRow(home: Activity, title: String): View =
    (0 until home.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount).asSequence().map { cardRow(home, it) }
        .first { it.findViewById<TextView>(R.id.tv_card_title).text.toString() == title }

/** Taps the home screen's bottom tab at that index. */
fun tapTab(home: Activity, index: Int) {
    home.findViewById<TabLayout>(R.id.bottomTabs).getTabAt(index)!!.view.performClick()
    AppLauncher.settle()
}

/** Taps the shown tab's card titled title and builds the screen the tap starts. */
fun openCard(home: Activity, title: String): Activity {
    cardRow(home, title).performClick()
    return startedScreen() ?: throw AssertionError("The card $title started no screen")
}

/** Builds the screen the app started last, as Android would, or gives null when it started none. */
fun startedScreen(): Activity? {
    val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity ?: return null
    return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
        .setup().get().also { AppLauncher.settle() }
}
