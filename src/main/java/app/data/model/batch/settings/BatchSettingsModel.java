package app.data.model.batch.settings;

import app.data.model.batch.list.BatchCoownerSettings;

/** Reply of getBatchSettings: what the signed-in user may manage in the batch. */
public class BatchSettingsModel {

    private BatchCoownerSettings data;

    public BatchSettingsModel() {
    }

    public BatchCoownerSettings getData() {
        return data;
    }
}
