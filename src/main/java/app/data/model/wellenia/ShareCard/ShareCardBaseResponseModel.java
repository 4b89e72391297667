package app.data.model.wellenia.ShareCard;

/** Reply of queryShareCard, queryShareCardSummary, queryShareCardDetails: the share card and where to place it. */
public class ShareCardBaseResponseModel {

    private ShareCardModel data;
    private Integer newPosition;

    public ShareCardBaseResponseModel() {
    }

    public ShareCardModel getData() {
        return data;
    }

    public void setData(ShareCardModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
