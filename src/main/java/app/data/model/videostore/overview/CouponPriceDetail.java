package app.data.model.videostore.overview;

/** A price line of a coupon: label and value. */
public class CouponPriceDetail {

    private String label;
    private String value;

    public CouponPriceDetail() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
