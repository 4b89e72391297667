package app.data.model.wellenia.PaymentCarousel;

import app.data.model.wellenia.CardResponseModel;

/** Content of the payment carousel card on the home screen. */
public class PaymentCarouselCardModel extends CardResponseModel {
}
