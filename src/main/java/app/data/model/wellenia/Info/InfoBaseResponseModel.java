package app.data.model.wellenia.Info;

/** Reply of queryInfoCard: the info card and where to place it. */
public class InfoBaseResponseModel {

    private InfoTwoModel data;
    private Integer newPosition;

    public InfoBaseResponseModel() {
    }

    public InfoTwoModel getData() {
        return data;
    }

    public void setData(InfoTwoModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
