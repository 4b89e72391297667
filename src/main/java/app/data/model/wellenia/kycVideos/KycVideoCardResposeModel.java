package app.data.model.wellenia.kycVideos;

/** Reply of queryKycVideoCard: the listing videos card and where to place it. */
public class KycVideoCardResposeModel {

    private KycVideoModel data;
    private Integer newPosition;

    public KycVideoCardResposeModel() {
    }

    public KycVideoModel getData() {
        return data;
    }

    public void setData(KycVideoModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
