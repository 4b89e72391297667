package app.data.model.wellenia.ListingWithoutFilter;

/** Content of the listing card without filters on the home screen. */
public class ListingWithoutFilterModel {

    public ListingWithoutFilterModel() {
    }
}
