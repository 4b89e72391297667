package app.data.model.chat;

/** Reply of addConversation, checkConversation. */
public class CreateConversationResponse {

    public CreateConversationResponse() {
    }
}
