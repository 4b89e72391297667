package app.data.model.base;

/** Reply of getActiveSurveys: the survey currently open for the user. */
public class ActiveSurveysResponseModel {

    private ActiveSurveyData data;

    public ActiveSurveysResponseModel() {
    }

    public ActiveSurveyData getData() {
        return data;
    }

    public void setData(ActiveSurveyData data) {
        this.data = data;
    }
}
