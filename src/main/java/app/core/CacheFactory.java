/*
 * Dagger factory that builds a Cache from an Application supplied through an injected provider.
 */
package app.core;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheFactory implements Factory<Cache> {
  public final Provider<Application> applicationProvider;

  public CacheFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static CacheFactory create(Provider<Application> applicationProvider) {
    return new CacheFactory(applicationProvider);
  }

  public static Cache newInstance(Application application) {
    return new Cache(application);
  }

  @Override
  public Cache get() {
    // Asks the provider for the Application on each call and returns a new Cache every time, so no
    // instance is shared.
    return newInstance(applicationProvider.get());
  }
}
