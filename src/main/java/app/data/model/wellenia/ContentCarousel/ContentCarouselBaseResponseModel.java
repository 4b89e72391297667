package app.data.model.wellenia.ContentCarousel;

/** Reply of queryContentCarousel: the banner (content) carousel card and where to place it. */
public class ContentCarouselBaseResponseModel {

    private ContentCarouselModel data;
    private Integer newPosition;

    public ContentCarouselBaseResponseModel() {
    }

    public ContentCarouselModel getData() {
        return data;
    }

    public void setData(ContentCarouselModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
