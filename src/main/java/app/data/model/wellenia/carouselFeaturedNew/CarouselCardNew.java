package app.data.model.wellenia.carouselFeaturedNew;

/** Content of the new course image carousel card on the home screen. */
public class CarouselCardNew {

    public CarouselCardNew() {
    }
}
