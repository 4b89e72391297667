package app.data.model.wellenia.inlineVideo;

/** Content of the inline video card on the home screen. */
public class InlineVideoModel {

    public InlineVideoModel() {
    }
}
