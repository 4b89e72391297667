package app.data.model.wellenia.StaggeredText;

/** Reply of queryStaggeredText: the staggered text card and where to place it. */
public class StaggeredTextBaseResponseModel {

    private StaggeredTextModel data;
    private Integer newPosition;

    public StaggeredTextBaseResponseModel() {
    }

    public StaggeredTextModel getData() {
        return data;
    }

    public void setData(StaggeredTextModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
