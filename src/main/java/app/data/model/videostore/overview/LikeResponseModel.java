package app.data.model.videostore.overview;

import app.data.model.base.BaseResponseModel;

/** Reply of updateCourseLike: a message and the new like state. */
public class LikeResponseModel extends BaseResponseModel {

    private Data data;

    public LikeResponseModel() {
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
