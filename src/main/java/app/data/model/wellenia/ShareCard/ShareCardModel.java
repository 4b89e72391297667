package app.data.model.wellenia.ShareCard;

import app.data.model.wellenia.CardResponseModel;

/** Content of the share card on the home screen. */
public class ShareCardModel extends CardResponseModel {
}
