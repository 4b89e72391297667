package app.data.model.wellenia.ActionCarousel;

import app.data.model.wellenia.CardResponseModel;

/** Content of the action carousel card on the home screen. */
public class ActionCarouselModel extends CardResponseModel {
}
