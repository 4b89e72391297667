package app.network.api;

/**
 * Where the app's backend is and which organisation this build of the app belongs to. The base URL
 * is a setting: the system property "api.baseUrl", by default a backend on this machine.
 */
public final class ApiConfig {

    public static final String BASE_URL_PROPERTY = "api.baseUrl";

    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";
    private static final String ORG_CODE = "learnwell";
    private static final String ORG_ID = "101";

    private ApiConfig() {
    }

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    public static String getOrgCode() {
        return ORG_CODE;
    }

    public static String getOrgId() {
        return ORG_ID;
    }

    /** The live-class chat socket; the system property "live.socketUrl", by default on this machine. */
    public static String getLiveSocketUrl() {
        return System.getProperty("live.socketUrl", "http://127.0.0.1:9092/");
    }
}
