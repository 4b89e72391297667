package app.data.model.wellenia.TextList;

/** Content of the text list card on the home screen. */
public class TextListModel {

    public TextListModel() {
    }
}
