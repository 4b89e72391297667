package app.data.model.login_signup_otp;

/** Reply of generateIdentificationOtp, generateOtp, retryOtp and others. */
public class GenerateOtp {

    public GenerateOtp() {
    }
}
