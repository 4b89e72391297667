package app.data.model.wellenia.revampModels;

import app.data.model.wellenia.CardResponseModel;

/** Content of the common dynamic card on the home screen. */
public class DynamicCardCommonDataModel extends CardResponseModel {
}
