package app.data.model.videostore.course;

/** Reply of fetchCourseList and listCourses: a page of courses. */
public class CourseListModel {

    private CourseList courseList;

    public CourseListModel() {
    }

    public CourseList getCourseList() {
        return courseList;
    }

    public void setCourseList(CourseList courseList) {
        this.courseList = courseList;
    }

    /** A page of courses. */
    public static class CourseList {

        public CourseList() {
        }
    }
}
