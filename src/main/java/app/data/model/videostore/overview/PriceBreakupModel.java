package app.data.model.videostore.overview;

/** How a course price splits between seller, owner and charges. */
public class PriceBreakupModel {

    private String sellingPrice;
    private String yourShare;
    private String ownerShare;
    private String handlingCharges;

    public PriceBreakupModel() {
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getYourShare() {
        return yourShare;
    }

    public void setYourShare(String yourShare) {
        this.yourShare = yourShare;
    }

    public String getOwnerShare() {
        return ownerShare;
    }

    public void setOwnerShare(String ownerShare) {
        this.ownerShare = ownerShare;
    }

    public String getHandlingCharges() {
        return handlingCharges;
    }

    public void setHandlingCharges(String handlingCharges) {
        this.handlingCharges = handlingCharges;
    }
}
