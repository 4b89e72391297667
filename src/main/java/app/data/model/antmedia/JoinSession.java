package app.data.model.antmedia;

/** A participant joining the session ("student_joined"). */
public class JoinSession {
    private String sessionId;
    private String uid;
    private boolean isTutor;
    private String name;
    private String connectionID;
    private String imageUrl;

    public JoinSession(String sessionId, String uid, boolean isTutor, String name, String connectionID, String imageUrl) {
        this.sessionId = sessionId;
        this.uid = uid;
        this.isTutor = isTutor;
        this.name = name;
        this.connectionID = connectionID;
        this.imageUrl = imageUrl;
    }

    public String getSessionId() { return sessionId; }
    public String getUid() { return uid; }
    public boolean isTutor() { return isTutor; }
    public String getName() { return name; }
    public String getConnectionID() { return connectionID; }
    public String getImageUrl() { return imageUrl; }
}
