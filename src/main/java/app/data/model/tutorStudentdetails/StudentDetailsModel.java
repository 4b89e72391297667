package app.data.model.tutorStudentdetails;

/** Reply of getStudentDetails. */
public class StudentDetailsModel {

    public StudentDetailsModel() {
    }
}
