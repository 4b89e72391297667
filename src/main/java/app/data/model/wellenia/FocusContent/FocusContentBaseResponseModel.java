package app.data.model.wellenia.FocusContent;

/** Reply of queryFocusContent. */
public class FocusContentBaseResponseModel {

    public FocusContentBaseResponseModel() {
    }
}
