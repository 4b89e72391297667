package app.data.model.batch.list;

/** Reply of getBatchOverview, getBatchOverviewForStudent. */
public class BatchList {

    public BatchList() {
    }
}
