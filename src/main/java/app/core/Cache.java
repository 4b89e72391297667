package app.core;

import android.app.Application;

/** The app's cache, made by CacheFactory for the Application it belongs to. */
public class Cache {

    public Cache(Application application) {
    }
}
