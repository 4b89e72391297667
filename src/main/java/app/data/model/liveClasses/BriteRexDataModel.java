package app.data.model.liveClasses;

import java.util.ArrayList;

/** A page of BriteRex folders with their count. */
public class BriteRexDataModel {

    private ArrayList<FolderDetailsResult> folderDetailsResult;
    private Integer folderCount;

    public BriteRexDataModel() {
    }

    public ArrayList<FolderDetailsResult> getFolderDetailsResult() {
        return folderDetailsResult;
    }

    public void setFolderDetailsResult(ArrayList<FolderDetailsResult> folderDetailsResult) {
        this.folderDetailsResult = folderDetailsResult;
    }

    public Integer getFolderCount() {
        return folderCount;
    }

    public void setFolderCount(Integer folderCount) {
        this.folderCount = folderCount;
    }
}
