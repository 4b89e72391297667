package app.data.model.notices.edit;

/** Reply of editBatchAnnouncement. */
public class NoticeHistoryEditModel {

    public NoticeHistoryEditModel() {
    }
}
