package app.data.model.studentprofile.course;

/** Reply of getUserCoursesTab. */
public class CoursesTabResponse {

    public CoursesTabResponse() {
    }
}
