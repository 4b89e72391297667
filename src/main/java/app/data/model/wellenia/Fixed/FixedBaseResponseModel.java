package app.data.model.wellenia.Fixed;

/** Reply of queryFixedCard: the fixed footer card and where to place it. */
public class FixedBaseResponseModel {

    private FixedModel data;
    private Integer newPosition;

    public FixedBaseResponseModel() {
    }

    public FixedModel getData() {
        return data;
    }

    public void setData(FixedModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
