package app.data.model.videostore.overview;

/** Reply of subscribeCart. */
public class SubscribeCartResponseModel {

    public SubscribeCartResponseModel() {
    }
}
