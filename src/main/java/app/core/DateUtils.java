package app.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Date formatting with SimpleDateFormat patterns. */
public final class DateUtils {

    public static final String FORMAT_TIME = "hh:mm a";
    public static final String FORMAT_DATE = "dd MMM yyyy";
    /** The day a row belongs to: rows that format alike share one day header. */
    public static final String TIME_PATTERN = "dd MMM yyyy";
    /** The time shown on a row under its day header. */
    public static final String DATE_PATTERN = "hh:mm a";
    /** A day, e.g. "12 Mar". */
    public static final String DATE_FORMAT = "dd MMM";
    /** Day and time of a chat notice, e.g. "14 Dec, 04:05 PM". */
    public static final String DATE_FORMAT_3 = "dd MMM, hh:mm a";
    private static final String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    private DateUtils() {
    }

    /** The epoch time in milliseconds in the pattern, in the device's time zone. */
    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatEpoch(long epochMillis, String pattern) {
        return format(epochMillis, pattern);
    }

    public static String getFormattedDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** Epoch millis of a server time: either millis as digits or an ISO-8601 UTC time. */
    public static long parseTime(String time) {
        if (time == null) return System.currentTimeMillis();
        if (time.matches("[0-9]+")) return Long.parseLong(time);
        SimpleDateFormat format = new SimpleDateFormat(ISO_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }

    /**
     * The date re-written from one pattern into another, or null when it is null or does not match
     * the first. A pattern with a literal 'Z' reads the date as UTC.
     */
    public static String convertDateFormat(String date, String fromPattern, String toPattern) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat parser = new SimpleDateFormat(fromPattern, Locale.getDefault());
        if (fromPattern.contains("'Z'")) {
            parser.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        try {
            return new SimpleDateFormat(toPattern, Locale.getDefault()).format(parser.parse(date));
        } catch (ParseException e) {
            return null;
        }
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
