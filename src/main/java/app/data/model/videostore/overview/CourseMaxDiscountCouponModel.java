package app.data.model.videostore.overview;

/** Reply of queryMaxDiscountCoupon. */
public class CourseMaxDiscountCouponModel {

    public CourseMaxDiscountCouponModel() {
    }
}
