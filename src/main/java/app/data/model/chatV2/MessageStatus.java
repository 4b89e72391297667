package app.data.model.chatV2;

/** Delivery state of a chat message, as the int the message stores. */
public enum MessageStatus {
    SENDING(0),
    SENT(1),
    NOT_SENT(2);

    private final int status;

    MessageStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
