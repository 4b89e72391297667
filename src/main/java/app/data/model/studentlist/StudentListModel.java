package app.data.model.studentlist;

/** Reply of getBatchStudents, getCourseStudents. */
public class StudentListModel {

    public StudentListModel() {
    }
}
