package app.data.model.videostore.overview.faculty;

/** Reply of addCourseCoowner. */
public class FacultyAddedResponseModel {

    public FacultyAddedResponseModel() {
    }
}
