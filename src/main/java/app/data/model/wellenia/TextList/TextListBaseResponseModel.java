package app.data.model.wellenia.TextList;

/** Reply of queryTextList: the text list card and where to place it. */
public class TextListBaseResponseModel {

    private TextListModel data;
    private Integer newPosition;

    public TextListBaseResponseModel() {
    }

    public TextListModel getData() {
        return data;
    }

    public void setData(TextListModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
