package app.data.model.bundlerecommendation;

/** Reply of addCartItem, createCourseOrder, getPaymentDataPaytm. */
public class CartResponseModel {

    public CartResponseModel() {
    }
}
