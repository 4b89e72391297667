package app.data.model.batch.list;

/** Reply of addConversation, getTotalBatches, getTotalBatchesByType. */
public class TotalBatchesModel {

    public TotalBatchesModel() {
    }
}
