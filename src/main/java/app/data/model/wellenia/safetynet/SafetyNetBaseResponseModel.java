package app.data.model.wellenia.safetynet;

/** Reply of querySafetyNet: the device verification settings. */
public class SafetyNetBaseResponseModel {

    private SafetyNetData data;

    public SafetyNetBaseResponseModel() {
    }

    public SafetyNetData getData() {
        return data;
    }

    public void setData(SafetyNetData data) {
        this.data = data;
    }

    /** Keys and switches of the device verification. */
    public static class SafetyNetData {

        private String apiKey;
        private String nonce;
        private Integer isPlayIntegrityOn;
        private String projectId;

        public SafetyNetData() {
        }

        public String getApiKey() {
            return apiKey;
        }

        public void setApiKey(String apiKey) {
            this.apiKey = apiKey;
        }

        public String getNonce() {
            return nonce;
        }

        public void setNonce(String nonce) {
            this.nonce = nonce;
        }

        public Integer getIsPlayIntegrityOn() {
            return isPlayIntegrityOn;
        }

        public void setIsPlayIntegrityOn(Integer isPlayIntegrityOn) {
            this.isPlayIntegrityOn = isPlayIntegrityOn;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }
    }
}
