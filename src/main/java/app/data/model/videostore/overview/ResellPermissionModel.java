package app.data.model.videostore.overview;

import android.os.Parcel;
import android.os.Parcelable;

/** A resell permission of a course: its key and status. */
public class ResellPermissionModel implements Parcelable {

    private String key;
    private int status;

    public ResellPermissionModel() {
    }

    protected ResellPermissionModel(Parcel in) {
        key = in.readString();
        status = in.readInt();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeInt(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResellPermissionModel> CREATOR = new Creator<ResellPermissionModel>() {
        @Override
        public ResellPermissionModel createFromParcel(Parcel in) {
            return new ResellPermissionModel(in);
        }

        @Override
        public ResellPermissionModel[] newArray(int size) {
            return new ResellPermissionModel[size];
        }
    };
}
