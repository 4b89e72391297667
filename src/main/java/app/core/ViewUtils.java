package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;

/** Static helpers for views (visibility, colours, images) and for the 0/1 flags and ids the backend sends. */
public final class ViewUtils {

    private ViewUtils() {
    }

    // region flags and values

    /** A flag is on when it is 1 (ArchiveFlag.YES). */
    public static boolean isTrue(Integer flag) {
        return flag != null && flag == AppConstants.ArchiveFlag.YES.value;
    }

    public static boolean isTrue(Boolean value) {
        return value != null && value;
    }

    public static boolean toBoolean(Integer flag) {
        return isTrue(flag);
    }

    public static boolean isFlagEnabled(Integer flag) {
        return isTrue(flag);
    }

    public static boolean isFlagSet(Integer flag) {
        return isTrue(flag);
    }

    public static boolean orFalse(Boolean value) {
        return isTrue(value);
    }

    /** An int preference or flag is unset when it holds -1 (ArchiveFlag.INVALID), or null. */
    public static boolean isUnset(Integer value) {
        return value == null || value == AppConstants.ArchiveFlag.INVALID.value;
    }

    public static boolean isValid(Integer value) {
        return !isUnset(value);
    }

    /** Ids from the backend start at 1; 0, -1 and null are no id. */
    public static boolean isValidId(Integer id) {
        return id != null && id > 0;
    }

    public static boolean isInvalidId(Integer id) {
        return !isValidId(id);
    }

    public static boolean isInvalid(Integer id) {
        return !isValidId(id);
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    public static boolean isNotEqual(int first, int second) {
        return first != second;
    }

    public static boolean isNotEqualTo(int first, int second) {
        return first != second;
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isNonEmpty(String text) {
        return isNotEmpty(text);
    }

    public static boolean isNotNullOrEmpty(String text) {
        return isNotEmpty(text);
    }

    public static boolean hasText(String text) {
        return isNotEmpty(text);
    }

    /** Text with at least one character that is not white space. */
    public static boolean isNotBlank(String text) {
        return text != null && !text.trim().isEmpty();
    }

    public static boolean isNotBlankString(String text) {
        return isNotBlank(text);
    }

    public static boolean isValidString(String text) {
        return isNotBlank(text);
    }

    /** The YouTube id in a watch, short or embed link; a bare id comes back as it is. */
    public static String formatVideoId(String video) {
        if (video == null) {
            return null;
        }
        String id = video.trim();
        int query = id.indexOf("v=");
        if (query >= 0) {
            id = id.substring(query + 2);
        } else if (id.contains("/")) {
            id = id.substring(id.lastIndexOf('/') + 1);
        }
        int end = id.indexOf('&');
        if (end < 0) {
            end = id.indexOf('?');
        }
        return end >= 0 ? id.substring(0, end) : id;
    }

    /** The source type a content item records: the type of the batch it was opened from. */
    public static Integer sourceType(int batchType) {
        return batchType;
    }

    // endregion

    // region visibility

    public static int toVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    public static int visibilityOf(boolean visible) {
        return toVisibility(visible);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void gone(View view) {
        view.setVisibility(View.GONE);
    }

    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    // endregion

    // region colours

    /** Sets the colour given as "#RRGGBB"; a missing or malformed colour falls back to the default. */
    public static void setTextColor(TextView textView, String color, String defaultColor) {
        textView.setTextColor(parseColor(color, defaultColor));
    }

    public static void setTextColorOrDefault(TextView textView, String color, String defaultColor) {
        setTextColor(textView, color, defaultColor);
    }

    public static void applyTextColor(TextView textView, String color, String defaultColor) {
        setTextColor(textView, color, defaultColor);
    }

    public static void setBackgroundColor(View view, String color, String defaultColor) {
        view.setBackgroundColor(parseColor(color, defaultColor));
    }

    public static void setDrawableTint(Drawable drawable, int color) {
        DrawableCompat.setTint(DrawableCompat.wrap(drawable).mutate(), color);
    }

    public static void setDrawableColor(Drawable drawable, int color) {
        drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    private static int parseColor(String color, String defaultColor) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.parseColor(defaultColor);
        }
    }

    // endregion

    // region images

    /** Loads the image at url; the drawable shows while loading and when there is no image. */
    public static void loadImage(ImageView imageView, String url, Drawable placeholder) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadImage(ImageView imageView, String url, @DrawableRes int placeholder) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadImageDrawable(ImageView imageView, String url, Drawable placeholder) {
        loadImage(imageView, url, placeholder);
    }

    public static void loadImageWithDrawable(ImageView imageView, String url, Drawable placeholder) {
        loadImage(imageView, url, placeholder);
    }

    public static void loadImageWithPlaceholder(ImageView imageView, String url, @DrawableRes int placeholder) {
        loadImage(imageView, url, placeholder);
    }

    public static void loadImageWithResource(ImageView imageView, String url, @DrawableRes int placeholder) {
        loadImage(imageView, url, placeholder);
    }

    public static void loadBackgroundImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).centerCrop().into(imageView);
    }

    /** A round profile picture, described by the person's name. */
    public static void loadProfileImage(ImageView imageView, String url, String name) {
        imageView.setContentDescription(name);
        Glide.with(imageView).load(url).circleCrop().into(imageView);
    }

    // endregion
}
