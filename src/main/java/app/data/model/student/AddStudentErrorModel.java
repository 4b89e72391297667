package app.data.model.student;

/** Reply of addBatchStudents, convertParentToStudent. */
public class AddStudentErrorModel {

    public AddStudentErrorModel() {
    }
}
