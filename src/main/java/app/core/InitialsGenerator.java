package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import java.text.NumberFormat;
import java.util.Locale;

/** Price formatting and course sharing helpers of the course screens. */
public class InitialsGenerator {

    public static final InitialsGenerator instance = new InitialsGenerator();

    public static InitialsGenerator getInstance() {
        return instance;
    }

    public static InitialsGenerator get() {
        return instance;
    }

    public static InitialsGenerator shareHelper() {
        return instance;
    }

    public enum ResourceType {
        YOUTUBE("YOUTUBE"), EXO_HOSTED("EXO_HOSTED");

        public final String type;

        ResourceType(String type) {
            this.type = type;
        }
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
        Intent intent = shareIntent((name == null ? "" : name + "\n") + (url == null ? "" : url));
        intent.setPackage("com.whatsapp");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            shareDefault(context, intent.getStringExtra(Intent.EXTRA_TEXT), null);
        }
    }

    public void shareDefault(Context context, String text, Uri image) {
        Intent intent = shareIntent(text);
        if (image != null) intent.putExtra(Intent.EXTRA_STREAM, image);
        context.startActivity(Intent.createChooser(intent, null));
    }

    private Intent shareIntent(String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }
}
