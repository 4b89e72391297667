package app.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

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

    public static final String DISPLAY_FORMAT = "dd MMM yyyy, hh:mm a";
    public static final String DISPLAY_DATE_FORMAT = "dd MMM yyyy";
    public static final String FULL_DATE_FORMAT = "EEE, dd MMM yyyy";
    public static final String TIME_FORMAT = "hh:mm a";

    /** Formats an epoch time in milliseconds with the pattern (DISPLAY_FORMAT when null). */
    public static String formatTimestamp(long timestamp, String pattern) {
        return format(timestamp, pattern == null ? DISPLAY_FORMAT : pattern);
    }

    /** Re-formats a UTC date string; an unparseable or null date gives an empty string. */
    public static String convertDate(String date, String fromPattern, String toPattern) {
        if (date == null) return "";
        try {
            SimpleDateFormat from = new SimpleDateFormat(fromPattern, Locale.getDefault());
            from.setTimeZone(TimeZone.getTimeZone("UTC"));
            return new SimpleDateFormat(toPattern, Locale.getDefault()).format(from.parse(date));
        } catch (Exception e) {
            return "";
        }
    }
}
