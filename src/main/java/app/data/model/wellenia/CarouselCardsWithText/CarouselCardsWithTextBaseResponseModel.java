package app.data.model.wellenia.CarouselCardsWithText;

/** Reply of queryCarouselCardsWithText: the carousel of cards with text and where to place it. */
public class CarouselCardsWithTextBaseResponseModel {

    private CarouselCardsWithTextModel data;
    private Integer newPosition;

    public CarouselCardsWithTextBaseResponseModel() {
    }

    public CarouselCardsWithTextModel getData() {
        return data;
    }

    public void setData(CarouselCardsWithTextModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
