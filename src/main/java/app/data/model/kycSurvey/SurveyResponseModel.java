package app.data.model.kycSurvey;

/** Reply of startSurvey. */
public class SurveyResponseModel {

    public SurveyResponseModel() {
    }
}
