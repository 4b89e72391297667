package app.edu.core.ui.liveclass.v1.requests;

/** Request body of deleteLiveSessionV3, endLiveClass, endSession, getOrgSettingsLogin, startSession. */
public class SessionsRequest {

    public SessionsRequest() {
    }
}
