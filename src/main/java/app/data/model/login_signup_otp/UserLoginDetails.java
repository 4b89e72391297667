package app.data.model.login_signup_otp;

import app.data.model.base.UserBaseModel;

/** The signed-in user and the organisation's settings. */
public class UserLoginDetails {

    private UserBaseModel user;
    private OrganizationDetails organizationDetails;

    public UserLoginDetails() {
    }

    public UserBaseModel getUser() {
        return user;
    }

    public void setUser(UserBaseModel user) {
        this.user = user;
    }

    public OrganizationDetails getOrganizationDetails() {
        return organizationDetails;
    }

    public void setOrganizationDetails(OrganizationDetails organizationDetails) {
        this.organizationDetails = organizationDetails;
    }
}
