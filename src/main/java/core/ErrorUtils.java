package core;

import android.util.Log;

/** Logs exceptions that a caller catches and goes on from. */
public final class ErrorUtils {

    private ErrorUtils() {
    }

    public static void logException(Exception exception) {
        Log.e("ErrorUtils", String.valueOf(exception.getMessage()), exception);
    }
}
