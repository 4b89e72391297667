package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import app.ui.common.chat.chatwindow.ChatWindowActivity;

import java.io.File;
import java.util.Locale;

/** File helpers. */
public final class FileUtils {
    private FileUtils() {
    }

    /** Opens a local file in an app that can view its type (chosen from the file's extension). */
    public static void openFile(Context context, File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        // Another app gets the file through the app's file provider, as a raw file address may not leave the app.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(context, ChatWindowActivity.ATTACHMENTS_AUTHORITY, file),
                        type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, file.getName()));
    }

    public static String getFileName(File file) {
        return file.getName();
    }
}
