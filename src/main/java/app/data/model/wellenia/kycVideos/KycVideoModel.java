package app.data.model.wellenia.kycVideos;

import app.data.model.wellenia.CardResponseModel;

/** Content of the listing videos card on the home screen. */
public class KycVideoModel extends CardResponseModel {
}
