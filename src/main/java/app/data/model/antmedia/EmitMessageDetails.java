package app.data.model.antmedia;

/** The body of an outgoing chat message; type 3 for a tutor, 1 for a student. */
public class EmitMessageDetails {
    private int type;
    private String message;

    public EmitMessageDetails(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() { return type; }
    public String getMessage() { return message; }
}
