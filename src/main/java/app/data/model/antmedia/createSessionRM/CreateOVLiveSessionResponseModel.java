package app.data.model.antmedia.createSessionRM;

/** Reply of createNewLiveSession, startOVLiveSession, updateLiveSchedule. */
public class CreateOVLiveSessionResponseModel {

    public CreateOVLiveSessionResponseModel() {
    }
}
