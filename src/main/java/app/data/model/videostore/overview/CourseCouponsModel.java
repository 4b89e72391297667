package app.data.model.videostore.overview;

import java.util.ArrayList;

/** Reply of queryCourseCoupons: the coupons of a course. */
public class CourseCouponsModel {

    private ArrayList<ApiError> errors;
    private Data data;

    public CourseCouponsModel() {
    }

    public ArrayList<ApiError> getErrors() {
        return errors;
    }

    public void setErrors(ArrayList<ApiError> errors) {
        this.errors = errors;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** An error of a graph reply. */
    public static class ApiError {

        private String message;

        public ApiError() {
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /** Coupons and label of a course. */
    public static class Data {

        private CouponLabelModel label;
        private ArrayList<CouponsModel> couponsList;
        private Integer inVisibleCouponCount;

        public Data() {
        }

        public CouponLabelModel getLabel() {
            return label;
        }

        public void setLabel(CouponLabelModel label) {
            this.label = label;
        }

        public ArrayList<CouponsModel> getCouponsList() {
            return couponsList;
        }

        public void setCouponsList(ArrayList<CouponsModel> couponsList) {
            this.couponsList = couponsList;
        }

        public Integer getInVisibleCouponCount() {
            return inVisibleCouponCount;
        }

        public void setInVisibleCouponCount(Integer inVisibleCouponCount) {
            this.inVisibleCouponCount = inVisibleCouponCount;
        }
    }
}
