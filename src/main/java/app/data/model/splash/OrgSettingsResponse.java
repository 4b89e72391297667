package app.data.model.splash;

/** Reply of getOrgSettingsLogin, observeOrgSettings. */
public class OrgSettingsResponse {

    private Data data;

    public OrgSettingsResponse() {
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** The organisation the settings belong to. */
    public static class Data {

        private int orgId;

        public Data() {
        }

        public int getOrgId() {
            return orgId;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }
    }
}
