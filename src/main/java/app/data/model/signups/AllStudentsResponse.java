package app.data.model.signups;

/** Reply of getAllStudents. */
public class AllStudentsResponse {

    public AllStudentsResponse() {
    }
}
