package app.data.model.wellenia.kycVideos;

/** Reply of queryKycVideoCard. */
public class KycVideoCardResposeModel {

    public KycVideoCardResposeModel() {
    }
}
