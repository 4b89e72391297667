package app.data.model.wellenia.StaggeredText;

import app.data.model.wellenia.CardResponseModel;

/** Content of the staggered text card on the home screen. */
public class StaggeredTextModel extends CardResponseModel {
}
