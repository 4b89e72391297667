package app;

import android.app.Application;

/** The app's Application class, named in the manifest. */
public class MainApplication extends Application {
}
