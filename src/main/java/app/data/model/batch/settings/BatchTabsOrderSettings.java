package app.data.model.batch.settings;

/** Reply of getBatchTabsOrder, getCourseTabList. */
public class BatchTabsOrderSettings {

    public BatchTabsOrderSettings() {
    }
}
