package app.data.model.wellenia.inlineVideo;

import app.data.model.wellenia.CardResponseModel;

/** Content of the inline video card on the home screen. */
public class InlineVideoModel extends CardResponseModel {
}
