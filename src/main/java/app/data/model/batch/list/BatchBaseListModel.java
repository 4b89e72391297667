package app.data.model.batch.list;

/** Reply of getBatchesByFilter, getBatchesByFilterForTutor. */
public class BatchBaseListModel {

    public BatchBaseListModel() {
    }
}
