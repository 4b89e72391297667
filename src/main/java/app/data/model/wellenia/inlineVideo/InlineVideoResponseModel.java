package app.data.model.wellenia.inlineVideo;

/** Reply of queryInlineVideo: the inline video card and where to place it. */
public class InlineVideoResponseModel {

    private InlineVideoModel data;
    private Integer newPosition;

    public InlineVideoResponseModel() {
    }

    public InlineVideoModel getData() {
        return data;
    }

    public void setData(InlineVideoModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
