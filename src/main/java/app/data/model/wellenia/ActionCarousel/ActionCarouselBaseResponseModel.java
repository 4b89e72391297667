package app.data.model.wellenia.ActionCarousel;

/** Reply of queryActionCarousel. */
public class ActionCarouselBaseResponseModel {

    public ActionCarouselBaseResponseModel() {
    }
}
