package app.data.model.splash;

/** Reply of getOrgSettingsLogin, observeOrgSettings. */
public class OrgSettingsResponse {

    public OrgSettingsResponse() {
    }
}
