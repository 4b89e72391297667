package app.data.model.wellenia.Continue;

import app.data.model.wellenia.CardResponseModel;

/** Content of the continue-learning card on the home screen. */
public class ContinueLearningModel extends CardResponseModel {
}
