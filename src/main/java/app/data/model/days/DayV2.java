package app.data.model.days;

import java.io.Serializable;
import java.util.ArrayList;

/** A day of a class being scheduled, with the class times ("HH:mm") set for that day. */
public class DayV2 implements Serializable {

    private int dayNumber;
    private String dayText;
    private ArrayList<Timing> timingList = new ArrayList<>();

    public DayV2() {
    }

    public DayV2(int dayNumber, String dayText) {
        this.dayNumber = dayNumber;
        this.dayText = dayText;
    }

    public int getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public String getDayText() {
        return dayText;
    }

    public void setDayText(String dayText) {
        this.dayText = dayText;
    }

    public ArrayList<Timing> getTimingList() {
        return timingList;
    }

    public void setTimingList(ArrayList<Timing> timingList) {
        this.timingList = timingList;
    }

    /** One class time of the day; a new one runs from 10:00 to 11:00. */
    public static class Timing implements Serializable {

        private String dayStartTime = "10:00";
        private String dayEndTime = "11:00";
        private boolean selected;

        public Timing() {
        }

        public Timing(String dayStartTime, String dayEndTime, boolean selected) {
            this.dayStartTime = dayStartTime;
            this.dayEndTime = dayEndTime;
            this.selected = selected;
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

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
