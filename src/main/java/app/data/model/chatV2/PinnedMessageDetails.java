package app.data.model.chatV2;

/** The message pinned at the top of a chat. */
public class PinnedMessageDetails {

    private String message;

    public PinnedMessageDetails() {
    }

    public String getMessage() {
        return message;
    }
}
