package app.data.model.wellenia.ShareCard;

/** Reply of queryShareCard, queryShareCardDetails, queryShareCardSummary. */
public class ShareCardBaseResponseModel {

    public ShareCardBaseResponseModel() {
    }
}
