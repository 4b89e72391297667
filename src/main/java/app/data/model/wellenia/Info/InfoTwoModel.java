package app.data.model.wellenia.Info;

/** Content of the info card on the home screen. */
public class InfoTwoModel {

    public InfoTwoModel() {
    }
}
