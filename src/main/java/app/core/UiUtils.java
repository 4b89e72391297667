package app.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.edu.core.utils.ExtensionsKt;

/** Small view helpers: icons from a url, colours from "#RRGGBB" strings. */
public final class UiUtils {

    private UiUtils() {
    }

    /** Puts the image at url (the placeholder until it loads) before the text, size by size. */
    public static void setIcon(TextView textView, String url, Drawable placeholder, int size) {
        ExtensionsKt.setStartIcon(textView, url, placeholder, size);
    }

    /** Sets the text colour given as "#RRGGBB", or the default colour int when it is missing or malformed. */
    public static void setTextColorOrDefault(TextView textView, String color, int defaultColor) {
        try {
            textView.setTextColor(Color.parseColor(color));
        } catch (RuntimeException e) {
            textView.setTextColor(defaultColor);
        }
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static void setDrawableTint(Drawable drawable, int color) {
        ViewUtils.setDrawableTint(drawable, color);
    }
}
