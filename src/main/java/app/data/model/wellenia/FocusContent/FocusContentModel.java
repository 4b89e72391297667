package app.data.model.wellenia.FocusContent;

/** Content of the focus content card on the home screen. */
public class FocusContentModel {

    public FocusContentModel() {
    }
}
