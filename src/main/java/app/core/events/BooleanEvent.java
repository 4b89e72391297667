package app.core.events;

/** An event bus message carrying one Boolean (whether the course can be edited). */
public class BooleanEvent {

    private Boolean value;

    public BooleanEvent(Boolean value) {
        this.value = value;
    }

    public Boolean getValue() {
        return value;
    }
}
