package app.data.model.wellenia.revampModels;

/** Reply of queryDynamicCard, getBuyNowSticky: the common dynamic card and where to place it. */
public class DynamicCardCommonResponseModel {

    private DynamicCardCommonDataModel data;
    private Integer newPosition;

    public DynamicCardCommonResponseModel() {
    }

    public DynamicCardCommonDataModel getData() {
        return data;
    }

    public void setData(DynamicCardCommonDataModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
