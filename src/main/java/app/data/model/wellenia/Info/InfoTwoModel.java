package app.data.model.wellenia.Info;

import app.data.model.wellenia.CardResponseModel;

/** Content of the info card on the home screen. */
public class InfoTwoModel extends CardResponseModel {
}
