package app.data.model.wellenia.coursefeedback;

import app.data.model.wellenia.CardResponseModel;

/** Content of the content rating feedback card on the home screen. */
public class CourseFeedbackModel extends CardResponseModel {
}
