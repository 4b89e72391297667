package app.data.model.base;

import android.os.Parcel;
import android.os.Parcelable;

/** A batch's identity: owner, id, code and name. */
public class BatchBaseModel implements Parcelable {

    private int ownerId;
    private int batchId;
    private String batchCode;
    private String name;

    public BatchBaseModel() {
    }

    protected BatchBaseModel(Parcel in) {
        ownerId = in.readInt();
        batchId = in.readInt();
        batchCode = in.readString();
        name = in.readString();
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ownerId);
        dest.writeInt(batchId);
        dest.writeString(batchCode);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BatchBaseModel> CREATOR = new Creator<BatchBaseModel>() {
        @Override
        public BatchBaseModel createFromParcel(Parcel in) {
            return new BatchBaseModel(in);
        }

        @Override
        public BatchBaseModel[] newArray(int size) {
            return new BatchBaseModel[size];
        }
    };
}
