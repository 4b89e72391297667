package app.data.model.liveClasses;

/** Reply of getLiveSessionCourseDetail. */
public class LiveSessionCourseDetails {

    public LiveSessionCourseDetails() {
    }
}
