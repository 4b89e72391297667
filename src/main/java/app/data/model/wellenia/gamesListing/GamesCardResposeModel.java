package app.data.model.wellenia.gamesListing;

/** Reply of queryGamesCard. */
public class GamesCardResposeModel {

    public GamesCardResposeModel() {
    }
}
