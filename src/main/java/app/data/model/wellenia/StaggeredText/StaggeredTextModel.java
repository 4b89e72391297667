package app.data.model.wellenia.StaggeredText;

/** Content of the staggered text card on the home screen. */
public class StaggeredTextModel {

    public StaggeredTextModel() {
    }
}
