/* Stand-in for the WebEngage SDK's user profile: keeps the attributes set on it. */
package com.webengage.sdk.android;

import java.util.HashMap;
import java.util.Map;

public final class User {

    private final Map<String, Object> attributes = new HashMap<>();

    public synchronized void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public synchronized void setAttribute(String key, Number value) {
        attributes.put(key, value);
    }

    public synchronized void setAttribute(String key, Boolean value) {
        attributes.put(key, value);
    }
}
