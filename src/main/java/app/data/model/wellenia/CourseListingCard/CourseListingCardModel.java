package app.data.model.wellenia.CourseListingCard;

/** Content of the course listing card on the home screen. */
public class CourseListingCardModel {

    public CourseListingCardModel() {
    }
}
