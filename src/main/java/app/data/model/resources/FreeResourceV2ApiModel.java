package app.data.model.resources;

import app.data.model.freeresources.FolderModel;
import app.ui.common.appSharability.data.AppSharingData;
import java.util.ArrayList;

/** Reply of the resource listings: folders, videos, their counts and the share dialog. */
public class FreeResourceV2ApiModel {

    private Data data;

    public FreeResourceV2ApiModel() {
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** A page of folders and videos. */
    public static class Data {

        private ArrayList<FolderModel> folders;
        private ArrayList<ResourceItem> videos;
        private int foldersCount;
        private int videoCount;
        private AppSharingData shareabilityDialogData;

        public Data() {
        }

        public ArrayList<FolderModel> getFolders() {
            return folders;
        }

        public void setFolders(ArrayList<FolderModel> folders) {
            this.folders = folders;
        }

        public ArrayList<ResourceItem> getVideos() {
            return videos;
        }

        public void setVideos(ArrayList<ResourceItem> videos) {
            this.videos = videos;
        }

        public int getFoldersCount() {
            return foldersCount;
        }

        public void setFoldersCount(int foldersCount) {
            this.foldersCount = foldersCount;
        }

        public int getVideoCount() {
            return videoCount;
        }

        public void setVideoCount(int videoCount) {
            this.videoCount = videoCount;
        }

        public AppSharingData getShareabilityDialogData() {
            return shareabilityDialogData;
        }

        public void setShareabilityDialogData(AppSharingData shareabilityDialogData) {
            this.shareabilityDialogData = shareabilityDialogData;
        }
    }
}
