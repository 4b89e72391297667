package app.data.model.liveClasses;

/** Reply of getLiveRechargeDetails. */
public class LiveStreamResponseModel {

    public LiveStreamResponseModel() {
    }
}
