package app.data.model.videostore.overview;

/** Reply of queryCourseCoupons. */
public class CourseCouponsModel {

    public CourseCouponsModel() {
    }
}
