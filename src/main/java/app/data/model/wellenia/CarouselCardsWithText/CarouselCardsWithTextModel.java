package app.data.model.wellenia.CarouselCardsWithText;

import app.data.model.wellenia.CardResponseModel;

/** Content of the carousel of cards with text on the home screen. */
public class CarouselCardsWithTextModel extends CardResponseModel {
}
