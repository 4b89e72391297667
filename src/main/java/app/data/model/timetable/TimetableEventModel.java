package app.data.model.timetable;

/** Reply of getTimetableEvents. */
public class TimetableEventModel {

    public TimetableEventModel() {
    }
}
