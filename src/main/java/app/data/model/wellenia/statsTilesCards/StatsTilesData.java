package app.data.model.wellenia.statsTilesCards;

/** Content of the stats tiles card on the home screen. */
public class StatsTilesData {

    public StatsTilesData() {
    }
}
