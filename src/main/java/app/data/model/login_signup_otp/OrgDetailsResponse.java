package app.data.model.login_signup_otp;

/** Reply of getOrgDetails: the organisation's settings. */
public class OrgDetailsResponse {

    private OrgDetailsData orgDetailsData;

    public OrgDetailsResponse() {
    }

    public OrgDetailsData getOrgDetailsData() {
        return orgDetailsData;
    }

    public void setOrgDetailsData(OrgDetailsData orgDetailsData) {
        this.orgDetailsData = orgDetailsData;
    }

    /** The organisation part of the reply. */
    public static class OrgDetailsData {

        private OrganizationDetails organizationDetails;

        public OrgDetailsData() {
        }

        public OrganizationDetails getOrganizationDetails() {
            return organizationDetails;
        }

        public void setOrganizationDetails(OrganizationDetails organizationDetails) {
            this.organizationDetails = organizationDetails;
        }
    }
}
