package app.data.model.chatV2;

import android.os.Parcel;
import android.os.Parcelable;

/** A chat message with an attachment: the local file, its uploaded address and its state. */
public class MessageV2 implements Parcelable {

    private String messageAttachmentLocalPath;
    private String messageAttachmentUrl;
    private int messageStatus;

    public MessageV2() {
    }

    protected MessageV2(Parcel in) {
        messageAttachmentLocalPath = in.readString();
        messageAttachmentUrl = in.readString();
        messageStatus = in.readInt();
    }

    public String getMessageAttachmentLocalPath() {
        return messageAttachmentLocalPath;
    }

    public void setMessageAttachmentLocalPath(String messageAttachmentLocalPath) {
        this.messageAttachmentLocalPath = messageAttachmentLocalPath;
    }

    public String getMessageAttachmentUrl() {
        return messageAttachmentUrl;
    }

    public void setMessageAttachmentUrl(String messageAttachmentUrl) {
        this.messageAttachmentUrl = messageAttachmentUrl;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageAttachmentLocalPath);
        dest.writeString(messageAttachmentUrl);
        dest.writeInt(messageStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MessageV2> CREATOR = new Creator<MessageV2>() {
        @Override
        public MessageV2 createFromParcel(Parcel in) {
            return new MessageV2(in);
        }

        @Override
        public MessageV2[] newArray(int size) {
            return new MessageV2[size];
        }
    };
}
