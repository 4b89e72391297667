package app.data.model.batchV2;

/** Reply of addConversation, listBatchesDetails. */
public class BatchesListingModel {

    public BatchesListingModel() {
    }
}
