package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Text helpers shared by the screens (durations, initials, prices, sharing), and the kinds of video a resource can be. */
public class InitialsGenerator {

    public static final InitialsGenerator instance = new InitialsGenerator();
    private static final Pattern ISO_DURATION = Pattern.compile("P(?:(\\d+)D)?T?(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?");

    public static InitialsGenerator getInstance() {
        return instance;
    }

    public static InitialsGenerator get() {
        return instance;
    }

    public static InitialsGenerator shareHelper() {
        return instance;
    }

    /** An ISO-8601 duration such as "PT1H5M9S" as "01:05:09"; other text is returned unchanged. */
    public String format(String duration) {
        Matcher m = duration == null ? null : ISO_DURATION.matcher(duration);
        if (m == null || !m.matches()) {
            return duration;
        }
        long hours = number(m.group(1)) * 24 + number(m.group(2));
        return String.format("%02d:%02d:%02d", hours, number(m.group(3)), number(m.group(4)));
    }

    private static long number(String part) {
        return part == null ? 0 : Long.parseLong(part);
    }

    private static Intent textIntent(String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    /** Lets the user pick the app to share the text with. */
    public void shareText(Context context, String text) {
        context.startActivity(Intent.createChooser(textIntent(text), null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Shares the text on WhatsApp, or through any app when WhatsApp is not installed. */
    public void shareViaWhatsApp(String text, Context context) {
        try {
            context.startActivity(textIntent(text).setPackage("com.whatsapp").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            shareText(context, text);
        }
    }

    /** The first letter of the first word and of the last word, upper-cased ("Asha Rani Das" gives "AD"). */
    public String getInitials(String name) {
        StringBuilder letters = new StringBuilder();
        for (String word : name.trim().split("\\s+")) {
            for (int i = 0; i < word.length(); i++) {
                if (Character.isLetter(word.charAt(i))) {
                    letters.append(Character.toUpperCase(word.charAt(i)));
                    break;
                }
            }
        }
        if (letters.length() > 2) {
            letters.delete(1, letters.length() - 1);
        }
        return letters.toString();
    }

    public String getRupeeIcon(String amount) {
        return "\u20B9 " + (amount == null ? "" : amount);
    }

    public String formatPrice(String price) {
        return formatPriceWithDecimals(price, 0);
    }

    public String formatPriceWithDecimals(String price, int decimals) {
        try {
            NumberFormat format = NumberFormat.getNumberInstance(new Locale("en", "IN"));
            format.setMinimumFractionDigits(decimals);
            format.setMaximumFractionDigits(decimals);
            return getRupeeIcon(format.format(Double.parseDouble(price)));
        } catch (Exception e) {
            return getRupeeIcon(price);
        }
    }

    public void share(boolean viaWhatsApp, String name, String url, Context context) {
        if (viaWhatsApp) shareOnWhatsApp(true, name, url, context);
        else shareDefault(context, (name == null ? "" : name + "\n") + (url == null ? "" : url), null);
    }

    public void shareOnWhatsApp(boolean hasCoupon, String name, String url, Context context) {
        Intent intent = textIntent((name == null ? "" : name + "\n") + (url == null ? "" : url));
        intent.setPackage("com.whatsapp");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            shareDefault(context, intent.getStringExtra(Intent.EXTRA_TEXT), null);
        }
    }

    public void shareDefault(Context context, String text, Uri image) {
        Intent intent = textIntent(text);
        if (image != null) intent.putExtra(Intent.EXTRA_STREAM, image);
        context.startActivity(Intent.createChooser(intent, null));
    }

    public enum ResourceType {
        YOUTUBE("YOUTUBE"), YOUTUBE_HTML("YOUTUBE_HTML"), YOUTUBE_LIVE("YOUTUBE_LIVE"), EXO_HOSTED("EXO_HOSTED");

        public final String type;

        ResourceType(String type) {
            this.type = type;
        }
    }
}
