package app.data.model.wellenia.StaggeredText;

/** Reply of queryStaggeredText. */
public class StaggeredTextBaseResponseModel {

    public StaggeredTextBaseResponseModel() {
    }
}
