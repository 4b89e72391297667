package app.data.model.wellenia.TextList;

import app.data.model.wellenia.CardResponseModel;

/** Content of the text list card on the home screen. */
public class TextListModel extends CardResponseModel {
}
