package app.data.model.batch.settings;

import java.util.ArrayList;

/** Reply of getBatchTabsOrder and getCourseTabList: the tabs, in the order they are shown. */
public class BatchTabsOrderSettings {

    private ArrayList<Tab> tabs;

    public BatchTabsOrderSettings() {
    }

    public ArrayList<Tab> getTabs() {
        return tabs;
    }

    /** A tab: its title and which screen it is (OVERVIEW, RESOURCES, ...). */
    public static class Tab {
        private String name;
        private String type;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
