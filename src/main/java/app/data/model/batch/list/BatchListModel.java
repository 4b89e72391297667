package app.data.model.batch.list;

/** Reply of getTutorBatchDetails. */
public class BatchListModel {

    public BatchListModel() {
    }
}
