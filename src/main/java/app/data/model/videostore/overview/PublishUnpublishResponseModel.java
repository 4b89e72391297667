package app.data.model.videostore.overview;

/** Reply of updateCourseStatus. */
public class PublishUnpublishResponseModel {

    public PublishUnpublishResponseModel() {
    }
}
