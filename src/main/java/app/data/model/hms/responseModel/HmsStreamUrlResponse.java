package app.data.model.hms.responseModel;

/** Reply of getHmsStreamUrl: where the webinar's viewers play its stream. */
public class HmsStreamUrlResponse {

    private String streamUrl;

    public HmsStreamUrlResponse() {
    }

    public String getStreamUrl() {
        return streamUrl;
    }
}
