package app.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats epoch milliseconds for display. */
public final class DateUtils {

    public static final String FORMAT_DATE = "dd MMM yyyy";
    public static final String FORMAT_TIME = "hh:mm a";
    /** The day a row belongs to: rows that format alike share one day header. */
    public static final String TIME_PATTERN = "dd MMM yyyy";
    /** The time shown on a row under its day header. */
    public static final String DATE_PATTERN = "hh:mm a";

    private DateUtils() {
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String getFormattedDate(long millis, String pattern) {
        return format(millis, pattern);
    }
}
