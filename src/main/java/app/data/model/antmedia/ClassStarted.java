package app.data.model.antmedia;

/** The socket's "class_started" event. */
public class ClassStarted {
    private String streamKey;
    private String sessionId;
    private boolean isVideoDisabled;
    private boolean isAudioDisabled;
    private boolean isChatDisabled;
    private String cdnUrl;

    public String getStreamKey() { return streamKey; }
    public String getSessionId() { return sessionId; }
    public boolean isVideoDisabled() { return isVideoDisabled; }
    public boolean isAudioDisabled() { return isAudioDisabled; }
    public boolean isChatDisabled() { return isChatDisabled; }
    public String getCdnUrl() { return cdnUrl; }
}
