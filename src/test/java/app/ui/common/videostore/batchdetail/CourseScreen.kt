package app.ui.common.videostore.batchdetail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.tutor.home.HomeActivity
import co.kevin.hmnzh.R
import co.kevin.hmnzh.dev.AppLauncher
import co.kevin.hmnzh.dev.BackendTest
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import signin.SignInStandIn

/** Reaches the course screen as a user does: the app's start, then the home tab's card of the course. */
object CourseScreen {

    fun open(role: String = "student", card: String = "Continue your courses"): OnlineBatchDetailActivity {
        SignInStandIn.signIn(BackendTest.backend, role)
        val home = AppLauncher.start() as HomeActivity
        val cards = home.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until cards.childCount).map { cards.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_card_title).text == card }.performClick()
        val course = Robolectric.buildActivity(OnlineBatchDetailActivity::class.java,
            shadowOf(home.application).nextStartedActivity).setup().get()
        AppLauncher.settle()
        return course
    }

    /** The list laid out on a phone-sized screen, so that its rows exist. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()
}
