package app.data.model.wellenia.gamesListing;

/** Reply of queryGamesCard: the games listing card and where to place it. */
public class GamesCardResposeModel {

    private GamesModel data;
    private Integer newPosition;

    public GamesCardResposeModel() {
    }

    public GamesModel getData() {
        return data;
    }

    public void setData(GamesModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
