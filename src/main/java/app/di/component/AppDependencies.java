package app.di.component;

import android.app.Application;

/** What the app's Dagger components take from outside the graph: the Application. */
public interface AppDependencies {
    Application application();
}
