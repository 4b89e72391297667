package app.data.model.wellenia.CourseListingCard;

/** Reply of queryCourseListingCard: the course listing card and where to place it. */
public class CourseListingCardBaseResponseModel {

    private CourseListingCardModel data;
    private Integer newPosition;

    public CourseListingCardBaseResponseModel() {
    }

    public CourseListingCardModel getData() {
        return data;
    }

    public void setData(CourseListingCardModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
