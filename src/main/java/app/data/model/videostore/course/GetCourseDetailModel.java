package app.data.model.videostore.course;

/** Reply of getCourseDetail. */
public class GetCourseDetailModel {

    public GetCourseDetailModel() {
    }
}
