package app.data.model.wellenia.liveClasses;

/** Content of the new live classes card on the home screen. */
public class LiveClassesModelNew {

    public LiveClassesModelNew() {
    }
}
