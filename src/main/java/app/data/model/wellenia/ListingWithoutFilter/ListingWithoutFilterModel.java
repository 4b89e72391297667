package app.data.model.wellenia.ListingWithoutFilter;

import app.data.model.wellenia.CardResponseModel;

/** Content of the listing card without filters on the home screen. */
public class ListingWithoutFilterModel extends CardResponseModel {
}
