package app.client.core.utils.events;

/** Posted on the app's bus when a batch's code changed. */
public class BatchCodeEvent {

    private final String batchCode;

    public BatchCodeEvent(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getBatchCode() {
        return batchCode;
    }
}
