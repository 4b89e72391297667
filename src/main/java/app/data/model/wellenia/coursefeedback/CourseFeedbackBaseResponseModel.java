package app.data.model.wellenia.coursefeedback;

/** Reply of queryCourseFeedback. */
public class CourseFeedbackBaseResponseModel {

    public CourseFeedbackBaseResponseModel() {
    }
}
