package app.data.model.wellenia.ActionCarousel;

/** Content of the action carousel card on the home screen. */
public class ActionCarouselModel {

    public ActionCarouselModel() {
    }
}
