package app.data.model.batch.list;

/** Reply of getChatBatchList, getTutorBatches. */
public class GetBatchesModel {

    public GetBatchesModel() {
    }
}
