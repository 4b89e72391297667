package app.ui.common.offline.sync;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import androidx.fragment.app.FragmentManager;
import app.MainApplication;
import app.ui.common.dialog.StatusHelper;
import com.google.android.exoplayer2.RenderersFactory;

/**
 * The offline-download helper that screens take from the Application to save and track downloads.
 * Its members come with the screens that download.
 */
public class OfflineSyncRequest {

    private DownloadManager manager() {
        return (DownloadManager) MainApplication.context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    private long find(Uri uri, int statuses) {
        try (Cursor cursor = manager().query(new DownloadManager.Query().setFilterByStatus(statuses))) {
            while (cursor != null && cursor.moveToNext()) {
                String source = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_URI));
                if (uri.toString().equals(source)) {
                    return cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
                }
            }
        }
        return -1;
    }

    /** Whether the content at this uri has been downloaded completely. */
    public boolean isDownloaded(Uri uri) {
        return find(uri, DownloadManager.STATUS_SUCCESSFUL) != -1;
    }

    /** Starts downloading the content at uri, saved under its id and extension. */
    public void startDownload(FragmentManager fragmentManager, String name, Uri uri, String extension,
            RenderersFactory renderersFactory, boolean isWarningNeeded, String host, String id,
            Integer courseId, Integer type) {
        manager().enqueue(new DownloadManager.Request(uri).setTitle(name)
                .setDestinationInExternalFilesDir(MainApplication.context, null, id + extension));
    }

    /** Cancels every download of the content at uri. */
    public void cancelDownload(StatusHelper dialog, Uri uri, String name) {
        long id;
        while ((id = find(uri, ~0)) != -1) {
            manager().remove(id);
        }
    }
}
