package app.data.model.wellenia.CarouselFeaturedCard;

/** Reply of queryCarouselFeatured: the featured-course carousel card and where to place it. */
public class CarouselFeaturedCardBaseResponseModel {

    private CarouselFeaturedCardModel data;
    private Integer newPosition;

    public CarouselFeaturedCardBaseResponseModel() {
    }

    public CarouselFeaturedCardModel getData() {
        return data;
    }

    public void setData(CarouselFeaturedCardModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
