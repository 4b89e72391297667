package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;

import app.MainApplication;
import co.kevin.hmnzh.R;

/**
 * Base of the app's activities: shows messages, errors and a loading indicator, and owns the
 * activity's ActivityHost and the factory of the view models it hosts.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    private ActivityHost activityHost;
    private ViewModelProvider.Factory viewModelFactory;
    private ProgressBar progressBar;

    public ActivityHost getActivityHost() {
        if (activityHost == null) {
            activityHost = new ActivityHost(this, MainApplication.getInstance().getDataManager());
        }
        return activityHost;
    }

    /** Creates this activity's view models, each with the activity's ActivityHost. */
    public ViewModelProvider.Factory getViewModelFactory() {
        if (viewModelFactory == null) {
            viewModelFactory = MainApplication.getInstance().getComponent().activityComponent()
                    .create(getActivityHost()).viewModelFactory();
        }
        return viewModelFactory;
    }

    /** A screen that shows no views of its own shows what its intent's extras carry. */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ViewGroup content = findViewById(android.R.id.content);
        Bundle extras = getIntent().getExtras();
        if (content.getChildCount() == 0 && extras != null) {
            StringBuilder text = new StringBuilder();
            for (String key : extras.keySet()) {
                text.append(key).append(": ").append(extras.get(key)).append('\n');
            }
            TextView view = new TextView(this);
            view.setText(text);
            content.addView(view);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(@StringRes int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showError(String message) {
        Snackbar.make(findViewById(android.R.id.content),
                message == null ? getString(R.string.something_went_wrong) : message, Snackbar.LENGTH_LONG).show();
    }

    /** Shows the message with a Retry action that runs retry. */
    @Override
    public void showRetry(String message, Runnable retry) {
        Snackbar.make(findViewById(android.R.id.content),
                message == null ? getString(R.string.something_went_wrong) : message, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, view -> retry.run())
                .show();
    }

    @Override
    public void showLoading() {
        if (progressBar == null) {
            progressBar = new ProgressBar(this);
            progressBar.setId(R.id.progress_loading);
            ViewGroup content = findViewById(android.R.id.content);
            content.addView(progressBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /** Selects the screen's item (a tab) of that id; screens with such items override it. */
    public void setSelectedItemId(Integer id) {
    }

    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }
}
