package app.data.model.base;

/** Reply of createAnalyticsSessionToken. */
public class SessionResponseModel {

    public SessionResponseModel() {
    }
}
