package app.data.model.antmedia;

/** A chat message as sent and received over the live-class socket. */
public class SendNewMessage {
    private String userId;
    private String sessionId;
    private String message;
    private User user;
    private String sent_at;
    private String connectionId;
    private boolean isIncoming;
    private boolean privateChatState;

    public SendNewMessage(String userId, String sessionId, String message, User user, String sent_at,
                          String connectionId, boolean isIncoming) {
        this.userId = userId;
        this.sessionId = sessionId;
        this.message = message;
        this.user = user;
        this.sent_at = sent_at;
        this.connectionId = connectionId;
        this.isIncoming = isIncoming;
    }

    public String getUserId() { return userId; }
    public String getSessionId() { return sessionId; }
    public String getMessage() { return message; }
    public User getUser() { return user; }
    public String getSent_at() { return sent_at; }
    public String getConnectionId() { return connectionId; }
    public boolean isIncoming() { return isIncoming; }
    public boolean getPrivateChatState() { return privateChatState; }
}
