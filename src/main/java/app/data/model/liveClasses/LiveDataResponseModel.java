package app.data.model.liveClasses;

/** Reply of getLiveClassesBefore, getLiveSessionDataV3. */
public class LiveDataResponseModel {

    public LiveDataResponseModel() {
    }
}
