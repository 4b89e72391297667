package app.data.model.wellenia.CourseListingCard;

import app.data.model.wellenia.CardResponseModel;

/** Content of the course listing card on the home screen. */
public class CourseListingCardModel extends CardResponseModel {
}
