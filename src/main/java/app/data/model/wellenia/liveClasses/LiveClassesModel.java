package app.data.model.wellenia.liveClasses;

import app.data.model.wellenia.CardResponseModel;

/** Content of the live classes card on the home screen. */
public class LiveClassesModel extends CardResponseModel {
}
