package app.data.model.jwplayer;

/** Reply of updateSubscriberActivity, updateSubscriberActivityCall. */
public class SubscriberUpdateResponse {

    public SubscriberUpdateResponse() {
    }
}
