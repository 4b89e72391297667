package app.ui.tutor.couponManagement.couponModels;

/** Reply of queryCouponHistory. */
public class CouponHistoryBaseModel {

    public CouponHistoryBaseModel() {
    }
}
