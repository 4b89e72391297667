package app.data.model.antmedia;

/** An error for the live screen; source 0 join, 1 start, 2 session list, 3 course details. */
public class ErrorResponses {
    private String message;
    private int source;

    public ErrorResponses(String message, int source) {
        this.message = message;
        this.source = source;
    }

    public String getMessage() { return message; }
    public int getSource() { return source; }
}
