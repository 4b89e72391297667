package app.data.model.wellenia.revampModels;

import java.util.ArrayList;

/** Content of the my-schedule card: its tabs and the selected one. */
public class DynamicMyScheduleCardDataModel {

    private int index;
    private ArrayList<YourScheduleCardsDataModel> yourScheduleCards;

    public DynamicMyScheduleCardDataModel() {
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ArrayList<YourScheduleCardsDataModel> getYourScheduleCards() {
        return yourScheduleCards;
    }

    public void setYourScheduleCards(ArrayList<YourScheduleCardsDataModel> yourScheduleCards) {
        this.yourScheduleCards = yourScheduleCards;
    }
}
