/*
 * Dagger factory that builds an OfflineManager from the Context supplied by its provider. Each
 * get() reads the provider again and returns a new instance, and newInstance lets callers build
 * one directly from a Context.
 */
package e.a.a.w.c.chat;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineManagerFactory implements Factory<OfflineManager> {
    public final Provider<Context> contextProvider;

    public OfflineManagerFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static OfflineManagerFactory create(Provider<Context> provider) {
        return new OfflineManagerFactory(provider);
    }

    public static OfflineManager newInstance(Context context) {
        return new OfflineManager(context);
    }

    @Override
    public OfflineManager get() {
        return newInstance(this.contextProvider.get());
    }
}
