package app.data.model.wellenia.CarouselEvents;

/** Reply of queryCarouselEvents. */
public class CarouselEventsBaseResponseModel {

    public CarouselEventsBaseResponseModel() {
    }
}
