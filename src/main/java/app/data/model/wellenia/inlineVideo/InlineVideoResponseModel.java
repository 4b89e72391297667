package app.data.model.wellenia.inlineVideo;

/** Reply of queryInlineVideo. */
public class InlineVideoResponseModel {

    public InlineVideoResponseModel() {
    }
}
