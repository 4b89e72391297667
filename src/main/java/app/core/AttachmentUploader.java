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

    /** A "HH:mm" time as shown to the user: "17:00" gives "05:00 PM"; text that does not parse is kept. */
    public static String formatTime(String time) {
        Date date = parseDate(time, "HH:mm");
        return date == null ? time : new SimpleDateFormat(DateUtils.FORMAT_TIME, Locale.US).format(date);
    }

    /** A "HH:mm" time moved by hours, wrapping past midnight: ("17:00", 1) gives "18:00". */
    public static String shiftTime(String time, int hours) {
        Date date = parseDate(time, "HH:mm");
        if (date == null) {
            return time;
        }
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(date.getTime() + hours * 3600000L));
    }

    /** Body of getSignedUrls for one file: its name, the upload type and whether it is public. */
    public static com.google.gson.JsonObject buildUploadRequest(String fileName, int type, boolean isPublic) {
        com.google.gson.JsonObject file = new com.google.gson.JsonObject();
        file.addProperty("fileName", fileName);
        file.addProperty("type", type);
        com.google.gson.JsonArray files = new com.google.gson.JsonArray();
        files.add(file);
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.add("files", files);
        body.addProperty("isPublic", isPublic);
        return body;
    }
}
