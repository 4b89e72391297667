package app.data.model.user;

/** Reply of getWebEngageUserData. */
public class WebEngageUserDataResponseModel {

    public WebEngageUserDataResponseModel() {
    }
}
