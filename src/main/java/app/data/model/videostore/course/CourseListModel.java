package app.data.model.videostore.course;

/** Reply of fetchCourseList, listCourses, listCoursesWithFilters. */
public class CourseListModel {

    public CourseListModel() {
    }
}
