package app.ui.base;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.core.AppConstants;
import app.data.model.login_signup_otp.OrganizationDetails;
import com.google.gson.Gson;
import app.data.DataManager;
import app.data.network.retrofit.RetrofitException;
import app.core.rx.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's presenters: holds the view while it is attached, the DataManager, the Rx
 * schedulers and the disposables that detaching clears, and turns API errors into what the view
 * shows.
 */
public class BasePresenter<V extends BaseView> implements MvpPresenter<V> {

    private final DataManager dataManager;
    private final SchedulerProvider schedulerProvider;
    private final CompositeDisposable compositeDisposable;
    private V mvpView;

    public BasePresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public void attachView(V view) {
        mvpView = view;
    }

    @Override
    public void detachView() {
        compositeDisposable.clear();
        mvpView = null;
    }

    public boolean isViewAttached() {
        return mvpView != null;
    }

    @Override
    public boolean isReady() {
        return isViewAttached();
    }

    public V getMvpView() {
        return mvpView;
    }

    public V getView() {
        return mvpView;
    }

    @Override
    public DataManager getDataManager() {
        return dataManager;
    }

    public SchedulerProvider getSchedulerProvider() {
        return schedulerProvider;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    // region user

    public boolean isTutor() {
        return dataManager.getCurrentUserType() == AppConstants.UserRole.TUTOR.value;
    }

    public boolean isStudent() {
        return dataManager.getCurrentUserType() == AppConstants.UserRole.STUDENT.value;
    }

    public boolean hasStudentId() {
        return dataManager.getCurrentStudentId() != AppConstants.ArchiveFlag.INVALID.value;
    }

    /** Whether new chats carry their source: only where the tutor has private chat turned on. */
    public boolean isChatSourceEnabled() {
        return dataManager.isTutorPrivateChat();
    }

    // endregion

    // region errors

    /**
     * An unauthorized call ends the session; any other error is shown on the attached view with
     * the message the backend gave and a Retry that hands the bundle and tag to retryRequest.
     */
    public void handleError(RetrofitException exception, Bundle bundle, String tag) {
        if (exception != null && exception.getResponseCode() == RetrofitException.UNAUTHORIZED) {
            exception.handleAuthFailure();
            return;
        }
        if (isViewAttached()) {
            mvpView.hideLoading();
            mvpView.showRetry(exception == null ? null : exception.getErrorMessage(), () -> retryRequest(bundle, tag));
        }
    }

    public void handleApiError(RetrofitException exception, Bundle bundle, String tag) {
        handleError(exception, bundle, tag);
    }

    public void handleFailure(RetrofitException exception, Bundle bundle, String tag) {
        handleError(exception, bundle, tag);
    }

    public void handleFailure(RetrofitException exception, Bundle bundle) {
        handleError(exception, bundle, null);
    }

    public void handlePaginationFailure(RetrofitException exception, Bundle bundle, String tag) {
        handleError(exception, bundle, tag);
    }

    public void showRetrofitError(RetrofitException exception, Bundle bundle) {
        handleError(exception, bundle, null);
    }

    /** Errors of work the user did not ask for: only an unauthorized call is acted on. */
    public void handleBackgroundError(RetrofitException exception, Bundle bundle, String tag) {
        if (exception != null && exception.getResponseCode() == RetrofitException.UNAUTHORIZED) {
            exception.handleAuthFailure();
        }
    }

    // endregion

    /** The permissions of the list that the app does not hold yet. */
    public String[] getPermissionRequests(String... permissions) {
        List<String> missing = new ArrayList<>();
        if (isViewAttached()) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mvpView.getContext(), permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        return missing.toArray(new String[0]);
    }

    public String[] buildPermissionRequests(String... permissions) {
        return getPermissionRequests(permissions);
    }

    public String[] getPermissions(String... permissions) {
        return getPermissionRequests(permissions);
    }

    /** The organisation saved at sign-in, or null before that. */
    public OrganizationDetails getOrganizationDetails() {
        String json = dataManager.getOrgDrawerData();
        return json == null ? null : new Gson().fromJson(json, OrganizationDetails.class);
    }
}
