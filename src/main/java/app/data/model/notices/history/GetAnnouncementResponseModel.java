package app.data.model.notices.history;

/** Reply of getCourseAnnouncements. */
public class GetAnnouncementResponseModel {

    public GetAnnouncementResponseModel() {
    }
}
