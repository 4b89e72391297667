package app.data.model.wellenia.CarouselFeaturedCard;

/** Content of the featured-course carousel card on the home screen. */
public class CarouselFeaturedCardModel {

    public CarouselFeaturedCardModel() {
    }
}
