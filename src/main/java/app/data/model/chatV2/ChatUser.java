package app.data.model.chatV2;

/** A user one can start a chat with. */
public class ChatUser {

    public ChatUser() {
    }
}
