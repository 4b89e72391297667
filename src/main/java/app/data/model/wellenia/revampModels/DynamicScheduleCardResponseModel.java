package app.data.model.wellenia.revampModels;

/** Reply of queryDynamicSchedule: the my-schedule card and where to place it. */
public class DynamicScheduleCardResponseModel {

    private DynamicMyScheduleCardDataModel data;
    private Integer newPosition;

    public DynamicScheduleCardResponseModel() {
    }

    public DynamicMyScheduleCardDataModel getData() {
        return data;
    }

    public void setData(DynamicMyScheduleCardDataModel data) {
        this.data = data;
    }

    public Integer getNewPosition() {
        return newPosition;
    }

    public void setNewPosition(Integer newPosition) {
        this.newPosition = newPosition;
    }
}
