package app.data.model.videostore.overview;

/** Reply of subscribeCart: a message to show, if any. */
public class SubscribeCartResponseModel {

    private SubscribeCartDataModel subscribeCartDataModel;

    public SubscribeCartResponseModel() {
    }

    public SubscribeCartDataModel getSubscribeCartDataModel() {
        return subscribeCartDataModel;
    }

    public void setSubscribeCartDataModel(SubscribeCartDataModel subscribeCartDataModel) {
        this.subscribeCartDataModel = subscribeCartDataModel;
    }

    /** Whether to show a message and its text. */
    public static class SubscribeCartDataModel {

        private Integer showMessage;
        private String messageText;

        public SubscribeCartDataModel() {
        }

        public Integer getShowMessage() {
            return showMessage;
        }

        public void setShowMessage(Integer showMessage) {
            this.showMessage = showMessage;
        }

        public String getMessageText() {
            return messageText;
        }

        public void setMessageText(String messageText) {
            this.messageText = messageText;
        }
    }
}
