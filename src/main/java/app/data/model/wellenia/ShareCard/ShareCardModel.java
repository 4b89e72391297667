package app.data.model.wellenia.ShareCard;

/** Content of the share card on the home screen. */
public class ShareCardModel {

    public ShareCardModel() {
    }
}
