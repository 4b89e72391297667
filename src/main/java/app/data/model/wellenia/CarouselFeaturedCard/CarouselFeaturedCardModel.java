package app.data.model.wellenia.CarouselFeaturedCard;

import app.data.model.wellenia.CardResponseModel;

/** Content of the featured-course carousel card on the home screen. */
public class CarouselFeaturedCardModel extends CardResponseModel {
}
