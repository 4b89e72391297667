package app.data.model.videostore.contentupdates;

/** Reply of the course-updates listing. */
public class GetCourseUpdatesModel {

    public GetCourseUpdatesModel() {
    }
}
