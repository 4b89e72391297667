package app.data.model.wellenia.revampModels;

/** A tab of the my-schedule card: label, dot, query and loaded cards. */
public class YourScheduleCardsDataModel {

    private Emblem emblem;
    private boolean showDotLocal;
    private ResponseDifference responseDifference;
    private String cardQuery;
    private ItemYourScheduleCardResponseModel cardData;

    public YourScheduleCardsDataModel() {
    }

    public Emblem getEmblem() {
        return emblem;
    }

    public void setEmblem(Emblem emblem) {
        this.emblem = emblem;
    }

    public boolean getShowDotLocal() {
        return showDotLocal;
    }

    public void setShowDotLocal(boolean showDotLocal) {
        this.showDotLocal = showDotLocal;
    }

    public ResponseDifference getResponseDifference() {
        return responseDifference;
    }

    public void setResponseDifference(ResponseDifference responseDifference) {
        this.responseDifference = responseDifference;
    }

    public String getCardQuery() {
        return cardQuery;
    }

    public void setCardQuery(String cardQuery) {
        this.cardQuery = cardQuery;
    }

    public ItemYourScheduleCardResponseModel getCardData() {
        return cardData;
    }

    public void setCardData(ItemYourScheduleCardResponseModel cardData) {
        this.cardData = cardData;
    }

    /** A coloured label. */
    public static class Emblem {

        private String text;
        private String bgColor;

        public Emblem() {
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }
    }

    /** Look of a tab whose content changed. */
    public static class ResponseDifference {

        private Emblem emblem;

        public ResponseDifference() {
        }

        public Emblem getEmblem() {
            return emblem;
        }

        public void setEmblem(Emblem emblem) {
            this.emblem = emblem;
        }
    }
}
