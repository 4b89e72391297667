package app.data.model.wellenia.statsTilesCards;

/** Reply of queryStatsTiles. */
public class StatsTilesResponseModel {

    public StatsTilesResponseModel() {
    }
}
