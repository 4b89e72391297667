package app.data.model.wellenia.ListingWithoutFilter;

/** Reply of queryListingWithoutFilter: the listing card without filters and where to place it. */
public class ListingWithoutFilterBaseResponseModel {

    private ListingWithoutFilterModel data;
    private Integer newPosition;

    public ListingWithoutFilterBaseResponseModel() {
    }

    public ListingWithoutFilterModel getData() {
        return data;
    }

    public void setData(ListingWithoutFilterModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
