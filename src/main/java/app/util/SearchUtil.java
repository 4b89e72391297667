package app.util;

import java.util.Locale;

/** Text search used by the list filters. */
public final class SearchUtil {

    private SearchUtil() {
    }

    /** Whether text holds the query, ignoring case; a null text matches nothing. */
    public static boolean matches(String text, String query) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }
}
