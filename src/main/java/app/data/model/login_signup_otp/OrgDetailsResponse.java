package app.data.model.login_signup_otp;

/** Reply of getOrgDetails. */
public class OrgDetailsResponse {

    public OrgDetailsResponse() {
    }
}
