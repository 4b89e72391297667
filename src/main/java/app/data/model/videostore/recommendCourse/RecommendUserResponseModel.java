package app.data.model.videostore.recommendCourse;

/** Reply of getRecommendUsers. */
public class RecommendUserResponseModel {

    public RecommendUserResponseModel() {
    }
}
