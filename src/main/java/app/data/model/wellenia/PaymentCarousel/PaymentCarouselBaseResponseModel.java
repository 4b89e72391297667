package app.data.model.wellenia.PaymentCarousel;

/** Reply of queryPaymentCarousel: the payment carousel card and where to place it. */
public class PaymentCarouselBaseResponseModel {

    private PaymentCarouselCardModel data;
    private Integer newPosition;

    public PaymentCarouselBaseResponseModel() {
    }

    public PaymentCarouselCardModel getData() {
        return data;
    }

    public void setData(PaymentCarouselCardModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
