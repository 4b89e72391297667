package app.ui.common.videostore.batchdetail

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ui.common.liveClasses.AgoraLiveClassesActivity
import app.ui.common.videostore.batchdetail.CourseScreen.rows
import app.ui.common.videostore.batchdetail.faculties.StoreFacultiesActivity
import app.ui.common.videostore.editCourse.EditCourseActivity
import app.ui.common.videostore.recommendCourse.RecommendCourseActivity
import app.ui.live.GoLiveActivity
import app.ui.tutor.couponManagement.createCoupon.CreateCoupon
import co.kevin.hmnzh.R
import co.kevin.hmnzh.dev.AppLauncher
import co.kevin.hmnzh.dev.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TutorCourseTest : BackendTest() {

    private val store = 2

    @Test
    fun tutorPublishesACourseAndItShowsPublished() {
        val course = CourseScreen.open("tutor", "Trigonometry Basics", store)
        assertEquals("Publish course", (course.findViewById<TextView>(R.id.btn_bottom)).text.toString())
        // a course without coupons shows its price rows
        assertEquals("₹ 1,500", CourseScreen.text(course.window.decorView, R.id.tvStudentAmountPayableAmount))

        course.findViewById<View>(R.id.btn_bottom).performClick()
        AppLauncher.settle()

        assertEquals(1, backend.store().course(303)["isPublished"].asInt)
        // the reloaded overview offers the published course's actions instead
        assertEquals(View.GONE, course.findViewById<View>(R.id.ll_bottom_btn).visibility)
        assertEquals(View.VISIBLE, course.findViewById<View>(R.id.llFooterActionContainer).visibility)

        course.findViewById<View>(R.id.llRecommendCourse).performClick()
        val recommend = Robolectric.buildActivity(RecommendCourseActivity::class.java, shadowOf(course).nextStartedActivity).setup().get()
        val shown = (recommend.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text.toString()
        assertTrue(shown, shown.contains("PARAM_TITLE: Recommend Trigonometry Basics\n"))
        assertTrue(shown, shown.contains("PARAM_MESSAGE: Trigonometry Basics covers ratios and identities. Join now!\n"))
    }

    @Test
    fun tutorAddsAFacultyToACourseAndSeesItAmongItsFaculties() {
        val course = CourseScreen.open("tutor", "Algebra Foundations", store)
        val faculties = { ->
            course.findViewById<View>(R.id.tv_view_all_faculties).performClick()
            val screen = Robolectric.buildActivity(StoreFacultiesActivity::class.java, shadowOf(course).nextStartedActivity).setup().get()
            AppLauncher.settle()
            val list = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
            (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        }
        assertEquals(listOf("Asha Verma"), faculties())

        // the owner's add-faculty row
        rows(course.findViewById(R.id.rv_faculties)).first { (it as TextView).text == "-11" }.performClick()
        val started = shadowOf(course).nextStartedActivity
        val form = Robolectric.buildActivity(StoreFacultiesActivity::class.java, started).setup().get()
        form.findViewById<EditText>(R.id.etName).setText("Kiran Rao")
        form.findViewById<EditText>(R.id.etDetail).setText("9000000009")
        form.findViewById<View>(R.id.btnSave).performClick()
        AppLauncher.settle()
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        val loads = { backend.requests().count { it == "GET /v2/course/301" } }
        val loaded = loads()
        shadowOf(course).receiveResult(started, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        AppLauncher.settle()

        // the overview reloads, its coupon list keeping its one spacing, and the course's faculties list the new one
        assertEquals(loaded + 1, loads())
        assertEquals(1, course.findViewById<RecyclerView>(R.id.rv_coupon_display).itemDecorationCount)
        assertEquals(listOf("Asha Verma", "Kiran Rao"), faculties())
    }

    @Test
    fun tutorCreatesACouponAndSeesItInTheCoursesList() {
        val home = CourseScreen.home("tutor", store)
        val create = Robolectric.buildActivity(CreateCoupon::class.java, CourseScreen.tapCard(home, "Create a coupon")).setup().get()
        mapOf(R.id.et_coupon_code to "SUMMER25", R.id.et_coupon_name to "Summer sale", R.id.et_coupon_percent to "25",
            R.id.et_coupon_max to "400").forEach { (id, value) -> create.findViewById<EditText>(id).setText(value) }
        create.findViewById<View>(R.id.btn_create_coupon).performClick()
        AppLauncher.settle()
        assertEquals("Coupon created", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)

        val course = CourseScreen.course(CourseScreen.tapCard(home, "Algebra Foundations"))
        assertTrue(rows(course.findViewById(R.id.rv_coupon_display)).map { (it as TextView).text.toString() }
            .contains("SUMMER25 Summer sale"))
    }

    @Test
    fun tutorAddsAPlanToACourse() {
        val course = CourseScreen.open("tutor", "Geometry Essentials", store)
        // the plans and installments card opens the course's plans
        course.findViewById<View>(R.id.ll_payment_installments_tutor).performClick()
        val editor = Robolectric.buildActivity(EditCourseActivity::class.java, shadowOf(course).nextStartedActivity).setup().get()
        AppLauncher.settle()
        val plans = { rows(editor.findViewById(R.id.rv_plans)).map { (it as TextView).text.toString() } }
        assertEquals(listOf("6 months, 180 days, ₹3000 (promoted)", "12 months, 365 days, ₹5000", "Add plan"), plans())
        // a tapped plan is promoted in place of the other
        rows(editor.findViewById(R.id.rv_plans))[1].performClick()
        assertEquals(listOf("6 months, 180 days, ₹3000", "12 months, 365 days, ₹5000 (promoted)", "Add plan"), plans())

        rows(editor.findViewById(R.id.rv_plans)).last().performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        mapOf(R.id.et_plan_title to "24 months", R.id.et_plan_days to "730", R.id.et_plan_price to "8000")
            .forEach { (id, value) -> dialog.findViewById<EditText>(id)!!.setText(value) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppLauncher.settle()
        assertEquals("24 months, 730 days, ₹8000", plans()[2])
        editor.findViewById<View>(R.id.btn_save_course).performClick()
        AppLauncher.settle()

        assertEquals(listOf("6 months" to 0, "12 months" to 1, "24 months" to 0), backend.store().course(302).getAsJsonArray("validities")
            .map { it.asJsonObject["title"].asString to it.asJsonObject["isPromoted"].asInt })
    }

    @Test
    fun tutorGoesLiveInACopyOfAnUpcomingClassAndTheLiveScreenOpensWithTheCourse() {
        val course = CourseScreen.open("tutor", "Algebra Foundations", store)
        course.findViewById<ViewPager>(R.id.upcoming_view_pager).getChildAt(0).findViewById<View>(R.id.iv_upcoming_menu).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_option_2).performClick()
        val started = shadowOf(course).nextStartedActivity
        val form = Robolectric.buildActivity(AgoraLiveClassesActivity::class.java, started).setup().get()
        AppLauncher.settle()
        // the copy starts now
        form.findViewById<View>(R.id.goLive).performClick()
        AppLauncher.settle()
        shadowOf(course).receiveResult(started, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        AppLauncher.settle()

        val live = shadowOf(course).nextStartedActivity
        assertEquals(GoLiveActivity::class.java.name, live.component!!.className)
        assertEquals(301, live.getIntExtra("EXTRA_ENTITY_ID", -1))
        assertEquals("Doubt class: linear equations", live.getStringExtra("EXTRA_TITLE"))
        assertEquals("live", backend.store().liveSession(live.getIntExtra("EXTRA_LIVE_SESSION_ID", -1).toString())["status"].asString)
        assertEquals("scheduled", backend.store().liveSession("9105")["status"].asString)
    }
}
