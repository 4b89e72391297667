package app.data.model.wellenia.coursefeedback;

/** Content of the content rating feedback card on the home screen. */
public class CourseFeedbackModel {

    public CourseFeedbackModel() {
    }
}
