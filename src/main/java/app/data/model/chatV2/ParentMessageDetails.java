package app.data.model.chatV2;

/** The message a reply refers to. */
public class ParentMessageDetails {

    public ParentMessageDetails() {
    }
}
