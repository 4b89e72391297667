package app.ui.tutor.couponManagement.couponModels;

/** Reply of queryCouponListing. */
public class CouponListingBaseModel {

    public CouponListingBaseModel() {
    }
}
