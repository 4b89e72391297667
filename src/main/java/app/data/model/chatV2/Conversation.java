package app.data.model.chatV2;

/** A chat conversation: its id, title and members. */
public class Conversation {

    public Conversation() {
    }
}
