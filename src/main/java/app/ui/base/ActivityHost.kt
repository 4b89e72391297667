package app.ui.base

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.MainApplication
import app.core.AppConstants
import app.data.DataManager
import app.data.model.base.UserBaseModel
import app.data.model.jwplayer.HelpVideoData
import app.data.model.login_signup_otp.GuestLoginDetails
import app.data.model.login_signup_otp.OrganizationDetails
import app.data.model.login_signup_otp.ParentLoginDetails
import app.data.model.login_signup_otp.StudentLoginDetails
import app.data.model.login_signup_otp.TutorLoginDetails
import app.data.model.login_signup_otp.UserLoginDetails
import app.data.network.retrofit.RetrofitException
import co.kevin.hmnzh.R
import com.google.gson.Gson
import q.a.c

/**
 * The activity side of the view models an activity hosts: it shows their errors and loading state
 * on the activity, stores the signed-in user and organisation, answers who the user is, and hands
 * a retried request back to the view models registered with it.
 */
class ActivityHost(private val activity: BaseActivity, private val dataManager: DataManager) : BaseView2 {

    private val views = ArrayList<BaseView2>()

    fun register(view: BaseView2) {
        if (!views.contains(view)) views.add(view)
    }

    fun attachView(view: BaseView2) = register(view)

    fun attach(view: BaseView2) = register(view)

    // region errors and loading

    override fun handleApiError(exception: RetrofitException?, bundle: Bundle?, tag: String?) {
        showFailure(exception) { views.forEach { it.onRetryClicked(bundle, tag); it.retryApi(bundle, tag); it.onRetry(bundle, tag) } }
    }

    override fun handleError(exception: RetrofitException?, bundle: Bundle?, tag: String?) = handleApiError(exception, bundle, tag)

    fun handleApiFailure(exception: RetrofitException?, bundle: Bundle?, tag: String?) = handleApiError(exception, bundle, tag)

    /** Like handleApiError, but the retry goes to the view models' retryApiCall. */
    fun handleApiErrorWithRetry(exception: RetrofitException?, bundle: Bundle?, tag: String?) {
        showFailure(exception) {
            MainApplication.retryCount++
            views.forEach { it.retryApiCall(bundle, tag) }
        }
    }

    /** An unauthorized call ends the session; any other failure is shown with a retry action. */
    private fun showFailure(exception: RetrofitException?, retry: () -> Unit) {
        setLoading(false)
        if (exception?.responseCode == RetrofitException.UNAUTHORIZED) {
            exception.handleAuthFailure()
            return
        }
        activity.showRetry(exception?.errorMessage ?: activity.getString(R.string.something_went_wrong), retry)
    }

    override fun showError(message: String?) = activity.showError(message)

    override fun showOrgDetailsError() = activity.showError(activity.getString(R.string.org_details_error))

    fun showToast(message: String?) = activity.showToast(message)

    fun setLoading(loading: Boolean) = if (loading) activity.showLoading() else activity.hideLoading()

    fun postEvent(event: Any) = MainApplication.getInstance().getBus().post(event)

    // endregion

    // region signed-in user and organisation

    fun saveUserDetails(details: UserLoginDetails?) {
        val user = details?.user ?: return
        dataManager.currentUserId = user.id
        dataManager.currentUserName = user.name
        dataManager.currentUserEmail = user.email
        dataManager.currentUserMobile = user.mobile
        dataManager.currentUserDob = user.dob
        dataManager.currentUserBio = user.bio
        dataManager.currentUserImgUrl = user.imageUrl
        dataManager.currentUserType = user.type
    }

    fun saveTutorDetails(details: TutorLoginDetails?) {
        details ?: return
        dataManager.currentTutorId = details.tutorId
        dataManager.setCurrentTutorPremiumType(details.premiumType)
        dataManager.currentTutorPremiumExpiry = details.premiumExpiry
        dataManager.currentTutorPremiumStatus = details.premiumStatus
    }

    fun saveStudentDetails(details: StudentLoginDetails?) {
        details ?: return
        dataManager.currentStudentId = details.studentId
        dataManager.currentStudentParents = Gson().toJson(details.parents)
    }

    fun saveParentDetails(details: ParentLoginDetails?) {
        details ?: return
        dataManager.currentParentId = details.parentId
        dataManager.currentParentChildren = Gson().toJson(details.children)
    }

    fun saveGuestDetails(details: GuestLoginDetails?) {
        details ?: return
        dataManager.guestId = details.guestId
    }

    fun saveOrganizationDetails(organizationDetails: OrganizationDetails?) {
        organizationDetails ?: return
        dataManager.setOrgName(organizationDetails.orgName)
        dataManager.appIcon = organizationDetails.appIconUrl
        dataManager.orgDrawerData = Gson().toJson(organizationDetails)
    }

    override fun getOrganizationDetails(): OrganizationDetails? =
        dataManager.orgDrawerData?.let { Gson().fromJson(it, OrganizationDetails::class.java) }

    override fun getCurrentUser(): UserBaseModel? {
        if (!isLoggedIn()) return null
        val user = UserBaseModel()
        user.id = dataManager.currentUserId
        user.name = dataManager.currentUserName
        user.email = dataManager.currentUserEmail
        user.mobile = dataManager.currentUserMobile
        user.dob = dataManager.currentUserDob
        user.bio = dataManager.currentUserBio
        user.imageUrl = dataManager.currentUserImgUrl
        user.type = dataManager.currentUserType
        return user
    }

    override fun getHelpVideos(): ArrayList<HelpVideoData>? = dataManager.helpVideos

    /** Clears what is stored of the signed-in user. */
    fun clearData() = dataManager.clearUserData()

    /** Shows the screen again with what is stored now. */
    fun refreshData() = activity.recreate()

    override fun isLoggedIn(): Boolean = dataManager.userLoggedInMode == AppConstants.UserLoggedInMode.MODE_LOGGED_IN.type

    override fun isTutorMode(): Boolean = dataManager.currentUserType == AppConstants.UserRole.TUTOR.value

    override fun isStudentMode(): Boolean = dataManager.currentUserType == AppConstants.UserRole.STUDENT.value

    override fun isParentMode(): Boolean = dataManager.currentUserType == AppConstants.UserRole.PARENT.value

    override fun isGuestMode(): Boolean = dataManager.currentUserType == AppConstants.UserRole.GUEST.value

    /** The first launch is the one before the offline-deletion clock is started. */
    override fun isFirstLaunch(): Boolean = dataManager.offlineDeletionStartTime == -1L

    // endregion

    override fun isOnline(): Boolean {
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return connectivity.activeNetworkInfo?.isConnected == true
    }

    override fun checkPermissions(vararg permissions: String): Array<c> = permissions.map {
        c(it, ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED)
    }.toTypedArray()

    /** Events the host posts on the app's bus. */
    class Events {
        class Session {
            /** Another account signed in on this device. */
            class UserChanged
        }
    }
}
