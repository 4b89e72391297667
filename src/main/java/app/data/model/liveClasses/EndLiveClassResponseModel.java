package app.data.model.liveClasses;

/** Reply of endLiveClass, endLiveClassWithOffline. */
public class EndLiveClassResponseModel {

    public EndLiveClassResponseModel() {
    }
}
