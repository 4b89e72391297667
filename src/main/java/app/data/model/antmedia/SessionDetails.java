package app.data.model.antmedia;

/** The socket's "session_details" event. */
public class SessionDetails {
    private String sessionId;
    private String streamKey;

    public String getSessionId() { return sessionId; }
    public String getStreamKey() { return streamKey; }
}
