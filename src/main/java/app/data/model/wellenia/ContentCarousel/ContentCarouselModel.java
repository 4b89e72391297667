package app.data.model.wellenia.ContentCarousel;

import app.data.model.wellenia.CardResponseModel;

/** Content of the banner (content) carousel card on the home screen. */
public class ContentCarouselModel extends CardResponseModel {
}
