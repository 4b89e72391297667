package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/** Sharing of text through the apps on the device. */
public final class InitialsGenerator {

    private static final InitialsGenerator INSTANCE = new InitialsGenerator();

    public static InitialsGenerator getInstance() {
        return INSTANCE;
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
}
