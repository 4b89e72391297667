package app.data.model.videostore.overview;

/** Reply of queryMaxDiscountCoupon: the coupon with the largest discount. */
public class CourseMaxDiscountCouponModel {

    private Data data;

    public CourseMaxDiscountCouponModel() {
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** The best coupon part of the reply. */
    public static class Data {

        /** Under "optimumCoupon", the key the query's mapper writes. */
        private OptimumCouponModel optimumCoupon;

        public Data() {
        }

        public OptimumCouponModel getOptimumCouponModel() {
            return optimumCoupon;
        }

        public void setOptimumCouponModel(OptimumCouponModel optimumCouponModel) {
            this.optimumCoupon = optimumCouponModel;
        }
    }

    /** Whether a coupon applies, its discount and code. */
    public static class OptimumCouponModel {

        private Integer hasCoupon;
        private Number maxDiscount;
        private CouponsModel.Coupon coupon;

        public OptimumCouponModel() {
        }

        public Integer getHasCoupon() {
            return hasCoupon;
        }

        public void setHasCoupon(Integer hasCoupon) {
            this.hasCoupon = hasCoupon;
        }

        public Number getMaxDiscount() {
            return maxDiscount;
        }

        public void setMaxDiscount(Number maxDiscount) {
            this.maxDiscount = maxDiscount;
        }

        public CouponsModel.Coupon getCoupon() {
            return coupon;
        }

        public void setCoupon(CouponsModel.Coupon coupon) {
            this.coupon = coupon;
        }
    }
}
