package app.ui.tutor.couponManagement.couponModels;

/** Reply of queryCouponRedemption. */
public class CouponRedemptionBaseModel {

    public CouponRedemptionBaseModel() {
    }
}
