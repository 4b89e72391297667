package app.core.shared.ui.common.files.listeners;

/** Told how a file download ended. */
public interface DownloadCallback {
    void onDownloadError(String errorMessage);

    void showDownloadFailure(String errorMessage);

    void onDownloadSuccess(String downloadFilePath);
}
