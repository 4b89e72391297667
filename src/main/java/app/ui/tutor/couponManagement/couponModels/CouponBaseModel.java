package app.ui.tutor.couponManagement.couponModels;

import app.data.model.videostore.overview.CourseCouponsModel;
import java.util.ArrayList;

/** Reply of queryCouponBase and queryCouponSummary: the coupon, or errors. */
public class CouponBaseModel {

    private ArrayList<CourseCouponsModel.ApiError> errors;

    public CouponBaseModel() {
    }

    public ArrayList<CourseCouponsModel.ApiError> getErrors() {
        return errors;
    }

    public void setErrors(ArrayList<CourseCouponsModel.ApiError> errors) {
        this.errors = errors;
    }
}
