package app.data.model.wellenia.purchaseCourse;

import app.data.model.wellenia.CardResponseModel;

/** Content of the purchased course card on the home screen. */
public class PurchaseCourseDataModel extends CardResponseModel {
}
