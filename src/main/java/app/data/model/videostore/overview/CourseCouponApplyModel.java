package app.data.model.videostore.overview;

import java.util.ArrayList;

/** Reply of queryCourseCouponApply and applyDropcardRedemption: the applied coupon. */
public class CourseCouponApplyModel {

    private ArrayList<CourseCouponsModel.ApiError> errors;
    private Data data;

    public CourseCouponApplyModel() {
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

    public void setData(Data data) {
        this.data = data;
    }

    /** Id of the applied coupon. */
    public static class Data {

        private String id;

        public Data() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
