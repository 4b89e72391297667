package app.ui.base;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * What presenters ask of their screen. BaseActivity and BaseFragment implement every method; a
 * view interface declares what else its presenter shows (progress, error messages).
 */
public interface BaseView {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void hideLoader() {
        hideLoading();
    }

    default void showToast(String message) {
    }

    default void showToast(@StringRes int message) {
    }

    default void showErrorDialog(String message) {
        showToast(message);
    }

    /** Shows a failure with a Retry action that runs retry. */
    default void showRetry(String message, Runnable retry) {
        showToast(message);
    }

    default void onRequestSuccess() {
    }

    Context getContext();

    default Context getViewContext() {
        return getContext();
    }
}
