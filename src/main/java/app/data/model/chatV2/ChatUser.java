package app.data.model.chatV2;

/** A user one can start a chat with. */
public class ChatUser {

    private int id;
    private String name;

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
}
