package app.data.model.wellenia.Feedback;

/** Reply of queryFeedback. */
public class FeedbackBaseResponseModel {

    public FeedbackBaseResponseModel() {
    }
}
