package app.data.model.studentprofile;

/** Reply of getUserAssignmentsTab, getUserAssignmentsTabFiltered, getUserBatchProgressTab. */
public class TabListResponseDataModel<T> {

    public TabListResponseDataModel() {
    }
}
