package app.data.model.batch.settings;

/** Reply of getBatchTabsOrder and getCourseTabList: the order of the tabs. */
public class BatchTabsOrderSettings {

    public BatchTabsOrderSettings() {
    }
}
