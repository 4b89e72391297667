package app.data.model.hms;

/** The chat message pinned by the tutor; timeStamp is epoch millis as text. */
public class PinnedChatData {
    private String pinnedChatMessage;
    private String timeStamp;
    private String messageId;

    public String getPinnedChatMessage() { return pinnedChatMessage; }
    public void setPinnedChatMessage(String pinnedChatMessage) { this.pinnedChatMessage = pinnedChatMessage; }
    public String getTimeStamp() { return timeStamp; }
    public void setTimeStamp(String timeStamp) { this.timeStamp = timeStamp; }
    public String getMessageId() { return messageId; }
    public void setMessageId(String messageId) { this.messageId = messageId; }
}
