package app.data.model.freeresources;

/** Reply of getTags. */
public class TagsListModel {

    public TagsListModel() {
    }
}
