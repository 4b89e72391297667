package app.data.model.wellenia.Continue;

/** Reply of queryContinueCard: the continue-learning card and where to place it. */
public class ContinueBaseResponseModel {

    private ContinueLearningModel data;
    private Integer newPosition;

    public ContinueBaseResponseModel() {
    }

    public ContinueLearningModel getData() {
        return data;
    }

    public void setData(ContinueLearningModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
