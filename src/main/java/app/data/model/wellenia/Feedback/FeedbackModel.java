package app.data.model.wellenia.Feedback;

/** Content of the star feedback card on the home screen. */
public class FeedbackModel {

    public FeedbackModel() {
    }
}
