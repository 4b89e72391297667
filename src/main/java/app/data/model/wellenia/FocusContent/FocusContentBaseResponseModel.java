package app.data.model.wellenia.FocusContent;

/** Reply of queryFocusContent: the focus content card and where to place it. */
public class FocusContentBaseResponseModel {

    private FocusContentModel data;
    private Integer newPosition;

    public FocusContentBaseResponseModel() {
    }

    public FocusContentModel getData() {
        return data;
    }

    public void setData(FocusContentModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
