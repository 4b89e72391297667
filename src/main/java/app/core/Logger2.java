package app.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/** Error logging plus small device actions (dial, copy, open a link) and duration parsing. */
public final class Logger2 {

    private static final String TAG = "Logger2";

    private Logger2() {
    }

    public static void logError(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void logException(Exception exception) {
        logError(exception);
    }

    public static void v(Exception exception) {
        Log.v(TAG, String.valueOf(exception.getMessage()), exception);
    }

    /** Opens the dialer with the number filled in; a null number opens it empty. */
    public static void dialNumber(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (number == null ? "" : number)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** Opens the link in a browser; a null or empty link does nothing. */
    public static void openUrl(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Milliseconds of a duration written as "ss", "mm:ss" or "hh:mm:ss". Throws
     * NumberFormatException for text that is not such a duration.
     */
    public static long parseDuration(String duration) {
        if (duration == null) {
            throw new NumberFormatException("no duration");
        }
        long seconds = 0;
        for (String part : duration.trim().split(":")) {
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds * 1000;
    }
}
