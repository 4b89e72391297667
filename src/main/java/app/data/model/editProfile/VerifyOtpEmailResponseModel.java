package app.data.model.editProfile;

/** Reply of verifyEmailOtp. */
public class VerifyOtpEmailResponseModel {

    public VerifyOtpEmailResponseModel() {
    }
}
