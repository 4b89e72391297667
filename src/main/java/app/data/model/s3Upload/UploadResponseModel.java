package app.data.model.s3Upload;

/** Reply of getUploadSignedUrl. */
public class UploadResponseModel {

    public UploadResponseModel() {
    }
}
