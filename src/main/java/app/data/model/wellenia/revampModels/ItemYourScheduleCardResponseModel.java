package app.data.model.wellenia.revampModels;

import java.util.ArrayList;

/** Reply of queryScheduleItem: the cards of one schedule tab and the load status. */
public class ItemYourScheduleCardResponseModel {

    private int responseStatus;
    /** The pages of the tab. */
    private ArrayList<ItemYourScheduleCardsDataModel> data;

    public ArrayList<ItemYourScheduleCardsDataModel> getData() {
        return data;
    }

    public ItemYourScheduleCardResponseModel() {
    }

    public int getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(int responseStatus) {
        this.responseStatus = responseStatus;
    }
}
