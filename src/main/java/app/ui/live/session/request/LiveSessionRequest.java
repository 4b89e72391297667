package app.ui.live.session.request;

/** Request body of createLiveSessionV3, updateLiveSessionV3. */
public class LiveSessionRequest {

    public LiveSessionRequest() {
    }
}
