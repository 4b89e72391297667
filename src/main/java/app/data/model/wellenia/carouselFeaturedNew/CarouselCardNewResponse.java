package app.data.model.wellenia.carouselFeaturedNew;

/** Reply of queryCarouselCardNew: the new course image carousel card and where to place it. */
public class CarouselCardNewResponse {

    private CarouselCardNew data;
    private Integer newPosition;

    public CarouselCardNewResponse() {
    }

    public CarouselCardNew getData() {
        return data;
    }

    public void setData(CarouselCardNew data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
