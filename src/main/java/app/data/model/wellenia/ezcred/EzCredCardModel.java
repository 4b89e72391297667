package app.data.model.wellenia.ezcred;

import app.data.model.wellenia.CardResponseModel;

/** Content of the EzCred loan card on the home screen. */
public class EzCredCardModel extends CardResponseModel {
}
