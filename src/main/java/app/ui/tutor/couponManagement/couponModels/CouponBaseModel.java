package app.ui.tutor.couponManagement.couponModels;

import app.data.model.videostore.overview.CourseCouponsModel;
import java.util.ArrayList;

/** Reply of queryCouponBase and queryCouponSummary: the coupon, or errors. */
public class CouponBaseModel {

    private ArrayList<CourseCouponsModel.ApiError> errors;
    private Data data;

    public CouponBaseModel() {
    }

    public ArrayList<CourseCouponsModel.ApiError> getErrors() {
        return errors;
    }

    public void setErrors(ArrayList<CourseCouponsModel.ApiError> errors) {
        this.errors = errors;
    }

    public Data getData() {
        return data;
    }

    /** The coupon looked up: an object when there is one, an empty list when there is none. */
    public static class Data {

        private com.google.gson.JsonElement coupon;

        public com.google.gson.JsonElement getCoupon() {
            return coupon;
        }
    }
}
