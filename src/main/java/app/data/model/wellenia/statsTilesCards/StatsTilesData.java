package app.data.model.wellenia.statsTilesCards;

import app.data.model.wellenia.CardResponseModel;

/** Content of the stats tiles card on the home screen. */
public class StatsTilesData extends CardResponseModel {
}
