/*
 * Static wrappers over android.util.Log, each passing its tag and message on at the matching
 * priority.
 */
package app.core;

import android.util.Log;

public class Logger {
    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Behaves exactly like debug: both write at debug priority.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void errorWithCause(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    public static void logException(Throwable throwable) {
        // String.valueOf turns a null message into the text "null", and the tag is always
        // "Logger".
        Log.e("Logger", String.valueOf(throwable.getMessage()), throwable);
    }
}
