package app.data.model.videostore.overview;

/** Resale price limits and share of a course. */
public class ResalePricingModel {

    private String resellerMinimumPrice;
    private String resellerShare;
    private String minPrice;
    private String priceShare;
    private String description;

    public ResalePricingModel() {
    }

    public String getResellerMinimumPrice() {
        return resellerMinimumPrice;
    }

    public void setResellerMinimumPrice(String resellerMinimumPrice) {
        this.resellerMinimumPrice = resellerMinimumPrice;
    }

    public String getResellerShare() {
        return resellerShare;
    }

    public void setResellerShare(String resellerShare) {
        this.resellerShare = resellerShare;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getPriceShare() {
        return priceShare;
    }

    public void setPriceShare(String priceShare) {
        this.priceShare = priceShare;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
