package app.data.model.s3Upload;

import java.util.ArrayList;

/** Reply of getUploadSignedUrl: a signed upload address per file. */
public class UploadResponseModel {

    private ArrayList<Item> data;

    public UploadResponseModel() {
    }

    public ArrayList<Item> getData() {
        return data;
    }

    public void setData(ArrayList<Item> data) {
        this.data = data;
    }

    /** Signed upload address and storage key of a file. */
    public static class Item {

        private String uploadSignedUrl;
        private String key;

        public Item() {
        }

        public String getUploadSignedUrl() {
            return uploadSignedUrl;
        }

        public void setUploadSignedUrl(String uploadSignedUrl) {
            this.uploadSignedUrl = uploadSignedUrl;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
