package app.data.model.homework;

/** Reply of getHomeworkStudents. */
public class AssignmentStudentModel {

    public AssignmentStudentModel() {
    }
}
