package app.data.model.antmedia;

/** The socket's "end_class" request. */
public class EndClass {
    private String sessionId;
    private String streamKey;

    public EndClass(String sessionId, String streamKey) {
        this.sessionId = sessionId;
        this.streamKey = streamKey;
    }

    public String getSessionId() { return sessionId; }
    public String getStreamKey() { return streamKey; }
}
