package app.data.model.wellenia.PaymentCarousel;

/** Reply of queryPaymentCarousel. */
public class PaymentCarouselBaseResponseModel {

    public PaymentCarouselBaseResponseModel() {
    }
}
