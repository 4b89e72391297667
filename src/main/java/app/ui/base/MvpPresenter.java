package app.ui.base;

import android.os.Bundle;

import app.data.DataManager;

/** A presenter bound to one view at a time. */
public interface MvpPresenter<V extends BaseView> {

    void attachView(V view);

    void detachView();

    default void detach() {
        detachView();
    }

    DataManager getDataManager();

    /** Whether a view is attached to take results. */
    boolean isReady();

    // Retry hooks: a presenter overrides the one its screen retries failed requests through.

    default void retryApi(Bundle bundle, String tag) {
    }

    /** What a failed request's Retry calls: hands the request on to the hook the presenter serves. */
    default void retryRequest(Bundle bundle, String tag) {
        retryApi(bundle, tag);
        retryApiCall(bundle, tag);
        onRetry(bundle, tag);
        onRetryRequest(bundle, tag);
        retryFailedRequest(bundle, tag);
    }

    default void retryApiCall(Bundle bundle, String tag) {
    }

    default void onRetry(Bundle bundle, String tag) {
    }

    default void onRetryRequest(Bundle bundle, String tag) {
    }

    default void retryFailedRequest(Bundle bundle, String tag) {
    }
}
