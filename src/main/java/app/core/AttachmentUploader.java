package app.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date and time text helpers, and the YouTube video id of a link. */
public class AttachmentUploader {

    /** The date that text gives in the pattern, or null when it does not parse. */
    public static Date parseDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** A single-character number with a leading zero: "5" gives "05". */
    public static String padZero(String number) {
        return number.length() == 1 ? "0" + number : number;
    }

    public static String getVideoId(String url) {
        return ViewUtils.formatVideoId(url);
    }
}
