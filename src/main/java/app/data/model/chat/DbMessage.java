package app.data.model.chat;

/** A chat message as stored on the device. */
public class DbMessage {

    public DbMessage() {
    }
}
