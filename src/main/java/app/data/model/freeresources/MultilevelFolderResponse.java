package app.data.model.freeresources;

/** Reply of createSubFolder. */
public class MultilevelFolderResponse {

    public MultilevelFolderResponse() {
    }
}
