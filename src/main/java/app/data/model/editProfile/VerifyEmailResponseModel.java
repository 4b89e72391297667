package app.data.model.editProfile;

/** Reply of verifyEmail. */
public class VerifyEmailResponseModel {

    public VerifyEmailResponseModel() {
    }
}
