package app.data.model.homework;

/** Reply of getStudentHomeworkById, getStudentHomeworkDetail. */
public class AssignmentStudentDetailModel {

    public AssignmentStudentDetailModel() {
    }
}
