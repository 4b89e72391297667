package app.ui.home.cards.dynamic;

/** Reply of queryCarouselEvents, queryDetail, queryDetailV2 and others. */
public class CamsCardResponse {

    public CamsCardResponse() {
    }
}
