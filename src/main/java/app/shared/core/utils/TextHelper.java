package app.shared.core.utils;

/** Text checks. */
public class TextHelper {

    public static boolean isTextNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
