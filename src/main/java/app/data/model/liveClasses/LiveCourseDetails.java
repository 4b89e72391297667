package app.data.model.liveClasses;

/** A course as shown inside a live class: details, duration, resources and offer. */
public class LiveCourseDetails {

    private Details details;
    private TextModel durationText;
    private TextModel resourseDataText;
    private MetaData metaData;

    public LiveCourseDetails() {
    }

    public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public TextModel getDurationText() {
        return durationText;
    }

    public void setDurationText(TextModel durationText) {
        this.durationText = durationText;
    }

    public TextModel getResourseDataText() {
        return resourseDataText;
    }

    public void setResourseDataText(TextModel resourseDataText) {
        this.resourseDataText = resourseDataText;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

    /** Name, description and picture of the course. */
    public static class Details {

        private String name;
        private String description;
        private String imageUrl;

        public Details() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    /** An icon with a heading and a sub-heading. */
    public static class TextModel {

        private String iconUrl;
        private String heading;
        private String subHeading;

        public TextModel() {
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getHeading() {
            return heading;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        public String getSubHeading() {
            return subHeading;
        }

        public void setSubHeading(String subHeading) {
            this.subHeading = subHeading;
        }
    }

    /** Purchase state and coupon offer of the course. */
    public static class MetaData {

        private int isPurchased;
        private CouponEmblem couponEmblem;

        public MetaData() {
        }

        public int isPurchased() {
            return isPurchased;
        }

        public void setIsPurchased(int isPurchased) {
            this.isPurchased = isPurchased;
        }

        public CouponEmblem getCouponEmblem() {
            return couponEmblem;
        }

        public void setCouponEmblem(CouponEmblem couponEmblem) {
            this.couponEmblem = couponEmblem;
        }
    }

    /** The coupon offer label. */
    public static class CouponEmblem {

        private String iconUrl;
        private String text;

        public CouponEmblem() {
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
