package app.data.model.wellenia.kycVideos;

/** Content of the listing videos card on the home screen. */
public class KycVideoModel {

    public KycVideoModel() {
    }
}
