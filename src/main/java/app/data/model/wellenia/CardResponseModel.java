package app.data.model.wellenia;

import java.util.ArrayList;

import app.data.model.common.deeplink.DeeplinkModel;

/**
 * A dynamic card: heading, emblems, image, footer, call to action, deeplink, and the items it
 * lists (each a card of its own). The home cards' models are cards of this shape.
 */
public class CardResponseModel {

    private Emblem emblem1;
    private Emblem emblem2;
    private Emblem emblem3;
    private String heading;
    private String subHeading;
    private Footer footer;
    private CTAModel cta;
    private DeeplinkModel deeplink;
    private String imageUrl;
    private ArrayList<CardResponseModel> items;

    public CardResponseModel() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ArrayList<CardResponseModel> getItems() {
        return items;
    }

    public Emblem getEmblem1() {
        return emblem1;
    }

    public void setEmblem1(Emblem emblem1) {
        this.emblem1 = emblem1;
    }

    public Emblem getEmblem2() {
        return emblem2;
    }

    public void setEmblem2(Emblem emblem2) {
        this.emblem2 = emblem2;
    }

    public Emblem getEmblem3() {
        return emblem3;
    }

    public void setEmblem3(Emblem emblem3) {
        this.emblem3 = emblem3;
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

    public Footer getFooter() {
        return footer;
    }

    public void setFooter(Footer footer) {
        this.footer = footer;
    }

    public CTAModel getCta() {
        return cta;
    }

    public void setCta(CTAModel cta) {
        this.cta = cta;
    }

    public DeeplinkModel getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(DeeplinkModel deeplink) {
        this.deeplink = deeplink;
    }

    /** A label of a card: its icon and text. */
    public static class Emblem {

        private String icon;
        private String text;

        public String getText() {
            return text;
        }

        public Emblem() {
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /** Footer of a card: icon, heading, text and a time range. */
    public static class Footer {

        private String icon;
        private String heading;
        private String text1;
        private Long epoch1;
        private Long epoch2;

        public Footer() {
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getHeading() {
            return heading;
        }

        public void setHeading(String heading) {
            this.heading = heading;
        }

        public String getText1() {
            return text1;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        public Long getEpoch1() {
            return epoch1;
        }

        public void setEpoch1(Long epoch1) {
            this.epoch1 = epoch1;
        }

        public Long getEpoch2() {
            return epoch2;
        }

        public void setEpoch2(Long epoch2) {
            this.epoch2 = epoch2;
        }
    }
}
