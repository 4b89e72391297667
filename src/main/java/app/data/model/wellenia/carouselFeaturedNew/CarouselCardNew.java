package app.data.model.wellenia.carouselFeaturedNew;

import app.data.model.wellenia.CardResponseModel;

/** Content of the new course image carousel card on the home screen. */
public class CarouselCardNew extends CardResponseModel {
}
