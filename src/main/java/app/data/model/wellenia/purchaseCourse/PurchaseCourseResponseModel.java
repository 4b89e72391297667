package app.data.model.wellenia.purchaseCourse;

/** Reply of getPurchasedCourseCard. */
public class PurchaseCourseResponseModel {

    public PurchaseCourseResponseModel() {
    }
}
