package app.data.model.wellenia.cards;

/** Reply of queryCards. */
public class FetchCardsResponseModel {

    public FetchCardsResponseModel() {
    }
}
