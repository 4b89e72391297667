package app.ui.common.offline.sync;

/**
 * The offline-download helper that screens take from the Application to save and track downloads.
 * Its members come with the screens that download.
 */
public class OfflineSyncRequest {
}
