package app.core.bus;

/** Posted on the app's bus when the open screens should load their data again. */
public class RefreshEvent {
}
