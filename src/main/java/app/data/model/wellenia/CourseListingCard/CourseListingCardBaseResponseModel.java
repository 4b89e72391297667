package app.data.model.wellenia.CourseListingCard;

/** Reply of queryCourseListingCard. */
public class CourseListingCardBaseResponseModel {

    public CourseListingCardBaseResponseModel() {
    }
}
