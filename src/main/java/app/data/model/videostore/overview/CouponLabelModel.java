package app.data.model.videostore.overview;

/** Coupon banner texts, colours, link and submit button. */
public class CouponLabelModel {

    private String text;
    private String code;
    private String redeemId;
    private String image;
    private String linkText;
    private String linkTextColor;
    private String secondaryText;
    private String secondaryTextColor;
    private String hyperLink;
    private String hyperLinkColor;
    private SubmitButton submitButton;

    public CouponLabelModel() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRedeemId() {
        return redeemId;
    }

    public void setRedeemId(String redeemId) {
        this.redeemId = redeemId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public String getLinkTextColor() {
        return linkTextColor;
    }

    public void setLinkTextColor(String linkTextColor) {
        this.linkTextColor = linkTextColor;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public String getSecondaryTextColor() {
        return secondaryTextColor;
    }

    public void setSecondaryTextColor(String secondaryTextColor) {
        this.secondaryTextColor = secondaryTextColor;
    }

    public String getHyperLink() {
        return hyperLink;
    }

    public void setHyperLink(String hyperLink) {
        this.hyperLink = hyperLink;
    }

    public String getHyperLinkColor() {
        return hyperLinkColor;
    }

    public void setHyperLinkColor(String hyperLinkColor) {
        this.hyperLinkColor = hyperLinkColor;
    }

    public SubmitButton getSubmitButton() {
        return submitButton;
    }

    public void setSubmitButton(SubmitButton submitButton) {
        this.submitButton = submitButton;
    }

    /** The coupon submit button. */
    public static class SubmitButton {

        private String text;
        private Long value;

        public SubmitButton() {
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public Long getValue() {
            return value;
        }

        public void setValue(Long value) {
            this.value = value;
        }
    }
}
