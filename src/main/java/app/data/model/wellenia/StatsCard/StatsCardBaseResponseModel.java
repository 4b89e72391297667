package app.data.model.wellenia.StatsCard;

/** Reply of queryStatsCard: the stats card and where to place it. */
public class StatsCardBaseResponseModel {

    private StatsCardModel data;
    private Integer newPosition;

    public StatsCardBaseResponseModel() {
    }

    public StatsCardModel getData() {
        return data;
    }

    public void setData(StatsCardModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
