package app.shared.core.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;
import app.core.ViewUtils;

/** Image loading and text colouring of the course overview. */
public class ImageHelper {

    public static void loadImage(ImageView imageView, String url, Drawable placeholder) {
        ViewUtils.loadImage(imageView, url, placeholder);
    }

    public static void loadImageRes(ImageView imageView, String url, int placeholder) {
        ViewUtils.loadImage(imageView, url, placeholder);
    }

    public static void setTextColorOrDefault(TextView textView, String color, String defaultColor) {
        ViewUtils.setTextColorOrDefault(textView, color, defaultColor);
    }
}
