package app.data.model.hms.responseModel;

/** Reply of getHmsStreamUrl. */
public class HmsStreamUrlResponse {

    public HmsStreamUrlResponse() {
    }
}
