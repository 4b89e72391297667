package app.data.model.wellenia.Continue;

/** Content of the continue-learning card on the home screen. */
public class ContinueLearningModel {

    public ContinueLearningModel() {
    }
}
