package app.ui.base;

import android.os.Bundle;

import java.util.ArrayList;

import app.data.model.base.UserBaseModel;
import app.data.model.jwplayer.HelpVideoData;
import app.data.model.login_signup_otp.OrganizationDetails;
import app.data.network.retrofit.RetrofitException;
import q.a.PermissionStatus;

/**
 * The screen-side contract that view models reach through their ActivityHost. ActivityHost
 * implements every method; a view model implements the ones it serves itself (its retry hooks)
 * and hands the rest to its host, so every method has a default here.
 */
public interface BaseView2 {

    // region retry hooks: the host calls them when the user retries a failed request

    default void retryApi(Bundle bundle, String tag) {
    }

    default void retryApiCall(Bundle bundle, String tag) {
    }

    default void onRetryClicked(Bundle bundle, String tag) {
    }

    default void onRetry(Bundle bundle, String tag) {
    }

    // endregion

    // region errors

    default void handleApiError(RetrofitException exception, Bundle bundle, String tag) {
    }

    default void handleError(RetrofitException exception, Bundle bundle, String tag) {
        handleApiError(exception, bundle, tag);
    }

    default void onApiError(RetrofitException exception, Object data) {
        handleApiError(exception, null, null);
    }

    default void showError(String message) {
    }

    default void showOrgDetailsError() {
    }

    // endregion

    // region user, organisation and device state

    default OrganizationDetails getOrganizationDetails() {
        return null;
    }

    default OrganizationDetails getAlternateOrganizationDetails() {
        return getOrganizationDetails();
    }

    default OrganizationDetails getSavedOrganizationDetails() {
        return getOrganizationDetails();
    }

    default ArrayList<HelpVideoData> getHelpVideos() {
        return null;
    }

    default UserBaseModel getCurrentUser() {
        return null;
    }

    default UserBaseModel getUserBaseModel() {
        return getCurrentUser();
    }

    default boolean isLoggedIn() {
        return false;
    }

    default boolean isFreeAccount() {
        return false;
    }

    /** A parent's content is reached through the child's own account, which has the app. */
    default boolean hasAppAccess() {
        return isParentMode();
    }

    default boolean isTutorMode() {
        return false;
    }

    default boolean isStudentMode() {
        return false;
    }

    default boolean isParentMode() {
        return false;
    }

    default boolean isGuestMode() {
        return false;
    }

    default boolean isAdminMode() {
        return false;
    }

    default boolean isTeacher() {
        return isTutorMode();
    }

    default boolean isStudent() {
        return isStudentMode();
    }

    default boolean isGuest() {
        return isGuestMode();
    }

    default boolean isOnline() {
        return false;
    }

    default boolean isFirstLaunch() {
        return false;
    }

    // endregion

    default PermissionStatus[] checkPermissions(String... permissions) {
        return new PermissionStatus[0];
    }

    default void trackEvent(Integer id, String first, String second, String third, String fourth) {
    }

    default void setSelectedItemId(Integer id) {
    }
}
