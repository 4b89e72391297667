package app.data.model.liveClasses;

/** A BriteRex folder. */
public class FolderDetailsResult {

    private String folderName;
    private Integer folderId;
    private Integer hasSubFolders;

    public FolderDetailsResult() {
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public Integer getFolderId() {
        return folderId;
    }

    public void setFolderId(Integer folderId) {
        this.folderId = folderId;
    }

    public Integer getHasSubFolders() {
        return hasSubFolders;
    }

    public void setHasSubFolders(Integer hasSubFolders) {
        this.hasSubFolders = hasSubFolders;
    }
}
