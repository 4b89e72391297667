package app.core;

import android.app.Application;

/** The app's cache, made by CacheFactory for the Application it belongs to. */
public class Cache {

    private final Application application;

    public Cache(Application application) {
        this.application = application;
    }
}
