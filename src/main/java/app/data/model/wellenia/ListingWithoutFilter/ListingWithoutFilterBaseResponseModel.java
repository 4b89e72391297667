package app.data.model.wellenia.ListingWithoutFilter;

/** Reply of queryListingWithoutFilter. */
public class ListingWithoutFilterBaseResponseModel {

    public ListingWithoutFilterBaseResponseModel() {
    }
}
