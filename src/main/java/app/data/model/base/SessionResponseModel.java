package app.data.model.base;

/** Reply of createAnalyticsSessionToken: the analytics session token. */
public class SessionResponseModel {

    private Data data;

    public SessionResponseModel() {
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** Token part of the analytics session reply. */
    public static class Data {

        private String token;

        public Data() {
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
