package app.data.model.wellenia.StatsCard;

/** Content of the stats card on the home screen. */
public class StatsCardModel {

    public StatsCardModel() {
    }
}
