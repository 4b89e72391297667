package app.data.model.batch.settings;

/** Reply of getBatchSettings. */
public class BatchSettingsModel {

    public BatchSettingsModel() {
    }
}
