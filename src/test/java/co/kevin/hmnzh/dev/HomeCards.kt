package co.kevin.hmnzh.dev

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import co.kevin.hmnzh.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Reaches screens as a user does: from a home card, then from the screens the app starts. */
object HomeCards {

    /** Scrolls the home screen's cards to the one titled title, taps it and builds the screen it starts. */
    fun open(home: Activity, title: String): Activity {
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            val card = list.findViewHolderForAdapterPosition(position)?.itemView
            if (card?.findViewById<TextView>(R.id.tv_card_title)?.text?.toString() == title) {
                card.performClick()
                return next() ?: throw AssertionError("The card $title started no screen")
            }
        }
        throw AssertionError("No home card $title")
    }

    /** Builds the screen the app started last, or null when it started none. */
    fun next(): Activity? {
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity ?: return null
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        AppLauncher.settle()
        return activity
    }
}
