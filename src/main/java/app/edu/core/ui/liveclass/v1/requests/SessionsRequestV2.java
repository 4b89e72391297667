package app.edu.core.ui.liveclass.v1.requests;

/** Request body of startSessionV2. */
public class SessionsRequestV2 {

    public SessionsRequestV2() {
    }
}
