package app.data.model.wellenia.CarouselEvents;

import app.data.model.wellenia.CardResponseModel;

/** Content of the events carousel card on the home screen. */
public class CarouselEventsModel extends CardResponseModel {
}
