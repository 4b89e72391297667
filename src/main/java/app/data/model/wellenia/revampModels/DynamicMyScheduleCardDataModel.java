package app.data.model.wellenia.revampModels;

import java.util.ArrayList;

import app.data.model.wellenia.CardResponseModel;
import app.edu.core.ui.base.cards.ScheduleCardCallback;

/**
 * Content of the my-schedule card: its tabs, the selected one, and whether a page hides its call to
 * action before its start (the card is the host its pages ask).
 */
public class DynamicMyScheduleCardDataModel extends CardResponseModel implements ScheduleCardCallback.Host {

    private int index;
    private ArrayList<YourScheduleCardsDataModel> yourScheduleCards;
    private Integer shouldHideCta;

    @Override
    public Integer getShouldHideCta() {
        return shouldHideCta;
    }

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
