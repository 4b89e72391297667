package app.data.model.freeresources;

/** Reply of getFolderDetail. */
public class FolderDetailModel {

    public FolderDetailModel() {
    }
}
