package app.data.model.student.dashboard;

/** Reply of getStudentDashboard. */
public class StudentDashboardModel {

    public StudentDashboardModel() {
    }
}
