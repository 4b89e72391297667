package app.ui.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import app.MainApplication;
import app.di.component.AppComponent;
import butterknife.Unbinder;
import q.a.PermissionStatus;

/**
 * Base of the app's fragments. After the view is created it calls, in order, setupViews, setupUi,
 * onViewCreated(view) and onViewCreatedBatch, then loadData once until setDataLoaded(true). It
 * shows messages and loading through its BaseActivity, hands permission results to
 * onPermissionResult, and gives the activity's view model factory.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    private final SparseArray<View> cachedViews = new SparseArray<>();
    private ViewGroup rootView;
    private boolean dataLoaded;
    private boolean loading;
    private boolean refreshable = true;
    private Unbinder unbinder;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
        setupUi(view);
        onViewCreated(view);
        onViewCreatedBatch(view);
        if (!dataLoaded) {
            loadData();
        }
    }

    // region hooks

    protected void setupViews(View view) {
    }

    protected void setupUi(@Nullable View view) {
    }

    protected void onViewCreated(View view) {
    }

    protected void onViewCreatedBatch(View view) {
    }

    protected void loadData() {
    }

    public void onPermissionResult(int requestCode, boolean granted) {
    }

    public boolean canRefresh() {
        return refreshable;
    }

    public void refreshContent() {
        loadData();
    }

    public boolean isRefreshing() {
        return false;
    }

    public void showRefreshing() {
    }

    public void stopRefreshing() {
    }

    public void hideRefreshing() {
        stopRefreshing();
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            showRefreshing();
        } else {
            hideRefreshing();
        }
    }

    // endregion

    // region state

    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    public boolean isLoadingData() {
        return loading;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    public void setRootView(ViewGroup rootView) {
        this.rootView = rootView;
    }

    public void setupRootView(ViewGroup rootView) {
        setRootView(rootView);
    }

    /** The view of the fragment's layout with that id, looked up once per view. */
    public View findCachedView(int id) {
        View view = cachedViews.get(id);
        if (view == null && getView() != null) {
            view = getView().findViewById(id);
            cachedViews.put(id, view);
        }
        return view;
    }

    public View findCachedViewById(int id) {
        return findCachedView(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cachedViews.clear();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** The graph that fills this fragment's injected fields. */
    public AppComponent getAppComponent() {
        return MainApplication.getInstance().getComponent();
    }

    // endregion

    // region host activity

    private BaseActivity baseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    /** The factory of the host activity's view models. */
    public ViewModelProvider.Factory getViewModelFactory() {
        return baseActivity().getViewModelFactory();
    }

    public ViewModelProvider.Factory getVmFactory() {
        return getViewModelFactory();
    }

    public ViewModelProvider.Factory getFactory() {
        return getViewModelFactory();
    }

    public Context attachedContext() {
        return requireContext();
    }

    public Context getAppContext() {
        return requireContext().getApplicationContext();
    }

    public Application getApplication() {
        return requireActivity().getApplication();
    }

    @Override
    public void showLoading() {
        if (baseActivity() != null) {
            baseActivity().showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (baseActivity() != null) {
            baseActivity().hideLoading();
        }
    }

    /** The activity's loading indicator (a fragment's showLoading may call this, so not showLoading). */
    public void showProgress() {
        if (baseActivity() != null) {
            baseActivity().showProgress();
        }
    }

    public void hideProgress() {
        if (baseActivity() != null) {
            baseActivity().hideProgress();
        }
    }

    @Override
    public void showToast(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToast(@StringRes int message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void toast(String message) {
        showToast(message);
    }

    public void showError(String message) {
        if (baseActivity() != null) {
            baseActivity().showError(message);
        }
    }

    @Override
    public void showRetry(String message, Runnable retry) {
        if (baseActivity() != null) {
            baseActivity().showRetry(message, retry);
        }
    }

    public void showError(@StringRes int message) {
        showError(getString(message));
    }

    public void showSnack(@StringRes int message) {
        showError(getString(message));
    }

    public void showSuccessMessage(String message) {
        showToast(message);
    }

    public void showErrorMessage(String message) {
        showError(message);
    }

    // endregion

    // region permissions

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the permissions of the list that are not granted yet. */
    public void requestPermissions(int requestCode, PermissionStatus... permissions) {
        List<String> missing = new ArrayList<>();
        for (PermissionStatus permission : permissions) {
            if (!permission.isGranted()) {
                missing.add(permission.getPermission());
            }
        }
        if (missing.isEmpty()) {
            onPermissionResult(requestCode, true);
        } else {
            requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }

    public void requestPermissions(int requestCode, String... permissions) {
        requestPermissions(permissions, requestCode);
    }

    public void askPermissions(int requestCode, String... permissions) {
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        onPermissionResult(requestCode, granted);
    }

    // endregion

    /** Whether pull to refresh is allowed now; canRefresh tells it. */
    public void setRefreshEnabled(boolean refreshEnabled) {
        setRefreshable(refreshEnabled);
    }

    public void showMessage(String message) {
        showToast(message);
    }

    /** Whether the host may refresh this screen (see canRefresh). */
    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
    }

    /** Keeps the view binding of the fragment's layout, released with the view. */
    public void setUnBinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }
}
