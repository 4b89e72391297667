package app.data.model.base;

/** Reply of getForceUpdate. */
public class ForceUpdateModel {

    public ForceUpdateModel() {
    }
}
