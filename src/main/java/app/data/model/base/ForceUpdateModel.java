package app.data.model.base;

/** Reply of getForceUpdate: the force-update instruction for this app version. */
public class ForceUpdateModel {

    private ForceUpdate forceUpdate;

    public ForceUpdateModel() {
    }

    public ForceUpdate getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(ForceUpdate forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /** Force-update instruction shown on the home screen. */
    public static class ForceUpdate {

        public ForceUpdate() {
        }
    }
}
