package app.data.model.chatV2;

import java.util.ArrayList;

/**
 * Reply of getConversationMessages and getConversationMessagesLast (the conversation and a page of
 * its messages, oldest first) and of sendChatMessage (the message as stored).
 */
public class ConversationMessagesResponse {

    private Data data;

    public ConversationMessagesResponse() {
    }

    public Data getData() {
        return data;
    }

    /** The conversation and its messages. */
    public static class Data {

        private Conversation conversation;
        private ArrayList<MessageV2> messages;

        public Data() {
        }

        public Conversation getConversation() {
            return conversation;
        }

        public ArrayList<MessageV2> getMessages() {
            return messages;
        }
    }
}
