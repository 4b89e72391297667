package app.data.model.tabs;

import java.io.Serializable;

/** What the call-help sheet of the home screen shows: a heading, a text and the number to call. */
public class CallHelpModel implements Serializable {

    private final String heading;
    private final String text;
    private final String mobile;

    public CallHelpModel(String heading, String text, String mobile) {
        this.heading = heading;
        this.text = text;
        this.mobile = mobile;
    }

    public String getHeading() {
        return heading;
    }

    public String getText() {
        return text;
    }

    public String getMobile() {
        return mobile;
    }
}
