package app.data.model.notices.history;

import android.os.Parcel;
import android.os.Parcelable;

/** A file attached to an announcement or a message: its name and address. */
public class Attachment implements Parcelable {

    private String fileName;
    private String url;

    public Attachment() {
    }

    protected Attachment(Parcel in) {
        fileName = in.readString();
        url = in.readString();
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };
}
