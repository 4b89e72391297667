package app.ui.tutor.couponManagement.couponModels;

/** Reply of queryCouponBase, queryCouponSummary. */
public class CouponBaseModel {

    public CouponBaseModel() {
    }
}
