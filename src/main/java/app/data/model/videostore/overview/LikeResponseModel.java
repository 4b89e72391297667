package app.data.model.videostore.overview;

/** Reply of updateCourseLike. */
public class LikeResponseModel {

    public LikeResponseModel() {
    }
}
