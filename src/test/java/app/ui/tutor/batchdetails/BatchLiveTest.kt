package app.ui.tutor.batchdetails

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.common.dialog.ConfirmDialog
import app.ui.antmedia.ui.session.activities.LiveSessionActivity
import app.ui.common.freeresources.FreeResourcesActivity
import app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity
import app.ui.tutor.smsrecharge.SmsRechargeActivity
import co.kevin.hmnzh.R
import app.ui.tutor.home.cardRow
import co.kevin.hmnzh.dev.AppLauncher
import co.kevin.hmnzh.dev.AppLauncher.startNext
import co.kevin.hmnzh.dev.AppLauncher.tap
import co.kevin.hmnzh.dev.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import signin.SignInStandIn

@RunWith(RobolectricTestRunner::class)
class BatchLiveTest : BackendTest() {

    @Before
    fun freshBackend() = backend.reset()

    /** The tutor taps the batch's home card and gets its details. */
    private fun openBatch(name: String): Activity {
        SignInStandIn.signIn(backend, "tutor")
        cardRow(AppLauncher.start(), name).performClick()
        return startNext()
    }

    private fun Activity.card(include: Int, view: Int): View = findViewById<View>(include).findViewById<View>(view)!!

    private fun started() = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity

    private fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView

    @Test
    fun theBatchsLiveCardJoinsTheLiveClass() {
        val details = openBatch("Class 9 Maths")
        assertEquals("Quadratic equations", (details.card(R.id.llLiveStream, R.id.tvLiveText) as TextView).text.toString())

        details.card(R.id.llLiveStream, R.id.tvGoLive).performClick()

        val live = started()
        assertEquals(LiveSessionActivity::class.java.name, live.component!!.className)
        assertEquals("""{"sessionId":"9101","stackType":"hms"}""", live.getStringExtra("PARAM_PARAM_LIST"))
    }

    @Test
    fun anIneligibleCardShowsTheEligibilitySheetWhoseRechargeOpensTheRecharge() {
        val details = openBatch("Class 10 Physics")
        details.card(R.id.llLiveStream, R.id.tvGoLive).performClick()

        assertEquals(1, AppLauncher.find(dialog(), "live class credits are used up").size)
        tap(dialog(), "Recharge now")

        val recharge = started()
        assertEquals(SmsRechargeActivity::class.java.name, recharge.component!!.className)
        assertEquals(true, recharge.getBooleanExtra("live", false))
    }

    @Test
    fun deletingAScheduledSessionRemovesIt() {
        val details = openBatch("Class 10 Physics")
        details.card(R.id.llLiveStream, R.id.ivLiveOptions).performClick()
        tap(dialog(), "Delete live class")
        tap(dialog(), "Yes, remove")

        assertNull(backend.store().liveSession("9103"))
        assertEquals("Optics doubts", (details.card(R.id.llLiveStream, R.id.tvLiveText) as TextView).text.toString())
    }

    @Test
    fun aConfirmationOpenWhenThePhoneTurnsClosesAndDeletesNothing() {
        SignInStandIn.signIn(backend, "tutor")
        cardRow(AppLauncher.start(), "Class 10 Physics").performClick()
        val screen = Robolectric.buildActivity(BatchDetailsActivity::class.java, started()).setup()
        AppLauncher.settle()
        screen.get().card(R.id.llLiveStream, R.id.ivLiveOptions).performClick()
        tap(dialog(), "Delete live class")
        assertTrue(screen.get().supportFragmentManager.fragments.any { it is ConfirmDialog })

        screen.recreate()
        AppLauncher.settle()
        assertTrue(screen.get().supportFragmentManager.fragments.none { it is ConfirmDialog })
        assertNotNull(backend.store().liveSession("9103"))
    }

    @Test
    fun editingTheSessionInTheFormStoresIt() {
        val details = openBatch("Class 9 Maths")
        details.card(R.id.llLiveStream, R.id.ivLiveOptions).performClick()
        tap(dialog(), "Edit live class")
        val form = startNext()
        assertEquals("Quadratic equations", form.findViewById<TextView>(R.id.et_title).text.toString())

        tap(form, "60 minutes")
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 0)
        form.findViewById<View>(R.id.goLive).performClick()
        AppLauncher.settle()

        assertEquals(45, backend.store().liveSession("9101")["duration"].asInt)
    }

    @Test
    fun theSecondLiveCardOpensItsClass() {
        openBatch("Class 9 Maths").card(R.id.llZoomLiveStream, R.id.tvGoLive).performClick()
        assertEquals(LiveSessionActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun theStudentsScoreboardOpensTheScreensOfItsLinks() {
        SignInStandIn.signIn(backend, "student")
        cardRow(AppLauncher.start(), "Class 9 Maths").performClick()
        val details = startNext()

        details.findViewById<View>(R.id.tvCta).performClick()
        val course = started()
        assertEquals(OnlineBatchDetailActivity::class.java.name, course.component!!.className)
        assertEquals(301, course.getIntExtra("PARAM_COURSE_ID", -1))

        details.findViewById<View>(R.id.llFooter).performClick()
        assertEquals(FreeResourcesActivity::class.java.name, started().component!!.className)
    }
}
