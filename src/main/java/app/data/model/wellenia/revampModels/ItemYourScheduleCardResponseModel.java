package app.data.model.wellenia.revampModels;

/** Reply of queryScheduleItem: the cards of one schedule tab and the load status. */
public class ItemYourScheduleCardResponseModel {

    private int responseStatus;

    public ItemYourScheduleCardResponseModel() {
    }

    public int getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(int responseStatus) {
        this.responseStatus = responseStatus;
    }
}
