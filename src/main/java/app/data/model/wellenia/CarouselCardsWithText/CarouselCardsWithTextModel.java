package app.data.model.wellenia.CarouselCardsWithText;

/** Content of the carousel of cards with text on the home screen. */
public class CarouselCardsWithTextModel {

    public CarouselCardsWithTextModel() {
    }
}
