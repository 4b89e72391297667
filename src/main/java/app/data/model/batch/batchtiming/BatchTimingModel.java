package app.data.model.batch.batchtiming;

/** Reply of calculateSmsLength, getBatchClassTimings, getBatchTimings. */
public class BatchTimingModel {

    public BatchTimingModel() {
    }
}
