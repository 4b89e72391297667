package app.data.model.wellenia.revampModels;

/** Reply of queryDynamicSchedule. */
public class DynamicScheduleCardResponseModel {

    public DynamicScheduleCardResponseModel() {
    }
}
