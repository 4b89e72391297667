package app.data.model.wellenia.PaymentCarousel;

/** Content of the payment carousel card on the home screen. */
public class PaymentCarouselCardModel {

    public PaymentCarouselCardModel() {
    }
}
