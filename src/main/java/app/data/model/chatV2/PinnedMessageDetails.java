package app.data.model.chatV2;

/** The message pinned at the top of a chat. */
public class PinnedMessageDetails {

    public PinnedMessageDetails() {
    }
}
