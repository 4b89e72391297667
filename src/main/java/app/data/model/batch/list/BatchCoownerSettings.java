package app.data.model.batch.list;

import android.os.Parcel;
import android.os.Parcelable;

/** What a co-owner may manage in a batch. */
public class BatchCoownerSettings implements Parcelable {

    private Integer batchEditPermission;
    private Integer studentManagementPermission;
    private Integer attendancePermission;
    private Integer resourceManagementPermission;

    public BatchCoownerSettings() {
    }

    protected BatchCoownerSettings(Parcel in) {
        batchEditPermission = (Integer) in.readValue(Integer.class.getClassLoader());
        studentManagementPermission = (Integer) in.readValue(Integer.class.getClassLoader());
        attendancePermission = (Integer) in.readValue(Integer.class.getClassLoader());
        resourceManagementPermission = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public Integer getBatchEditPermission() {
        return batchEditPermission;
    }

    public void setBatchEditPermission(Integer batchEditPermission) {
        this.batchEditPermission = batchEditPermission;
    }

    public Integer getStudentManagementPermission() {
        return studentManagementPermission;
    }

    public void setStudentManagementPermission(Integer studentManagementPermission) {
        this.studentManagementPermission = studentManagementPermission;
    }

    public Integer getAttendancePermission() {
        return attendancePermission;
    }

    public void setAttendancePermission(Integer attendancePermission) {
        this.attendancePermission = attendancePermission;
    }

    public Integer getResourceManagementPermission() {
        return resourceManagementPermission;
    }

    public void setResourceManagementPermission(Integer resourceManagementPermission) {
        this.resourceManagementPermission = resourceManagementPermission;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(batchEditPermission);
        dest.writeValue(studentManagementPermission);
        dest.writeValue(attendancePermission);
        dest.writeValue(resourceManagementPermission);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BatchCoownerSettings> CREATOR = new Creator<BatchCoownerSettings>() {
        @Override
        public BatchCoownerSettings createFromParcel(Parcel in) {
            return new BatchCoownerSettings(in);
        }

        @Override
        public BatchCoownerSettings[] newArray(int size) {
            return new BatchCoownerSettings[size];
        }
    };
}
