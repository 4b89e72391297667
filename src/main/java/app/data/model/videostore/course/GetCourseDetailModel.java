package app.data.model.videostore.course;

/** Reply of getCourseDetail: the course and its batches. */
public class GetCourseDetailModel {

    private CourseData courseData;

    public GetCourseDetailModel() {
    }

    public CourseData getCourseData() {
        return courseData;
    }

    public void setCourseData(CourseData courseData) {
        this.courseData = courseData;
    }

    /** The course part of the reply. */
    public static class CourseData {

        private CourseDetailModel courseDetailModel;

        public CourseData() {
        }

        public CourseDetailModel getCourseDetailModel() {
            return courseDetailModel;
        }

        public void setCourseDetailModel(CourseDetailModel courseDetailModel) {
            this.courseDetailModel = courseDetailModel;
        }
    }
}
