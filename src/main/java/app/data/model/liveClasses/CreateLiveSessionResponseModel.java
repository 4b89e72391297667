package app.data.model.liveClasses;

/** Reply of createLiveClassSession, createLiveSessionSchedule, createLiveSessionV3 and others. */
public class CreateLiveSessionResponseModel {

    public CreateLiveSessionResponseModel() {
    }
}
