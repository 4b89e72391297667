package app.data.model.wellenia.gamesListing;

import app.data.model.wellenia.CardResponseModel;

/** Content of the games listing card on the home screen. */
public class GamesModel extends CardResponseModel {
}
