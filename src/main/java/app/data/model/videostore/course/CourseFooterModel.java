package app.data.model.videostore.course;

/** A footer card of the course overview. */
public class CourseFooterModel {

    public CourseFooterModel() {
    }
}
