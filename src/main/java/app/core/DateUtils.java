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
}
