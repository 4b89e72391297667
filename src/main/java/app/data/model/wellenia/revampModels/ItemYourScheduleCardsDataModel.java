package app.data.model.wellenia.revampModels;

import app.data.model.wellenia.CardResponseModel;

/** A schedule entry: the card shown before, between and after its two times. */
public class ItemYourScheduleCardsDataModel {

    private String timeStamp1;
    private String timeStamp2;
    private CardResponseModel beforeTimeStamp1;
    private CardResponseModel afterTimeStamp1;
    private CardResponseModel afterTimeStamp2;
    private Emblem emblem4;

    public ItemYourScheduleCardsDataModel() {
    }

    public String getTimeStamp1() {
        return timeStamp1;
    }

    public void setTimeStamp1(String timeStamp1) {
        this.timeStamp1 = timeStamp1;
    }

    public String getTimeStamp2() {
        return timeStamp2;
    }

    public void setTimeStamp2(String timeStamp2) {
        this.timeStamp2 = timeStamp2;
    }

    public CardResponseModel getBeforeTimeStamp1() {
        return beforeTimeStamp1;
    }

    public void setBeforeTimeStamp1(CardResponseModel beforeTimeStamp1) {
        this.beforeTimeStamp1 = beforeTimeStamp1;
    }

    public CardResponseModel getAfterTimeStamp1() {
        return afterTimeStamp1;
    }

    public void setAfterTimeStamp1(CardResponseModel afterTimeStamp1) {
        this.afterTimeStamp1 = afterTimeStamp1;
    }

    public CardResponseModel getAfterTimeStamp2() {
        return afterTimeStamp2;
    }

    public void setAfterTimeStamp2(CardResponseModel afterTimeStamp2) {
        this.afterTimeStamp2 = afterTimeStamp2;
    }

    public Emblem getEmblem4() {
        return emblem4;
    }

    public void setEmblem4(Emblem emblem4) {
        this.emblem4 = emblem4;
    }

    /** A label with text, colour and icon. */
    public static class Emblem {

        private String text;
        private String color;
        private String icon;

        public Emblem() {
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
