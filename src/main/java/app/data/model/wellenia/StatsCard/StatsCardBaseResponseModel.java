package app.data.model.wellenia.StatsCard;

/** Reply of queryStatsCard. */
public class StatsCardBaseResponseModel {

    public StatsCardBaseResponseModel() {
    }
}
