/* Stand-in for the WebEngage SDK's event tracker: records each tracked event in order. */
package com.webengage.sdk.android;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Analytics {

    private final List<Map.Entry<String, Map<String, Object>>> events = new ArrayList<>();

    public synchronized void track(String eventName, Map<String, ?> attributes) {
        Map<String, Object> copy = attributes == null ? new HashMap<>() : new HashMap<>(attributes);
        events.add(new AbstractMap.SimpleEntry<>(eventName, copy));
    }
}
