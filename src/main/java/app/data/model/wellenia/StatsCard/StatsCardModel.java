package app.data.model.wellenia.StatsCard;

import app.data.model.wellenia.CardResponseModel;

/** Content of the stats card on the home screen. */
public class StatsCardModel extends CardResponseModel {
}
