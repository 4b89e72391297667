package app.data.model.freeresources;

/** Reply of createTag. */
public class NewAddedTagModel {

    public NewAddedTagModel() {
    }
}
