package app.common;

/** Reads the flags of the API models (0 off, 1 or more on), and tells a set id (above 0) from an unset one. */
public class FlagUtils {

    public static boolean isEnabled(Integer flag) {
        return flag != null && flag > 0;
    }

    public static boolean isDisabled(Integer flag) {
        return !isEnabled(flag);
    }
}
