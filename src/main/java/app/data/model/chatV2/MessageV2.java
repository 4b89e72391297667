package app.data.model.chatV2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chat message: its text or attachment, who sent it and when, and its delivery state. A message
 * being sent carries the temporary id it had before the backend gave it its own.
 */
public class MessageV2 implements Parcelable {

    private String messageId;
    private String tempId;
    private String conversationId;
    private String message;
    private int senderId;
    private String senderName;
    private String createdAt;
    private int docType;
    private String messageAttachmentLocalPath;
    private String messageAttachmentUrl;
    private int messageStatus;

    public MessageV2() {
    }

    protected MessageV2(Parcel in) {
        messageId = in.readString();
        tempId = in.readString();
        conversationId = in.readString();
        message = in.readString();
        senderId = in.readInt();
        senderName = in.readString();
        createdAt = in.readString();
        docType = in.readInt();
        messageAttachmentLocalPath = in.readString();
        messageAttachmentUrl = in.readString();
        messageStatus = in.readInt();
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getSenderId() {
        return senderId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /** 0 for a text; else the kind of attachment. */
    public int getDocType() {
        return docType;
    }

    public void setDocType(int docType) {
        this.docType = docType;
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
        dest.writeString(messageId);
        dest.writeString(tempId);
        dest.writeString(conversationId);
        dest.writeString(message);
        dest.writeInt(senderId);
        dest.writeString(senderName);
        dest.writeString(createdAt);
        dest.writeInt(docType);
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
