package app.data.model.base;

/** Reply of getActiveSurveys. */
public class ActiveSurveysResponseModel {

    public ActiveSurveysResponseModel() {
    }
}
