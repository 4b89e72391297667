package app.data.model.antmedia;

/** An outgoing chat message on the socket's "message" channel. */
public class LiveSessionSocketEmitMessage {
    private String sessionId;
    private EmitMessageDetails details;
    private String uuid;
    private String action;
    private boolean isLiveChat;

    public LiveSessionSocketEmitMessage(String sessionId, EmitMessageDetails details, String uuid, String action, boolean isLiveChat) {
        this.sessionId = sessionId;
        this.details = details;
        this.uuid = uuid;
        this.action = action;
        this.isLiveChat = isLiveChat;
    }

    public String getSessionId() { return sessionId; }
    public EmitMessageDetails getDetails() { return details; }
    public String getUuid() { return uuid; }
    public String getAction() { return action; }
    public boolean isLiveChat() { return isLiveChat; }
}
