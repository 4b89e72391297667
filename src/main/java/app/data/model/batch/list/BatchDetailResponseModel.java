package app.data.model.batch.list;

/** Reply of getBatchOverview, getBatchOverviewForStudent. */
public class BatchDetailResponseModel<T> {

    public BatchDetailResponseModel() {
    }
}
