package app.data.model.wellenia.CarouselEvents;

/** Content of the events carousel card on the home screen. */
public class CarouselEventsModel {

    public CarouselEventsModel() {
    }
}
