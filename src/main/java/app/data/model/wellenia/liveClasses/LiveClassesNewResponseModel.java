package app.data.model.wellenia.liveClasses;

/** Reply of queryLiveClassesNew: the new live classes card and where to place it. */
public class LiveClassesNewResponseModel {

    private LiveClassesModelNew data;
    private Integer newPosition;

    public LiveClassesNewResponseModel() {
    }

    public LiveClassesModelNew getData() {
        return data;
    }

    public void setData(LiveClassesModelNew data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
