package app.core

import android.content.Context
import android.content.Intent
import app.data.model.common.deeplink.DeeplinkModel
import app.data.model.jwplayer.HelpVideoData
import app.ui.common.freeresources.FreeResourcesActivity
import app.ui.tutor.home.HomeActivity
import app.ui.tutor.grow.posters.PostersActivity
import app.MainApplication
import app.ui.student.batchdetails.StudentBatchDetailsActivity
import app.ui.tutor.batchdetails.BatchDetailsActivity
import app.ui.tutor.batchdetails.resources.ytcustom.YTPlayerActivity
import app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity
import app.ui.common.videostore.coursedetail.CourseDetailActivity
import app.ui.common.videostore.editCourse.EditCourseActivity
import app.ui.common.recommendcourse.RecommendBundleCourseActivity
import app.ui.tutor.couponManagement.createCoupon.CreateCoupon
import app.ui.antmedia.ui.session.activities.LiveSessionActivity
import app.ui.common.chatV2.createGroup.CreateGroupActivity
import app.ui.common.chatV2.selectrecipient.SelectRecipientActivity
import app.ui.common.chatV2.createBroadcast.CreateBroadcastActivity
import app.ui.common.liveClasses.AgoraLiveClassesActivity
import app.ui.common.loginV2.LoginBottomSheetActivity
import app.locale.picker.LocalePickerActivity
import app.ui.common.videostore.courseListing.CourseListingActivity
import app.data.model.common.deeplink.ParamList
import com.google.gson.Gson

/** Opens the screen a deeplink names, among the screens the app has. */
object DeeplinkRouter {

    const val SCREEN_HOME = "SCREEN_HOME"
    const val SCREEN_POSTERS = "SCREEN_POSTERS"
    /** The free resources (study material); paramOne: the folder to open, the top when absent. */
    const val SCREEN_FREE_STUDY_MATERIAL = "SCREEN_FREE_STUDY_MATERIAL"
    /**
     * A batch's details; paramOne is the batch code, paramTwo a video of the batch to play (its YouTube key).
     * Tutors get the tutor's screen, others the student's.
     */
    const val SCREEN_BATCH_DETAILS = "SCREEN_BATCH_DETAILS"
    /** A course's screen; paramOne is the course id, paramTwo its name. */
    const val SCREEN_COURSE = "SCREEN_COURSE"
    /** A tutor's tools for their course (paramOne, the course id): its plans editor, a new coupon, its batches, a bundle to recommend. */
    const val SCREEN_EDIT_COURSE = "SCREEN_EDIT_COURSE"
    const val SCREEN_CREATE_COUPON = "SCREEN_CREATE_COUPON"
    const val SCREEN_COURSE_BATCHES = "SCREEN_COURSE_BATCHES"
    const val SCREEN_RECOMMEND_BUNDLE = "SCREEN_RECOMMEND_BUNDLE"
    const val SCREEN_MM_LIVE = "MM_LIVE"
    const val SCREEN_MM_LIVE_NEW = "MM_LIVE_NEW"
    /** Picking the users of a new group chat. */
    const val SCREEN_CREATE_GROUP = "SCREEN_CREATE_GROUP"
    /** Picking the one user to chat with. */
    const val SCREEN_SELECT_RECIPIENT = "SCREEN_SELECT_RECIPIENT"
    /** Picking the recipients of a new broadcast. */
    const val SCREEN_CREATE_BROADCAST = "SCREEN_CREATE_BROADCAST"
    /** The store's search listing; paramTwo: the tab category, clickSource: where the search began. */
    const val SCREEN_STORE_LISTING = "SCREEN_STORE_LISTING"
    /** A scheduled live class (paramList: the session), opened as the live class. */
    const val SCREEN_MM_NEW_SCHEDULED = "MM_NEW_SCHEDULED"
    const val SCREEN_MM_SCHEDULED = "MM_SCHEDULED"
    /** The live-class form; paramList: the session to go live in, or to edit when scheduled. */
    const val SCREEN_AGORA_NEW = "AGORA_NEW"
    const val SCREEN_AGORA_LIVE = "AGORA_LIVE"
    const val SCREEN_AGORA_SCHEDULED = "AGORA_SCHEDULED"
    /** The language picker. */
    const val SCREEN_LANGUAGE = "SCREEN_LANGUAGE"
    /** Sign-in; paramOne: the level it is asked at. */
    const val SCREEN_LOGIN_REGISTRATION = "UTIL_LOGIN_REGISTRATION"

