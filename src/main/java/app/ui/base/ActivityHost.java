package app.ui.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.MainApplication;
import app.core.AppConstants;
import app.data.DataManager;
import app.data.analytics.AnalyticsEvent;
import app.data.model.base.UserBaseModel;
import app.data.model.jwplayer.HelpVideoData;
import app.data.model.login_signup_otp.GuestLoginDetails;
import app.data.model.login_signup_otp.OrganizationDetails;
import app.data.model.login_signup_otp.ParentLoginDetails;
import app.data.model.login_signup_otp.StudentLoginDetails;
import app.data.model.login_signup_otp.TutorLoginDetails;
import app.data.model.login_signup_otp.UserLoginDetails;
import app.data.network.retrofit.RetrofitException;
import co.kevin.hmnzh.R;
import q.a.PermissionStatus;

/**
 * The activity side of the view models an activity hosts: it shows their errors and loading state
 * on the activity, stores the signed-in user and organisation, answers who the user is, and hands
 * a retried request back to the view models registered with it.
 */
public class ActivityHost implements BaseView2 {

    private final BaseActivity activity;
    private final DataManager dataManager;
    private final List<BaseView2> views = new ArrayList<>();

    public ActivityHost(BaseActivity activity, DataManager dataManager) {
        this.activity = activity;
        this.dataManager = dataManager;
    }

    public void register(BaseView2 view) {
        if (!views.contains(view)) {
            views.add(view);
        }
    }

    public void attachView(BaseView2 view) {
        register(view);
    }

    public void attach(BaseView2 view) {
        register(view);
    }

    // region errors and loading

    /** Shows the failure; its Retry hands the request back through the views' retry hooks. */
    @Override
    public void handleApiError(RetrofitException exception, Bundle bundle, String tag) {
        showFailure(exception, () -> {
            for (BaseView2 view : new ArrayList<>(views)) {
                view.onRetryClicked(bundle, tag);
                view.retryApi(bundle, tag);
                view.onRetry(bundle, tag);
            }
        });
    }

    @Override
    public void handleError(RetrofitException exception, Bundle bundle, String tag) {
        handleApiError(exception, bundle, tag);
    }

    public void handleApiFailure(RetrofitException exception, Bundle bundle, String tag) {
        handleApiError(exception, bundle, tag);
    }

    /** Like handleApiError, but the retry goes to the views' retryApiCall. */
    public void handleApiErrorWithRetry(RetrofitException exception, Bundle bundle, String tag) {
        showFailure(exception, () -> {
            MainApplication.retryCount++;
            for (BaseView2 view : new ArrayList<>(views)) {
                view.retryApiCall(bundle, tag);
            }
        });
    }

    /** An unauthorized call ends the session; any other failure is shown with a Retry action. */
    private void showFailure(RetrofitException exception, Runnable retry) {
        setLoading(false);
        if (exception != null && exception.getResponseCode() == RetrofitException.UNAUTHORIZED) {
            exception.handleAuthFailure();
            return;
        }
        String message = exception == null || exception.getErrorMessage() == null
                ? activity.getString(R.string.something_went_wrong) : exception.getErrorMessage();
        activity.showRetry(message, retry);
    }

    @Override
    public void showError(String message) {
        activity.showError(message);
    }

    @Override
    public void showOrgDetailsError() {
        activity.showError(activity.getString(R.string.org_details_error));
    }

    public void showToast(String message) {
        activity.showToast(message);
    }

    public void setLoading(boolean loading) {
        if (loading) {
            activity.showLoading();
        } else {
            activity.hideLoading();
        }
    }

    public void postEvent(Object event) {
        MainApplication.getInstance().getBus().post(event);
    }

    // endregion

    // region signed-in user and organisation

    public void saveUserDetails(UserLoginDetails details) {
        if (details == null || details.getUser() == null) {
            return;
        }
        UserBaseModel user = details.getUser();
        dataManager.setCurrentUserId(user.getId());
        dataManager.setCurrentUserName(user.getName());
        dataManager.setCurrentUserEmail(user.getEmail());
        dataManager.setCurrentUserMobile(user.getMobile());
        dataManager.setCurrentUserDob(user.getDob());
        dataManager.setCurrentUserBio(user.getBio());
        dataManager.setCurrentUserImgUrl(user.getImageUrl());
        dataManager.setCurrentUserType(user.getType());
    }

