package app.data.model.liveClasses;

/** Reply of the live-session create and join calls: the session to open. */
public class CreateLiveSessionResponseModel {

    private LiveSession data;

    public CreateLiveSessionResponseModel() {
    }

    public LiveSession getData() {
        return data;
    }

    public void setData(LiveSession data) {
        this.data = data;
    }
}
