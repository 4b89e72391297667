package app.data.model.tests.stats;

/** Reply of getBatchTestStats. */
public class BatchStatsModel {

    public BatchStatsModel() {
    }
}
