package app.data.model.notices.history;

import java.util.ArrayList;

/** An announcement as shown in a list: its text and attachments. */
public class NoticeHistoryItem {

    private String description;
    private ArrayList<Attachment> attachments;
    private String createdAt;

    public NoticeHistoryItem() {
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<Attachment> attachments) {
        this.attachments = attachments;
    }

    public NoticeHistoryItem(NoticeHistory noticeHistory) {
        this.description = noticeHistory.getDescription();
        this.attachments = noticeHistory.getAttachments();
        this.createdAt = noticeHistory.getCreatedAt();
    }
}
