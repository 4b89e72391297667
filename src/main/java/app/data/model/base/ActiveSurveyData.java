package app.data.model.base;

/** A survey open for the user. */
public class ActiveSurveyData {

    public ActiveSurveyData() {
    }
}
