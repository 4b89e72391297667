package app.data.model.antmedia;

/** A chat message on the socket's "message" channel. */
public class LiveSessionSocketMessage {
    private MessageDetails messageDetails;

    public MessageDetails getMessageDetails() { return messageDetails; }

    public static class MessageDetails {
        private String messageTime;
        private String _conversationId;
        private int userId;
        private String userName;
        private String messageText;
        private String userImageUrl;
        private int userType;

        public String getMessageTime() { return messageTime; }
        public String get_conversationId() { return _conversationId; }
        public int getUserId() { return userId; }
        public String getUserName() { return userName; }
        public String getMessageText() { return messageText; }
        public String getUserImageUrl() { return userImageUrl; }
        public int getUserType() { return userType; }
    }
}
