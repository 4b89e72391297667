package app.data.model.wellenia.purchaseCourse;

/** Reply of getPurchasedCourseCard: the purchased course card and where to place it. */
public class PurchaseCourseResponseModel {

    private PurchaseCourseDataModel data;
    private Integer newPosition;

    public PurchaseCourseResponseModel() {
    }

    public PurchaseCourseDataModel getData() {
        return data;
    }

    public void setData(PurchaseCourseDataModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
