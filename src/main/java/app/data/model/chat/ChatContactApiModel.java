package app.data.model.chat;

/** Reply of getConversationContacts. */
public class ChatContactApiModel {

    public ChatContactApiModel() {
    }
}
