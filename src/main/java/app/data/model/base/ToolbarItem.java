package app.data.model.base;

/** An item of the home toolbar set by the organisation. */
public class ToolbarItem {

    public ToolbarItem() {
    }
}
