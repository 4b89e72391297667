package app.common;

/** Reads the 0/1 flags of the API models. */
public class FlagUtils {

    public static boolean isEnabled(Integer flag) {
        return flag != null && flag == 1;
    }

    public static boolean isDisabled(Integer flag) {
        return !isEnabled(flag);
    }
}
