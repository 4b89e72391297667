package app.data.model.wellenia.Continue;

/** Reply of queryContinueCard. */
public class ContinueBaseResponseModel {

    public ContinueBaseResponseModel() {
    }
}
