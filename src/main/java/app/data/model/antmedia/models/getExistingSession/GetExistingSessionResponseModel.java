package app.data.model.antmedia.models.getExistingSession;

/** Reply of createOrGetExistingLiveSession, getExistingSession, getExistingSessionV3. */
public class GetExistingSessionResponseModel {

    public GetExistingSessionResponseModel() {
    }
}
