package app.ui.utils;

/** Flag, id and text checks used when building request bodies. */
public final class CommonUtils {

    private CommonUtils() {
    }

    /** A flag is on only when it is 1; null is off. */
    public static boolean isEnabled(Integer flag) {
        return flag != null && flag == 1;
    }

    public static boolean isValidId(Integer id) {
        return id != null && id > 0;
    }

    public static boolean isValidString(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
