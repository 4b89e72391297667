package app.data.model.wellenia.ContentCarousel;

/** Reply of queryContentCarousel. */
public class ContentCarouselBaseResponseModel {

    public ContentCarouselBaseResponseModel() {
    }
}
