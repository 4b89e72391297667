package app.data.model.liveClasses;

/** Reply of getLiveAssignees. */
public class LiveAssigneeResponseModel {

    public LiveAssigneeResponseModel() {
    }
}
