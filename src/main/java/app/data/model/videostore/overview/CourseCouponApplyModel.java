package app.data.model.videostore.overview;

/** Reply of applyDropcardRedemption, queryCourseCouponApply. */
public class CourseCouponApplyModel {

    public CourseCouponApplyModel() {
    }
}
