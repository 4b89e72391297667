package app.data.model.wellenia.gamesListing;

/** Content of the games listing card on the home screen. */
public class GamesModel {

    public GamesModel() {
    }
}
