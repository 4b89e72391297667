package app.data.model.base;

import app.data.model.common.deeplink.DeeplinkModel;

/** An item of the home toolbar set by the organisation: its title and where a tap leads. */
public class ToolbarItem {

    private String title;
    private DeeplinkModel deeplink;

    public ToolbarItem() {
    }

    public String getTitle() {
        return title;
    }

    public DeeplinkModel getDeeplink() {
        return deeplink;
    }
}
