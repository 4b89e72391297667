package app.data.model.liveClasses;

/** Reply of getLiveClassInfo. */
public class LiveClassInfoResponseModel {

    public LiveClassInfoResponseModel() {
    }
}
