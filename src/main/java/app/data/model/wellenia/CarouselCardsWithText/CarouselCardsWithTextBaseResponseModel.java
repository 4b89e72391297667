package app.data.model.wellenia.CarouselCardsWithText;

/** Reply of queryCarouselCardsWithText. */
public class CarouselCardsWithTextBaseResponseModel {

    public CarouselCardsWithTextBaseResponseModel() {
    }
}
