package app.data.model.offline;

/** Reply of postOfflineActivity, postOfflineDownloadActivity. */
public class OfflineActivityResponse {

    public OfflineActivityResponse() {
    }
}
