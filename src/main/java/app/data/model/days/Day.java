package app.data.model.days;

import java.util.List;

/** A day of the week of a batch's timetable: whether classes are held then, and from when to when. */
public class Day {

    private int dayNumber;
    private String dayText;
    private boolean selected;
    private String dayStartTime;
    private String dayEndTime;

    public Day() {
    }

    public Day(int dayNumber, String dayText) {
        this.dayNumber = dayNumber;
        this.dayText = dayText;
    }

    /** The number of days of the list that are selected. */
    public static int getSelectedDaysCount(List<Day> days) {
        int count = 0;
        if (days != null) {
            for (Day day : days) {
                if (day.isSelected()) {
                    count++;
                }
            }
        }
        return count;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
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
}
