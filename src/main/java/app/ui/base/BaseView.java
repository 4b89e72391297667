package app.ui.base;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * What presenters ask of their screen. BaseActivity and BaseFragment implement every method; a
 * view interface may declare the ones its presenter relies on again.
 */
public interface BaseView {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showProgress() {
    }

    default void hideProgress() {
    }

    default void hideLoader() {
        hideLoading();
    }

    default void showToast(String message) {
    }

    default void showToast(@StringRes int message) {
    }

    default void showMessage(String message) {
        showToast(message);
    }

    default void showError(String message) {
        showToast(message);
    }

    default void showErrorMessage(String message) {
        showError(message);
    }

    default void showErrorDialog(String message) {
        showError(message);
    }

    default void onRequestSuccess() {
    }

    Context getContext();

    default Context getViewContext() {
        return getContext();
    }
}
