package app.data.model.tabs;

/** Reply of getBottomTabs. */
public class BottomTabsResponse {

    public BottomTabsResponse() {
    }
}
