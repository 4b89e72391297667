package app.common;

import android.view.View;

/** Turns flags into booleans and booleans into visibilities. */
public class ConversionUtils {

    public static boolean isTrue(Integer flag) {
        return flag != null && flag == 1;
    }

    public static int toVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }
}
