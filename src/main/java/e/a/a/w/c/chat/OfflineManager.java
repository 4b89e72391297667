package e.a.a.w.c.chat;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Keeps the unread chat count of each signed-in user while the app runs. */
public class OfflineManager {

    private final Map<String, Integer> unreadCounts = new HashMap<>();

    public OfflineManager(Context context) {
    }

    public void reset() {
        unreadCounts.clear();
    }

    public void setUnreadCount(String token, int count) {
        unreadCounts.put(token, count);
    }
}
