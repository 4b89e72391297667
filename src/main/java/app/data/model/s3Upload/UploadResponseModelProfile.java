package app.data.model.s3Upload;

/** Reply of getProfileUploadSignedUrl. */
public class UploadResponseModelProfile {

    public UploadResponseModelProfile() {
    }
}
