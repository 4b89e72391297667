package app.core;

/** Logs a caught exception. */
public class LogUtils {

    public static void logException(Exception e) {
        Logger2.logException(e);
    }
}
