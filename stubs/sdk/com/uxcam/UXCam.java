/*
 * Stand-in for the UXCam session-recording SDK, which can't be had here: it records the session
 * key, user identity, user properties and events it is given, in memory.
 */
package com.uxcam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UXCam {

    private static String sessionKey;
    private static String userIdentity;
    private static final Map<String, Object> userProperties = new HashMap<>();
    private static final List<String> loggedEvents = new ArrayList<>();

    private UXCam() {
    }

    public static synchronized void startWithKey(String key) {
        sessionKey = key;
    }

    public static synchronized void setUserIdentity(String identity) {
        userIdentity = identity;
    }

    public static synchronized void setUserProperty(String key, int value) {
        userProperties.put(key, value);
    }

    public static synchronized void setUserProperty(String key, String value) {
        userProperties.put(key, value);
    }

    public static synchronized void logEvent(String eventName, Map<String, ?> properties) {
        loggedEvents.add(eventName);
    }

    /** The session key started with, or null before a start. */
    public static synchronized String sessionKey() {
        return sessionKey;
    }

    public static synchronized String userIdentity() {
        return userIdentity;
    }
}
