package app.data.model.wellenia.purchaseCourse;

/** Content of the purchased course card on the home screen. */
public class PurchaseCourseDataModel {

    public PurchaseCourseDataModel() {
    }
}
