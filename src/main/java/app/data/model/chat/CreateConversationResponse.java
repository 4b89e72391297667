package app.data.model.chat;

/** Reply of addConversation and checkConversation: the conversation created. */
public class CreateConversationResponse {

    private ConversationDetail conversationDetail;

    public CreateConversationResponse() {
    }

    public ConversationDetail getConversationDetail() {
        return conversationDetail;
    }

    public void setConversationDetail(ConversationDetail conversationDetail) {
        this.conversationDetail = conversationDetail;
    }

    /** Id of the conversation. */
    public static class ConversationDetail {

        private String conversationId;

        public ConversationDetail() {
        }

        public String getConversationId() {
            return conversationId;
        }

        public void setConversationId(String conversationId) {
            this.conversationId = conversationId;
        }
    }
}
