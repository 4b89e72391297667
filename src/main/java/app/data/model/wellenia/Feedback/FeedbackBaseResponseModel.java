package app.data.model.wellenia.Feedback;

/** Reply of queryFeedback: the star feedback card and where to place it. */
public class FeedbackBaseResponseModel {

    private FeedbackModel data;
    private Integer newPosition;

    public FeedbackBaseResponseModel() {
    }

    public FeedbackModel getData() {
        return data;
    }

    public void setData(FeedbackModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
