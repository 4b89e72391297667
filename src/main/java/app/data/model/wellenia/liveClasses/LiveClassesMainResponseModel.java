package app.data.model.wellenia.liveClasses;

/** Reply of queryLiveClassesMain. */
public class LiveClassesMainResponseModel {

    public LiveClassesMainResponseModel() {
    }
}
