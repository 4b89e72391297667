package app.data.model.homework;

/** Reply of getAssignmentDetail. */
public class AssignmentDetailModel {

    public AssignmentDetailModel() {
    }
}
