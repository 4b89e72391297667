package app.data.model.antmedia;

/** A participant event on the socket's "student_events" channel; eventType says which. */
public class Events {
    private String userId;
    private String sessionId;
    private String event;
    private int eventType;
    private boolean isAllowed;
    private int userType;
    private String name;
    private String connectionID;

    public Events(String userId, String sessionId, String event, int eventType, boolean isAllowed,
                  int userType, String name, String connectionID) {
        this.userId = userId;
        this.sessionId = sessionId;
        this.event = event;
        this.eventType = eventType;
        this.isAllowed = isAllowed;
        this.userType = userType;
        this.name = name;
        this.connectionID = connectionID;
    }

    public String getUserId() { return userId; }
    public String getSessionId() { return sessionId; }
    public String getEvent() { return event; }
    public int getEventType() { return eventType; }
    public boolean isAllowed() { return isAllowed; }
    public int getUserType() { return userType; }
    public String getName() { return name; }
    public String getConnectionID() { return connectionID; }
}
