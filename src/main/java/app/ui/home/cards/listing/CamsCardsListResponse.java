package app.ui.home.cards.listing;

/** Reply of queryCardsList. */
public class CamsCardsListResponse {

    public CamsCardsListResponse() {
    }
}
