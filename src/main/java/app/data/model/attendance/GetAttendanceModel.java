package app.data.model.attendance;

/** Reply of getAttendanceHistory. */
public class GetAttendanceModel {

    public GetAttendanceModel() {
    }
}
