package app.data.model.tests.student;

/** Reply of getCourseTestStats, getStudentTestStats. */
public class StudentTestStatsModelv2 {

    public StudentTestStatsModelv2() {
    }
}
