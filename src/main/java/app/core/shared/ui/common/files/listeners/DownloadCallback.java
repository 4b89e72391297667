package app.core.shared.ui.common.files.listeners;

/** Told the outcome of a file download. */
public interface DownloadCallback {
}
