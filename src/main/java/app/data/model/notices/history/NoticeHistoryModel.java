package app.data.model.notices.history;

/** Reply of createBatchAnnouncement, getBatchAnnouncements, getStudentAnnouncements. */
public class NoticeHistoryModel {

    public NoticeHistoryModel() {
    }
}
