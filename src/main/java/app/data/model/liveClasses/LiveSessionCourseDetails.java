package app.data.model.liveClasses;

/** Reply of getLiveSessionCourseDetail: the course shown in a live class. */
public class LiveSessionCourseDetails {

    private Data data;

    public LiveSessionCourseDetails() {
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** The course part of the reply. */
    public static class Data {

        private LiveCourseDetails course;

        public Data() {
        }

        public LiveCourseDetails getCourse() {
            return course;
        }

        public void setCourse(LiveCourseDetails course) {
            this.course = course;
        }
    }
}
