package app.data.model.studentprofile.batch;

/** Reply of getUserBatchProgressTab. */
public class BatchProgressModel {

    public BatchProgressModel() {
    }
}
