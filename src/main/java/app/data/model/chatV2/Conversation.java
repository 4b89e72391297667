package app.data.model.chatV2;

/**
 * A chat conversation: its id, its title for the user (the other person's name in a one-to-one
 * chat), its type, whether the user may write in it and the message pinned at its top.
 */
public class Conversation {

    public static final int TYPE_ONE_TO_ONE = 1;
    public static final int TYPE_GROUP = 2;
    /** A message to many at once: only its sender writes in it. */
    public static final int TYPE_BROADCAST = 3;

    private String conversationId;
    private String conversationName;
    private int conversationType;
    private int canReply;
    private PinnedMessageDetails pinnedMessage;

    public Conversation() {
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationName() {
        return conversationName;
    }

    public void setConversationName(String conversationName) {
        this.conversationName = conversationName;
    }

    public int getConversationType() {
        return conversationType;
    }

    public int getCanReply() {
        return canReply;
    }

    public PinnedMessageDetails getPinnedMessage() {
        return pinnedMessage;
    }
}
