package app.data.model.wellenia.liveClasses;

/** Content of the live classes card on the home screen. */
public class LiveClassesModel {

    public LiveClassesModel() {
    }
}
