package app.data.model.wellenia.liveClasses;

/** Reply of queryLiveClassesMain: the live classes card and where to place it. */
public class LiveClassesMainResponseModel {

    private LiveClassesModel data;
    private Integer newPosition;

    public LiveClassesMainResponseModel() {
    }

    public LiveClassesModel getData() {
        return data;
    }

    public void setData(LiveClassesModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
