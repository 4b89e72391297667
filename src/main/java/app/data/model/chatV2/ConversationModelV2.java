package app.data.model.chatV2;

/** Reply of getConversationList, getConversationListFiltered, getConversationListPaged. */
public class ConversationModelV2 {

    public ConversationModelV2() {
    }
}
