package app.data.model.student.dashboard;

/** Reply of getStudentBatchDashboard. */
public class StudentBatchTestModel {

    public StudentBatchTestModel() {
    }
}
