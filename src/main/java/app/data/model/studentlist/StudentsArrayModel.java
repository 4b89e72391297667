package app.data.model.studentlist;

/** Reply of getBatchTestStudents. */
public class StudentsArrayModel {

    public StudentsArrayModel() {
    }
}
