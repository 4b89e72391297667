package app.data.model.wellenia.statsTilesCards;

/** Reply of queryStatsTiles: the stats tiles card and where to place it. */
public class StatsTilesResponseModel {

    private StatsTilesData data;
    private Integer newPosition;

    public StatsTilesResponseModel() {
    }

    public StatsTilesData getData() {
        return data;
    }

    public void setData(StatsTilesData data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
