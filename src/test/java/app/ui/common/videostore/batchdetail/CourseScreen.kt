package app.ui.common.videostore.batchdetail

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.videostore.batchdetail.overview.AddAddressActivity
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

    /**
     * Fills in the address editor the course screen opened, picks the state, saves the address and hands the
     * editor's result back to the course screen; returns the saved address's id.
     */
    fun addAddress(course: OnlineBatchDetailActivity, state: String): Int {
        val started = shadowOf(course).nextStartedActivity
        val editor = Robolectric.buildActivity(AddAddressActivity::class.java, started).setup().get()
        mapOf(R.id.et_name to "Ravi Kumar", R.id.et_house_number to "21", R.id.et_address to "MG Road", R.id.et_city to "Bengaluru",
            R.id.et_pincode to "560001", R.id.et_mobile to "9000000002").forEach { (id, value) -> editor.findViewById<EditText>(id).setText(value) }
        rows(editor.findViewById(R.id.rv_states)).first { text(it, R.id.tv_option_select) == state }.performClick()
        editor.findViewById<View>(R.id.btn_save_address).performClick()
        AppLauncher.settle()
        shadowOf(course).receiveResult(started, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        AppLauncher.settle()
        return shadowOf(editor).resultIntent.getIntExtra("ADDRESS_ID", -1)
    }
}
