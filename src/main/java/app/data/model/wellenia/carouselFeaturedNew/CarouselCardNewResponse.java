package app.data.model.wellenia.carouselFeaturedNew;

/** Reply of queryCarouselCardNew. */
public class CarouselCardNewResponse {

    public CarouselCardNewResponse() {
    }
}
