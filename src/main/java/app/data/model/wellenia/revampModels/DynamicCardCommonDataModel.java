package app.data.model.wellenia.revampModels;

/** Content of the common dynamic card on the home screen. */
public class DynamicCardCommonDataModel {

    public DynamicCardCommonDataModel() {
    }
}
