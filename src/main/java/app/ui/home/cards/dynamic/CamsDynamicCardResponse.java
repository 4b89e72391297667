package app.ui.home.cards.dynamic;

/** Reply of queryDynamicCardDetail. */
public class CamsDynamicCardResponse {

    public CamsDynamicCardResponse() {
    }
}
