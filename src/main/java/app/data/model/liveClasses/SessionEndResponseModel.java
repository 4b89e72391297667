package app.data.model.liveClasses;

/** Reply of endLiveClassSession, endSession. */
public class SessionEndResponseModel {

    public SessionEndResponseModel() {
    }
}
