package app.ui.tutor.couponManagement.couponModels;

/** Reply of queryCouponStudent, queryCouponStudentList, updateCourseStatus. */
public class CouponStudentBaseModel {

    public CouponStudentBaseModel() {
    }
}
