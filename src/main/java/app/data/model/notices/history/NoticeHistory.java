package app.data.model.notices.history;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/** An announcement of a batch: its text and attachments. */
public class NoticeHistory implements Parcelable {

    private String description;
    private ArrayList<Attachment> attachments;
    private String createdAt;

    public NoticeHistory() {
    }

    protected NoticeHistory(Parcel in) {
        description = in.readString();
        attachments = in.createTypedArrayList(Attachment.CREATOR);
        createdAt = in.readString();
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeTypedList(attachments);
        dest.writeString(createdAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NoticeHistory> CREATOR = new Creator<NoticeHistory>() {
        @Override
        public NoticeHistory createFromParcel(Parcel in) {
            return new NoticeHistory(in);
        }

        @Override
        public NoticeHistory[] newArray(int size) {
            return new NoticeHistory[size];
        }
    };
}
