package app.data.model.chatV2;

/** A user one can chat with, or a participant of a chat: whether they may reply there. */
public class ChatUser {

    private int id;
    private String name;
    private int canReply;

    public ChatUser() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCanReply() {
        return canReply;
    }
}
