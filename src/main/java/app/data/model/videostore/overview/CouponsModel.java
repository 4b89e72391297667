package app.data.model.videostore.overview;

import java.util.ArrayList;

/** A coupon offered on a course with its price lines. */
public class CouponsModel {

    private ArrayList<CouponPriceDetail> priceDetails;
    private Coupon coupon;

    public CouponsModel() {
    }

    public ArrayList<CouponPriceDetail> getPriceDetails() {
        return priceDetails;
    }

    public void setPriceDetails(ArrayList<CouponPriceDetail> priceDetails) {
        this.priceDetails = priceDetails;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    /** Code, name and redeem id of a coupon. */
    public static class Coupon {

        private String code;
        private String name;
        private String redeemId;

        public Coupon() {
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRedeemId() {
            return redeemId;
        }

        public void setRedeemId(String redeemId) {
            this.redeemId = redeemId;
        }
    }
}
