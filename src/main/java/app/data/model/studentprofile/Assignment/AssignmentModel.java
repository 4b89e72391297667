package app.data.model.studentprofile.Assignment;

/** Reply of getUserAssignmentsTab, getUserAssignmentsTabFiltered. */
public class AssignmentModel {

    public AssignmentModel() {
    }
}
