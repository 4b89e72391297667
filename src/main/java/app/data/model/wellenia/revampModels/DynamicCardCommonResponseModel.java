package app.data.model.wellenia.revampModels;

/** Reply of getBuyNowSticky, queryDynamicCard. */
public class DynamicCardCommonResponseModel {

    public DynamicCardCommonResponseModel() {
    }
}
