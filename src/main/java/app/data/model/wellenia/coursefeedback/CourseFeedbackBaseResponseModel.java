package app.data.model.wellenia.coursefeedback;

/** Reply of queryCourseFeedback: the content rating feedback card and where to place it. */
public class CourseFeedbackBaseResponseModel {

    private CourseFeedbackModel data;
    private Integer newPosition;

    public CourseFeedbackBaseResponseModel() {
    }

    public CourseFeedbackModel getData() {
        return data;
    }

    public void setData(CourseFeedbackModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
