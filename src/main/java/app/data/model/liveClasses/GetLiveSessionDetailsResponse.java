package app.data.model.liveClasses;

/** Reply of getLiveSessionDetails and startSessionV2: the session status. */
public class GetLiveSessionDetailsResponse {

    private String status;

    public GetLiveSessionDetailsResponse() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
