package app.data.model.wellenia.FocusContent;

import app.data.model.wellenia.CardResponseModel;

/** Content of the focus content card on the home screen. */
public class FocusContentModel extends CardResponseModel {
}