    /** The intent of the deeplink's screen, or null for a screen the app does not have. */
    @JvmStatic
    fun getDeeplinkIntent(context: Context, deeplink: DeeplinkModel): Intent? = when (deeplink.screen) {
        // back to the home screen already open, not a second one
        SCREEN_HOME -> Intent(context, HomeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // paramOne: the poster category to open on; none opens the first category
        SCREEN_POSTERS -> Intent(context, PostersActivity::class.java)
            .putExtra(PostersActivity.PARAM_CATEGORY_ID, deeplink.paramOne?.toIntOrNull() ?: -1)
        SCREEN_FREE_STUDY_MATERIAL -> Intent(context, FreeResourcesActivity::class.java)
            .putExtra(FreeResourcesActivity.PARAM_ID, deeplink.paramOne?.toIntOrNull() ?: 0)
        SCREEN_BATCH_DETAILS -> Intent(context,
            if (MainApplication.getInstance().getDataManager().currentUserType == AppConstants.UserRole.TUTOR.value) BatchDetailsActivity::class.java
            else StudentBatchDetailsActivity::class.java).putExtra(BatchDetailsActivity.PARAM_BATCH_CODE, deeplink.paramOne)
            .putExtra(BatchDetailsActivity.PARAM_YOUTUBE_KEY, deeplink.paramTwo)
        SCREEN_COURSE -> Intent(context, OnlineBatchDetailActivity::class.java).putExtra("PARAM_COURSE_ID", deeplink.paramOne?.toIntOrNull() ?: -1)
            .putExtra("PARAM_COURSE_NAME", deeplink.paramTwo)
        SCREEN_EDIT_COURSE -> courseIntent(context, EditCourseActivity::class.java, deeplink)
        SCREEN_CREATE_COUPON -> courseIntent(context, CreateCoupon::class.java, deeplink)
        SCREEN_COURSE_BATCHES -> courseIntent(context, CourseDetailActivity::class.java, deeplink)
        SCREEN_RECOMMEND_BUNDLE -> courseIntent(context, RecommendBundleCourseActivity::class.java, deeplink)
        SCREEN_MM_LIVE, SCREEN_MM_LIVE_NEW, SCREEN_MM_NEW_SCHEDULED, SCREEN_MM_SCHEDULED ->
            LiveSessionActivity.createIntent(context, deeplink.paramList)
        SCREEN_CREATE_GROUP -> Intent(context, CreateGroupActivity::class.java)
        SCREEN_SELECT_RECIPIENT -> Intent(context, SelectRecipientActivity::class.java)
        SCREEN_CREATE_BROADCAST -> Intent(context, CreateBroadcastActivity::class.java)
        SCREEN_STORE_LISTING -> Intent(context, CourseListingActivity::class.java)
            .putExtra("PARAM_CATEGORY_ID", deeplink.paramTwo).putExtra("PARAM_CLICK_SOURCE", deeplink.clickSource)
        SCREEN_AGORA_NEW, SCREEN_AGORA_LIVE -> AgoraLiveClassesActivity.createSessionIntent(
            context, sessionId(deeplink) ?: "", 1, null)
        SCREEN_AGORA_SCHEDULED -> AgoraLiveClassesActivity.createEditIntent(context, sessionId(deeplink), deeplink.paramList ?: "")
        SCREEN_LANGUAGE -> Intent(context, LocalePickerActivity::class.java)
        SCREEN_LOGIN_REGISTRATION -> Intent(context, LoginBottomSheetActivity::class.java).putExtra("PARAM_LEVEL", deeplink.paramOne)
        else -> null
    }

    private fun sessionId(deeplink: DeeplinkModel): String? =
        Gson().fromJson(deeplink.paramList, ParamList::class.java)?.sessionId

    private fun courseIntent(context: Context, screen: Class<*>, deeplink: DeeplinkModel) =
        Intent(context, screen).putExtra("PARAM_COURSE_ID", deeplink.paramOne?.toIntOrNull() ?: -1)

    @JvmStatic
    fun openDeeplink(context: Context, deeplink: DeeplinkModel) {
        getDeeplinkIntent(context, deeplink)?.let { context.startActivity(it) }
    }

    /** Opens the deeplink for a user of the role userType; the screens here are the same for every role. */
    @JvmStatic
    fun openDeeplink(context: Context, deeplink: DeeplinkModel, userType: Int?) {
        openDeeplink(context, deeplink)
    }

    /** Plays the help video. */
    @JvmStatic
    fun openHelpVideo(context: Context, helpVideo: HelpVideoData) {
        context.startActivity(YTPlayerActivity.start(context, false, true, helpVideo.key, null, "HELP_VIDEO", 0, null))
    }

    /** Opens the deeplink's screen; [source] tells that screen where the user came from. */
    @JvmStatic
    @JvmOverloads
    fun route(context: Context, deeplink: DeeplinkModel, source: Int? = null) {
        getDeeplinkIntent(context, deeplink)?.let { intent ->
            source?.let { intent.putExtra("SOURCE", it) }
            context.startActivity(intent)
        }
    }
}
