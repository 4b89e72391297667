package app.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Formats and parses the times shown in live-class chat. */
public final class DateUtils {
    /** Time of day of a chat message, e.g. "04:05 PM". */
    public static final String DATE_FORMAT = "hh:mm a";
    /** Day and time of a chat notice, e.g. "14 Dec, 04:05 PM". */
    public static final String DATE_FORMAT_3 = "dd MMM, hh:mm a";
    private static final String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    private DateUtils() {
    }

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDate(long millis, String pattern) {
        return formatTime(millis, pattern);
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
}
