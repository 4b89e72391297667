package app.data.model.parent.searchstudent;

/** Reply of searchParentStudents. */
public class SearchStudentModel {

    public SearchStudentModel() {
    }
}
