package app.data.model.wellenia.liveClasses;

/** Reply of queryLiveClassesNew. */
public class LiveClassesNewResponseModel {

    public LiveClassesNewResponseModel() {
    }
}
