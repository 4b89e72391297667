package app.data.model.wellenia.ActionCarousel;

/** Reply of queryActionCarousel: the action carousel card and where to place it. */
public class ActionCarouselBaseResponseModel {

    private ActionCarouselModel data;
    private Integer newPosition;

    public ActionCarouselBaseResponseModel() {
    }

    public ActionCarouselModel getData() {
        return data;
    }

    public void setData(ActionCarouselModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
