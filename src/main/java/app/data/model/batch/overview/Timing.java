package app.data.model.batch.overview;

import android.os.Parcel;
import android.os.Parcelable;

/** A weekly class time of a batch: the class's id, day, start and end times, and who created it. */
public class Timing implements Parcelable {

    private int classId;
    private int instituteId;
    private int dayNumber;
    private String dayStartTime;
    private String dayEndTime;

    public Timing() {
    }

    public Timing(int dayNumber, String dayStartTime, String dayEndTime) {
        this.dayNumber = dayNumber;
        this.dayStartTime = dayStartTime;
        this.dayEndTime = dayEndTime;
    }

    protected Timing(Parcel in) {
        classId = in.readInt();
        instituteId = in.readInt();
        dayNumber = in.readInt();
        dayStartTime = in.readString();
        dayEndTime = in.readString();
    }

    public int getClassId() {
        return classId;
    }

    public int getInstituteId() {
        return instituteId;
    }

    public int getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public String getDayStartTime() {
        return dayStartTime;
    }

    public void setDayStartTime(String dayStartTime) {
        this.dayStartTime = dayStartTime;
    }

    public String getDayEndTime() {
        return dayEndTime;
    }

    public void setDayEndTime(String dayEndTime) {
        this.dayEndTime = dayEndTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(classId);
        dest.writeInt(instituteId);
        dest.writeInt(dayNumber);
        dest.writeString(dayStartTime);
        dest.writeString(dayEndTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Timing> CREATOR = new Creator<Timing>() {
        @Override
        public Timing createFromParcel(Parcel in) {
            return new Timing(in);
        }

        @Override
        public Timing[] newArray(int size) {
            return new Timing[size];
        }
    };
}
