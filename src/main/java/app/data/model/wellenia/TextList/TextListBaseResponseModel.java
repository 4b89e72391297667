package app.data.model.wellenia.TextList;

/** Reply of queryTextList. */
public class TextListBaseResponseModel {

    public TextListBaseResponseModel() {
    }
}
