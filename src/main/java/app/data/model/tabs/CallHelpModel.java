package app.data.model.tabs;

import java.io.Serializable;

/** What the call-help sheet of the home screen shows. */
public class CallHelpModel implements Serializable {

    public CallHelpModel() {
    }
}
