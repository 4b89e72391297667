package app.data.model.wellenia.ContentCarousel;

/** Content of the banner (content) carousel card on the home screen. */
public class ContentCarouselModel {

    public ContentCarouselModel() {
    }
}
