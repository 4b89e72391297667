package app.data.model.wellenia.CarouselEvents;

/** Reply of queryCarouselEvents: the events carousel card and where to place it. */
public class CarouselEventsBaseResponseModel {

    private CarouselEventsModel data;
    private Integer newPosition;

    public CarouselEventsBaseResponseModel() {
    }

    public CarouselEventsModel getData() {
        return data;
    }

    public void setData(CarouselEventsModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
