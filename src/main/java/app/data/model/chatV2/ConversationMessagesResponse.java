package app.data.model.chatV2;

/** Reply of getConversationMessages, getConversationMessagesLast. */
public class ConversationMessagesResponse {

    public ConversationMessagesResponse() {
    }
}
