package app.data.model.notifications.landing;

/** Reply of getLandingPages. */
public class LandingScreenBaseResponseModel {

    public LandingScreenBaseResponseModel() {
    }
}
