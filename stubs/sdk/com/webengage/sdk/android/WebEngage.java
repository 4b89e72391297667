/*
 * Stand-in for the WebEngage analytics SDK, which can't be had here: it keeps what the app hands
 * it (tracked events, user attributes) in memory instead of sending it to WebEngage.
 */
package com.webengage.sdk.android;

public final class WebEngage {

    private static final WebEngage INSTANCE = new WebEngage();

    private final Analytics analytics = new Analytics();
    private final User user = new User();

    private WebEngage() {
    }

    public static WebEngage get() {
        return INSTANCE;
    }

    public Analytics analytics() {
        return analytics;
    }

    public User user() {
        return user;
    }
}
