package app.data.model.base;

/** Reply of refreshAccessToken, refreshAccessTokenCall. */
public class AuthTokenModel {

    public AuthTokenModel() {
    }
}
