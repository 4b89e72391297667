/*
 * Supplies fixed configuration strings through static getters, with no instance ever created; the
 * two composite getters build their values by joining the results of other getters with a dash.
 */
package app.core;

public class AppConfig {

    /**
     * The private constructor blocks instantiation, since every member is static.
     */
    private AppConfig() {
    }

    // The key is kept in two halves and joined with a dash.
    public static String getApiKey() {
        return getApiKeyHead() + "-" + getApiKeyTail();
    }

    public static String getAppCredentials() {
        // The project name is fixed, so the result always starts with "android_sdk-" followed by
        // the signing hash.
        return getProjectName() + "-" + getSigningHash();
    }

    public static String getApiKeyHead() {
        return "YOUR_API_KEY_HEAD";
    }

    public static String getApiKeyTail() {
        return "YOUR_API_KEY_TAIL";
    }

    public static String getClientId() {
        return "YOUR_CLIENT_ID";
    }

    public static String getClientSecret() {
        return "YOUR_CLIENT_SECRET";
    }

    public static String getProjectName() {
        return "android_sdk";
    }

    public static String getSigningHash() {
        return "YOUR_SIGNING_HASH";
    }

    public static String getAccountTag() {
        return "YOUR_ACCOUNT_TAG";
    }
}
