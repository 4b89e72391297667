package app.data.model.resources;

/** Reply of addBatchVideo, createVideo. */
public class AddBatchVideoResponseModel {

    public AddBatchVideoResponseModel() {
    }
}
