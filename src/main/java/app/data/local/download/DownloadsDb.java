package app.data.local.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The downloads saved on the device: one row per download, its status beside it as a column. */
@Singleton
public class DownloadsDb extends SQLiteOpenHelper {

    private static final String TABLE = "downloads";
    private final Gson gson = new Gson();

    @Inject
    public DownloadsDb(Context context) {
        super(context, "downloads.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, status INTEGER NOT NULL, data TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(DownloadModel download) {
        ContentValues values = new ContentValues();
        values.put("id", download.getId());
        values.put("status", download.getStatus());
        values.put("data", gson.toJson(download));
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(String id) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{id});
    }

    /** The stored status of the download, or -1 when it is not stored. */
    public int getStatus(String id) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"status"}, "id = ?",
                new String[]{id}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    public List<DownloadModel> getAll() {
        List<DownloadModel> downloads = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"data"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                downloads.add(gson.fromJson(cursor.getString(0), DownloadModel.class));
            }
        }
        return downloads;
    }
}