    public void saveTutorDetails(TutorLoginDetails details) {
        if (details == null) {
            return;
        }
        dataManager.setCurrentTutorId(details.getTutorId());
        dataManager.setCurrentTutorPremiumType(details.getPremiumType());
        dataManager.setCurrentTutorPremiumExpiry(details.getPremiumExpiry());
        dataManager.setCurrentTutorPremiumStatus(details.getPremiumStatus());
    }

    public void saveStudentDetails(StudentLoginDetails details) {
        if (details == null) {
            return;
        }
        dataManager.setCurrentStudentId(details.getStudentId());
        dataManager.setCurrentStudentParents(new Gson().toJson(details.getParents()));
    }

    public void saveParentDetails(ParentLoginDetails details) {
        if (details == null) {
            return;
        }
        dataManager.setCurrentParentId(details.getParentId());
        dataManager.setCurrentParentChildren(new Gson().toJson(details.getChildren()));
    }

    public void saveGuestDetails(GuestLoginDetails details) {
        if (details != null) {
            dataManager.setGuestId(details.getGuestId());
        }
    }

    public void saveOrganizationDetails(OrganizationDetails organizationDetails) {
        if (organizationDetails == null) {
            return;
        }
        dataManager.setOrgName(organizationDetails.getOrgName());
        dataManager.setAppIcon(organizationDetails.getAppIconUrl());
        dataManager.setOrgDrawerData(new Gson().toJson(organizationDetails));
        dataManager.setHelpVideos(organizationDetails.getHelpVideos());
    }

    /** The organisation saved at sign-in, or null before that. */
    @Override
    public OrganizationDetails getOrganizationDetails() {
        String json = dataManager.getOrgDrawerData();
        return json == null ? null : new Gson().fromJson(json, OrganizationDetails.class);
    }

    @Override
    public UserBaseModel getCurrentUser() {
        if (!isLoggedIn()) {
            return null;
        }
        UserBaseModel user = new UserBaseModel();
        user.setId(dataManager.getCurrentUserId());
        user.setName(dataManager.getCurrentUserName());
        user.setEmail(dataManager.getCurrentUserEmail());
        user.setMobile(dataManager.getCurrentUserMobile());
        user.setDob(dataManager.getCurrentUserDob());
        user.setBio(dataManager.getCurrentUserBio());
        user.setImageUrl(dataManager.getCurrentUserImgUrl());
        user.setType(dataManager.getCurrentUserType());
        return user;
    }

    @Override
    public ArrayList<HelpVideoData> getHelpVideos() {
        return dataManager.getHelpVideos();
    }

    /** Clears what is stored of the signed-in user. */
    public void clearData() {
        dataManager.clearUserData();
    }

    /** Shows the screen again with what is stored now. */
    public void refreshData() {
        activity.recreate();
    }

    @Override
    public boolean isLoggedIn() {
        return dataManager.getUserLoggedInMode() == AppConstants.UserLoggedInMode.MODE_LOGGED_IN.type;
    }

    @Override
    public boolean isTutorMode() {
        return dataManager.getCurrentUserType() == AppConstants.UserRole.TUTOR.value;
    }

    @Override
    public boolean isStudentMode() {
        return dataManager.getCurrentUserType() == AppConstants.UserRole.STUDENT.value;
    }

    @Override
    public boolean isParentMode() {
        return dataManager.getCurrentUserType() == AppConstants.UserRole.PARENT.value;
    }

    @Override
    public boolean isGuestMode() {
        return dataManager.getCurrentUserType() == AppConstants.UserRole.GUEST.value;
    }

    @Override
    public boolean isFirstLaunch() {
        return dataManager.isFirstTime();
    }

    // endregion

    @Override
    @SuppressWarnings("deprecation")
    public boolean isOnline() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    @Override
    public PermissionStatus[] checkPermissions(String... permissions) {
        PermissionStatus[] checked = new PermissionStatus[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            checked[i] = new PermissionStatus(permissions[i], ContextCompat.checkSelfPermission(activity, permissions[i])
                    == PackageManager.PERMISSION_GRANTED);
        }
        return checked;
    }

    @Override
    public void trackEvent(Integer id, String first, String second, String third, String fourth) {
        AnalyticsEvent.track(id, first, second, third, fourth);
    }

    /** Selects the activity's item (a home tab) of that id. */
    @Override
    public void setSelectedItemId(Integer id) {
        activity.setSelectedItemId(id);
    }

    /** Events the host posts on the app's bus. */
    public static final class Events {
        public static final class Session {
            /** Another account signed in on this device. */
            public static final class UserChanged {
            }
        }
    }
}
