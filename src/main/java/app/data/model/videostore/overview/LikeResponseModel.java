package app.data.model.videostore.overview;

/** Reply of updateCourseLike: the new like state. */
public class LikeResponseModel {

    private String message;
    private Data data;

    public LikeResponseModel() {
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** Like state after the update. */
    public static class Data {

        private int status;

        public Data() {
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
