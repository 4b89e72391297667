package app.data.model.antmedia;

/** The socket's "class_ended" event; expected is false when the class ended unplanned. */
public class ClassEnded {
    private String sessionId;
    private boolean expected;

    public String getSessionId() { return sessionId; }
    public boolean getExpected() { return expected; }
}
