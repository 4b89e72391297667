package app.ui.home.cards.dynamic;

/** Reply of queryBundleInfo. */
public class CamsBundleCardResponse {

    public CamsBundleCardResponse() {
    }
}
