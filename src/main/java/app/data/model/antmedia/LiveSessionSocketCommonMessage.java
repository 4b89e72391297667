package app.data.model.antmedia;

/** A one-value socket message (audio, video, chat switches and end of conversation). */
public class LiveSessionSocketCommonMessage {
    private int value;
    private String uuid;
    private String sessionId;

    public LiveSessionSocketCommonMessage(int value, String uuid, String sessionId) {
        this.value = value;
        this.uuid = uuid;
        this.sessionId = sessionId;
    }

    public int getValue() { return value; }
    public String getUuid() { return uuid; }
    public String getSessionId() { return sessionId; }
}
