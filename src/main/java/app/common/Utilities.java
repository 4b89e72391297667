package app.common;

/** Small checks on the values of the API models. */
public class Utilities {

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    public static boolean isGreaterThan(int value, int than) {
        return value > than;
    }

    public static boolean toBoolean(Integer flag) {
        return flag != null && flag == 1;
    }

    public static boolean isNotTrue(Integer flag) {
        return !toBoolean(flag);
    }
}
