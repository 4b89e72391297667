package app.data.model.videostore.overview;

/** The largest coupon discount on a course for a user. */
public class CourseMaxCouponModel {

    private int userID;
    private String orgName;
    private int courseID;
    private String courseName;
    private Integer hasCoupon;
    private String coursePrice;
    private String finalAmount;
    private int maxDiscount;
    private String couponCode;

    public CourseMaxCouponModel() {
    }

    public CourseMaxCouponModel(int userID, String orgName, int courseID, String finalAmount, String coursePrice, String courseName, Integer hasCoupon, int maxDiscount, String couponCode) {
        this.userID = userID;
        this.orgName = orgName;
        this.courseID = courseID;
        this.finalAmount = finalAmount;
        this.coursePrice = coursePrice;
        this.courseName = courseName;
        this.hasCoupon = hasCoupon;
        this.maxDiscount = maxDiscount;
        this.couponCode = couponCode;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getCourseID() {
        return courseID;
    }

    public void setCourseID(int courseID) {
        this.courseID = courseID;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public Integer getHasCoupon() {
        return hasCoupon;
    }

    public void setHasCoupon(Integer hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(String coursePrice) {
        this.coursePrice = coursePrice;
    }

    public String getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(String finalAmount) {
        this.finalAmount = finalAmount;
    }

    public int getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(int maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
}
