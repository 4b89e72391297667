package app.data.model.wellenia.revampModels;

/** Reply of queryScheduleItem. */
public class ItemYourScheduleCardResponseModel {

    public ItemYourScheduleCardResponseModel() {
    }
}
