package app.data.model.liveClasses.courseList;

/** Reply of getCoursesList. */
public class CourseListResponseModel {

    public CourseListResponseModel() {
    }
}
