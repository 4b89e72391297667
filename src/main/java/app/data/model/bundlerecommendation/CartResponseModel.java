package app.data.model.bundlerecommendation;

/** Reply of addCartItem and createCourseOrder: the order to pay. */
public class CartResponseModel {

    private DataCart data;

    public CartResponseModel() {
    }

    public DataCart getData() {
        return data;
    }

    public void setData(DataCart data) {
        this.data = data;
    }
}
