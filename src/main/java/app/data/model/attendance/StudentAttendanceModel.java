package app.data.model.attendance;

/** Reply of getBatchAttendanceTab, getStudentAttendanceTab. */
public class StudentAttendanceModel {

    public StudentAttendanceModel() {
    }
}
