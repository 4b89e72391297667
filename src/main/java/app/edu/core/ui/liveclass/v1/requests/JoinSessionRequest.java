package app.edu.core.ui.liveclass.v1.requests;

/** Request body of getResourceVideoStatusForOrg, joinLiveSession, joinSessionV3. */
public class JoinSessionRequest {

    public JoinSessionRequest() {
    }
}
