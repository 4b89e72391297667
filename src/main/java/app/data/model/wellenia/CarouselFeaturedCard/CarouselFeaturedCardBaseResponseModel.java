package app.data.model.wellenia.CarouselFeaturedCard;

/** Reply of queryCarouselFeatured. */
public class CarouselFeaturedCardBaseResponseModel {

    public CarouselFeaturedCardBaseResponseModel() {
    }
}
