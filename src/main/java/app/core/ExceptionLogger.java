package app.core;

/** Logs a caught exception. */
public class ExceptionLogger {

    public static void log(Exception e) {
        Logger2.logException(e);
    }
}
